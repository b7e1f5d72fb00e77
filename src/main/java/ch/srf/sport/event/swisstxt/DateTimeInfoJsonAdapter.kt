/*
 * Converts DateTimeInfo objects to and from JSON objects through Moshi. All three properties are
 * required and none has a default, so fromJson calls the constructor directly once the object has
 * been read. fullDateTime goes through whatever LocalDateTime adapter the supplied Moshi provides,
 * and that adapter decides its text format. date and time stay plain strings.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class DateTimeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DateTimeInfo>() {
    /**
     * The indices 0, 1 and 2 returned by selectName follow this order and must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "fullDateTime", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "date")

    /**
     * The adapter is resolved when this class is constructed, so the Moshi instance must already
     * know how to handle LocalDateTime.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "fullDateTime")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DateTimeInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DateTimeInfo {
        var date: String? = null
        var fullDateTime: LocalDateTime? = null
        var time: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value. A JSON null for
            // any of the three keys throws unexpectedNull.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> date = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("date", "date", reader)
                1 -> fullDateTime = localDateTimeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fullDateTime", "fullDateTime", reader)
                2 -> time = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("time", "time", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty naming
        // that key.
        return DateTimeInfo(
                date = date ?: throw Util.missingProperty("date", "date", reader),
                fullDateTime = fullDateTime ?: throw Util.missingProperty("fullDateTime",
                        "fullDateTime", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DateTimeInfo?) {
        // Null input is rejected; nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("fullDateTime")
        localDateTimeAdapter.toJson(writer, value_.fullDateTime)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
