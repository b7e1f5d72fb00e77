/*
 * Reads and writes ILUseCaseList as a JSON object with one useCaseList key, handing the list
 * itself to a Moshi list adapter for ILUseCase elements. fromJson tracks whether that key
 * appeared. It reaches the reflective defaults constructor, cached in constructorRef, only when
 * the key was absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILUseCaseListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILUseCaseList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("useCaseList")

    private val nullableListOfILUseCaseAdapter: JsonAdapter<List<ILUseCase>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ILUseCase::class.java), emptySet(), "useCaseList")

    @Volatile
    private var constructorRef: Constructor<ILUseCaseList>? = null

    override fun fromJson(reader: JsonReader): ILUseCaseList {

        reader.beginObject()
        // The mask ends at -2 once useCaseList is read, even as JSON null. For an empty object {}
        // it stays -1, and the else branch builds the instance with the default for useCaseList.
        var mask = -1
        var useCaseList: List<ILUseCase>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    useCaseList = nullableListOfILUseCaseAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -1 - (1)) {
            return ILUseCaseList(
                useCaseList = useCaseList
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = constructorRef
            // The List, int, marker signature must mirror the one-parameter defaults constructor;
            // it is looked up once and then reused.
            val constructor: Constructor<ILUseCaseList> = localConstructorRef ?:
                    ILUseCaseList::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            return constructor.newInstance(
                useCaseList,
                mask,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ILUseCaseList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("useCaseList")
        nullableListOfILUseCaseAdapter.toJson(writer, value.useCaseList)
        writer.endObject()
    }

    /**
     * 35 = 21 for GeneratedJsonAdapter( + 13 for ILUseCaseList + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ILUseCaseList").append(')') }
}
