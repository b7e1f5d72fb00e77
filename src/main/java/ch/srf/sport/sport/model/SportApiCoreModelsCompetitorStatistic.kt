/*
 * Holds one competitor's statistics as a Gson-mapped data class and checks raw JSON before it
 * becomes an instance. The companion keeps sets of known and required key names, and
 * validateJsonElement uses the required set plus per-field shape checks on a parsed JsonElement.
 * CustomTypeAdapterFactory puts that check into Gson reading: the whole value is parsed into a
 * tree, validated, and only then bound by the delegate adapter. Nested results, member and team
 * objects are checked by their own classes' validateJsonElement, so one bad nested field rejects
 * the whole statistic. Writing goes straight through the delegate without any check.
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
 * Statistics of a single competitor.
 *
 * @param id Unique id referencing competitor
 * @param isNationalTeam Team represents a national team
 */

data class SportApiCoreModelsCompetitorStatistic (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("results")
    val results: SportApiCoreModelsCompetitorStatisticResults?,

    @SerializedName("infostradaId")
    val infostradaId: kotlin.Int? = null,

    @SerializedName("sehvId")
    val sehvId: kotlin.Int? = null,

    @SerializedName("firstName")
    val firstName: kotlin.String? = null,

    @SerializedName("lastName")
    val lastName: kotlin.String? = null,

    @SerializedName("name")
    val name: kotlin.String? = null,

    @SerializedName("shortName")
    val shortName: kotlin.String? = null,

    @SerializedName("competitorType")
    val competitorType: SportSwisstxtSportServiceBackendModelEnumsCompetitorType? = null,

    @SerializedName("member")
    val member: SportApiCoreModelsCompetitor? = null,

    @SerializedName("country")
    val country: kotlin.String? = null,

    @SerializedName("team")
    val team: SportApiCoreModelsCompetitor? = null,

    @SerializedName("role")
    val role: kotlin.String? = null,

    /* Team represents a national team */
    @SerializedName("isNationalTeam")
    val isNationalTeam: kotlin.Boolean? = null,

    @SerializedName("height")
    val height: kotlin.Int? = null,

    @SerializedName("weight")
    val weight: kotlin.Int? = null,

    @SerializedName("age")
    val age: kotlin.Int? = null,

    @SerializedName("shirtNumber")
    val shirtNumber: kotlin.Int? = null,

    @SerializedName("statistics")
    val statistics: kotlin.collections.Map<kotlin.String, kotlin.Any?>? = null

) {
    companion object {
        /**
         * Every key named in the SerializedName annotations above, filled once by the init block;
         * it is a mutable shared var, so anything added later affects all callers.
         */
        var openapiFields: HashSet<String> = hashSetOf()
        /**
         * Keys that validateJsonElement demands be present; it is filled with id and results by
         * the init block.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        /**
         * Runs once when the companion is first loaded, so both sets are filled before
         * validateJsonElement can read them.
         */
        init {
            // all known JSON key names
            openapiFields.add("id")
            openapiFields.add("results")
            openapiFields.add("infostradaId")
            openapiFields.add("sehvId")
            openapiFields.add("firstName")
            openapiFields.add("lastName")
            openapiFields.add("name")
            openapiFields.add("shortName")
            openapiFields.add("competitorType")
            openapiFields.add("member")
            openapiFields.add("country")
            openapiFields.add("team")
            openapiFields.add("role")
            openapiFields.add("isNationalTeam")
            openapiFields.add("height")
            openapiFields.add("weight")
            openapiFields.add("age")
            openapiFields.add("shirtNumber")
            openapiFields.add("statistics")

            // required JSON key names
            openapiRequiredFields.add("id")
            // Only presence of the key is checked: "results": null parses to a JsonNull element,
            // not a missing one, so it passes this requirement.
            openapiRequiredFields.add("results")
        }

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // Because the required set is never empty here, a null element always ends in this
                // exception.
                if (!SportApiCoreModelsCompetitorStatistic.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsCompetitorStatistic.openapiRequiredFields} in SportApiCoreModelsCompetitorStatistic is not found in the empty JSON string")
                }
            }

            // Stops at the first missing key; HashSet order is unspecified, so when both id and
            // results are absent either name may be reported. A non-object element such as an
            // array makes asJsonObject throw from Gson instead.
            Companion.openapiRequiredFields.iterator().forEach { requiredField: String ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: $jsonElement")
                }
            }
            val jsonObj = jsonElement!!.asJsonObject

            // Unlike member and team, results is passed on without a null check, so the nested
            // validator receives whatever is there, including JsonNull.
            SportApiCoreModelsCompetitorStatisticResults.validateJsonElement(jsonObj.get("results"))

            // Absent or JSON null passes, as does any primitive: "firstName": 5 is accepted, while
            // "firstName": ["A"] or an object throws.
            if ((jsonObj.get("firstName") != null && !jsonObj.get("firstName").isJsonNull) && !jsonObj.get("firstName").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `firstName` to be a primitive type in the JSON string but got `${jsonObj.get("firstName").toString()}`")
            }

            if ((jsonObj.get("lastName") != null && !jsonObj.get("lastName").isJsonNull) && !jsonObj.get("lastName").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `lastName` to be a primitive type in the JSON string but got `${jsonObj.get("lastName").toString()}`")
            }

            if ((jsonObj.get("name") != null && !jsonObj.get("name").isJsonNull) && !jsonObj.get("name").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj.get("name").toString()}`")
            }

            if ((jsonObj.get("shortName") != null && !jsonObj.get("shortName").isJsonNull) && !jsonObj.get("shortName").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `shortName` to be a primitive type in the JSON string but got `${jsonObj.get("shortName").toString()}`")
            }

            // validate the optional field `competitorType`
            if (jsonObj.get("competitorType") != null && !jsonObj.get("competitorType").isJsonNull) {
                // Matches the raw string form against each constant's value, so "competitorType":
                // 3 is compared as "3"; an object or array value makes asString throw from Gson
                // before this message is built.
                if (!SportSwisstxtSportServiceBackendModelEnumsCompetitorType.values().any { it.value.equals(jsonObj.get("competitorType").asString) }) {
                    throw IllegalArgumentException("Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `${jsonObj.get("competitorType").toString()}`")
                }
            }

            // Member and team are both competitors and are validated recursively only when present
            // and not null.
            if (jsonObj.get("member") != null && !jsonObj.get("member").isJsonNull) {
                SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("member"))
            }

            if ((jsonObj.get("country") != null && !jsonObj.get("country").isJsonNull) && !jsonObj.get("country").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `country` to be a primitive type in the JSON string but got `${jsonObj.get("country").toString()}`")
            }

            if (jsonObj.get("team") != null && !jsonObj.get("team").isJsonNull) {
                SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("team"))
            }

            if ((jsonObj.get("role") != null && !jsonObj.get("role").isJsonNull) && !jsonObj.get("role").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `role` to be a primitive type in the JSON string but got `${jsonObj.get("role").toString()}`")
            }

        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T: Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson try its other factories for every type other than this
            // class and its subtypes.
            if (!SportApiCoreModelsCompetitorStatistic::class.java.isAssignableFrom(type.rawType)) {
                return null // only handles SportApiCoreModelsCompetitorStatistic and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would pick when this factory is skipped; using it
            // avoids the returned adapter calling itself without end.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorStatistic::class.java))

            // nullSafe writes null for a null value and returns null for JSON null, so this path
            // never hands null to validateJsonElement.
            return object : TypeAdapter<SportApiCoreModelsCompetitorStatistic>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitorStatistic) {
                    // Output is not validated; it is built as a tree by the delegate and then
                    // written as is.
                    var obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetitorStatistic {
                    // The whole value is read into a tree first so that it can be checked before
                    // any field is bound.
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    // Reached only after validation succeeds; any exception from
                    // validateJsonElement propagates out of read.
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
