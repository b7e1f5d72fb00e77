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
 * The only field is optional, so `{}` yields an instance whose winner is null.
 */
data class SportApiCoreModelsScores (

    @SerializedName("winner")
    val winner: kotlin.String? = null

) {

    companion object {

        /**
         * This is a convenience variable which identifies the
         * set of schema properties.
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String?> = hashSetOf("winner")
        /**
        * This is a convenience variable which identifies the
        * set of required schema properties.
        */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String?> = hashSetOf<kotlin.String?>()
        /**
        * Validates the JSON Object and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON Object is invalid with respect to SportApiCoreModelsScores
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
        if (jsonElement == null) {
            // openapiRequiredFields is empty, so this branch never throws.
            if (!SportApiCoreModelsScores.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsScores.openapiRequiredFields} in SportApiCoreModelsScores is not found in the empty JSON string")
            }
        }

        val jsonObj = jsonElement!!.getAsJsonObject()
            // ensure the field, if present and not null, is a primitive
            if (jsonObj.get("winner") != null && !jsonObj.get("winner").isJsonNull && !jsonObj.get("winner").isJsonPrimitive) {
                // A numeric or boolean winner passes because it is a primitive. Only an object or
                // array is rejected.
                throw IllegalArgumentException("Expected the field `winner` to be a primitive type in the JSON string but got `${jsonObj.get("winner").toString()}`")
            }
        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson this factory does not handle the type, so the next factory
           // is tried.
           if (!SportApiCoreModelsScores::class.java.isAssignableFrom(type.rawType)) {
                return null
           }
           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // The delegate excludes this factory; otherwise resolving the adapter would return this
           // factory again and loop.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsScores::class.java))

           // validates the raw JSON before delegating to the default adapter
           return object : TypeAdapter<SportApiCoreModelsScores>() {
                // Because of nullSafe below, a null value writes JSON null and never reaches this
                // method.
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsScores) {
                    val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsScores {
                    // The element is buffered so it can be validated and then converted; a
                    // JsonReader cannot be read twice. A JSON null is handled by nullSafe and
                    // returns null without validation.
                    val jsonElement = elementAdapter.read(jsonReader)
                    SportApiCoreModelsScores.validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
           }.nullSafe() as TypeAdapter<T>
        }
    }

}
