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
 * Represents a reference to the cesim data.
 * It holds which master event, event and event item are referenced by the api object.
 */
data class SportCesimCoreCesimReference (

    @SerializedName("contestId")
    val contestId: kotlin.Int? = null,

    @SerializedName("masterEventId")
    val masterEventId: kotlin.Int? = null,

    @SerializedName("eventId")
    val eventId: kotlin.Int? = null,

    @SerializedName("eventItemId")
    val eventItemId: kotlin.Int? = null

) {

    /**
     * Every reference id is optional. The required set stays empty, so a missing id never fails
     * validation.
     */
    companion object {
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()
        init {
            openapiFields.add("contestId")
            openapiFields.add("masterEventId")
            openapiFields.add("eventId")
            openapiFields.add("eventItemId")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to SportCesimCoreCesimReference
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // With no required fields this branch does nothing, and a null element goes on to the
            // dereference below.
            if (jsonElement == null) {
                if (!SportCesimCoreCesimReference.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportCesimCoreCesimReference.openapiRequiredFields} in SportCesimCoreCesimReference is not found in the empty JSON string")
                }
            }

            // fails if the element is not a JSON object
            jsonElement!!.asJsonObject
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Subclass tokens also match, but they are always read and written using the base
            // class shape.
            if (!SportCesimCoreCesimReference::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            @Suppress("UNCHECKED_CAST") // the CustomTypeAdapterFactory only applies to SportCesimCoreCesimReference type and subtypes
            val cesimReferenceAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportCesimCoreCesimReference::class.java))

            @Suppress("UNCHECKED_CAST") // oas adapter
            val customAdapter = object : TypeAdapter<SportCesimCoreCesimReference>() {
                // Writing goes through a JsonElement so that output uses the same tree path as
                // input. Null properties are dropped unless the Gson instance serializes nulls.
                override fun write(out: JsonWriter, value: SportCesimCoreCesimReference) {
                    val obj = cesimReferenceAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): SportCesimCoreCesimReference {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    // Reaching this point means the element is a JSON object. A JSON null never
                    // gets here, because nullSafe returns null before read is called.
                    return cesimReferenceAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe()

            // This cast is unchecked. It holds because the guard above only lets through types
            // assignable to SportCesimCoreCesimReference.
            return customAdapter as TypeAdapter<T>
        }
    }

}
