/*
 * Converts EventHighlightIntegration to and from JSON with Moshi's streaming reader and writer.
 * The constructor looks up one string adapter and one int adapter, and both directions reuse them.
 * fromJson walks the object key by key, matches each name against a fixed list and sends its value
 * to the matching adapter, then builds the data class once the object closes. toJson writes all
 * ten keys in that same order.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventHighlightIntegrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventHighlightIntegration>() {

    /**
     * selectName returns a key's position in this list, so the branches 0 to 9 in fromJson only
     * work while this order matches them.
     */
    private val options = JsonReader.Options.of("firstChildUrn", "evsSetId", "evsClipId", "parentId", "cameraShortCode", "videoUrl", "thumbsMedium", "thumbsSmall", "thumbsLarge", "videoAssetCount")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstChildUrn")
    /**
     * javaObjectType is the boxed Integer, so a JSON null can come back as null instead of failing
     * as it would for the primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "videoAssetCount")

    /**
     * Missing keys stay null and a repeated key keeps its last value. For example,
     * {"videoUrl":"a","x":1} gives videoUrl "a", skips x and leaves every other field null.
     */
    override fun fromJson(reader: JsonReader): EventHighlightIntegration? {
        reader.beginObject()
        var firstChildUrn: String? = null
        var evsSetId: String? = null
        var evsClipId: String? = null
        var parentId: String? = null
        var cameraShortCode: String? = null
        var videoUrl: String? = null
        var thumbsMedium: String? = null
        var thumbsSmall: String? = null
        var thumbsLarge: String? = null
        var videoAssetCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firstChildUrn = nullableStringAdapter.fromJson(reader)
                1 -> evsSetId = nullableStringAdapter.fromJson(reader)
                2 -> evsClipId = nullableStringAdapter.fromJson(reader)
                3 -> parentId = nullableStringAdapter.fromJson(reader)
                4 -> cameraShortCode = nullableStringAdapter.fromJson(reader)
                5 -> videoUrl = nullableStringAdapter.fromJson(reader)
                6 -> thumbsMedium = nullableStringAdapter.fromJson(reader)
                7 -> thumbsSmall = nullableStringAdapter.fromJson(reader)
                8 -> thumbsLarge = nullableStringAdapter.fromJson(reader)
                9 -> videoAssetCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // hasNext turned false, so the closing brace is next and must be consumed here.
        reader.endObject()
        return EventHighlightIntegration(
            firstChildUrn = firstChildUrn,
            evsSetId = evsSetId,
            evsClipId = evsClipId,
            parentId = parentId,
            cameraShortCode = cameraShortCode,
            videoUrl = videoUrl,
            thumbsMedium = thumbsMedium,
            thumbsSmall = thumbsSmall,
            thumbsLarge = thumbsLarge,
            videoAssetCount = videoAssetCount
        )
    }

    override fun toJson(writer: JsonWriter, value: EventHighlightIntegration?) {
        if (value == null) {
            // Writing a null object is refused with an exception rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether "key": null appears or is
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("firstChildUrn")
        nullableStringAdapter.toJson(writer, value.firstChildUrn)
        writer.name("evsSetId")
        nullableStringAdapter.toJson(writer, value.evsSetId)
        writer.name("evsClipId")
        nullableStringAdapter.toJson(writer, value.evsClipId)
        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("cameraShortCode")
        nullableStringAdapter.toJson(writer, value.cameraShortCode)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.name("thumbsMedium")
        nullableStringAdapter.toJson(writer, value.thumbsMedium)
        writer.name("thumbsSmall")
        nullableStringAdapter.toJson(writer, value.thumbsSmall)
        writer.name("thumbsLarge")
        nullableStringAdapter.toJson(writer, value.thumbsLarge)
        writer.name("videoAssetCount")
        nullableIntAdapter.toJson(writer, value.videoAssetCount)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact length of the result: 21 characters for the prefix, 25 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("EventHighlightIntegration").append(')')
    }
}
