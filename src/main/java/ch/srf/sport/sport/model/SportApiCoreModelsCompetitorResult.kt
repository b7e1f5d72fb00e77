/*
 * Models one competitor's result as Gson reads it from JSON. Only id and results are required;
 * every other property is optional. The companion lists all JSON keys and the required ones, and
 * validateJsonElement checks a parsed tree against them, passing results, member and team on to
 * their own validators. When CustomTypeAdapterFactory is registered with Gson, each incoming value
 * is read into a JsonElement, validated, and only then bound by the adapter Gson would otherwise
 * use. Writing goes straight through that delegate without any checks.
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
 * id and results are the only non-null properties and match the two keys in openapiRequiredFields.
 * Every other property defaults to null, so a missing key leaves it null.
 */
data class SportApiCoreModelsCompetitorResult (
        @SerializedName("id") val id: kotlin.Int,
        @SerializedName("results") val results: ch.srf.sport.sport.model.SportApiCoreModelsCompetitorResultResults,
        @SerializedName("infostradaId") val infostradaId: kotlin.Int? = null,
        @SerializedName("sehvId") val sehvId: kotlin.Int? = null,
        @SerializedName("firstName") val firstName: kotlin.String? = null,
        @SerializedName("lastName") val lastName: kotlin.String? = null,
        @SerializedName("name") val name: kotlin.String? = null,
        @SerializedName("shortName") val shortName: kotlin.String? = null,
        @SerializedName("competitorType") val competitorType: ch.srf.sport.sport.model.SportSwisstxtSportServiceBackendModelEnumsCompetitorType? = null,
        @SerializedName("member") val member: ch.srf.sport.sport.model.SportApiCoreModelsCompetitor? = null,
        @SerializedName("country") val country: kotlin.String? = null,
        @SerializedName("team") val team: ch.srf.sport.sport.model.SportApiCoreModelsCompetitor? = null,
        @SerializedName("role") val role: kotlin.String? = null,
        @SerializedName("isNationalTeam") val isNationalTeam: kotlin.Boolean? = null,
        @SerializedName("height") val height: kotlin.Int? = null,
        @SerializedName("weight") val weight: kotlin.Int? = null,
        @SerializedName("age") val age: kotlin.Int? = null,
        @SerializedName("shirtNumber") val shirtNumber: kotlin.Int? = null

) {

    companion object {

        /**
         * Holds every JSON key the class maps, one per constructor property, filled by the init
         * block below.
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()
        /**
         * Keys that validateJsonElement requires to be present. Its contents drive both the
         * null-element check and the per-key presence loop.
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()

        /**
         * Runs once when the companion is first initialised, so both sets are filled before
         * validateJsonElement can read them.
         */
        init {
            // a set of all properties/fields (JSON key names)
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

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("id")
            openapiRequiredFields.add("results")
        }

         /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsCompetitorResult
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // fail-fast: check the null pointer 
            if (jsonElement == null) {
                // A null element is rejected whenever any field is required. With "id" and
                // "results" in the set, this branch always throws.
                if (!SportApiCoreModelsCompetitorResult.Companion.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in SportApiCoreModelsCompetitorResult is not found in the empty JSON string",
                            SportApiCoreModelsCompetitorResult.Companion.openapiRequiredFields.toString()
                        )
                    )
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField  in SportApiCoreModelsCompetitorResult.Companion.openapiRequiredFields) {
                // JsonObject's get returns null only for an absent key, so a key present with JSON
                // null yields JsonNull and passes this check. asJsonObject also requires the
                // element to be a JSON object. Example: {"id":1} fails on "results".
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field `%s` is not found in the JSON string: %s",
                            requiredField,
                            jsonElement.toString()
                        )
                    )
                }
            }
            // From here on, the element is known to be an object holding both required keys.
            val jsonObj = jsonElement!!.getAsJsonObject()
            // validate the required field `results`
            SportApiCoreModelsCompetitorResultResults.Companion.validateJsonElement(jsonObj["results"])
            // ensure the json data is a primitive
            if (jsonObj["firstName"] != null && !jsonObj["firstName"].isJsonNull && !jsonObj["firstName"].isJsonPrimitive) {
                // Absent or JSON-null values pass. Any primitive, including a number or boolean,
                // also passes, so only an array or object such as {"firstName":{"a":1}} is
                // rejected. The same rule is applied to lastName, name, shortName, country and
                // role below.
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `firstName` to be a primitive type in the JSON string but got `%s`",
                        jsonObj["firstName"].toString()
                    )
                )
            }
            // ensure the json data is a primitive
            if (jsonObj["lastName"] != null && !jsonObj["lastName"].isJsonNull && !jsonObj["lastName"].isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `lastName` to be a primitive type in the JSON string but got `%s`",
                        jsonObj["lastName"].toString()
                    )
                )
            }
            // ensure the json data is a primitive
            if (jsonObj["name"] != null && !jsonObj["name"].isJsonNull && !jsonObj["name"].isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `name` to be a primitive type in the JSON string but got `%s`",
                        jsonObj["name"].toString()
                    )
                )
            }
            // ensure the json data is a primitive
            if (jsonObj["shortName"] != null && !jsonObj["shortName"].isJsonNull && !jsonObj["shortName"].isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `shortName` to be a primitive type in the JSON string but got `%s`",
                        jsonObj["shortName"].toString()
                    )
                )
            }
            // validate enum in SportSwisstxtSportServiceBackendModelEnumsCompetitorType
            if (jsonObj["competitorType"] != null && !jsonObj["competitorType"].isJsonNull) {
            // s is true when the string form of competitorType equals no constant's value. The
            // comparison is exact and case-sensitive.
            val s = ch.srf.sport.sport.model.SportSwisstxtSportServiceBackendModelEnumsCompetitorType.values().none { jsonObj["competitorType"].asString == it.value }
            if (s) {
                // The message quotes the raw JSON, so a string value appears with its surrounding
                // quotes.
                throw IllegalArgumentException(String.format("Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `%s`", jsonObj.get("competitorType").toString()))
            }
        }
            // validate the optional field `member`
            if (jsonObj["member"] != null && !jsonObj["member"].isJsonNull) {
                // member and team are both checked with the competitor validator, and only when
                // they are present and non-null.
                ch.srf.sport.sport.model.SportApiCoreModelsCompetitor.Companion.validateJsonElement(jsonObj["member"])
            }
            // ensure the json data is a primitive
            if (jsonObj["country"] != null && !jsonObj["country"].isJsonNull && !jsonObj["country"].isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `country` to be a primitive type in the JSON string but got `%s`",
                        jsonObj["country"].toString()
                    )
                )
            }
            // validate the optional field `team`
            if (jsonObj["team"] != null && !jsonObj["team"].isJsonNull) {
                ch.srf.sport.sport.model.SportApiCoreModelsCompetitor.Companion.validateJsonElement(jsonObj["team"])
            }
            // ensure the json data is a primitive
            if (jsonObj["role"] != null && !jsonObj["role"].isJsonNull && !jsonObj["role"].isJsonPrimitive) {
                // Numeric fields such as height and the isNationalTeam flag are not checked in
                // this method, so any conversion error for them surfaces later in the delegate
                // adapter.
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `role` to be a primitive type in the JSON string but got `%s`",
                        jsonObj["role"].toString()
                    )
                )
            }
        }

    }

    /**
     * Register this factory with a GsonBuilder so that every read of the class is validated before
     * binding.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory.
            if (!ch.srf.sport.sport.model.SportApiCoreModelsCompetitorResult::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val adapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so it returns the adapter Gson would
            // otherwise use. Calling gson.getAdapter for the class here would return this
            // factory's adapter again and recurse.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(ch.srf.sport.sport.model.SportApiCoreModelsCompetitorResult::class.java))

            // nullSafe wraps this adapter so that a JSON null reads as a null result and a null
            // value writes null, without reaching read or write. The cast holds because only this
            // class passes the check above.
            return object : TypeAdapter<ch.srf.sport.sport.model.SportApiCoreModelsCompetitorResult>() {
            @Throws(IOException::class)
            override fun write(out: JsonWriter, value: ch.srf.sport.sport.model.SportApiCoreModelsCompetitorResult) {
                // Writing does no validation: the delegate turns the value into a tree, which is
                // then written as plain JSON.
                val obj = delegateAdapter.toJsonTree(value).asJsonObject
                adapter.write(out, obj)
            }

            @Throws(IOException::class)
            override fun read(jsonReader: JsonReader): ch.srf.sport.sport.model.SportApiCoreModelsCompetitorResult {
                // The whole value is read into a tree first so it can be checked before any object
                // is built.
                val jsonElement = adapter.read(jsonReader)
                validateJsonElement(jsonElement)
                // Binding runs only if validateJsonElement returned without throwing.
                return delegateAdapter.fromJsonTree(jsonElement)
            }
        }.nullSafe() as TypeAdapter<T>
        }
    }

}
