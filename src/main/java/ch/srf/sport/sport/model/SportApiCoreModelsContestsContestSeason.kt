/*
 * Reads and writes a contest season as JSON through Gson, with every field optional and null when
 * its key is missing or null. A registered `CustomTypeAdapterFactory` reads the whole value into a
 * `JsonElement` tree, runs the companion's `validateJsonElement` over it, and only then hands the
 * tree to the next Gson adapter to build the object. Nested objects, array items and enum strings
 * are checked by the matching types' own validators or constants, so a bad value deep in the tree
 * aborts the whole read with an `IllegalArgumentException`. Writing skips validation.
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

data class SportApiCoreModelsContestsContestSeason (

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

    @SerializedName("order")
    val order: kotlin.Int? = null,

    @SerializedName("year")
    val year: kotlin.Int? = null,

    @SerializedName("sport")
    val sport: SportApiCoreModelsCompetitionSport? = null,

    @SerializedName("seasonType")
    val seasonType: SportSwisstxtSportServiceBackendModelConfigurationSeasonType? = null,

    @SerializedName("isActual")
    val isActual: kotlin.Boolean? = null,

    @SerializedName("showActuals")
    val showActuals: kotlin.Boolean? = null,

    @SerializedName("hasLiveScore")
    val hasLiveScore: kotlin.Boolean? = null,

    @SerializedName("gender")
    val gender: SportSwisstxtSportServiceBackendModelEnumsGender? = null,

    @SerializedName("competitorType")
    val competitorType: SportSwisstxtSportServiceBackendModelEnumsCompetitorType? = null,

    @SerializedName("phases")
    val phases: kotlin.collections.List<SportApiCoreModelsContestsContestSeasonPhasesInner>? = null

) {

    // Holds the field-name sets and the validation that the adapter's `read` calls before any
    // object is built.
    companion object {
        /**
         * All the possible fields of [SportApiCoreModelsContestsContestSeason] in the JSON string.
         * If the schema change this Set should be changed as well.
         */
        var openapiFields: HashSet<kotlin.String> = hashSetOf("id", "key", "displayName", "displayNameShort", "cesimReference", "rankings", "properties", "order", "year", "sport", "seasonType", "isActual", "showActuals", "hasLiveScore", "gender", "competitorType", "phases")

        /**
         * This set is empty, so the null-element check in `validateJsonElement` never throws.
         * Because it is a `var`, adding names here makes a null element fail with
         * `IllegalArgumentException` there.
         */
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf()

        /**
         * Validates the schema of the fields found in the JSON element against the respective schemas
         * and enum values, and fails on an empty element when required fields are defined.
         *
         * @throws IllegalArgumentException if the JSON string does not match the expected schema.
         */
        @Throws(IOException::class)
        public fun validateJsonElement(jsonElement: JsonElement?) {
            // check to make sure all required properties/fields are present in the JSON string
            if (jsonElement == null) {
                // A null element that passes this check goes on to the `!!` below, which throws
                // `NullPointerException`.
                if (!SportApiCoreModelsContestsContestSeason.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsContestsContestSeason.openapiRequiredFields} in SportApiCoreModelsContestsContestSeason is not found in the empty JSON string")
                }
            }

            // `asJsonObject` needs an object at the top level. Gson throws `IllegalStateException`
            // for an array or a primitive here.
            val jsonObj = jsonElement!!.asJsonObject
            // An absent key and a JSON null are both accepted. Otherwise only strings, numbers and
            // booleans pass. For example, `"id": 7` passes, while `"id": {"a": 1}` or `"id": [1]`
            // throws.
            if (jsonObj.get("id") != null && !jsonObj.get("id").isJsonNull && !jsonObj.get("id").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`")
            }
            if (jsonObj.get("key") != null && !jsonObj.get("key").isJsonNull && !jsonObj.get("key").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${jsonObj.get("key").toString()}`")
            }
            if (jsonObj.get("displayName") != null && !jsonObj.get("displayName").isJsonNull && !jsonObj.get("displayName").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `displayName` to be a primitive type in the JSON string but got `${jsonObj.get("displayName").toString()}`")
            }
            if (jsonObj.get("displayNameShort") != null && !jsonObj.get("displayNameShort").isJsonNull && !jsonObj.get("displayNameShort").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `displayNameShort` to be a primitive type in the JSON string but got `${jsonObj.get("displayNameShort").toString()}`")
            }
            // validate the optional field `cesimReference`
            if (jsonObj.get("cesimReference") != null && !jsonObj.get("cesimReference").isJsonNull) {
                // The nested object is checked by its own type's validator. Any exception it
                // throws ends this validation, and with it the whole read.
                SportCesimCoreCesimReference.validateJsonElement(jsonObj.get("cesimReference"))
            }
            // validate the optional field `rankings` (array)
            if (jsonObj["rankings"] != null && !jsonObj["rankings"].isJsonNull) {
                val jsonArrayrankings = jsonObj.getAsJsonArray("rankings")
                if (jsonArrayrankings != null) {
                    // ensure the json data is an array
                    if (!jsonObj["rankings"].isJsonArray) {
                        throw IllegalArgumentException("Expected the field `rankings` to be an array in the JSON string but got `${jsonObj["rankings"].toString()}`")
                    }

                    // validate the optional field `rankings` (array)
                    for (i in 0 until jsonArrayrankings.size()) {
                        SportApiCoreModelsCompetitionRankingsInner.validateJsonElement(jsonArrayrankings[i])
                    };
                }
            }
            // validate the optional field `properties` (array)
            if (jsonObj["properties"] != null && !jsonObj["properties"].isJsonNull) {
                val jsonArrayproperties = jsonObj.getAsJsonArray("properties")
                if (jsonArrayproperties != null) {
                    // ensure the json data is an array
                    if (!jsonObj["properties"].isJsonArray) {
                        throw IllegalArgumentException("Expected the field `properties` to be an array in the JSON string but got `${jsonObj["properties"].toString()}`")
                    }

                    // validate the optional field `properties` (array)
                    for (i in 0 until jsonArrayproperties.size()) {
                        SportApiCoreModelsProperty.validateJsonElement(jsonArrayproperties[i])
                    };
                }
            }
            // validate the optional field `sport`
            if (jsonObj.get("sport") != null && !jsonObj.get("sport").isJsonNull) {
                SportApiCoreModelsCompetitionSport.validateJsonElement(jsonObj.get("sport"))
            }
            // check the allowed enum values
            if (jsonObj.get("seasonType") != null && !jsonObj.get("seasonType").isJsonNull) {
                // The raw JSON text is compared with each constant's `value`. A number is read by
                // `asString` as its text, so `"seasonType": 3` passes only if some constant's
                // value is the string "3". An unknown string such as "x" throws.
                if (!SportSwisstxtSportServiceBackendModelConfigurationSeasonType.values().any { it.value == jsonObj.get("seasonType").asString }) {
                    throw IllegalArgumentException("Expected the field `seasonType` to be valid `SportSwisstxtSportServiceBackendModelConfigurationSeasonType` enum value in the JSON string but got `${jsonObj.get("seasonType").toString()}`")
                }
            }
            // Same enum check for `gender`: a present, non-null value must equal some constant's
            // `value`.
            if (jsonObj.get("gender") != null && !jsonObj.get("gender").isJsonNull) {
                if (!SportSwisstxtSportServiceBackendModelEnumsGender.values().any { it.value == jsonObj.get("gender").asString }) {
                    throw IllegalArgumentException("Expected the field `gender` to be valid `SportSwisstxtSportServiceBackendModelEnumsGender` enum value in the JSON string but got `${jsonObj.get("gender").toString()}`")
                }
            }
            // Same enum check for `competitorType`.
            if (jsonObj.get("competitorType") != null && !jsonObj.get("competitorType").isJsonNull) {
                if (!SportSwisstxtSportServiceBackendModelEnumsCompetitorType.values().any { it.value == jsonObj.get("competitorType").asString }) {
                    throw IllegalArgumentException("Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `${jsonObj.get("competitorType").toString()}`")
                }
            }
            // validate the optional field `phases` (array)
            if (jsonObj["phases"] != null && !jsonObj["phases"].isJsonNull) {
                val jsonArrayphases = jsonObj.getAsJsonArray("phases")
                if (jsonArrayphases != null) {
                    // ensure the json data is an array
                    if (!jsonObj["phases"].isJsonArray) {
                        throw IllegalArgumentException("Expected the field `phases` to be an array in the JSON string but got `${jsonObj["phases"].toString()}`")
                    }

                    // validate the optional field `phases` (array)
                    for (i in 0 until jsonArrayphases.size()) {
                        // Each phase item is validated by its own type, in order. The first
                        // failure aborts the read.
                        SportApiCoreModelsContestsContestSeasonPhasesInner.validateJsonElement(jsonArrayphases[i])
                    };
                }
            }
        }
    }

    // Once registered with a GsonBuilder, this factory takes over reading and writing this type,
    // so every read through Gson goes through the validation above.
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson that this factory does not handle the requested type, and
            // Gson asks the next factory. A Kotlin data class is final, so only this exact class
            // matches.
            if (!SportApiCoreModelsContestsContestSeason::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            // Adapter for raw JSON trees. `read` uses it to load the full value into memory so
            // that validation can inspect every field before binding.
            val elementTypeAdapter = gson.getAdapter(JsonElement::class.java)

            // `getDelegateAdapter` skips this factory and returns the next adapter Gson would use.
            // That adapter does the actual field binding. Asking for the plain adapter instead
            // would return this factory's adapter again and recurse without end.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsContestsContestSeason::class.java))

            // `nullSafe` writes JSON null for a null value and returns null when it reads a JSON
            // null. Neither `write` nor `validateJsonElement` ever receives null through this
            // path.
            return object : TypeAdapter<SportApiCoreModelsContestsContestSeason>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsContestsContestSeason) {
                    // Writing converts the object to a tree with the delegate and then emits that
                    // tree. Values are never validated on the way out.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementTypeAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsContestsContestSeason {
                    // The reader is consumed for this whole value here. An exception from
                    // validation therefore leaves the reader positioned after it.
                    val jsonElement = elementTypeAdapter.read(jsonReader) as JsonElement
                    // Validation must come before `fromJsonTree`: a shape mismatch is then
                    // reported as `IllegalArgumentException`, before the delegate tries to bind
                    // it.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
