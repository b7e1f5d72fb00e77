/*
 * Converts JSON objects to and from ILSearchResultSuggestion with Moshi. exactMatchTotal is
 * required, text is optional, and unknown keys are skipped. The mask records whether text
 * appeared. If it did, the constructor is called directly. If it did not, a reflective defaults
 * constructor, cached after its first lookup, gives text its declared default.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSearchResultSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<ILSearchResultSuggestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exactMatchTotal", "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "exactMatchTotal")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<ILSearchResultSuggestion>? = null

    override fun fromJson(reader: JsonReader): ILSearchResultSuggestion? {
        reader.beginObject()
        var exactMatchTotal: Int? = null
        var text: String? = null
        // Only bit 1, for text, is ever cleared. "text": null still clears it, so null is passed
        // rather than the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If exactMatchTotal is absent, missingProperty is thrown after the loop instead
                // of here.
                0 -> exactMatchTotal = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("exactMatchTotal", "exactMatchTotal", reader)
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with bit 1 cleared. Example: {"exactMatchTotal":2} leaves mask at -1
        // and uses the reflective path, while {"exactMatchTotal":2,"text":"a"} calls the
        // constructor directly.
        if (mask == 0xfffffffd.toInt()) {
            return ILSearchResultSuggestion(exactMatchTotal = exactMatchTotal ?: throw Util.missingProperty("exactMatchTotal", "exactMatchTotal", reader), text = text)
        }

        // Reflection inlined from here
        @Suppress("UNCHECKED_CAST")
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // Int and String, then the Int mask and the marker, must track
            // ILSearchResultSuggestion's constructor parameters in order.
            localConstructor =
                    ILSearchResultSuggestion::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor!!.newInstance(exactMatchTotal ?: throw Util.missingProperty(
                "exactMatchTotal", "exactMatchTotal", reader), text, mask, null)
    }

    /**
     * Writes both properties. A null value_ is rejected, so callers wrap the adapter with
     * nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ILSearchResultSuggestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exactMatchTotal")
        intAdapter.toJson(writer, value_.exactMatchTotal)

        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ILSearchResultSuggestion)"
    }
}
