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
 * Contest season initial info - minimal necessary data, without round info.
 *
 * @param id Unique Season Number
 * @param key Api key for the season
 * @param name Season name
 * @param season Current season of a contest.
 * @param shortName Short name for the season
 * @param order Season order within the contest
 */


data class SportApiCoreModelsContestSeasonInfo (

    /* Unique Season Number */
    @SerializedName("id")
    val id: kotlin.String,

    /* Api key for the season */
    @SerializedName("key")
    val key: kotlin.String,

    /* Season name */
    @SerializedName("name")
    val name: kotlin.String,

    /* Current season of a contest. */
    @SerializedName("season")
    val season: kotlin.String,

    /* Short name for the season */
    @SerializedName("shortName")
    val shortName: kotlin.String? = null,

    /* Season order within the contest */
    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("hasLiveScore")
    val hasLiveScore: Boolean? = null

) {


    companion object {
        /**
        * A set of openapi properties (JSON key names)
        */
        var openapiFields: HashSet<kotlin.String> = HashSet()

        /**
        * A set of required properties/fields (JSON key names)
        */
        var openapiRequiredFields: HashSet<kotlin.String> = HashSet()

        /**
         * These sets are mutable and shared by every instance; the required set must stay in step
         * with the non-null constructor parameters.
         */
        init {
            // initialize properties set
            openapiFields.add("id")
            openapiFields.add("key")
            openapiFields.add("name")
            openapiFields.add("season")
            openapiFields.add("shortName")
            openapiFields.add("order")
            openapiFields.add("hasLiveScore")

            // initialize required property set
            openapiRequiredFields.add("id")
            openapiRequiredFields.add("key")
            openapiRequiredFields.add("name")
            openapiRequiredFields.add("season")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON Element is malformed
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // With four required fields this set is never empty, so a null element always
                // throws here.
                if (!SportApiCoreModelsContestSeasonInfo.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsContestSeasonInfo is not found in the empty JSON string", SportApiCoreModelsContestSeasonInfo.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in SportApiCoreModelsContestSeasonInfo.openapiRequiredFields) {
                // A null element only reaches here when openapiRequiredFields is empty, where this
                // loop has nothing to check; a non-object element makes asJsonObject throw
                // IllegalStateException, not IllegalArgumentException.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            // A key present with JSON null gives a JsonNull element, which passes the presence
            // check above but is not a primitive, so it is rejected here.
            if (!jsonElement!!.asJsonObject.get("id").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `id` to be a primitive type in the JSON string but got `%s`", jsonElement.asJsonObject.get("id").toString()))
            }
            if (!jsonElement.asJsonObject.get("key").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `key` to be a primitive type in the JSON string but got `%s`", jsonElement.asJsonObject.get("key").toString()))
            }
            if (!jsonElement.asJsonObject.get("name").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `name` to be a primitive type in the JSON string but got `%s`", jsonElement.asJsonObject.get("name").toString()))
            }
            if (!jsonElement.asJsonObject.get("season").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `season` to be a primitive type in the JSON string but got `%s`", jsonElement.asJsonObject.get("season").toString()))
            }
            // shortName is optional: absent or explicit null is accepted, and only an object or
            // array value is rejected.
            if (jsonElement.asJsonObject.get("shortName") != null && !jsonElement.asJsonObject.get("shortName").isJsonNull && !jsonElement.asJsonObject.get("shortName").isJsonPrimitive()) {
              throw IllegalArgumentException(String.format("Expected the field `shortName` to be a primitive type in the JSON string but got `%s`", jsonElement.asJsonObject.get("shortName").toString()))
            }
        }
    }


    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson fall through to the next factory for every other type.
            if (!SportApiCoreModelsContestSeasonInfo::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'SportApiCoreModelsContestSeasonInfo' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, so it is Gson's reflective adapter for the class
            // itself; asking gson.getAdapter here would return this same adapter and recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsContestSeasonInfo::class.java))

            return object : TypeAdapter<SportApiCoreModelsContestSeasonInfo>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsContestSeasonInfo) {
                    // Serialization goes through a JsonElement tree so that reading and writing
                    // share the same delegate.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsContestSeasonInfo {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    // Validation runs on the parsed tree before binding, so a missing required key
                    // fails with a named field instead of leaving a null in a non-null Kotlin
                    // property.
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }

    }
}
