/*
 * Maps a competitor line-up JSON object onto a Kotlin data class through Gson, checking the JSON's
 * shape before binding. The factory's adapter reads incoming JSON into a JsonElement tree, passes
 * it to validateJsonElement, and only then lets Gson's next adapter bind the tree to the data
 * class. Writing skips validation and serializes through the same delegate. Nested member, team,
 * coach and list entries are checked by the validators of their own model types, and the companion
 * sets hold the JSON key names and the required ones, of which there are none.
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
 * Every property is nullable with a null default, so a JSON object with any subset of keys,
 * including {}, binds. The SerializedName keys match the Kotlin names one to one and match the 22
 * entries of openapiFields.
 */
@Suppress("unused")
data class SportApiCoreModelsCompetitorLineUp(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("infostradaId") val infostradaId: Int? = null,
    @SerializedName("sehvId") val sehvId: Int? = null,
    @SerializedName("firstName") val firstName: kotlin.String? = null,
    @SerializedName("lastName") val lastName: kotlin.String? = null,
    @SerializedName("name") val name: kotlin.String? = null,
    @SerializedName("shortName") val shortName: kotlin.String? = null,
    @SerializedName("competitorType") val competitorType: SportSwisstxtSportServiceBackendModelEnumsCompetitorType? = null,
    @SerializedName("member") val member: SportApiCoreModelsCompetitor? = null,
    @SerializedName("country") val country: kotlin.String? = null,
    @SerializedName("team") val team: SportApiCoreModelsCompetitor? = null,
    @SerializedName("role") val role: kotlin.String? = null,
    @SerializedName("isNationalTeam") val isNationalTeam: Boolean? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("weight") val weight: Int? = null,
    @SerializedName("age") val age: Int? = null,
    @SerializedName("shirtNumber") val shirtNumber: Int? = null,
    @SerializedName("tactics") val tactics: kotlin.String? = null,
    @SerializedName("startFormation") val startFormation: List<SportApiCoreModelsCompetitorMember>? = null,
    @SerializedName("bench") val bench: List<SportApiCoreModelsCompetitorMember>? = null,
    @SerializedName("coach") val coach: SportApiCoreModelsCompetitorMember? = null,
    @SerializedName("lineup") val lineup: List<SportApiCoreModelsCompetitorMember>? = null
) {

    /**
     * A class for generating type adapter factory for SportApiCoreModelsCompetitorLineUp
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        /**
         * Gson calls create for each type it needs an adapter for. Returning null tells Gson to
         * try the next factory, so this factory acts only for the line-up type. A Kotlin data
         * class is final, so that check passes for this class alone.
         */
        @SuppressWarnings("unchecked")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST") if (!SportApiCoreModelsCompetitorLineUp::class.java.isAssignableFrom(
                    type.rawType
                )
            ) {
                return null // this class only serializes 'SportApiCoreModelsCompetitorLineUp' and its subtypes
            }
            // The JsonElement adapter reads or writes raw JSON as a tree. Reading into a tree
            // first lets validation inspect every key before any field is bound.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // choose for the class. Binding through it avoids recursing back into this factory,
            // which would loop forever.
            val delegateAdapter = gson.getDelegateAdapter(
                this@CustomTypeAdapterFactory,
                TypeToken.get(SportApiCoreModelsCompetitorLineUp::class.java)
            )

            // nullSafe makes a JSON null read as a Kotlin null without calling read, so validation
            // never sees a JSON null here. A null value is written as JSON null. The unchecked
            // cast holds because T can only be this class.
            return object : TypeAdapter<SportApiCoreModelsCompetitorLineUp>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitorLineUp) {
                    // Writing does no validation: the delegate turns the value into a tree, here a
                    // JSON object, and the element adapter writes that tree out unchanged.
                    val obj = delegateAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(`in`: JsonReader): SportApiCoreModelsCompetitorLineUp {
                    val jsonElement = elementAdapter.read(`in`)
                    // Validation must come before fromJsonTree. A failing check throws
                    // IllegalArgumentException and no object is built. A valid tree is bound by
                    // the delegate, which also handles id, height, isNationalTeam and the other
                    // numeric and boolean keys, none of which are checked here.
                    validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // The null branch throws only when openapiRequiredFields has entries. With the empty
            // set below, it never throws.
            if (jsonElement == null) {
                if (!SportApiCoreModelsCompetitorLineUp.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in SportApiCoreModelsCompetitorLineUp is not found in the empty JSON string",
                            SportApiCoreModelsCompetitorLineUp.openapiRequiredFields.toString()
                        )
                    )
                }
            }

            // getAsJsonObject requires the element to be a JSON object. For an array or a
            // primitive, Gson throws IllegalStateException before any field check runs.
            val jsonObj = jsonElement!!.getAsJsonObject()

            // A key that is absent or JSON null passes. Any primitive passes, so "firstName": 42
            // or true is accepted and left for binding, while "firstName": {"a":1} or [1] throws.
            // The same pattern repeats for lastName, name, shortName, country, role and tactics.
            if ((jsonObj.get("firstName") != null && !jsonObj.get("firstName").isJsonNull) && !jsonObj.get(
                    "firstName"
                ).isJsonPrimitive()
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `firstName` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("firstName").toString()
                    )
                )
            }
            if ((jsonObj.get("lastName") != null && !jsonObj.get("lastName").isJsonNull) && !jsonObj.get(
                    "lastName"
                ).isJsonPrimitive()
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `lastName` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("lastName").toString()
                    )
                )
            }
            if ((jsonObj.get("name") != null && !jsonObj.get("name").isJsonNull) && !jsonObj.get("name")
                    .isJsonPrimitive()
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `name` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("name").toString()
                    )
                )
            }
            if ((jsonObj.get("shortName") != null && !jsonObj.get("shortName").isJsonNull) && !jsonObj.get(
                    "shortName"
                ).isJsonPrimitive()
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `shortName` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("shortName").toString()
                    )
                )
            }
            // validate the optional field `competitorType`
            if (jsonObj.get("competitorType") != null && !jsonObj.get("competitorType").isJsonNull) {
                // The value is read with asString and compared with the value of each enum
                // constant. A string matching no constant, such as "X", throws. A number such as 3
                // is compared as "3".
                if (SportSwisstxtSportServiceBackendModelEnumsCompetitorType.values()
                        .none { it.value == jsonObj.get("competitorType").asString }
                ) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `%s`",
                            jsonObj.get("competitorType").toString()
                        )
                    )
                }
            }
            // validate the optional field `member`
            if (jsonObj.get("member") != null && !jsonObj.get("member").isJsonNull) {
                // The nested object is not checked here but handed whole to the competitor model's
                // validator, which decides what a valid member is. Errors it throws propagate
                // unchanged.
                SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("member"))
            }
            if ((jsonObj.get("country") != null && !jsonObj.get("country").isJsonNull) && !jsonObj.get("country")
                    .isJsonPrimitive()
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `country` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("country").toString()
                    )
                )
            }
            // validate the optional field `team`
            if (jsonObj.get("team") != null && !jsonObj.get("team").isJsonNull) {
                // team uses the same competitor validator as member, so both keys obey the same
                // rules.
                SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("team"))
            }
            if ((jsonObj.get("role") != null && !jsonObj.get("role").isJsonNull) && !jsonObj.get("role")
                    .isJsonPrimitive()
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `role` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("role").toString()
                    )
                )
            }
            if ((jsonObj.get("tactics") != null && !jsonObj.get("tactics").isJsonNull) && !jsonObj.get(
                    "tactics"
                ).isJsonPrimitive()
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `tactics` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("tactics").toString()
                    )
                )
            }
            // A startFormation that is absent or JSON null skips the whole block. An empty array
            // passes, because the loop runs zero times.
            if (jsonObj.get("startFormation") != null && !jsonObj.get("startFormation").isJsonNull) {
                if (jsonObj.getAsJsonArray("startFormation") != null) {
                    // ensure the json data is an array
                    if (!jsonObj.get("startFormation").isJsonArray) {
                        throw IllegalArgumentException(
                            String.format(
                                "Expected the field `startFormation` to be an array in the JSON string but got `%s`",
                                jsonObj.get("startFormation").toString()
                            )
                        )
                    }
                    // validate the optional field startFormation (array)
                    for (i in 0 until jsonObj.getAsJsonArray("startFormation").size()) {
                        // Each array entry is validated on its own as a competitor member, in
                        // index order. The first invalid entry throws, and later entries are not
                        // checked.
                        SportApiCoreModelsCompetitorMember.validateJsonElement(
                            jsonObj.getAsJsonArray(
                                "startFormation"
                            ).get(i)
                        )
                    }
                }
            }
            // bench follows the same rules as startFormation: null or absent skips, and each entry
            // must pass the member validator.
            if (jsonObj.get("bench") != null && !jsonObj.get("bench").isJsonNull) {
                if (jsonObj.getAsJsonArray("bench") != null) {
                    // ensure the json data is an array
                    if (!jsonObj.get("bench").isJsonArray) {
                        throw IllegalArgumentException(
                            String.format(
                                "Expected the field `bench` to be an array in the JSON string but got `%s`",
                                jsonObj.get("bench").toString()
                            )
                        )
                    }
                    // validate the optional field bench (array)
                    for (i in 0 until jsonObj.getAsJsonArray("bench").size()) {
                        SportApiCoreModelsCompetitorMember.validateJsonElement(jsonObj.getAsJsonArray("bench").get(i))
                    }
                }
            }
            // validate the optional field `coach`
            if (jsonObj.get("coach") != null && !jsonObj.get("coach").isJsonNull) {
                // coach is a single member object rather than a list, so it is validated once with
                // the same member validator used for the arrays.
                SportApiCoreModelsCompetitorMember.validateJsonElement(jsonObj.get("coach"))
            }
            // lineup follows the same rules as startFormation and bench, and its entries go
            // through the member validator in order.
            if (jsonObj.get("lineup") != null && !jsonObj.get("lineup").isJsonNull) {
                if (jsonObj.getAsJsonArray("lineup") != null) {
                    // ensure the json data is an array
                    if (!jsonObj.get("lineup").isJsonArray) {
                        throw IllegalArgumentException(
                            String.format(
                                "Expected the field `lineup` to be an array in the JSON string but got `%s`",
                                jsonObj.get("lineup").toString()
                            )
                        )
                    }
                    // validate the optional field lineup (array)
                    for (i in 0 until jsonObj.getAsJsonArray("lineup").size()) {
                        SportApiCoreModelsCompetitorMember.validateJsonElement(jsonObj.getAsJsonArray("lineup").get(i))
                    }
                }
            }
        }

        /**
         * Lists all 22 JSON key names the class maps, one per SerializedName. Both sets are var
         * properties of the companion, so the values are shared by every caller in the process.
         */
        var openapiFields: HashSet<kotlin.String> = hashSetOf(
            "id",
            "infostradaId",
            "sehvId",
            "firstName",
            "lastName",
            "name",
            "shortName",
            "competitorType",
            "member",
            "country",
            "team",
            "role",
            "isNationalTeam",
            "height",
            "weight",
            "age",
            "shirtNumber",
            "tactics",
            "startFormation",
            "bench",
            "coach",
            "lineup"
        )

        /**
         * An empty required set means no key must be present, which is why the null-element check
         * above never throws while this stays empty.
         */
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf(
        )
    }

}
