/*
 * Converts ILUseCaseParameter to and from JSON with Moshi, using four delegate adapters, each
 * shared by all properties of its type. fromJson walks the object key by key, matches names by
 * their index in options, and builds a bit mask of which of the eight optional keys it saw. toJson
 * writes all nine keys in that same order. When any optional key is missing, the object is built
 * through the defaults constructor, found by reflection once and kept in constructorRef.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILUseCaseParameterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILUseCaseParameter>() {
    /**
     * Each name's index here is the when branch that handles it; note that the JSON key values
     * feeds propertyValues.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("required", "name", "type",
            "parameterType", "maximum", "minimum", "values", "defaultValue", "valueList")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "required")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * javaObjectType requests the boxed Integer adapter so that maximum and minimum can be null;
     * this one adapter serves both.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "maximum")

    /**
     * Shared by propertyValues and valueList; Types.newParameterizedType keeps the String element
     * type for Moshi.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "propertyValues")

    @Volatile
    private var constructorRef: Constructor<ILUseCaseParameter>? = null

    override fun fromJson(reader: JsonReader): ILUseCaseParameter {

        reader.beginObject()
        // Bits 2 through 256 are cleared as optional keys 1 to 8 are read, even with a JSON null
        // value. Bit 1 stays set because required is checked directly.
        var mask = -1
        var required: Boolean? = null
        var name: String? = null
        var type: String? = null
        var parameterType: String? = null
        var maximum: Int? = null
        var minimum: Int? = null
        var propertyValues: List<String>? = null
        var defaultValue: String? = null
        var valueList: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for required throws unexpectedNull, and a missing key throws
                // missingProperty after the loop. Repeated keys keep the last value.
                0 -> required = booleanAdapter.fromJson(reader)?: throw Util.unexpectedNull("required", "required", reader)

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    parameterType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    maximum = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    minimum = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    propertyValues = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    defaultValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    valueList = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // -1 - 510 = -511 only when all eight optional keys appeared. Example: with only required
        // and name in the input, mask is -1 & ~2 = -3, so the else branch runs and the constructor
        // uses defaults for the other seven.
        if (mask == -1 - (2 or 4 or 8 or 16 or 32 or 64 or 128 or 256)) {
            return ILUseCaseParameter(
                required = if (required != null) {
                    required
                } else {
                    throw Util.missingProperty("required", "required", reader)
                },
                name = name,
                type = type,
                parameterType = parameterType,
                maximum = maximum,
                minimum = minimum,
                propertyValues = propertyValues,
                defaultValue = defaultValue,
                valueList = valueList
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = this.constructorRef
            // The argument types mirror the JVM signature of the defaults constructor: boolean,
            // three Strings, two boxed Integers, List, String, List, then the int mask and the
            // marker. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            // required is validated on this path too.
            return (localConstructorRef ?:
                ILUseCaseParameter::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, List::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
                    ).newInstance(
                        required ?: throw Util.missingProperty("required", "required", reader),
                        name,
                        type,
                        parameterType,
                        maximum,
                        minimum,
                        propertyValues,
                        defaultValue,
                        valueList,
                        mask,
                        /* DefaultConstructorMarker */ null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: ILUseCaseParameter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even for null properties; the writer's serializeNulls setting decides
        // whether those appear.
        writer.beginObject()
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("parameterType")
        nullableStringAdapter.toJson(writer, value.parameterType)
        writer.name("maximum")
        nullableIntAdapter.toJson(writer, value.maximum)
        writer.name("minimum")
        nullableIntAdapter.toJson(writer, value.minimum)
        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value.propertyValues)
        writer.name("defaultValue")
        nullableStringAdapter.toJson(writer, value.defaultValue)
        writer.name("valueList")
        nullableListOfStringAdapter.toJson(writer, value.valueList)
        writer.endObject()
    }

    /**
     * 40 = 21 for GeneratedJsonAdapter( + 18 for ILUseCaseParameter + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ILUseCaseParameter").append(')') }
}
