/*
 * Converts BettingGame to and from a JSON object with the keys title and url. fromJson collects
 * each field as the reader streams past it, then checks once the object closes that both were
 * present. toJson writes the two keys in a fixed order.
 */
package ch.srf.sport.config.model

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BettingGameJsonAdapter(moshi: Moshi) : JsonAdapter<BettingGame>() {
    /**
     * The index order here is what the when branches below match on: 0 is title and 1 is url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "url"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    /**
     * Moshi has no built-in Uri adapter, so the Moshi passed in must have one registered, as
     * bettingGames does by adding UriAdapter.
     */
    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter<Uri?>(
        Uri::class.java, emptySet(),
        "url"
    )

    override fun fromJson(reader: JsonReader): BettingGame {
        var title: String? = null
        var url: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit null fails at once, while
            // an absent key fails only after endObject.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    url = uriAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // Unknown keys, such as extra in {"title":"A","url":"u","extra":1}, are
                    // skipped together with their values so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        return BettingGame(
            title,
            url
        )
    }

    override fun toJson(writer: JsonWriter, value_: BettingGame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        uriAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BettingGame" + ")"
    }
}
