/*
 * Converts EventAnalyticsMetadata to and from a flat JSON object with 34 snake_case keys, using
 * Moshi's String, Int and Boolean adapters for the values. Reading matches each key against a
 * prebuilt options table, stores the value in a local and clears one bit in a pair of presence
 * masks, and unknown keys are skipped. If every key was seen, the primary constructor is called
 * directly. Otherwise the class's default-argument constructor is found by reflection once,
 * cached, and given the masks so that absent properties take their declared defaults. Writing
 * emits every key in the same order as the table.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance fetches its value adapters from the given Moshi when it is built, so they are
 * resolved once and reused for every read and write.
 */
class EventAnalyticsMetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventAnalyticsMetadata>() {
    /**
     * Reflective handle to the default-argument constructor, null until the first read that lacks
     * some key. Volatile makes a handle stored by one thread visible to the others. Concurrent
     * first reads may each look it up and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<EventAnalyticsMetadata>? = null

    /**
     * Position in this list is the index selectName returns and the mask bit that gets cleared:
     * index i below 32 maps to bit i of mask0, and indexes 32 and 33 map to bits 0 and 1 of mask1.
     * Reordering entries means moving the when branches, the mask constants and the constructor
     * arguments together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "media_urn",
            "media_segment_length",
            "media_episode_length",
            "media_episode",
            "media_show",
            "media_special",
            "media_segment",
            "media_full_length",
            "media_is_geoblocked",
            "media_url",
            "media_channel_name",
            "media_channel_id",
            "media_livestream_encoder",
            "media_content_group",
            "media_episode_id",
            "media_publication_date",
            "media_publication_time",
            "media_is_tvsvizzera",
            "media_special_format",
            "media_quality",
            "media_since_publication_d",
            "media_since_publication_h",
            "media_thumbnail",
            "media_type",
            "media_is_livestream",
            "media_is_web_only",
            "media_show_id",
            "media_publication_datetime",
            "media_camera_angle_name",
            "media_language",
            "media_enterprise_units",
            "media_joker1",
            "media_joker2",
            "media_joker3"
        )

    /**
     * One adapter per value type serves every property of that type. The property name given is
     * the first such property and is what Moshi reports if the adapter lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mediaUrn"
    )
    /**
     * javaObjectType requests the boxed java.lang.Integer, so a JSON null can decode to null
     * instead of needing a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "mediaSegmentLength"
    )
    /**
     * Only media_is_geoblocked uses this adapter. media_is_tvsvizzera, media_is_livestream and
     * media_is_web_only are decoded as strings.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "mediaIsGeoblocked"
    )

    /**
     * Reads one JSON object, so the reader must be positioned at its opening brace. A key given
     * with JSON null still counts as present and yields null, while an absent key leaves its bit
     * set so the constructor default applies. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): EventAnalyticsMetadata {
        var mediaUrn: String? = null
        var mediaSegmentLength: Int? = null
        var mediaEpisodeLength: Int? = null
        var mediaEpisode: String? = null
        var mediaShow: String? = null
        var mediaSpecial: String? = null
        var mediaSegment: String? = null
        var mediaFullLength: String? = null
        var mediaIsGeoblocked: Boolean? = null
        var mediaUrl: String? = null
        var mediaChannelName: String? = null
        var mediaChannelId: String? = null
        var mediaLivestreamEncoder: String? = null
        var mediaContentGroup: String? = null
        var mediaEpisodeId: String? = null
        var mediaPublicationDate: String? = null
        var mediaPublicationTime: String? = null
        var mediaIsTvsvizzera: String? = null
        var mediaSpecialFormat: String? = null
        var mediaQuality: String? = null
        var mediaSincePublicationD: Int? = null
        var mediaSincePublicationH: Int? = null
        var mediaThumbnail: String? = null
        var mediaType: String? = null
        var mediaIsLivestream: String? = null
        var mediaIsWebOnly: String? = null
        var mediaShowId: String? = null
        var mediaPublicationDatetime: String? = null
        var mediaCameraAngleName: String? = null
        var mediaLanguage: String? = null
        var mediaEnterpriseUnits: String? = null
        var mediaJoker1: String? = null
        var mediaJoker2: String? = null
        var mediaJoker3: String? = null
        // Both masks start with every bit set (-1), meaning no property has been seen yet.
        var mask0 = -1
        var mask1 = -1
        // beginObject throws if the next token is not an object, so arrays or scalars are rejected
        // before any key is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name matches no entry.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // whole value must be skipped to keep the reader in step with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Clearing bit 0 records that media_urn was present even when its value was
                    // JSON null.
                    mediaUrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    // nextInt inside the Int adapter throws JsonDataException for a fractional or
                    // out-of-range number, so for example 1.5 aborts the whole read.
                    mediaSegmentLength = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    mediaEpisodeLength = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    mediaEpisode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    mediaShow = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    mediaSpecial = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    mediaSegment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    mediaFullLength = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    mediaIsGeoblocked = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    mediaUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    mediaChannelName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    mediaChannelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    mediaLivestreamEncoder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    mediaContentGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    mediaEpisodeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    mediaPublicationDate = nullableStringAdapter.fromJson(reader)
                    // -0x8001 equals 0x8000.inv(). From here on the constants are written as
                    // negative literals, but each still clears only its own bit, here bit 15.
                    mask0 = mask0 and -0x8001
                }

                16 -> {
                    mediaPublicationTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x10001
                }

                17 -> {
                    mediaIsTvsvizzera = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x20001
                }

                18 -> {
                    mediaSpecialFormat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x40001
                }

                19 -> {
                    mediaQuality = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x80001
                }

                20 -> {
                    mediaSincePublicationD = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -0x100001
                }

                21 -> {
                    mediaSincePublicationH = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -0x200001
                }

                22 -> {
                    mediaThumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x400001
                }

                23 -> {
                    mediaType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x800001
                }

                24 -> {
                    mediaIsLivestream = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x1000001
                }

                25 -> {
                    mediaIsWebOnly = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x2000001
                }

                26 -> {
                    mediaShowId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x4000001
                }

                27 -> {
                    mediaPublicationDatetime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x8000001
                }

                28 -> {
                    mediaCameraAngleName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x10000001
                }

                29 -> {
                    mediaLanguage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x20000001
                }

                30 -> {
                    mediaEnterpriseUnits = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x40000001
                }

                31 -> {
                    mediaJoker1 = nullableStringAdapter.fromJson(reader)
                    // 0x7fffffff clears bit 31, the sign bit, so once all 32 keys tracked by mask0
                    // are seen, mask0 becomes exactly 0.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    mediaJoker2 = nullableStringAdapter.fromJson(reader)
                    // Keys past index 31 are tracked in mask1, starting again at bit 0.
                    mask1 = mask1 and 0x1.inv()
                }

                33 -> {
                    mediaJoker3 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }
            }
        }
        // endObject requires every key to have been consumed, which the loop ensures by running
        // until hasNext is false.
        reader.endObject()
        // All keys seen means mask0 is 0 and mask1 is -1 with bits 0 and 1 cleared, which is -4
        // (0xFFFFFFFC). Example: JSON lacking only media_joker3 clears just bit 0 of mask1,
        // leaving -2, so the reflective branch is taken.
        if (mask0 == 0 && mask1 == -0x00000004) {
            return EventAnalyticsMetadata(
                mediaUrn = mediaUrn,
                mediaSegmentLength = mediaSegmentLength,
                mediaEpisodeLength = mediaEpisodeLength,
                mediaEpisode = mediaEpisode,
                mediaShow = mediaShow,
                mediaSpecial = mediaSpecial,
                mediaSegment = mediaSegment,
                mediaFullLength = mediaFullLength,
                mediaIsGeoblocked = mediaIsGeoblocked,
                mediaUrl = mediaUrl,
                mediaChannelName = mediaChannelName,
                mediaChannelId = mediaChannelId,
                mediaLivestreamEncoder = mediaLivestreamEncoder,
                mediaContentGroup = mediaContentGroup,
                mediaEpisodeId = mediaEpisodeId,
                mediaPublicationDate = mediaPublicationDate,
                mediaPublicationTime = mediaPublicationTime,
                mediaIsTvsvizzera = mediaIsTvsvizzera,
                mediaSpecialFormat = mediaSpecialFormat,
                mediaQuality = mediaQuality,
                mediaSincePublicationD = mediaSincePublicationD,
                mediaSincePublicationH = mediaSincePublicationH,
                mediaThumbnail = mediaThumbnail,
                mediaType = mediaType,
                mediaIsLivestream = mediaIsLivestream,
                mediaIsWebOnly = mediaIsWebOnly,
                mediaShowId = mediaShowId,
                mediaPublicationDatetime = mediaPublicationDatetime,
                mediaCameraAngleName = mediaCameraAngleName,
                mediaLanguage = mediaLanguage,
                mediaEnterpriseUnits = mediaEnterpriseUnits,
                mediaJoker1 = mediaJoker1,
                mediaJoker2 = mediaJoker2,
                mediaJoker3 = mediaJoker3
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies defaults per mask bit
            var localConstructor = constructorRef
            // The lookup happens on the first read that lacks a key, and later reads reuse the
            // stored handle.
            if (localConstructor == null) {
                // The parameter list mirrors the 34 properties in order, then two primitive int
                // masks (Integer.TYPE) and the marker type. If it does not match the class's
                // generated constructor, getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = EventAnalyticsMetadata::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Stored only after a successful lookup, so a failed lookup is retried on the
                    // next read.
                    constructorRef = it
                }
            }

            // Each bit still set in mask0 or mask1 makes the constructor use the declared default
            // for that argument instead of the passed value. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                mediaUrn,
                mediaSegmentLength,
                mediaEpisodeLength,
                mediaEpisode,
                mediaShow,
                mediaSpecial,
                mediaSegment,
                mediaFullLength,
                mediaIsGeoblocked,
                mediaUrl,
                mediaChannelName,
                mediaChannelId,
                mediaLivestreamEncoder,
                mediaContentGroup,
                mediaEpisodeId,
                mediaPublicationDate,
                mediaPublicationTime,
                mediaIsTvsvizzera,
                mediaSpecialFormat,
                mediaQuality,
                mediaSincePublicationD,
                mediaSincePublicationH,
                mediaThumbnail,
                mediaType,
                mediaIsLivestream,
                mediaIsWebOnly,
                mediaShowId,
                mediaPublicationDatetime,
                mediaCameraAngleName,
                mediaLanguage,
                mediaEnterpriseUnits,
                mediaJoker1,
                mediaJoker2,
                mediaJoker3,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes all 34 keys in the same order as options, each through the adapter of its type. Null
     * properties go to the nullable adapters, and whether they appear as null entries depends on
     * the writer's serializeNulls setting. A null value itself is rejected, so callers needing
     * null support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EventAnalyticsMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media_urn")
        nullableStringAdapter.toJson(writer, value_.mediaUrn)
        writer.name("media_segment_length")
        nullableIntAdapter.toJson(writer, value_.mediaSegmentLength)
        writer.name("media_episode_length")
        nullableIntAdapter.toJson(writer, value_.mediaEpisodeLength)
        writer.name("media_episode")
        nullableStringAdapter.toJson(writer, value_.mediaEpisode)
        writer.name("media_show")
        nullableStringAdapter.toJson(writer, value_.mediaShow)
        writer.name("media_special")
        nullableStringAdapter.toJson(writer, value_.mediaSpecial)
        writer.name("media_segment")
        nullableStringAdapter.toJson(writer, value_.mediaSegment)
        writer.name("media_full_length")
        nullableStringAdapter.toJson(writer, value_.mediaFullLength)
        writer.name("media_is_geoblocked")
        nullableBooleanAdapter.toJson(writer, value_.mediaIsGeoblocked)
        writer.name("media_url")
        nullableStringAdapter.toJson(writer, value_.mediaUrl)
        writer.name("media_channel_name")
        nullableStringAdapter.toJson(writer, value_.mediaChannelName)
        writer.name("media_channel_id")
        nullableStringAdapter.toJson(writer, value_.mediaChannelId)
        writer.name("media_livestream_encoder")
        nullableStringAdapter.toJson(writer, value_.mediaLivestreamEncoder)
        writer.name("media_content_group")
        nullableStringAdapter.toJson(writer, value_.mediaContentGroup)
        writer.name("media_episode_id")
        nullableStringAdapter.toJson(writer, value_.mediaEpisodeId)
        writer.name("media_publication_date")
        nullableStringAdapter.toJson(writer, value_.mediaPublicationDate)
        writer.name("media_publication_time")
        nullableStringAdapter.toJson(writer, value_.mediaPublicationTime)
        writer.name("media_is_tvsvizzera")
        nullableStringAdapter.toJson(writer, value_.mediaIsTvsvizzera)
        writer.name("media_special_format")
        nullableStringAdapter.toJson(writer, value_.mediaSpecialFormat)
        writer.name("media_quality")
        nullableStringAdapter.toJson(writer, value_.mediaQuality)
        writer.name("media_since_publication_d")
        nullableIntAdapter.toJson(writer, value_.mediaSincePublicationD)
        writer.name("media_since_publication_h")
        nullableIntAdapter.toJson(writer, value_.mediaSincePublicationH)
        writer.name("media_thumbnail")
        nullableStringAdapter.toJson(writer, value_.mediaThumbnail)
        writer.name("media_type")
        nullableStringAdapter.toJson(writer, value_.mediaType)
        writer.name("media_is_livestream")
        nullableStringAdapter.toJson(writer, value_.mediaIsLivestream)
        writer.name("media_is_web_only")
        nullableStringAdapter.toJson(writer, value_.mediaIsWebOnly)
        writer.name("media_show_id")
        nullableStringAdapter.toJson(writer, value_.mediaShowId)
        writer.name("media_publication_datetime")
        nullableStringAdapter.toJson(writer, value_.mediaPublicationDatetime)
        writer.name("media_camera_angle_name")
        nullableStringAdapter.toJson(writer, value_.mediaCameraAngleName)
        writer.name("media_language")
        nullableStringAdapter.toJson(writer, value_.mediaLanguage)
        writer.name("media_enterprise_units")
        nullableStringAdapter.toJson(writer, value_.mediaEnterpriseUnits)
        writer.name("media_joker1")
        nullableStringAdapter.toJson(writer, value_.mediaJoker1)
        writer.name("media_joker2")
        nullableStringAdapter.toJson(writer, value_.mediaJoker2)
        writer.name("media_joker3")
        nullableStringAdapter.toJson(writer, value_.mediaJoker3)
        writer.endObject()
    }

    /**
     * Fixed label for logs and debugging that names only the target class.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(EventAnalyticsMetadata)"
    }
}
