/*
 * Converts Rect to and from a JSON object with four numeric members. fromJson collects height,
 * width, x and y by option index in any order and skips unknown keys. It builds a Rect only once
 * all four values are present and non-null. toJson writes them in the same fixed order through one
 * shared Double adapter.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rect>() {
    /**
     * A key's position in this list is the index selectName returns. Reordering the list without
     * changing the when branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "width", "x", "y")

    /**
     * One adapter serves all four fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "height")

    override fun fromJson(reader: JsonReader): Rect {
        var height: Double? = null
        var width: Double? = null
        var x: Double? = null
        var y: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"x":0,"y":10,"width":320,"height":180}, the branches run 2, 3, 1, 0 and give
            // Rect(height=180.0, width=320.0, x=0.0, y=10.0).
            when (reader.selectName(options)) {
                0 -> height = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                1 -> width = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                2 -> x = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                3 -> y = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                -1 -> {
                    // Unknown members are skipped by name and then value, which keeps the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The fields are checked in argument order, so an object missing both width and y reports
        // width.
        return Rect(
                height = height ?: throw Util.missingProperty("height", "height", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                x = x ?: throw Util.missingProperty("x", "x", reader),
                y = y ?: throw Util.missingProperty("y", "y", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rect?) {
        // Non-null values only. Wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("height")
        doubleAdapter.toJson(writer, value_.height)
        writer.name("width")
        doubleAdapter.toJson(writer, value_.width)
        writer.name("x")
        doubleAdapter.toJson(writer, value_.x)
        writer.name("y")
        doubleAdapter.toJson(writer, value_.y)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Rect)"
}
