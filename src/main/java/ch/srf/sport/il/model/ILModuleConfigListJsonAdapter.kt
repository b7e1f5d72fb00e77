/*
 * Converts between JSON objects and ILModuleConfigList with Moshi. Reading looks only for the
 * moduleConfigList key, hands the list and each ILModuleConfig in it to adapters from the Moshi
 * instance, and skips every other key. Whether that key appeared decides the constructor: the
 * primary one when present, otherwise a cached reflective one whose mask lets the declared default
 * of null apply.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ILModuleConfigListJsonAdapter(moshi: Moshi) : JsonAdapter<ILModuleConfigList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("moduleConfigList")

    private val nullableListOfILModuleConfigAdapter: JsonAdapter<List<ILModuleConfig>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ILModuleConfig::class.java,
            ),
            emptySet(),
            "moduleConfigList",
        )

    @Volatile
    private var constructorRef: Constructor<ILModuleConfigList>? = null

    override fun fromJson(reader: JsonReader): ILModuleConfigList {
        var moduleConfigList: List<ILModuleConfig>? = null
        // A cleared bit marks the optional property as present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    moduleConfigList = nullableListOfILModuleConfigAdapter.fromJson(reader)
                    // -2 is -1 with bit 0 cleared; an explicit JSON null still counts as present
                    // and is kept as null.
                    mask0 = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves mask0 at -1, so bit 0 stays set and the default-argument
        // constructor substitutes the declared default.
        if (mask0 == -2) {
            return ILModuleConfigList(
                moduleConfigList = moduleConfigList,
            )
        }
        // The property was absent; the synthetic constructor fills in its default.
        val localConstructor: Constructor<ILModuleConfigList> = this.constructorRef
            ?: ILModuleConfigList::class.java.getDeclaredConstructor(
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            moduleConfigList,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ILModuleConfigList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moduleConfigList")
        nullableListOfILModuleConfigAdapter.toJson(writer, value.moduleConfigList)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the result: 21 for the prefix, 18 for ILModuleConfigList and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ILModuleConfigList").append(')')
    }
}
