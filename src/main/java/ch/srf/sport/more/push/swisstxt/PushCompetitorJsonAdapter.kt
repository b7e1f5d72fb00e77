/*
 * Moshi adapter that reads and writes PushCompetitor field by field. fromJson matches each name
 * against a fixed options list, so the index returned by selectName picks the field, and unknown
 * names are skipped along with their values. Key and name must be present and non-null or parsing
 * throws, while country accepts null. toJson always writes all three fields, including a null
 * country.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PushCompetitorJsonAdapter(moshi: Moshi) : JsonAdapter<ch.srf.sport.more.push.swisstxt.PushCompetitor>() {
    /**
     * The order matters, because the when branches in fromJson rely on each name's index here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "country")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "country")

    override fun fromJson(reader: JsonReader): ch.srf.sport.more.push.swisstxt.PushCompetitor {
        var key: String? = null
        var name: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for key throws here, while a missing key is caught later
                // by missingProperty.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> country = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key or name can only be known once every name has been read, so the checks sit
        // here.
        return ch.srf.sport.more.push.swisstxt.PushCompetitor(
			key = key ?: throw Util.missingProperty("key", "key", reader),
			name = name ?: throw Util.missingProperty("name", "name", reader),
            country = country
        )
    }

    override fun toJson(writer: JsonWriter, value_: ch.srf.sport.more.push.swisstxt.PushCompetitor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PushCompetitor)"
}
