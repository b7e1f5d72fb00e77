/*
 * Converts PushSport to and from a JSON object with the required string members "key" and "name",
 * in the same shape as the incident adapter. Reading collects members into locals, accepts any
 * order and skips unknown names, then constructs the object once the object ends. Writing emits
 * key and then name.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** GeneratedJsonAdapter for [PushSport]. */
class PushSportJsonAdapter(moshi: Moshi) : JsonAdapter<PushSport>() {
    private val options = JsonReader.Options.of("key", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    /**
     * Example: {"name":"Ski","key":"ski","extra":1} reads to PushSport(key="ski", name="Ski"),
     * while {"key":"ski"} throws for the missing name.
     */
    override fun fromJson(reader: JsonReader): PushSport {
        var key: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                  reader)
            1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                  reader)
            }
        }
        reader.endObject()
        return PushSport(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * A null value is rejected before anything is written, so the writer is left untouched.
     */
    override fun toJson(writer: JsonWriter, value: PushSport?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PushSport)"
}
