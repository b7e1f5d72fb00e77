/*
 * Converts ILTopicList to and from a JSON object whose only key is "topicList". Reading records in
 * bit 0 of mask0 whether that key appeared. If it did, the plain constructor is used; otherwise
 * the default-arguments constructor, found by reflection and cached in constructorRef, applies the
 * property's default. Writing always emits the key, even when the list is null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILTopicListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILTopicList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topicList")

    private val nullableListOfILTopicAdapter: JsonAdapter<List<ILTopic>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILTopic::class.java), emptySet(),
            "topicList")

    @Volatile
    private var constructorRef: Constructor<ILTopicList>? = null

    override fun fromJson(reader: JsonReader): ILTopicList {
        var topicList: List<ILTopic>? = null
        // Bit 0 stands for topicList, the only parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topicList = nullableListOfILTopicAdapter.fromJson(reader)
                    // 0xfffffffe is -1 with bit 0 cleared; a JSON null also clears it and is
                    // passed through as null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask0 at -1 and takes the else branch, while {"topicList": []} gives
        // 0xfffffffe and the direct call.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ILTopicList(
                topicList = topicList
            )
        } else {
            // The signature is the list, then the int mask, then the default-constructor marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: ILTopicList::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // With bit 0 set, the constructor uses the declared default, null, so an absent key
            // and a null key produce equal objects.
            return localConstructor.newInstance(
                topicList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ILTopicList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topicList")
        nullableListOfILTopicAdapter.toJson(writer, value.topicList)
        writer.endObject()
    }

    /**
     * 33 is 21 + 11 + 1, the length of "GeneratedJsonAdapter(ILTopicList)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ILTopicList").append(')')
    }
}
