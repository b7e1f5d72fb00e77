/*
 * Converts ILSearchResultAggregations to and from JSON with Moshi and holds one list adapter per
 * property, each built once from the supplied Moshi instance. fromJson reads keys in any order,
 * stores each list in a numbered local and clears one mask bit for each key it sees. Once the
 * object ends, it calls the plain constructor only when all nine keys appeared, and otherwise
 * calls a cached reflective defaults constructor. toJson writes all nine names in declaration
 * order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class ILSearchResultAggregationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILSearchResultAggregations>() {
    /**
     * Each name's index is both the branch number in fromJson and the mask bit that branch clears,
     * so mediaTypeList is 0 and dateList is 8; this order must match the constructor's parameter
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mediaTypeList",
            "subtitlesAvailableList", "downloadAvailableList", "playableAbroadList", "qualityList",
            "topicList", "showList", "durationListInMinutes", "dateList")

    /**
     * Types.newParameterizedType builds List<ILMediaType1> at runtime, because List::class alone
     * would lose the element type Moshi needs to choose an element adapter; the trailing string
     * names the property for error messages.
     */
    private val nullableListOfILMediaType1Adapter: JsonAdapter<List<ILMediaType1>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ILMediaType1::class.java),
            emptySet(), "mediaTypeList")

    private val nullableListOfILSubtitlesAvailable1Adapter:
            JsonAdapter<List<ILSubtitlesAvailable1>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ILSubtitlesAvailable1::class.java), emptySet(),
            "subtitlesAvailableList")

    private val nullableListOfILDownloadAvailable1Adapter:
            JsonAdapter<List<ILDownloadAvailable1>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ILDownloadAvailable1::class.java), emptySet(),
            "downloadAvailableList")

    private val nullableListOfILPlayableAbroad1Adapter:
            JsonAdapter<List<ILPlayableAbroad1>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ILPlayableAbroad1::class.java), emptySet(), "playableAbroadList")

    private val nullableListOfILQuality1Adapter:
            JsonAdapter<List<ILQuality1>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ILQuality1::class.java), emptySet(), "qualityList")

    private val nullableListOfILTopic2Adapter:
            JsonAdapter<List<ILTopic2>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ILTopic2::class.java), emptySet(), "topicList")

    private val nullableListOfILShow3Adapter:
            JsonAdapter<List<ILShow3>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ILShow3::class.java), emptySet(), "showList")

    private val nullableListOfILDurationInMinutes1Adapter:
            JsonAdapter<List<ILDurationInMinutes1>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ILDurationInMinutes1::class.java), emptySet(), "durationListInMinutes")

    private val nullableListOfLocalDateAdapter:
            JsonAdapter<List<LocalDate>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            LocalDate::class.java), emptySet(), "dateList")

    /**
     * Caches the reflective constructor, set by the first call that needs defaults and reused by
     * later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ILSearchResultAggregations>? = null

    /**
     * 48 is the exact length of the text: the 21-character prefix, the 26-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ILSearchResultAggregations").append(')')
    }

    override fun fromJson(reader: JsonReader): ILSearchResultAggregations {
        var result0: List<ILMediaType1>? = null
        var result1: List<ILSubtitlesAvailable1>? = null
        var result2: List<ILDownloadAvailable1>? = null
        var result3: List<ILPlayableAbroad1>? = null
        var result4: List<ILQuality1>? = null
        var result5: List<ILTopic2>? = null
        var result6: List<ILShow3>? = null
        var result7: List<ILDurationInMinutes1>? = null
        var result8: List<LocalDate>? = null
        // All bits start set, and each key seen clears bit n for option index n even when its
        // value is JSON null, so a null that is given replaces the default instead of triggering
        // it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together drop both the key and its whole value,
                    // including nested arrays or objects, so unknown fields are ignored.
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier list, so the last occurrence wins.
                    result0 = nullableListOfILMediaType1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    result1 = nullableListOfILSubtitlesAvailable1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    result2 = nullableListOfILDownloadAvailable1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    result3 = nullableListOfILPlayableAbroad1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    result4 = nullableListOfILQuality1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    result5 = nullableListOfILTopic2Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    result6 = nullableListOfILShow3Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    result7 = nullableListOfILDurationInMinutes1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    result8 = nullableListOfLocalDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with bits 0 to 8 cleared, which happens only when all nine keys
        // appeared. Example: input holding only topicList clears just bit 5 and leaves 0xFFFFFFDF,
        // so the reflective branch runs; an empty object leaves -1.
        if (mask0 == 0xFFFFFE00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ILSearchResultAggregations(
                    mediaTypeList = result0,
                    subtitlesAvailableList = result1,
                    downloadAvailableList = result2,
                    playableAbroadList = result3,
                    qualityList = result4,
                    topicList = result5,
                    showList = result6,
                    durationListInMinutes = result7,
                    dateList = result8
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ILSearchResultAggregations> = this.constructorRef ?:
            ILSearchResultAggregations::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the constructor so later calls that need defaults skip
                // getDeclaredConstructor.
                this.constructorRef = it
            }
            // The synthetic constructor takes the nine values, then the mask and a marker; each
            // position whose bit is still set gets its declared default, null here, instead of the
            // value passed.
            return localConstructor.newInstance(
                    result0,
                    result1,
                    result2,
                    result3,
                    result4,
                    result5,
                    result6,
                    result7,
                    result8,
                    mask0,
                    /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * Throws on a null root instead of writing JSON null, so callers that need a null root use
     * nullSafe(). Null list properties are still passed to their adapters, and the writer's
     * serializeNulls setting decides whether those keys appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: ILSearchResultAggregations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaTypeList")
        nullableListOfILMediaType1Adapter.toJson(writer, value_.mediaTypeList)
        writer.name("subtitlesAvailableList")
        nullableListOfILSubtitlesAvailable1Adapter.toJson(writer, value_.subtitlesAvailableList)
        writer.name("downloadAvailableList")
        nullableListOfILDownloadAvailable1Adapter.toJson(writer, value_.downloadAvailableList)
        writer.name("playableAbroadList")
        nullableListOfILPlayableAbroad1Adapter.toJson(writer, value_.playableAbroadList)
        writer.name("qualityList")
        nullableListOfILQuality1Adapter.toJson(writer, value_.qualityList)
        writer.name("topicList")
        nullableListOfILTopic2Adapter.toJson(writer, value_.topicList)
        writer.name("showList")
        nullableListOfILShow3Adapter.toJson(writer, value_.showList)
        writer.name("durationListInMinutes")
        nullableListOfILDurationInMinutes1Adapter.toJson(writer, value_.durationListInMinutes)
        writer.name("dateList")
        nullableListOfLocalDateAdapter.toJson(writer, value_.dateList)
        writer.endObject()
    }
}
