/*
 * Converts ILSearchResultMediaAggregations to and from JSON with Moshi. The constructor resolves
 * one delegate adapter per property from the given Moshi. fromJson matches the object's keys
 * against a fixed name table, passes each known value to its delegate and records in a bit mask
 * which properties appeared. It then builds the object through the primary constructor, or through
 * the Kotlin default-arguments constructor, which is found by reflection once and cached. toJson
 * writes all nine properties in declaration order through the same delegates.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSearchResultMediaAggregationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILSearchResultMediaAggregations>() {
    /**
     * selectName returns the position of a matched name in this table, so this order fixes the
     * branch numbers 0 to 8 in fromJson and the mask bit each branch clears; reordering one
     * without the others assigns values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mediaTypeList", "subtitlesAvailableList",
        "downloadAvailableList", "playableAbroadList", "qualityList", "topicList", "showList",
        "durationListInMinutes", "publishedDate")

    /**
     * Each delegate is resolved once per adapter instance, with no qualifier annotations; the last
     * argument names the property, which Moshi uses when it reports a failure for it.
     */
    private val nullableListOfILMediaTypeAdapter: JsonAdapter<List<ILMediaType>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILMediaType::class.java),
        emptySet(), "mediaTypeList")

    private val nullableListOfILSubtitlesAvailableAdapter:
            JsonAdapter<List<ILSubtitlesAvailable>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILSubtitlesAvailable::class.java),
        emptySet(), "subtitlesAvailableList")

    private val nullableListOfILDownloadAvailableAdapter:
            JsonAdapter<List<ILDownloadAvailable>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILDownloadAvailable::class.java),
        emptySet(), "downloadAvailableList")

    private val nullableListOfILPlayableAbroadAdapter: JsonAdapter<List<ILPlayableAbroad>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILPlayableAbroad::class.java),
        emptySet(), "playableAbroadList")

    private val nullableListOfILQualityAdapter: JsonAdapter<List<ILQuality>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILQuality::class.java),
        emptySet(), "qualityList")

    private val nullableListOfILTopic1Adapter: JsonAdapter<List<ILTopic1>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILTopic1::class.java),
        emptySet(), "topicList")

    private val nullableListOfILShow2Adapter: JsonAdapter<List<ILShow2>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILShow2::class.java),
        emptySet(), "showList")

    private val nullableListOfILDurationInMinutesAdapter: JsonAdapter<List<ILDurationInMinutes>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILDurationInMinutes::class.java),
        emptySet(), "durationListInMinutes")

    /**
     * This is a plain class adapter rather than a parameterized List type, because publishedDate
     * holds a single value.
     */
    private val nullableILPublishedDateAdapter: JsonAdapter<ILPublishedDate?> =
        moshi.adapter(ILPublishedDate::class.java, emptySet(), "publishedDate")

    /**
     * A key that appears twice overwrites the earlier value, and a key present with JSON null
     * still counts as present because its branch clears its bit.
     */
    override fun fromJson(reader: JsonReader): ILSearchResultMediaAggregations {
        var mutable_mediaTypeList: List<ILMediaType>? = null
        var mutable_subtitlesAvailableList: List<ILSubtitlesAvailable>? = null
        var mutable_downloadAvailableList: List<ILDownloadAvailable>? = null
        var mutable_playableAbroadList: List<ILPlayableAbroad>? = null
        var mutable_qualityList: List<ILQuality>? = null
        var mutable_topicList: List<ILTopic1>? = null
        var mutable_showList: List<ILShow2>? = null
        var mutable_durationListInMinutes: List<ILDurationInMinutes>? = null
        var mutable_publishedDate: ILPublishedDate? = null
        // All 32 bits start set, and branch i clears bit i, so a low bit still set afterwards
        // marks an absent property; for example, reading only mediaTypeList and publishedDate
        // leaves -1 with bits 0x1 and 0x100 cleared, which is 0xfffffefe.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names outside the table are skipped together with their values, so unknown
                    // keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mutable_mediaTypeList = nullableListOfILMediaTypeAdapter.fromJson(reader)
                    // 0xfffffffe is the complement of 1 and clears bit 0; the later branches use
                    // the complements of 2, 4 and so on, up to 0x100 for publishedDate.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    mutable_subtitlesAvailableList =
                        nullableListOfILSubtitlesAvailableAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    mutable_downloadAvailableList =
                        nullableListOfILDownloadAvailableAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    mutable_playableAbroadList =
                        nullableListOfILPlayableAbroadAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    mutable_qualityList = nullableListOfILQualityAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    mutable_topicList = nullableListOfILTopic1Adapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    mutable_showList = nullableListOfILShow2Adapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    mutable_durationListInMinutes =
                        nullableListOfILDurationInMinutesAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    mutable_publishedDate = nullableILPublishedDateAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, which only happens when all nine names
        // were read, so no defaults are needed and the primary constructor is called directly.
        return if (mask == 0xfffffe00.toInt()) {
            ILSearchResultMediaAggregations(
                mediaTypeList = mutable_mediaTypeList,
                subtitlesAvailableList = mutable_subtitlesAvailableList,
                downloadAvailableList = mutable_downloadAvailableList,
                playableAbroadList = mutable_playableAbroadList,
                qualityList = mutable_qualityList,
                topicList = mutable_topicList,
                showList = mutable_showList,
                durationListInMinutes = mutable_durationListInMinutes,
                publishedDate = mutable_publishedDate
            )
        } else {
            // Some properties were absent; the synthetic constructor applies their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor:
                    Constructor<ILSearchResultMediaAggregations> = this.constructorRef ?:
            ILSearchResultMediaAggregations::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                ILPublishedDate::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Caching means only the first parse with a missing property pays for
                // getDeclaredConstructor; concurrent first calls may each look it up, and
                // whichever result is stored serves later calls.
                this.constructorRef = it
            }
            // The synthetic constructor takes the nine values, then the mask, where a set bit
            // makes it use that parameter's default (null here), then a null marker; with
            // 0xfffffefe the seven lists other than mediaTypeList take their defaults.
            localConstructor.newInstance(
                mutable_mediaTypeList,
                mutable_subtitlesAvailableList,
                mutable_downloadAvailableList,
                mutable_playableAbroadList,
                mutable_qualityList,
                mutable_topicList,
                mutable_showList,
                mutable_durationListInMinutes,
                mutable_publishedDate,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property name in a fixed order whatever its value; null property values go to
     * the nullable delegates, but the top-level value itself must not be null.
     */
    override fun toJson(writer: JsonWriter, value_: ILSearchResultMediaAggregations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaTypeList")
        nullableListOfILMediaTypeAdapter.toJson(writer, value_.mediaTypeList)
        writer.name("subtitlesAvailableList")
        nullableListOfILSubtitlesAvailableAdapter.toJson(writer, value_.subtitlesAvailableList)
        writer.name("downloadAvailableList")
        nullableListOfILDownloadAvailableAdapter.toJson(writer, value_.downloadAvailableList)
        writer.name("playableAbroadList")
        nullableListOfILPlayableAbroadAdapter.toJson(writer, value_.playableAbroadList)
        writer.name("qualityList")
        nullableListOfILQualityAdapter.toJson(writer, value_.qualityList)
        writer.name("topicList")
        nullableListOfILTopic1Adapter.toJson(writer, value_.topicList)
        writer.name("showList")
        nullableListOfILShow2Adapter.toJson(writer, value_.showList)
        writer.name("durationListInMinutes")
        nullableListOfILDurationInMinutesAdapter.toJson(writer, value_.durationListInMinutes)
        writer.name("publishedDate")
        nullableILPublishedDateAdapter.toJson(writer, value_.publishedDate)
        writer.endObject()
    }

    /**
     * The capacity 53 equals the output length: 21 characters for the prefix, 31 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ILSearchResultMediaAggregations").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<ILSearchResultMediaAggregations>? = null
}
