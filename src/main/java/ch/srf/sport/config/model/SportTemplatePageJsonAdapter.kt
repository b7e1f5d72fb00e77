/*
 * Converts between JSON objects and SportTemplatePage values, with title and key required and
 * isSelected optional. Reading stores each field in a local and uses a bitmask to record whether
 * isSelected was seen. If it was, the page is built directly; if not, a constructor found by
 * reflection takes the mask and applies the class's default of false. Writing always outputs all
 * three keys.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SportTemplatePageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SportTemplatePage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "key", "isSelected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

    @Volatile
    private var constructorRef: Constructor<SportTemplatePage>? = null

     override fun fromJson(reader: JsonReader): SportTemplatePage {
        var title: String? = null
        var key: String? = null
        // Starts at false so the non-null assertion below holds; when the key is absent the mask
        // tells the constructor to use its own default instead.
        var isSelected: Boolean? = false
        // All bits set marks every parameter as defaulted, and reading isSelected clears bit 2
        // (value 4).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                            reader)
                }
                1 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                2 -> {
                    isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
                            "isSelected", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with isSelected present, -1 and 0xfffffffb gives 0xfffffffb, so this direct
        // path runs; without it the mask stays -1 and the reflective path runs.
        if (mask0 == 0xfffffffb.toInt()) {
            return SportTemplatePage(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    key = key ?: throw Util.missingProperty("key", "key", reader),
                    isSelected = isSelected!!
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef = SportTemplatePage::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The trailing null fills the marker parameter, and mask bit 2 still being set makes
            // the constructor use false for isSelected.
            return constructorRef.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    key ?: throw Util.missingProperty("key", "key", reader),
                    isSelected,
                    mask0,
                    null
            )
        }
    }

     override fun toJson(writer: JsonWriter, value: SportTemplatePage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

     override fun toString(): String = "GeneratedJsonAdapter(SportTemplatePage)"
}
