/*
 * Converts JSON objects to and from ILSearchResultShowList with Moshi. fromJson matches keys
 * through the options table, requires total, skips unknown keys, and records in a mask which of
 * the three nullable properties appeared. If all three appeared it calls the constructor directly.
 * Otherwise it uses a cached reflective defaults constructor so that the missing properties take
 * their declared null defaults. The list is read through an adapter for List of
 * ILSearchResultShow, which Moshi builds from whatever adapter it has for ILSearchResultShow and
 * applies to each element.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSearchResultShowListJsonAdapter(moshi: Moshi) : JsonAdapter<ILSearchResultShowList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "searchTerm", "next",
            "searchResultShowList")

    /**
     * A primitive int adapter, because total is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "total")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "searchTerm")

    /**
     * A parameterized type is used so the element type ILSearchResultShow is known when decoding
     * each list entry.
     */
    private val nullableListOfILSearchResultShowAdapter:
            JsonAdapter<List<ILSearchResultShow>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ILSearchResultShow::class.java), emptySet(), "searchResultShowList")

    @Volatile
    private var constructorRef: Constructor<ILSearchResultShowList>? = null

    override fun fromJson(reader: JsonReader): ILSearchResultShowList? {
        reader.beginObject()
        var total: Int? = null
        var searchTerm: String? = null
        var next: String? = null
        var searchResultShowList: List<ILSearchResultShow>? = null
        // Bits 1 to 3 belong to searchTerm, next and searchResultShowList. Bit 0 is never cleared,
        // but total has no default, so that bit does not matter to the constructor.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If total is absent, missingProperty is thrown after the loop.
                0 -> total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> {
                    searchTerm = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2).inv()
                }
                2 -> {
                    next = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x4).inv()
                }
                3 -> {
                    searchResultShowList = nullableListOfILSearchResultShowAdapter.fromJson(reader)
                    mask = mask and (0x8).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared. Example: {"total":3} leaves mask at -1,
        // takes the reflective path, and yields null for all three optional properties.
        if (mask == 0xfffffff1.toInt()) {
            return ILSearchResultShowList(
                    total = total ?: throw Util.missingProperty("total", "total", reader),
                    searchTerm = searchTerm, next = next,
                    searchResultShowList = searchResultShowList)
        }

        // Reflection inlined from here
        @Suppress("UNCHECKED_CAST")
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The types Int, String, String and List, then the Int mask and the marker, must
            // follow ILSearchResultShowList's constructor parameters in order.
            localConstructor =
                    ILSearchResultShowList::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor!!.newInstance(total ?: throw Util.missingProperty("total", "total",
                reader), searchTerm, next, searchResultShowList, mask, null)
    }

    /**
     * Writes all four properties in fixed order. A null value_ is rejected, so callers that need
     * nulls use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ILSearchResultShowList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)

        writer.name("searchTerm")
        nullableStringAdapter.toJson(writer, value_.searchTerm)

        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)

        writer.name("searchResultShowList")
        nullableListOfILSearchResultShowAdapter.toJson(writer, value_.searchResultShowList)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ILSearchResultShowList)"
    }
}
