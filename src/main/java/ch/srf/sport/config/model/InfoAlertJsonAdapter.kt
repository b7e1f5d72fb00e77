/*
 * Converts InfoAlert to and from a JSON object with six required keys. fromJson reads the keys in
 * any order into nullable locals and rejects an explicit null as soon as it is read. After
 * endObject it rejects any key that never appeared, so a partial object never yields an InfoAlert.
 * toJson writes all six keys in declaration order.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoAlertJsonAdapter(moshi: Moshi) : JsonAdapter<InfoAlert>() {
    /**
     * Indices 0 to 5 follow this list and must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "message",
        "openUrlText",
        "url",
        "dismissText",
        "quitsApp"
    )

    /**
     * One String adapter is shared by all five text fields, since they all need the same handling.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    /**
     * This adapter is built for the primitive boolean type, matching the non-null quitsApp
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "quitsApp"
    )

    /**
     * Unlike BettingGame, url here stays a plain String, so no extra Moshi adapters are needed.
     */
    override fun fromJson(reader: JsonReader): InfoAlert {
        var title: String? = null
        var message: String? = null
        var openUrlText: String? = null
        var url: String? = null
        var dismissText: String? = null
        var quitsApp: Boolean? = null
        reader.beginObject()
        // For example,
        // {"title":"T","message":"M","openUrlText":"O","url":"U","dismissText":"D","quitsApp":true}
        // fills all six locals and passes every check below, while dropping quitsApp ends in
        // missingProperty("quitsApp").
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    openUrlText = stringAdapter.fromJson(reader)
                    if (openUrlText == null) {
                        throw Util.unexpectedNull(
                            "openUrlText",
                            "openUrlText",
                            reader
                        )
                    }
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                4 -> {
                    dismissText = stringAdapter.fromJson(reader)
                    if (dismissText == null) {
                        throw Util.unexpectedNull(
                            "dismissText",
                            "dismissText",
                            reader
                        )
                    }
                }
                5 -> {
                    quitsApp = booleanAdapter.fromJson(reader)
                    if (quitsApp == null) {
                        throw Util.unexpectedNull(
                            "quitsApp",
                            "quitsApp",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Keys outside the six are skipped, both name and value, so reading continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        // The checks run in field order, so when several keys are absent the error names the first
        // missing one, title before message and so on.
        reader.endObject()
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (openUrlText == null) {
            throw Util.missingProperty("openUrlText", "openUrlText", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        if (dismissText == null) {
            throw Util.missingProperty("dismissText", "dismissText", reader)
        }
        if (quitsApp == null) {
            throw Util.missingProperty("quitsApp", "quitsApp", reader)
        }
        return InfoAlert(
            title,
            message,
            openUrlText,
            url,
            dismissText,
            quitsApp
        )
    }

    override fun toJson(writer: JsonWriter, value_: InfoAlert?) {
        // A null InfoAlert is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("openUrlText")
        stringAdapter.toJson(writer, value_.openUrlText)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("dismissText")
        stringAdapter.toJson(writer, value_.dismissText)
        writer.name("quitsApp")
        booleanAdapter.toJson(writer, value_.quitsApp)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type for debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InfoAlert" + ")"
    }
}
