/*
 * Converts ILUseCase objects to and from JSON with Moshi, using delegate adapters resolved once
 * from the given Moshi. fromJson streams the object, matches each key by its index in options and
 * hands the value to that key's delegate. It also records in an int mask which optional keys
 * appeared. If any optional key is absent, it builds the object through a reflectively found
 * constructor kept in constructorRef. toJson writes the six keys in fixed order through the same
 * delegates.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILUseCaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILUseCase>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches
     * and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasPersonalizedContent",
            "name", "contentType", "businessUnit", "productList", "parameterList")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "hasPersonalizedContent")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableContentTypeAdapter: JsonAdapter<ILUseCase.ContentType?> =
            moshi.adapter(ILUseCase.ContentType::class.java, emptySet(), "contentType")

    private val nullableBusinessUnitAdapter: JsonAdapter<ILUseCase.BusinessUnit?> =
            moshi.adapter(ILUseCase.BusinessUnit::class.java, emptySet(), "businessUnit")

    private val nullableListOfProductListAdapter:
            JsonAdapter<List<ILUseCase.ProductList>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ILUseCase.ProductList::class.java), emptySet(), "productList")

    private val nullableListOfILUseCaseParameterAdapter:
            JsonAdapter<List<ILUseCaseParameter>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ILUseCaseParameter::class.java), emptySet(), "parameterList")

    @Volatile
    private var constructorRef: Constructor<ILUseCase>? = null

    override fun fromJson(reader: JsonReader): ILUseCase {

        reader.beginObject()
        // All bits start set, and branches 1 to 5 clear bits 2, 4, 8, 16 and 32 once their key is
        // read, even when its value is JSON null. Bit 1 is never cleared, since
        // hasPersonalizedContent is checked for null instead.
        var mask = -1
        var hasPersonalizedContent: Boolean? = null
        var name: String? = null
        var contentType: ILUseCase.ContentType? = null
        var businessUnit: ILUseCase.BusinessUnit? = null
        var productList: List<ILUseCase.ProductList>? = null
        var parameterList: List<ILUseCaseParameter>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws unexpectedNull, while an absent key fails only after the
                // loop; a repeated key overwrites the earlier value, as in every branch.
                0 -> hasPersonalizedContent = booleanAdapter.fromJson(reader)?: throw Util.unexpectedNull("hasPersonalizedContent",  "hasPersonalizedContent", reader)

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    contentType = nullableContentTypeAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    businessUnit = nullableBusinessUnitAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    productList = nullableListOfProductListAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    parameterList = nullableListOfILUseCaseParameterAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // -1 - 62 = -63 only when all five optional keys were seen. Example: with just name and
        // contentType, mask is -1 & ~2 & ~4 = -7, so the else branch runs.
        if (mask == -1 - (2 or 4 or 8 or 16 or 32)) {
            return ILUseCase(
                hasPersonalizedContent = if (hasPersonalizedContent != null) {
                    hasPersonalizedContent
                } else {
                    throw Util.missingProperty("hasPersonalizedContent",
                            "hasPersonalizedContent", reader)
                },
                name = name,
                contentType = contentType,
                businessUnit = businessUnit,
                productList = productList,
                parameterList = parameterList
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = constructorRef
            // These types must match the JVM signature of the defaults constructor (primitive
            // boolean, the five property types, an int mask and the marker class), or
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructor: Constructor<ILUseCase> = localConstructorRef ?:
                    ILUseCase::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, String::class.java,
                ILUseCase.ContentType::class.java, ILUseCase.BusinessUnit::class.java,
                List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // With mask -7 from the example, the still-set bits make the constructor use Kotlin
            // defaults for businessUnit, productList and parameterList.
            return constructor.newInstance(
                hasPersonalizedContent ?: throw Util.missingProperty("hasPersonalizedContent",
                        "hasPersonalizedContent", reader),
                name,
                contentType,
                businessUnit,
                productList,
                parameterList,
                mask,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ILUseCase?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still named here, so the writer's serializeNulls setting decides
        // whether they appear in the output.
        writer.beginObject()
        writer.name("hasPersonalizedContent")
        booleanAdapter.toJson(writer, value.hasPersonalizedContent)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("contentType")
        nullableContentTypeAdapter.toJson(writer, value.contentType)
        writer.name("businessUnit")
        nullableBusinessUnitAdapter.toJson(writer, value.businessUnit)
        writer.name("productList")
        nullableListOfProductListAdapter.toJson(writer, value.productList)
        writer.name("parameterList")
        nullableListOfILUseCaseParameterAdapter.toJson(writer, value.parameterList)
        writer.endObject()
    }

    /**
     * 31 is the exact length: 21 for GeneratedJsonAdapter(, 9 for ILUseCase and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ILUseCase").append(')') }
}
