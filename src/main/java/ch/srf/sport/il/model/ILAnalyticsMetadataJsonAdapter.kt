/*
 * Reads and writes ILAnalyticsMetadata as a flat JSON object of 50 properties. The snake_case JSON
 * names are translated to camelCase Kotlin properties, for example "media_episode_id" to
 * mediaEpisodeId and "sub_set_id" to subSetId. fromJson walks the object once and resolves each
 * name to an index through the options table. It decodes the value with one shared nullable String
 * adapter and skips unknown names. toJson writes the same names back in the same order, so three
 * lists must agree: options, the numbered branches and the name calls in toJson.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for ILAnalyticsMetadata, in the form of the generated ones: no property is
 * required; the other properties may be absent or null and then keep their default, null.
 */
class ILAnalyticsMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILAnalyticsMetadata>() {
    /**
     * These are the JSON names, not the property names: the mapping lives in pairing each position
     * here with the branch of the same number in fromJson and with the name written in toJson.
     * Example: "media_is_geoblocked" is position 12, and branch 12 stores it in mediaIsGeoblocked.
     * Renaming a JSON key means editing it here and in toJson; adding one means appending it here
     * and adding branch 50.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "media_episode_id",
        "media_segment",
        "media_show_id",
        "media_show",
        "media_episode",
        "media_type",
        "media_segment_id",
        "media_episode_length",
        "media_segment_length",
        "media_number_of_segment_selected",
        "media_number_of_segments_total",
        "media_duration_category",
        "media_is_geoblocked",
        "media_is_livestream",
        "media_full_length",
        "media_enterprise_units",
        "media_joker1",
        "media_joker2",
        "media_joker3",
        "media_is_web_only",
        "media_production_source",
        "media_streaming_quality",
        "media_special_format",
        "media_livestream_encoder",
        "media_tv_id",
        "media_is_tvsvizzera",
        "media_urn",
        "media_assigned_tags",
        "media_thumbnail",
        "media_publication_date",
        "media_publication_time",
        "media_publication_datetime",
        "media_tv_date",
        "media_tv_time",
        "media_tv_datetime",
        "media_content_group",
        "media_channel_id",
        "media_channel_cs",
        "media_channel_name",
        "media_language",
        "media_since_publication_d",
        "media_since_publication_h",
        "media_url",
        "media_special",
        "media_player_display",
        "media_quality",
        "media_camera_angle_name",
        "sub_set_id",
        "topic_list",
        "media_signlanguage_on",
    )

    /**
     * A single String adapter, found once at construction, reads and writes all 50 values; the
     * "mediaEpisodeId" argument is only a field-name hint Moshi shows if that lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mediaEpisodeId")

    /**
     * Precondition: the reader is positioned at the start of an object value; on return it sits
     * just after the closing brace.
     */
    override fun fromJson(reader: JsonReader): ILAnalyticsMetadata {
        // Every local is a String? because every value goes through the nullable String adapter,
        // whatever its name suggests: flags, lengths and dates arrive as strings too.
        var mediaEpisodeId: String? = null
        var mediaSegment: String? = null
        var mediaShowId: String? = null
        var mediaShow: String? = null
        var mediaEpisode: String? = null
        var mediaType: String? = null
        var mediaSegmentId: String? = null
        var mediaEpisodeLength: String? = null
        var mediaSegmentLength: String? = null
        var mediaNumberOfSegmentSelected: String? = null
        var mediaNumberOfSegmentsTotal: String? = null
        var mediaDurationCategory: String? = null
        var mediaIsGeoblocked: String? = null
        var mediaIsLivestream: String? = null
        var mediaFullLength: String? = null
        var mediaEnterpriseUnits: String? = null
        var mediaJoker1: String? = null
        var mediaJoker2: String? = null
        var mediaJoker3: String? = null
        var mediaIsWebOnly: String? = null
        var mediaProductionSource: String? = null
        var mediaStreamingQuality: String? = null
        var mediaSpecialFormat: String? = null
        var mediaLivestreamEncoder: String? = null
        var mediaTvId: String? = null
        var mediaIsTvsvizzera: String? = null
        var mediaUrn: String? = null
        var mediaAssignedTags: String? = null
        var mediaThumbnail: String? = null
        var mediaPublicationDate: String? = null
        var mediaPublicationTime: String? = null
        var mediaPublicationDatetime: String? = null
        var mediaTvDate: String? = null
        var mediaTvTime: String? = null
        var mediaTvDatetime: String? = null
        var mediaContentGroup: String? = null
        var mediaChannelId: String? = null
        var mediaChannelCs: String? = null
        var mediaChannelName: String? = null
        var mediaLanguage: String? = null
        var mediaSincePublicationD: String? = null
        var mediaSincePublicationH: String? = null
        var mediaUrl: String? = null
        var mediaSpecial: String? = null
        var mediaPlayerDisplay: String? = null
        var mediaQuality: String? = null
        var mediaCameraAngleName: String? = null
        var subSetId: String? = null
        var topicList: String? = null
        var mediaSignlanguageOn: String? = null
        // beginObject throws JsonDataException when the current value is not an object, JSON null
        // included, so a nullable ILAnalyticsMetadata field needs this adapter behind nullSafe().
        reader.beginObject()
        // hasNext turns false at the closing brace; an empty object {} skips the loop and yields
        // an instance with all 50 properties null.
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its position, or -1
            // with the name left unread. A repeated name such as two "media_url" entries is stored
            // twice into the same local, so the later value wins.
            when (reader.selectName(options)) {
                // JSON null gives null, a string gives its text and a number gives its literal
                // text, so "media_episode_length": 120 becomes "120"; a boolean such as
                // "media_is_livestream": true, or any array or object, throws JsonDataException.
                0 -> mediaEpisodeId = nullableStringAdapter.fromJson(reader)
                1 -> mediaSegment = nullableStringAdapter.fromJson(reader)
                2 -> mediaShowId = nullableStringAdapter.fromJson(reader)
                3 -> mediaShow = nullableStringAdapter.fromJson(reader)
                4 -> mediaEpisode = nullableStringAdapter.fromJson(reader)
                5 -> mediaType = nullableStringAdapter.fromJson(reader)
                6 -> mediaSegmentId = nullableStringAdapter.fromJson(reader)
                7 -> mediaEpisodeLength = nullableStringAdapter.fromJson(reader)
                8 -> mediaSegmentLength = nullableStringAdapter.fromJson(reader)
                9 -> mediaNumberOfSegmentSelected = nullableStringAdapter.fromJson(reader)
                10 -> mediaNumberOfSegmentsTotal = nullableStringAdapter.fromJson(reader)
                11 -> mediaDurationCategory = nullableStringAdapter.fromJson(reader)
                12 -> mediaIsGeoblocked = nullableStringAdapter.fromJson(reader)
                13 -> mediaIsLivestream = nullableStringAdapter.fromJson(reader)
                14 -> mediaFullLength = nullableStringAdapter.fromJson(reader)
                15 -> mediaEnterpriseUnits = nullableStringAdapter.fromJson(reader)
                16 -> mediaJoker1 = nullableStringAdapter.fromJson(reader)
                17 -> mediaJoker2 = nullableStringAdapter.fromJson(reader)
                18 -> mediaJoker3 = nullableStringAdapter.fromJson(reader)
                19 -> mediaIsWebOnly = nullableStringAdapter.fromJson(reader)
                20 -> mediaProductionSource = nullableStringAdapter.fromJson(reader)
                21 -> mediaStreamingQuality = nullableStringAdapter.fromJson(reader)
                22 -> mediaSpecialFormat = nullableStringAdapter.fromJson(reader)
                23 -> mediaLivestreamEncoder = nullableStringAdapter.fromJson(reader)
                24 -> mediaTvId = nullableStringAdapter.fromJson(reader)
                25 -> mediaIsTvsvizzera = nullableStringAdapter.fromJson(reader)
                26 -> mediaUrn = nullableStringAdapter.fromJson(reader)
                27 -> mediaAssignedTags = nullableStringAdapter.fromJson(reader)
                28 -> mediaThumbnail = nullableStringAdapter.fromJson(reader)
                29 -> mediaPublicationDate = nullableStringAdapter.fromJson(reader)
                30 -> mediaPublicationTime = nullableStringAdapter.fromJson(reader)
                31 -> mediaPublicationDatetime = nullableStringAdapter.fromJson(reader)
                32 -> mediaTvDate = nullableStringAdapter.fromJson(reader)
                33 -> mediaTvTime = nullableStringAdapter.fromJson(reader)
                34 -> mediaTvDatetime = nullableStringAdapter.fromJson(reader)
                35 -> mediaContentGroup = nullableStringAdapter.fromJson(reader)
                36 -> mediaChannelId = nullableStringAdapter.fromJson(reader)
                37 -> mediaChannelCs = nullableStringAdapter.fromJson(reader)
                38 -> mediaChannelName = nullableStringAdapter.fromJson(reader)
                39 -> mediaLanguage = nullableStringAdapter.fromJson(reader)
                // Branches 40 and 41 store media_since_publication_d and _h into
                // mediaSincePublicationD and mediaSincePublicationH; like every value here they
                // stay strings and are not converted to numbers.
                40 -> mediaSincePublicationD = nullableStringAdapter.fromJson(reader)
                41 -> mediaSincePublicationH = nullableStringAdapter.fromJson(reader)
                42 -> mediaUrl = nullableStringAdapter.fromJson(reader)
                43 -> mediaSpecial = nullableStringAdapter.fromJson(reader)
                44 -> mediaPlayerDisplay = nullableStringAdapter.fromJson(reader)
                45 -> mediaQuality = nullableStringAdapter.fromJson(reader)
                46 -> mediaCameraAngleName = nullableStringAdapter.fromJson(reader)
                47 -> subSetId = nullableStringAdapter.fromJson(reader)
                // "topic_list" is read as a single string as well; a JSON array under this name
                // throws rather than being joined.
                48 -> topicList = nullableStringAdapter.fromJson(reader)
                // Branch 49 matches the 50th and last options entry. If a name were appended to
                // options without a branch, selectName would return 50, no branch would read the
                // value, and the next pass would call skipName on a value, which throws
                // JsonDataException.
                49 -> mediaSignlanguageOn = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the unknown entry's value, however deeply nested, after
                    // skipName consumed its name just above; with failOnUnknown set on the reader,
                    // skipName throws first instead.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace and pops the reader's path, so a caller reading an
        // enclosing array or object continues from its next element.
        reader.endObject()
        // Named arguments keep this mapping independent of the constructor's parameter order.
        // Example: {"media_show":"x","foo":[1,2]} produces mediaShow = "x", with foo skipped and
        // every other property null.
        return ILAnalyticsMetadata(
            mediaEpisodeId = mediaEpisodeId,
            mediaSegment = mediaSegment,
            mediaShowId = mediaShowId,
            mediaShow = mediaShow,
            mediaEpisode = mediaEpisode,
            mediaType = mediaType,
            mediaSegmentId = mediaSegmentId,
            mediaEpisodeLength = mediaEpisodeLength,
            mediaSegmentLength = mediaSegmentLength,
            mediaNumberOfSegmentSelected = mediaNumberOfSegmentSelected,
            mediaNumberOfSegmentsTotal = mediaNumberOfSegmentsTotal,
            mediaDurationCategory = mediaDurationCategory,
            mediaIsGeoblocked = mediaIsGeoblocked,
            mediaIsLivestream = mediaIsLivestream,
            mediaFullLength = mediaFullLength,
            mediaEnterpriseUnits = mediaEnterpriseUnits,
            mediaJoker1 = mediaJoker1,
            mediaJoker2 = mediaJoker2,
            mediaJoker3 = mediaJoker3,
            mediaIsWebOnly = mediaIsWebOnly,
            mediaProductionSource = mediaProductionSource,
            mediaStreamingQuality = mediaStreamingQuality,
            mediaSpecialFormat = mediaSpecialFormat,
            mediaLivestreamEncoder = mediaLivestreamEncoder,
            mediaTvId = mediaTvId,
            mediaIsTvsvizzera = mediaIsTvsvizzera,
            mediaUrn = mediaUrn,
            mediaAssignedTags = mediaAssignedTags,
            mediaThumbnail = mediaThumbnail,
            mediaPublicationDate = mediaPublicationDate,
            mediaPublicationTime = mediaPublicationTime,
            mediaPublicationDatetime = mediaPublicationDatetime,
            mediaTvDate = mediaTvDate,
            mediaTvTime = mediaTvTime,
            mediaTvDatetime = mediaTvDatetime,
            mediaContentGroup = mediaContentGroup,
            mediaChannelId = mediaChannelId,
            mediaChannelCs = mediaChannelCs,
            mediaChannelName = mediaChannelName,
            mediaLanguage = mediaLanguage,
            mediaSincePublicationD = mediaSincePublicationD,
            mediaSincePublicationH = mediaSincePublicationH,
            mediaUrl = mediaUrl,
            mediaSpecial = mediaSpecial,
            mediaPlayerDisplay = mediaPlayerDisplay,
            mediaQuality = mediaQuality,
            mediaCameraAngleName = mediaCameraAngleName,
            subSetId = subSetId,
            topicList = topicList,
            mediaSignlanguageOn = mediaSignlanguageOn,
        )
    }

    /**
     * Writing a null top-level value is refused here; a nullSafe() wrapper writes JSON null
     * without entering this method.
     */
    override fun toJson(writer: JsonWriter, value_: ILAnalyticsMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 50 names are written unconditionally. With serializeNulls off, JsonWriter drops a
        // name whose value is null, so an instance with only mediaUrn set is written with just
        // "media_urn"; with it on, the other 49 names appear with null.
        writer.beginObject()
        // Each name is the snake_case key from options, paired with the camelCase property of the
        // same position; pairing a name with the wrong property here would still produce valid
        // JSON but put that value into another property on the next read.
        writer.name("media_episode_id")
        nullableStringAdapter.toJson(writer, value_.mediaEpisodeId)
        writer.name("media_segment")
        nullableStringAdapter.toJson(writer, value_.mediaSegment)
        writer.name("media_show_id")
        nullableStringAdapter.toJson(writer, value_.mediaShowId)
        writer.name("media_show")
        nullableStringAdapter.toJson(writer, value_.mediaShow)
        writer.name("media_episode")
        nullableStringAdapter.toJson(writer, value_.mediaEpisode)
        writer.name("media_type")
        nullableStringAdapter.toJson(writer, value_.mediaType)
        writer.name("media_segment_id")
        nullableStringAdapter.toJson(writer, value_.mediaSegmentId)
        writer.name("media_episode_length")
        nullableStringAdapter.toJson(writer, value_.mediaEpisodeLength)
        writer.name("media_segment_length")
        nullableStringAdapter.toJson(writer, value_.mediaSegmentLength)
        writer.name("media_number_of_segment_selected")
        nullableStringAdapter.toJson(writer, value_.mediaNumberOfSegmentSelected)
        writer.name("media_number_of_segments_total")
        nullableStringAdapter.toJson(writer, value_.mediaNumberOfSegmentsTotal)
        writer.name("media_duration_category")
        nullableStringAdapter.toJson(writer, value_.mediaDurationCategory)
        writer.name("media_is_geoblocked")
        nullableStringAdapter.toJson(writer, value_.mediaIsGeoblocked)
        writer.name("media_is_livestream")
        nullableStringAdapter.toJson(writer, value_.mediaIsLivestream)
        writer.name("media_full_length")
        nullableStringAdapter.toJson(writer, value_.mediaFullLength)
        writer.name("media_enterprise_units")
        nullableStringAdapter.toJson(writer, value_.mediaEnterpriseUnits)
        // The three media_joker names map to mediaJoker1 through mediaJoker3 in numeric order,
        // matching fromJson branches 16 to 18.
        writer.name("media_joker1")
        nullableStringAdapter.toJson(writer, value_.mediaJoker1)
        writer.name("media_joker2")
        nullableStringAdapter.toJson(writer, value_.mediaJoker2)
        writer.name("media_joker3")
        nullableStringAdapter.toJson(writer, value_.mediaJoker3)
        writer.name("media_is_web_only")
        nullableStringAdapter.toJson(writer, value_.mediaIsWebOnly)
        writer.name("media_production_source")
        nullableStringAdapter.toJson(writer, value_.mediaProductionSource)
        writer.name("media_streaming_quality")
        nullableStringAdapter.toJson(writer, value_.mediaStreamingQuality)
        writer.name("media_special_format")
        nullableStringAdapter.toJson(writer, value_.mediaSpecialFormat)
        writer.name("media_livestream_encoder")
        nullableStringAdapter.toJson(writer, value_.mediaLivestreamEncoder)
        writer.name("media_tv_id")
        nullableStringAdapter.toJson(writer, value_.mediaTvId)
        writer.name("media_is_tvsvizzera")
        nullableStringAdapter.toJson(writer, value_.mediaIsTvsvizzera)
        writer.name("media_urn")
        nullableStringAdapter.toJson(writer, value_.mediaUrn)
        writer.name("media_assigned_tags")
        nullableStringAdapter.toJson(writer, value_.mediaAssignedTags)
        writer.name("media_thumbnail")
        nullableStringAdapter.toJson(writer, value_.mediaThumbnail)
        writer.name("media_publication_date")
        nullableStringAdapter.toJson(writer, value_.mediaPublicationDate)
        writer.name("media_publication_time")
        nullableStringAdapter.toJson(writer, value_.mediaPublicationTime)
        writer.name("media_publication_datetime")
        nullableStringAdapter.toJson(writer, value_.mediaPublicationDatetime)
        writer.name("media_tv_date")
        nullableStringAdapter.toJson(writer, value_.mediaTvDate)
        writer.name("media_tv_time")
        nullableStringAdapter.toJson(writer, value_.mediaTvTime)
        writer.name("media_tv_datetime")
        nullableStringAdapter.toJson(writer, value_.mediaTvDatetime)
        writer.name("media_content_group")
        nullableStringAdapter.toJson(writer, value_.mediaContentGroup)
        writer.name("media_channel_id")
        nullableStringAdapter.toJson(writer, value_.mediaChannelId)
        writer.name("media_channel_cs")
        nullableStringAdapter.toJson(writer, value_.mediaChannelCs)
        writer.name("media_channel_name")
        nullableStringAdapter.toJson(writer, value_.mediaChannelName)
        writer.name("media_language")
        nullableStringAdapter.toJson(writer, value_.mediaLanguage)
        writer.name("media_since_publication_d")
        nullableStringAdapter.toJson(writer, value_.mediaSincePublicationD)
        writer.name("media_since_publication_h")
        nullableStringAdapter.toJson(writer, value_.mediaSincePublicationH)
        writer.name("media_url")
        nullableStringAdapter.toJson(writer, value_.mediaUrl)
        writer.name("media_special")
        nullableStringAdapter.toJson(writer, value_.mediaSpecial)
        writer.name("media_player_display")
        nullableStringAdapter.toJson(writer, value_.mediaPlayerDisplay)
        writer.name("media_quality")
        nullableStringAdapter.toJson(writer, value_.mediaQuality)
        writer.name("media_camera_angle_name")
        nullableStringAdapter.toJson(writer, value_.mediaCameraAngleName)
        // sub_set_id and topic_list are the only names without the media_ prefix; their
        // properties, subSetId and topicList, lack it too.
        writer.name("sub_set_id")
        nullableStringAdapter.toJson(writer, value_.subSetId)
        writer.name("topic_list")
        nullableStringAdapter.toJson(writer, value_.topicList)
        writer.name("media_signlanguage_on")
        nullableStringAdapter.toJson(writer, value_.mediaSignlanguageOn)
        // endObject throws if a name above were left without a value, so each name call must stay
        // paired with exactly one toJson call.
        writer.endObject()
    }

    /**
     * Fixed label for this adapter when it is printed, for instance in logs or a debugger.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ILAnalyticsMetadata)"
}
