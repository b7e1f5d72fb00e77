/*
 * Reads and writes ILShowCharacterList as a JSON object with one optional showCharacterList array.
 * The list adapter is obtained from Moshi for List of ILShowCharacter, so each element goes
 * through whatever ILShowCharacter adapter Moshi provides. fromJson records in a bit mask whether
 * the key was present. When it was, the normal constructor runs. Otherwise the Kotlin
 * default-argument constructor, looked up by reflection and cached, applies the declared default.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILShowCharacterListJsonAdapter(moshi: Moshi) : JsonAdapter<ILShowCharacterList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("showCharacterList")
    private val nullableListOfILShowCharacterAdapter: JsonAdapter<List<ILShowCharacter>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ILShowCharacter::class.java),
            emptySet(),
            "showCharacterList"
        )
    /**
     * Marked volatile so a constructor stored by one thread is visible to others; if threads race,
     * the lookup is simply repeated.
     */
    @Volatile
    private var constructorRef: Constructor<ILShowCharacterList>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ILShowCharacterList").append(')')
    }

    override fun fromJson(reader: JsonReader): ILShowCharacterList {
        var showCharacterList: List<ILShowCharacter>? = null
        // Bit 0 is cleared once showCharacterList has been read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Unlike the fields in the other adapters, a JSON null is accepted here
                    // because the property type is nullable.
                    showCharacterList = this.nullableListOfILShowCharacterAdapter.fromJson(reader)
                    // 0xfffffffe is -1 with bit 0 cleared, that is -2, and marks showCharacterList
                    // as supplied.
                    mask0 = 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With the key present the mask is -2 and the ordinary constructor runs. With the key
        // absent the mask stays -1, every bit set, which tells the default-argument constructor to
        // use the default for its first parameter.
        if (mask0 == 0xfffffffe.toInt()) {
            return ILShowCharacterList(showCharacterList)
        } else {
            val localConstructor = this.constructorRef ?: ILShowCharacterList::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The trailing null fills the DefaultConstructorMarker slot that the default-argument
            // constructor requires.
            return localConstructor.newInstance(showCharacterList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ILShowCharacterList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showCharacterList")
        this.nullableListOfILShowCharacterAdapter.toJson(writer, value_.showCharacterList)
        writer.endObject()
    }
}
