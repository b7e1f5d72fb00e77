/*
 * Converts ILShowList to and from a JSON object with the keys "next" and "showList". Each value
 * goes through an adapter obtained from the Moshi instance passed to the constructor. fromJson
 * records in a bit mask which keys appeared. It then builds the object with the plain constructor,
 * or, when a key was absent, with Kotlin's default-argument constructor, found by reflection and
 * cached in constructorRef. toJson writes both keys in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILShowListJsonAdapter(moshi: Moshi) : JsonAdapter<ILShowList>() {
    /**
     * Index 0 selects "next" and index 1 selects "showList"; the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next", "showList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "next"
    )
    private val nullableListOfILShowAdapter: JsonAdapter<List<ILShow>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILShow::class.java),
            emptySet(), "showList")

    /**
     * Looked up only on first need; a race between threads may do the lookup twice, with each
     * thread storing the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ILShowList>? = null

    override fun fromJson(reader: JsonReader): ILShowList {
        var next: String? = null
        var showList: List<ILShow>? = null
        // Starts with every bit set. Bit 0 clears when "next" is read and bit 1 when "showList" is
        // read, even if the value is JSON null, so an explicit null replaces any default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    next = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    showList = nullableListOfILShowAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys seen the mask is -1 and not 1 and not 2 = -4. With only "next" present it
        // is -2, bit 1 stays set, and the mask-taking constructor lets ILShowList supply its own
        // default for showList.
        return if (mask0 == -4) {
            ILShowList(
                next,
                showList
            )
        } else {
            val localConstructorRef = this.constructorRef
                ?: ILShowList::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructorRef.newInstance(
                next,
                showList,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ILShowList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("showList")
        nullableListOfILShowAdapter.toJson(writer, value.showList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ILShowList)"
}
