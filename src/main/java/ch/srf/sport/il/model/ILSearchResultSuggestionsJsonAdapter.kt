/*
 * Converts ILSearchResultSuggestions to and from JSON with Moshi, handing the list itself to a
 * list adapter obtained from the supplied Moshi instance. Reading walks the object's names, keeps
 * the suggestionList value and skips every other name, then builds the object. A bitmask records
 * whether the key appeared. If it did, the primary constructor is called directly. Otherwise the
 * Kotlin defaults constructor is looked up once by reflection, cached, and given the mask so the
 * default null applies. Writing always emits the suggestionList name.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSearchResultSuggestionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILSearchResultSuggestions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("suggestionList")

    private val nullableListOfILSearchResultSuggestionAdapter:
        JsonAdapter<List<ILSearchResultSuggestion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILSearchResultSuggestion::class.java),
            emptySet(),
            "suggestionList")

    @Volatile
    private var constructorRef: Constructor<ILSearchResultSuggestions>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ILSearchResultSuggestions").append(')')
    }

    override fun fromJson(reader: JsonReader): ILSearchResultSuggestions {
        var suggestionList: List<ILSearchResultSuggestion>? = null
        // Starts with all bits set, and bit 0 is cleared once the key is read, so an explicit JSON
        // null still gives -2 and takes the direct path.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    suggestionList = nullableListOfILSearchResultSuggestionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return ILSearchResultSuggestions(
                suggestionList
            )
        } else {
            // Reached only when the key was absent (mask still -1); the reflective lookup is
            // stored in constructorRef so later calls skip it.
            val localConstructor: Constructor<ILSearchResultSuggestions> = this.constructorRef ?:
                ILSearchResultSuggestions::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            return localConstructor.newInstance(
                suggestionList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ILSearchResultSuggestions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestionList")
        nullableListOfILSearchResultSuggestionAdapter.toJson(writer, value_.suggestionList)
        writer.endObject()
    }
}
