/*
 * Converts a PushIncident to and from a JSON object with two required string members, "key" and
 * "name". Reading keeps each member in a local nullable variable while it scans the object, and
 * builds the PushIncident only after the closing brace. Members may therefore come in any order,
 * and unknown members are skipped. Writing emits both members in a fixed order through one shared
 * string adapter.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** GeneratedJsonAdapter for [PushIncident]. */
class PushIncidentJsonAdapter(moshi: Moshi) : JsonAdapter<PushIncident>() {
    /**
     * The order of the names matters: selectName returns 0 for "key" and 1 for "name", which
     * matches the when branches below.
     */
    private val options = JsonReader.Options.of("key", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    override fun fromJson(reader: JsonReader): PushIncident {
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
            // An explicit JSON null throws here at once, while a repeated member simply overwrites
            // the earlier value.
            0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                  reader)
            1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                  reader)
            }
        }
        reader.endObject()
        // A member that never appeared is reported here, after endObject, as a missing property
        // rather than as a null.
        return PushIncident(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushIncident?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(PushIncident)"
}
