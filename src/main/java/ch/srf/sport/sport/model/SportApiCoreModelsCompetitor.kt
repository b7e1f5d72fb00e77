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
 * 
 * @param id The id of the competitior
 * @param infostradaId The Infostrada ID of the competitior
 * @param sehvId The SEHV ID of the competitior
 * @param firstName The first name of the competitior
 * @param lastName The last name of the competitior
 * @param name The name of the competitior
 * @param shortName The short name of the competitior
 * @param competitorType The type of the competitior
 * @param member The member of the competitior
 * @param country The country of the Competitor
 * @param team The team of the competitior
 * @param role The role of the competitior
 * @param isNationalTeam Whether a team is a national team or not
 * @param height The height of an individual competitor
 * @param weight The weight of an individual competitor
 * @param age The age
 * @param shirtNumber The shirt number of a player
 */

data class SportApiCoreModelsCompetitor (

    @SerializedName("id")
    val id: kotlin.Int,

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

    @SerializedName("isNationalTeam")
    val isNationalTeam: kotlin.Boolean? = null,

    @SerializedName("height")
    val height: kotlin.Int? = null,

    @SerializedName("weight")
    val weight: kotlin.Int? = null,

    @SerializedName("age")
    val age: kotlin.Int? = null,

    @SerializedName("shirtNumber")
    val shirtNumber: kotlin.Int? = null
) {

    companion object {

        /**
         * a set consisting of the names of all properties in this class
         */
        var openapiFields: HashSet<kotlin.String> = HashSet()

        /**
         * a set containing names of required properties in the JSON schema
         * used for validation purpose
         */
        var openapiRequiredFields: HashSet<kotlin.String> = HashSet()

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsCompetitor
         */
        @kotlin.jvm.Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
                // check to make sure there is no null in a non-nullable field
                if (jsonElement == null) {
                        // With "id" always registered in init, this branch always throws for a
                        // null element. Without the throw, the !! calls below would fail with a
                        // NullPointerException instead.
                        if (SportApiCoreModelsCompetitor.openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                                throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsCompetitor is not found in the empty JSON string", SportApiCoreModelsCompetitor.openapiRequiredFields.toString()))
                        }
                }

                        // check to make sure all required properties/fields are present in the JSON string
                for (requiredField in SportApiCoreModelsCompetitor.openapiRequiredFields) {
                    // Only "id" is required, so a competitor object without "id" is rejected here,
                    // even when the same object is nested as "member" or "team". A JSON null
                    // element reaches this point with a non-empty required set only after the
                    // check above has already thrown.
                    if (jsonElement!!.asJsonObject[requiredField] == null) {
                        throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                    }
                }
                // asJsonObject throws IllegalStateException when the element is an array or a
                // primitive, so a non-object competitor fails here rather than with an
                // IllegalArgumentException.
                val jsonSehvObj = jsonElement!!.asJsonObject
            // A present, non-null string field must be a JSON primitive. Numbers and booleans also
            // pass, because only objects and arrays are rejected. A missing key or an explicit
            // JSON null is accepted.
            if ((jsonSehvObj.get("firstName") != null && !jsonSehvObj.get("firstName").isJsonNull) && !jsonSehvObj.get("firstName").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `firstName` to be a primitive type in the JSON string but got `%s`", jsonSehvObj.get("firstName").toString()))
            }
            if ((jsonSehvObj.get("lastName") != null && !jsonSehvObj.get("lastName").isJsonNull) && !jsonSehvObj.get("lastName").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `lastName` to be a primitive type in the JSON string but got `%s`", jsonSehvObj.get("lastName").toString()))
            }
            if ((jsonSehvObj.get("name") != null && !jsonSehvObj.get("name").isJsonNull) && !jsonSehvObj.get("name").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `name` to be a primitive type in the JSON string but got `%s`", jsonSehvObj.get("name").toString()))
            }
            if ((jsonSehvObj.get("shortName") != null && !jsonSehvObj.get("shortName").isJsonNull) && !jsonSehvObj.get("shortName").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `shortName` to be a primitive type in the JSON string but got `%s`", jsonSehvObj.get("shortName").toString()))
            }
            // validate the optional field `competitorType`
            if (jsonSehvObj.get("competitorType") != null && !jsonSehvObj.get("competitorType").isJsonNull) {
                // The raw string is compared with each enum constant's value, not its Kotlin name.
                // An unknown value is rejected before Gson would map it. A non-string primitive is
                // converted by asString, so 3 is compared as "3".
                if (SportSwisstxtSportServiceBackendModelEnumsCompetitorType.values().none { it.value == jsonSehvObj.get("competitorType").asString }) {
                    throw IllegalArgumentException(String.format("Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `%s`", jsonSehvObj.get("competitorType").toString()))
                }
            }
            // validate the optional field `member`
            if (jsonSehvObj.get("member") != null && !jsonSehvObj.get("member").isJsonNull) {
                // Nested competitors are validated by the same rules, so a member without "id"
                // makes the whole outer object invalid. Recursion depth follows the nesting depth
                // of member/team in the input.
                SportApiCoreModelsCompetitor.validateJsonElement(jsonSehvObj.get("member"))
            }
            if ((jsonSehvObj.get("country") != null && !jsonSehvObj.get("country").isJsonNull) && !jsonSehvObj.get("country").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `country` to be a primitive type in the JSON string but got `%s`", jsonSehvObj.get("country").toString()))
            }
            // validate the optional field `team`
            if (jsonSehvObj.get("team") != null && !jsonSehvObj.get("team").isJsonNull) {
                // Same recursive rule as "member": the nested team must itself carry "id".
                SportApiCoreModelsCompetitor.validateJsonElement(jsonSehvObj.get("team"))
            }
            if ((jsonSehvObj.get("role") != null && !jsonSehvObj.get("role").isJsonNull) && !jsonSehvObj.get("role").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `role` to be a primitive type in the JSON string but got `%s`", jsonSehvObj.get("role").toString()))
            }
        }

        /**
         * The fields are filled once, when the companion is first used. The sets are mutable vars,
         * so validation follows whatever they hold at call time.
         */
        init {
            openapiFields.add("id")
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

            // "id" is the only required property, matching the only non-null constructor
            // parameter.
            openapiRequiredFields.add("id")
        }
    }

    /**
     * Register this factory with the Gson builder so that every read of this type is validated
     * before it is mapped.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson try other factories for unrelated types.
            if (!SportApiCoreModelsCompetitor::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val adapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, so the reflective adapter does the actual mapping.
            // Asking gson.getAdapter for this class here would return this factory's adapter again
            // and recurse.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitor::class.java))
            var obj = object : TypeAdapter<SportApiCoreModelsCompetitor>() {
                @kotlin.Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitor) {
                    // Writing goes through a JsonElement tree without validation, so serialization
                    // never throws for a missing field.
                    val jsonSpecific = delegateAdapter.toJsonTree(value).asJsonObject
                    adapter.write(out, jsonSpecific)
                }

                @kotlin.Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetitor {
                    // The whole JSON value is read into a tree first, so validation can inspect
                    // every field before any object is built.
                    val jsonGeneric = adapter.read(jsonReader)
                    SportApiCoreModelsCompetitor.validateJsonElement(jsonGeneric)
                    // fromJsonTree uses reflection, so Kotlin defaults are not applied. A null
                    // "id" would already have failed validation, but absent optional fields become
                    // null.
                    return delegateAdapter.fromJsonTree(jsonGeneric)
                }
            }.nullSafe()
            // The cast is unchecked. It holds because of the isAssignableFrom check above, but a
            // subtype token would still receive an adapter that returns the base class.
            return obj as TypeAdapter<T>
        }
    }
}
