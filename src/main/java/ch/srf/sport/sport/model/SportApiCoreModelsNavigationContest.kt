/*
 * Models a navigation contest whose name and key must both be present, and wires in a Gson adapter
 * that checks this before building the object. Reading parses input into a JsonElement tree, and
 * the companion's validateJsonElement enforces that both fields are present and primitive. Only a
 * passing tree goes to Gson's reflective delegate. Writing turns the object into a tree through
 * the delegate and writes that tree, with no validation step.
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

/**
 * Both properties are non-null with no default, and the companion lists both as required.
 */
data class SportApiCoreModelsNavigationContest(
    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("key")
    val key: kotlin.String
) {

    companion object {
        var openapiFields: HashSet<String> = HashSet()

        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            openapiFields.add("name")
            openapiFields.add("key")
            // Filling the required set turns on both the null-element guard and the presence loop
            // below.
            openapiRequiredFields.add("name")
            openapiRequiredFields.add("key")
        }

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // With two required names, a null element always throws here, before the !! further
            // down is reached.
            if (jsonElement == null && openapiRequiredFields.isNotEmpty()) {
                throw IllegalArgumentException(
                    String.format(
                        "The required field(s) %s in SportApiCoreModelsNavigationContest is not found in the empty JSON string",
                        openapiRequiredFields.toString()
                    )
                )
            }

            // HashSet order is unspecified, so when both names are absent, which one is reported
            // first is not fixed. For example, {"name":"Ski"} fails on key. get returns null only
            // for absent keys, so {"key":null} passes this loop.
            for (requiredField in openapiRequiredFields) {
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field `%s` is not found in the JSON string: %s",
                            requiredField, jsonElement.toString()
                        )
                    )
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // The loop above makes get non-null here. This check also catches explicit JSON null,
            // since JsonNull is not a primitive: {"name":null,"key":"k"} throws at this point.
            if (!jsonObj.get("name").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `name` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("name").toString()
                    )
                )
            }

            // Same check for key; numbers and booleans count as primitives and pass.
            if (!jsonObj.get("key").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `key` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("key").toString()
                    )
                )
            }
        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null hands other types back to Gson, and because the data class is final,
            // only this exact class matches.
            if (!SportApiCoreModelsNavigationContest::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val thisAdapter =
                gson.getAdapter(
                    JsonElement::class.java
                )
            // Taking the delegate from past this factory keeps the returned adapter from calling
            // create again for the same type.
            val delegateAdapter =
                gson.getDelegateAdapter(
                    this,
                    TypeToken.get(SportApiCoreModelsNavigationContest::class.java)
                )

            // Validates the raw JSON tree before handing it to the reflective delegate
            return object :
                TypeAdapter<SportApiCoreModelsNavigationContest>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsNavigationContest) {
                    // Write does not validate; the delegate emits both fields from the non-null
                    // properties.
                    val obj = delegateAdapter.toJsonTree(value).getAsJsonObject()
                    thisAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsNavigationContest {
                    // A top-level value that is not an object makes asJsonObject inside validation
                    // throw IllegalStateException instead of the field messages.
                    val jsonElement = thisAdapter.read(jsonReader)
                    SportApiCoreModelsNavigationContest.Companion.validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
