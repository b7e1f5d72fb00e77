/*
 * Models one ranking as a data class with nullable, Gson-mapped properties, and checks incoming
 * JSON before it is turned into an object. The companion's validateJsonElement inspects the raw
 * tree field by field and hands nested objects and list items to their own model's validator.
 * CustomTypeAdapterFactory ties these together: on read it parses the stream into a JsonElement,
 * validates it, then maps it through Gson's delegate adapter. On write it serializes through the
 * same delegate without validating.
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
import java.time.LocalDateTime

/**
 * Every property defaults to null, so any JSON key may be absent and the object still builds.
 */
data class SportApiCoreModelsRanking (

    /* Id of the ranking */
    @SerializedName("id")
    val id: Int? = null,

    /* Title of the ranking */
    @SerializedName("title")
    val title: String? = null,

    /* Type of the ranking */
    @SerializedName("type")
    val type: SportSwisstxtSportServiceBackendModelEnumsRankingType? = null,

    @SerializedName("reference")
    val reference: SportApiCoreModelsRankingReference? = null,

    /* An additional comment */
    @SerializedName("remark")
    val remark: String? = null,

    /* Whether the ranking is based on points per game */
    @SerializedName("usePointPerGame")
    val usePointPerGame: Boolean? = null,

    /* The state of the ranking */
    @SerializedName("state")
    val state: SportSwisstxtSportServiceBackendModelEnumsState? = null,

    @SerializedName("sport")
    val sport: SportApiCoreModelsCompetitionSport? = null,

    /* Last update date of the ranking */
    @SerializedName("updateDate")
    val updateDate: LocalDateTime? = null,

    @SerializedName("qualifier")
    val qualifier: SportApiCoreModelsQualifier? = null,

    /* List of ranking item data */
    @SerializedName("rankingItems")
    val rankingItems: kotlin.collections.List<SportApiCoreModelsRankingItem>? = null

) {
    companion object {
        /**
         * Holds the JSON key names of all eleven properties, filled once by the init block below.
         */
        var openapiFields: java.util.HashSet<String> = hashSetOf()
        /**
         * No key is added to this set in this class.
         */
        var openapiRequiredFields: java.util.HashSet<String> = hashSetOf()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("id")
            openapiFields.add("title")
            openapiFields.add("type")
            openapiFields.add("reference")
            openapiFields.add("remark")
            openapiFields.add("usePointPerGame")
            openapiFields.add("state")
            openapiFields.add("sport")
            openapiFields.add("updateDate")
            openapiFields.add("qualifier")
            openapiFields.add("rankingItems")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to [SportApiCoreModelsRanking]
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!SportApiCoreModelsRanking.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsRanking is not found in the empty JSON string", SportApiCoreModelsRanking.openapiRequiredFields.toString()))
                }
            }

            // Gson's asJsonObject throws IllegalStateException when the element is an array or
            // primitive, so non-object input fails here.
            val jsonObj = jsonElement!!.asJsonObject
            // A missing key or an explicit JSON null passes. A present value must be a primitive,
            // so "A" or 5 passes while {} or [] throws.
            if ((jsonObj.get("title") != null && !jsonObj.get("title").isJsonNull) && !jsonObj.get("title").isJsonPrimitive()) {
              throw IllegalArgumentException(String.format("Expected the field `title` to be a primitive type in the JSON string but got `%s`", jsonObj.get("title").toString()))
            }
            if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull) {
                // The raw string is matched against each constant's value property. For example, a
                // string that no constant's value equals throws, while a matching string passes.
                if(!SportSwisstxtSportServiceBackendModelEnumsRankingType.values().any {it.value == jsonObj.get("type").asString}){
                        throw IllegalArgumentException(String.format("Expected the field `type` to be valid `SportSwisstxtSportServiceBackendModelEnumsRankingType` enum value in the JSON string but got `%s`", jsonObj.get("type").toString()))
                }
            }

            // validate the optional field `reference`
            if (jsonObj.get("reference") != null && !jsonObj.get("reference").isJsonNull) {
                // Validation recurses into the nested reference object, so its errors surface as
                // this ranking's read failure.
                SportApiCoreModelsRankingReference.validateJsonElement(jsonObj.get("reference"))
            }

            if ((jsonObj.get("remark") != null && !jsonObj.get("remark").isJsonNull) && !jsonObj.get("remark").isJsonPrimitive()) {
              throw IllegalArgumentException(String.format("Expected the field `remark` to be a primitive type in the JSON string but got `%s`", jsonObj.get("remark").toString()))
            }
            if (jsonObj.get("state") != null && !jsonObj.get("state").isJsonNull) {
                // This uses the same lookup as the type field, run against the state enum's
                // constants.
                if(!SportSwisstxtSportServiceBackendModelEnumsState.values().any {it.value == jsonObj.get("state").asString}){
                        throw IllegalArgumentException(String.format("Expected the field `state` to be valid `SportSwisstxtSportServiceBackendModelEnumsState` enum value in the JSON string but got `%s`", jsonObj.get("state").toString()))
                }
            }

            // validate the optional field `sport`
            if (jsonObj.get("sport") != null && !jsonObj.get("sport").isJsonNull) {
                SportApiCoreModelsCompetitionSport.validateJsonElement(jsonObj.get("sport"))
            }

            // validate the optional field `qualifier`
            if (jsonObj.get("qualifier") != null && !jsonObj.get("qualifier").isJsonNull) {
                SportApiCoreModelsQualifier.validateJsonElement(jsonObj.get("qualifier"))
            }
            // Absent or JSON-null rankingItems are accepted, matching the nullable list property.
            if (jsonObj.get("rankingItems") != null && !jsonObj.get("rankingItems").isJsonNull) {
                if (jsonObj.getAsJsonArray("rankingItems") != null) {
                    // ensure the json data is an array
                    if (!jsonObj.get("rankingItems").isJsonArray) {
                        throw IllegalArgumentException(String.format("Expected the field `rankingItems` to be an array in the JSON string but got `%s`", jsonObj.get("rankingItems").toString()))
                    }

                    // validate the optional field `rankingItems` (array)
                    for (i in 0 until jsonObj.getAsJsonArray("rankingItems").size()) {
                        SportApiCoreModelsRankingItem.validateJsonElement(jsonObj.getAsJsonArray("rankingItems").get(i));
                    };
                }
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson this factory does not handle the type, so Gson keeps
           // searching other factories.
           if (!SportApiCoreModelsRanking::class.java.isAssignableFrom(type.rawType)) {
               return null // this class only serializes 'SportApiCoreModelsRanking' and its subtypes
           }
           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // getDelegateAdapter skips this factory, so the returned adapter does reflective
           // mapping instead of calling back into this one, which would recurse without end.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsRanking::class.java))

           // nullSafe wraps this adapter so a JSON null reads as null and a null value writes JSON
           // null without calling read or write. The cast to TypeAdapter<T> is needed because the
           // adapter is built for the concrete ranking type.
           return object : TypeAdapter<SportApiCoreModelsRanking>() {
               override fun write(out: JsonWriter, value: SportApiCoreModelsRanking) {
                    // The value is first converted to a tree by the delegate and then written as a
                    // plain JsonElement, which produces the same output as the delegate alone.
                    val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
               }

               // Reading the whole element first lets validation see every field before any object
               // is created, so invalid input never yields a partly filled ranking.
               override fun read(jsonReader: JsonReader): SportApiCoreModelsRanking {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    // fromJsonTree maps the already-checked tree, applying the @SerializedName
                    // keys to the properties.
                    return thisAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
        }
    }
}
