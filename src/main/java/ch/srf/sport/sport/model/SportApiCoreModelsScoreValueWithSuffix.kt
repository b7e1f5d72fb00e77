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
 * Every field is optional and nullable, so an empty JSON object `{}` yields an instance with all
 * five properties null.
 */
data class SportApiCoreModelsScoreValueWithSuffix (

    @SerializedName("competitor1")
    val competitor1: kotlin.Int? = null,

    @SerializedName("competitor2")
    val competitor2: kotlin.Int? = null,

    @SerializedName("delimiter")
    val delimiter: kotlin.String? = null,

    @SerializedName("suffix")
    val suffix: kotlin.String? = null,

    @SerializedName("formatted")
    val formatted: kotlin.String? = null

) {

    companion object {

        /**
         * This is a convenience variable which identifies the
         * set of schema properties.
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String?> = hashSetOf("competitor1", "competitor2", "delimiter", "suffix", "formatted")
        /**
        * This is a convenience variable which identifies the
        * set of required schema properties.
        */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String?> = hashSetOf<kotlin.String?>()
        /**
        * Validates the JSON Object and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON Object is invalid with respect to SportApiCoreModelsScoreValueWithSuffix
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
        if (jsonElement == null) {
            // openapiRequiredFields is empty, so this branch never throws.
            if (!SportApiCoreModelsScoreValueWithSuffix.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsScoreValueWithSuffix.openapiRequiredFields} in SportApiCoreModelsScoreValueWithSuffix is not found in the empty JSON string")
            }
        }

        // A non-object element such as an array or a bare string makes getAsJsonObject throw
        // IllegalStateException rather than IllegalArgumentException.
        val jsonObj = jsonElement!!.getAsJsonObject()
            // ensure the field, if present and not null, is a primitive
            if (jsonObj.get("delimiter") != null && !jsonObj.get("delimiter").isJsonNull && !jsonObj.get("delimiter").isJsonPrimitive) {
                // Only string fields are checked here. A number or boolean still passes because it
                // is a primitive, while an object or array is rejected.
                throw IllegalArgumentException("Expected the field `delimiter` to be a primitive type in the JSON string but got `${jsonObj.get("delimiter").toString()}`")
            }

            // ensure the field, if present and not null, is a primitive
            if (jsonObj.get("suffix") != null && !jsonObj.get("suffix").isJsonNull && !jsonObj.get("suffix").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `suffix` to be a primitive type in the JSON string but got `${jsonObj.get("suffix").toString()}`")
            }

            // ensure the field, if present and not null, is a primitive
            if (jsonObj.get("formatted") != null && !jsonObj.get("formatted").isJsonNull && !jsonObj.get("formatted").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `formatted` to be a primitive type in the JSON string but got `${jsonObj.get("formatted").toString()}`")
            }
        }

    }

    /**
     * Register this factory with GsonBuilder.registerTypeAdapterFactory so that every read of this
     * type is validated first.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null lets Gson fall through to the next factory for every other type.
           if (!SportApiCoreModelsScoreValueWithSuffix::class.java.isAssignableFrom(type.rawType)) {
                return null
           }
           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // getDelegateAdapter skips this factory, so the returned adapter is the next one in
           // line. Using gson.getAdapter here would resolve back to this factory and recurse.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsScoreValueWithSuffix::class.java))

           // validates the raw JSON before delegating to the default adapter
           return object : TypeAdapter<SportApiCoreModelsScoreValueWithSuffix>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsScoreValueWithSuffix) {
                    // The value is serialized to a tree first, so the output matches what the
                    // delegate produces.
                    val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsScoreValueWithSuffix {
                    // The whole element is buffered before validation because a JsonReader cannot
                    // be rewound. This also means competitor1 and competitor2 are type-checked
                    // only by the delegate in fromJsonTree.
                    val jsonElement = elementAdapter.read(jsonReader)
                    SportApiCoreModelsScoreValueWithSuffix.validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
           }.nullSafe() as TypeAdapter<T>
        }
    }

}
