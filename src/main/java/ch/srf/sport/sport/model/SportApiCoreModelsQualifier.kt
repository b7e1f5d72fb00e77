/*
 * Models a qualifier with an optional phase string and an optional string-to-string map named
 * linesBefore, both read and written through Gson. Reading goes in a fixed order: the factory
 * reads the raw element, validateJsonElement checks it, and Gson's default adapter then binds it.
 * Only phase is type-checked here. linesBefore is left to the default adapter to convert when
 * binding.
 */
package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

data class SportApiCoreModelsQualifier(

    @SerializedName("phase")
    val phase: String? = null,

    @SerializedName("linesBefore")
    val linesBefore: Map<String, String>? = null,

    ) {
    companion object {
        var openapiFields: HashSet<String>

        /**
         * Empty, so a missing field never causes an error at this stage.
         */
        var openapiRequiredFields: HashSet<String>

        init { // a set of all properties/fields (JSON key names)
            openapiFields = HashSet()
            openapiFields.add("phase")
            openapiFields.add("linesBefore")


            // a set of required properties/fields (JSON key names)
            openapiRequiredFields = HashSet()
        }

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!SportApiCoreModelsQualifier.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in SportApiCoreModelsQualifier is not found in the empty JSON string",
                            SportApiCoreModelsQualifier.openapiRequiredFields.toString()
                        )
                    )
                }
            }

            // Throws IllegalStateException if the element is not a JSON object.
            val jsonObj = jsonElement!!.asJsonObject
            // phase may be absent or null. A value like {"phase":{}} throws, while {"phase":"x"}
            // passes.
            if (jsonObj.get("phase") != null && !jsonObj.get("phase")
                    .isJsonNull && !jsonObj.get("phase").isJsonPrimitive
            ) throw IllegalArgumentException(
                String.format(
                    "Expected the field `phase` to be a primitive type in the JSON string but got `%s`",
                    jsonObj.get("phase").toString()
                )
            )
        }
    }


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Null means another factory must supply the adapter for unrelated types.
            if (!SportApiCoreModelsQualifier::class.java.isAssignableFrom(type.getRawType())) {
                return null // this class only serializes 'SportApiCoreModelsQualifier' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would use without this factory, and it does the
            // actual field binding.
            val delegateAdapter =
                gson.getDelegateAdapter(
                    this,
                    TypeToken.get(
                        SportApiCoreModelsQualifier::class.java
                    )
                )
            // Wrapped by nullSafe, so a JSON null gives a null result without calling read.
            return object : TypeAdapter<SportApiCoreModelsQualifier>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsQualifier) {
                    val obj = delegateAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsQualifier {
                    val jsonElement =
                        elementAdapter.read(jsonReader)
                    // Checked before binding, so a wrongly typed phase surfaces as
                    // IllegalArgumentException.
                    SportApiCoreModelsQualifier.validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
