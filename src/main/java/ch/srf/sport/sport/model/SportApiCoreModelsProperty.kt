/*
 * Models a key/value pair that Gson reads from and writes to JSON, with both fields as optional
 * strings. The companion holds the set of JSON names and the set of required names, which is
 * empty. It also checks that a parsed element is an object whose "key" and "value" are primitives
 * or null. The nested factory adds that check to Gson. On reading, it parses the whole element,
 * validates it, and only then lets Gson's default reflective adapter build the object. On writing,
 * it passes the value straight through the default adapter.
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

data class SportApiCoreModelsProperty(

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("value")
    val value: String? = null,

) {
    companion object {
        /**
         * JSON names of both properties, filled in by the init block below.
         */
        var openapiFields: HashSet<String>

        /**
         * Stays empty, so the required-field branch in validateJsonElement never throws.
         */
        var openapiRequiredFields: HashSet<String>

        init { // a set of all properties/fields (JSON key names)
            openapiFields = HashSet()
            openapiFields.add("key")
            openapiFields.add("value")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields = HashSet()
        }

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!SportApiCoreModelsProperty.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in SportApiCoreModelsProperty is not found in the empty JSON string",
                            SportApiCoreModelsProperty.openapiRequiredFields.toString()
                        )
                    )
                }
            }

            // asJsonObject throws IllegalStateException when the element is not a JSON object, for
            // example a bare array or string.
            val jsonObj = jsonElement!!.asJsonObject
            // An absent or explicit null field is accepted, and only a non-primitive is rejected.
            // For example, {"key":"a"} passes but {"key":["a"]} throws.
            if (jsonObj.get("key") != null && !jsonObj.get("key").isJsonNull && !jsonObj.get(
                    "key"
                ).isJsonPrimitive
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `key` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("key").toString()
                    )
                )
            }
            if (jsonObj.get("value") != null && !jsonObj.get("value")
                    .isJsonNull && !jsonObj.get("value").isJsonPrimitive
            ) throw IllegalArgumentException(
                String.format(
                    "Expected the field `value` to be a primitive type in the JSON string but got `%s`",
                    jsonObj.get("value").toString()
                )
            )
        }
    }


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson that this factory does not handle the type, so Gson asks
            // the next registered factory.
            if (!SportApiCoreModelsProperty::class.java.isAssignableFrom(type.getRawType())) {
                return null // this class only serializes 'SportApiCoreModelsProperty' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the adapter it returns does not call back
            // into this one and recurse.
            val delegateAdapter =
                gson.getDelegateAdapter(
                    this,
                    TypeToken.get(
                        SportApiCoreModelsProperty::class.java
                    )
                )
            // Because of nullSafe, a JSON null is read as null and a null value is written as
            // null, without reaching write or read.
            return object : TypeAdapter<SportApiCoreModelsProperty>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsProperty) {
                    val obj = delegateAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsProperty {
                    val jsonElement =
                        elementAdapter.read(jsonReader)
                    // Validation runs on the full tree before any object is built. A wrongly typed
                    // field therefore fails with IllegalArgumentException instead of being bound.
                    SportApiCoreModelsProperty.validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
