/*
 * Models a competition record from the sport API as a data class whose twelve optional properties
 * map to JSON keys, and adds a validation step to Gson deserialization. When a Gson instance has
 * CustomTypeAdapterFactory registered, reading first parses the input into a JsonElement tree. It
 * then passes that tree to the companion's validateJsonElement, and only afterwards lets Gson's
 * next adapter build the object from the same tree. validateJsonElement checks field shapes and
 * enum values and hands nested objects and array entries to the validateJsonElement of their own
 * model types, so an exception from any of them propagates out of the read. Writing skips
 * validation entirely.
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

data class SportApiCoreModelsCompetition (
    @SerializedName("id")
    val id: kotlin.String? = null,
    @SerializedName("key")
    val key: kotlin.String? = null,
    @SerializedName("displayName")
    val displayName: kotlin.String? = null,
    @SerializedName("displayNameShort")
    val displayNameShort: kotlin.String? = null,
    @SerializedName("cesimReference")
    val cesimReference: SportCesimCoreCesimReference? = null,
    @SerializedName("rankings")
    val rankings: kotlin.collections.List<SportApiCoreModelsCompetitionRankingsInner>? = null,
    @SerializedName("properties")
    val properties: kotlin.collections.List<SportApiCoreModelsProperty>? = null,
    @SerializedName("state")
    val state: SportSwisstxtSportServiceBackendModelEnumsState? = null,
    @SerializedName("stateDetail")
    val stateDetail: SportSwisstxtSportServiceBackendModelEnumsStateDetail? = null,
    @SerializedName("sport")
    val sport: SportApiCoreModelsCompetitionSport? = null,
    @SerializedName("contestInfo")
    val contestInfo: SportApiCoreModelsContestInfo? = null,
    @SerializedName("competitionItems")
    val competitionItems: kotlin.collections.List<SportApiCoreModelsCompetitionItem>? = null
) {

    /**
     * Registered with a GsonBuilder, this factory makes each Gson read of the model validate
     * first; without it, Gson maps the JSON without any of the checks in validateJsonElement.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the requested type, so Gson
            // moves on to the next factory; only the model type, or a subtype of it, is handled
            // here.
            if (!SportApiCoreModelsCompetition::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            // Adapter that reads and writes raw JsonElement trees, so the input can be inspected
            // as a whole before any object is built.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // pick for the model, so the delegate does the actual field mapping and calling it
            // cannot loop back into this adapter.
            val delegateAdapter: TypeAdapter<SportApiCoreModelsCompetition> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetition::class.java))

            return object: TypeAdapter<SportApiCoreModelsCompetition>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetition) {                    
                    // Serializes through the delegate into a tree and then writes that tree, with
                    // no validation on output. The nullSafe wrapper below handles a null value
                    // before this method is reached, so value is non-null here.
                    val obj = delegateAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetition {
                    // Order matters: the whole value is buffered as a tree, validated, and only
                    // then converted, so a failed check throws before any object exists. A JSON
                    // null never reaches this method because nullSafe returns null for it.
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    /**
     * openapiFields lists all twelve JSON keys the model knows, and openapiRequiredFields is
     * empty, matching the all-optional constructor. Both are mutable vars held in the companion,
     * so every caller sees the same sets.
     */
    companion object {
        /**
         * A set of JSON property names
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf(
            "id",
            "key",
            "displayName",
            "displayNameShort",
            "cesimReference",
            "rankings",
            "properties",
            "state",
            "stateDetail",
            "sport",
            "contestInfo",
            "competitionItems"
        )

        /**
         * A set of required JSON property names
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf(
        )

        /**
         *
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsCompetition
         */
        @kotlin.Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // The required-field check can throw only when openapiRequiredFields is non-empty;
            // with the empty set defined above, a null argument does not throw at this step.
            if (jsonElement == null) {
                if (!SportApiCoreModelsCompetition.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsCompetition.openapiRequiredFields} in SportApiCoreModelsCompetition is not found in the empty JSON string")
                }
            }

            // ensure the field is a primitive
            if (jsonElement!!.asJsonObject.get("id") != null && !jsonElement.asJsonObject.get("id").isJsonNull) {
                // Each check first skips keys that are absent or JSON null, since every field is
                // optional. isJsonPrimitive is true for strings, numbers and booleans, so {"id":
                // 5} passes, while {"id": {}} or {"id": []} throws IllegalArgumentException
                // quoting the offending value.
                if (!jsonElement.asJsonObject.get("id").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("id").toString()}`")
                }
            }
            // ensure the field is a primitive
            if (jsonElement.asJsonObject.get("key") != null && !jsonElement.asJsonObject.get("key").isJsonNull) {
                if (!jsonElement.asJsonObject.get("key").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("key").toString()}`")
                }
            }
            // ensure the field is a primitive
            if (jsonElement.asJsonObject.get("displayName") != null && !jsonElement.asJsonObject.get("displayName").isJsonNull) {
                if (!jsonElement.asJsonObject.get("displayName").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `displayName` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("displayName").toString()}`")
                }
            }
            // ensure the field is a primitive
            if (jsonElement.asJsonObject.get("displayNameShort") != null && !jsonElement.asJsonObject.get("displayNameShort").isJsonNull) {
                if (!jsonElement.asJsonObject.get("displayNameShort").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `displayNameShort` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("displayNameShort").toString()}`")
                }
            }
            // validate the optional field `cesimReference`
            if (jsonElement.asJsonObject.get("cesimReference") != null && !jsonElement.asJsonObject.get("cesimReference").isJsonNull) {
                // Nested objects are handed to the validator of their own model type, which
                // applies that type's rules; any exception it throws propagates out of this method
                // unchanged.
                SportCesimCoreCesimReference.validateJsonElement(jsonElement.asJsonObject.get("cesimReference"))
            }
            // For each array field, an absent or null key is skipped. Otherwise the array is
            // fetched and every element from index 0 to size()-1 is passed to the element type's
            // validator, so an empty array [] validates nothing and succeeds.
            if (jsonElement.asJsonObject.get("rankings") != null && !jsonElement.asJsonObject.get("rankings").isJsonNull) {
                val jsonArrayrankings = jsonElement.asJsonObject.getAsJsonArray("rankings")
                if (jsonArrayrankings != null) {
                    // ensure the json data is an array
                    if (!jsonElement.asJsonObject.get("rankings").isJsonArray) {
                        throw IllegalArgumentException("Expected the field `rankings` to be an array in the JSON string but got `${jsonElement.asJsonObject.get("rankings").toString()}`")
                    }

                    // validate the json data with SportApiCoreModelsCompetitionRankingsInner
                    for (i in 0 until jsonArrayrankings.size()) {
                        SportApiCoreModelsCompetitionRankingsInner.validateJsonElement(jsonArrayrankings[i])
                    }
                }
            }
            if (jsonElement.asJsonObject.get("properties") != null && !jsonElement.asJsonObject.get("properties").isJsonNull) {
                val jsonArrayproperties = jsonElement.asJsonObject.getAsJsonArray("properties")
                if (jsonArrayproperties != null) {
                    // ensure the json data is an array
                    if (!jsonElement.asJsonObject.get("properties").isJsonArray) {
                        throw IllegalArgumentException("Expected the field `properties` to be an array in the JSON string but got `${jsonElement.asJsonObject.get("properties").toString()}`")
                    }

                    // validate the json data with SportApiCoreModelsProperty
                    for (i in 0 until jsonArrayproperties.size()) {
                        SportApiCoreModelsProperty.validateJsonElement(jsonArrayproperties[i])
                    }
                }
            }
            // validate the optional field `state` against the enum values
            if (jsonElement.asJsonObject.get("state") != null && !jsonElement.asJsonObject.get("state").isJsonNull) {
                // require throws IllegalArgumentException with the message below when no
                // constant's value equals the JSON string. For example, {"state": "x"} passes only
                // if some SportSwisstxtSportServiceBackendModelEnumsState constant has value "x";
                // the comparison is exact and case-sensitive.
                require(SportSwisstxtSportServiceBackendModelEnumsState.values().any { it.value == jsonElement.asJsonObject.get("state").asString }) {
                    "Expected the field `state` to be valid `SportSwisstxtSportServiceBackendModelEnumsState` enum value in the JSON string but got `${jsonElement.asJsonObject.get("state").toString()}`"
                }
            }
            // validate the optional field `stateDetail` against the enum values
            if (jsonElement.asJsonObject.get("stateDetail") != null && !jsonElement.asJsonObject.get("stateDetail").isJsonNull) {
                // Applies the same exact-match rule as state, checked against the values of
                // SportSwisstxtSportServiceBackendModelEnumsStateDetail.
                require(SportSwisstxtSportServiceBackendModelEnumsStateDetail.values().any { it.value == jsonElement.asJsonObject.get("stateDetail").asString }) {
                    "Expected the field `stateDetail` to be valid `SportSwisstxtSportServiceBackendModelEnumsStateDetail` enum value in the JSON string but got `${jsonElement.asJsonObject.get("stateDetail").toString()}`"
                }
            }
            // validate the optional field `sport`
            if (jsonElement.asJsonObject.get("sport") != null && !jsonElement.asJsonObject.get("sport").isJsonNull) {
                SportApiCoreModelsCompetitionSport.validateJsonElement(jsonElement.asJsonObject.get("sport"))
            }
            // validate the optional field `contestInfo`
            if (jsonElement.asJsonObject.get("contestInfo") != null && !jsonElement.asJsonObject.get("contestInfo").isJsonNull) {
                SportApiCoreModelsContestInfo.validateJsonElement(jsonElement.asJsonObject.get("contestInfo"))
            }
            // competitionItems is checked last. Because the method stops at the first throw, an
            // error here is reported only when every earlier field has passed; with several bad
            // fields, the first in this order decides the exception.
            if (jsonElement.asJsonObject.get("competitionItems") != null && !jsonElement.asJsonObject.get("competitionItems").isJsonNull) {
                val jsonArraycompetitionItems = jsonElement.asJsonObject.getAsJsonArray("competitionItems")
                if (jsonArraycompetitionItems != null) {
                    // ensure the json data is an array
                    if (!jsonElement.asJsonObject.get("competitionItems").isJsonArray) {
                        throw IllegalArgumentException("Expected the field `competitionItems` to be an array in the JSON string but got `${jsonElement.asJsonObject.get("competitionItems").toString()}`")
                    }

                    // validate the json data with SportApiCoreModelsCompetitionItem
                    for (i in 0 until jsonArraycompetitionItems.size()) {
                        SportApiCoreModelsCompetitionItem.validateJsonElement(jsonArraycompetitionItems[i])
                    }
                }
            }
        }
    }
}
