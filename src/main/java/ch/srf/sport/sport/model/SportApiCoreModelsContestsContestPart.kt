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
import java.util.HashSet

/**
 * A part of a contest.
 *
 * @param id A unique id to identify the contest part.
 * @param key A unique key to identify the contest part.
 * @param displayName The displayable name of the contest part.
 * @param displayNameShort A shorter condensed version of the contest part name.
 * @param cesimReference
 * @param rankings
 * @param properties
 */
data class SportApiCoreModelsContestsContestPart (

    /* A unique id to identify the contest part. */
    @SerializedName("id") val id: String? = null,

    /* A unique key to identify the contest part. */
    @SerializedName("key") val key: String? = null,

    /* The displayable name of the contest part. */
    @SerializedName("displayName") val displayName: String? = null,

    /* A shorter condensed version of the contest part name. */
    @SerializedName("displayNameShort") val displayNameShort: String? = null,
    @SerializedName("cesimReference") val cesimReference: SportCesimCoreCesimReference? = null,
    @SerializedName("rankings") val rankings: List<SportApiCoreModelsCompetitionRankingsInner>? = null,
    @SerializedName("properties") val properties: List<SportApiCoreModelsProperty>? = null

)
{


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson tries the
            // other registered factories.
            if (!SportApiCoreModelsContestsContestPart::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'SportApiCoreModelsContestsContestPart' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the delegate is Gson's next matching
            // adapter and calling it does not loop back into this one.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsContestsContestPart::class.java))

            // nullSafe makes a JSON null read as null and a null value write as JSON null, without
            // calling read or write.
            return object : TypeAdapter<SportApiCoreModelsContestsContestPart>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsContestsContestPart) {
                    // Writing also goes through a tree, but no validation is applied on the way
                    // out.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsContestsContestPart {
                    // The whole value is read into a tree first, so it can be checked before any
                    // field is bound to the data class.
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validation runs before fromJsonTree, so a wrongly shaped field fails here
                    // with IllegalArgumentException rather than during binding.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {

        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * These are every JSON key the model knows. validateJsonElement does not consult this set,
         * so unknown keys in the input are not rejected.
         */
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("id")
            openapiFields.add("key")
            openapiFields.add("displayName")
            openapiFields.add("displayNameShort")
            openapiFields.add("cesimReference")
            openapiFields.add("rankings")
            openapiFields.add("properties")
        }

        /**
     * Validates the JSON Element and throws an exception if issues found
     *
     * @param jsonElement JSON Element
     * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsContestsContestPart
     */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // The check is based on openapiRequiredFields, which is declared empty and gets
                // nothing added in init.
                if (!SportApiCoreModelsContestsContestPart.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsContestsContestPart is not found in the empty JSON string", SportApiCoreModelsContestsContestPart.openapiRequiredFields.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // A missing key and an explicit JSON null are both accepted. Only a present, non-null
            // value is type-checked, and any primitive passes. For example, "id": 5 is accepted
            // just as "id": "5" is.
            if (jsonObj.get("id") != null && !jsonObj.get("id").isJsonNull) {
                if (!jsonObj.get("id").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `id` to be a primitive type in the JSON string but got `%s`", jsonObj.get("id").toString()))
                }
            }
            if (jsonObj.get("key") != null && !jsonObj.get("key").isJsonNull) {
                if (!jsonObj.get("key").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `key` to be a primitive type in the JSON string but got `%s`", jsonObj.get("key").toString()))
                }
            }
            if (jsonObj.get("displayName") != null && !jsonObj.get("displayName").isJsonNull) {
                if (!jsonObj.get("displayName").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `displayName` to be a primitive type in the JSON string but got `%s`", jsonObj.get("displayName").toString()))
                }
            }
            if (jsonObj.get("displayNameShort") != null && !jsonObj.get("displayNameShort").isJsonNull) {
                if (!jsonObj.get("displayNameShort").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `displayNameShort` to be a primitive type in the JSON string but got `%s`", jsonObj.get("displayNameShort").toString()))
                }
            }
            // A nested object is handed to its own model's validator, so its rules are applied
            // recursively.
            if (jsonObj.get("cesimReference") != null && !jsonObj.get("cesimReference").isJsonNull) {
                SportCesimCoreCesimReference.validateJsonElement(jsonObj.get("cesimReference"))
            }
            if (jsonObj.get("rankings") != null && !jsonObj.get("rankings").isJsonNull && jsonObj.getAsJsonArray("rankings") != null) {
                if (!jsonObj.get("rankings").isJsonArray) {
                    throw IllegalArgumentException(String.format("Expected the field `rankings` to be an array in the JSON string but got `%s`", jsonObj.get("rankings").toString()))
                }

                // validate the optional field `rankings` (array)
                for (i in 0 until jsonObj.getAsJsonArray("rankings").size()) {
                    SportApiCoreModelsCompetitionRankingsInner.validateJsonElement(jsonObj.getAsJsonArray("rankings").get(i))
                }
            }
            if (jsonObj.get("properties") != null && !jsonObj.get("properties").isJsonNull && jsonObj.getAsJsonArray("properties") != null) {
                if (!jsonObj.get("properties").isJsonArray) {
                    throw IllegalArgumentException(String.format("Expected the field `properties` to be an array in the JSON string but got `%s`", jsonObj.get("properties").toString()))
                }

                // validate the optional field `properties` (array)
                for (i in 0 until jsonObj.getAsJsonArray("properties").size()) {
                    SportApiCoreModelsProperty.validateJsonElement(jsonObj.getAsJsonArray("properties").get(i))
                }
            }
        }
    }

}
