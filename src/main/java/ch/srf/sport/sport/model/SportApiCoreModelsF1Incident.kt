/*
 * Maps one Formula 1 incident from the sport API's JSON into an immutable Kotlin model through
 * Gson. Every property is nullable with a default, so any key may be absent. Reading goes through
 * CustomTypeAdapterFactory: the raw JSON is parsed into a tree and checked by validateJsonElement,
 * and only then bound to the class by Gson's ordinary reflective adapter. The validator checks
 * each string-like field's JSON shape and passes the two competitor objects to
 * SportApiCoreModelsCompetitionItemLeader's own validator.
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
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so fields missing from the JSON keep their null defaults.
 */
data class SportApiCoreModelsF1Incident(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("incidentTypeKey")
    val incidentTypeKey: String? = null,

    @field:SerializedName("incidentKey")
    val incidentKey: String? = null,

    @field:SerializedName("competitor")
    val competitor: SportApiCoreModelsCompetitionItemLeader? = null,

    @field:SerializedName("relatedCompetitor")
    val relatedCompetitor: SportApiCoreModelsCompetitionItemLeader? = null,

    @field:SerializedName("displayText")
    val displayText: String? = null,

    @field:SerializedName("detailText")
    val detailText: String? = null,

    @field:SerializedName("incidentReason")
    val incidentReason: String? = null,

    @field:SerializedName("value")
    val value: Int? = null,

    @field:SerializedName("flags")
    val flags: List<String>? = null,

    @field:SerializedName("incidentTimeUTC")
    val incidentTimeUTC: String? = null,

    @field:SerializedName("incidentTimeCET")
    val incidentTimeCET: String? = null,

    @field:SerializedName("round")
    val round: Int? = null
) {
    /**
     * Must be registered with the Gson builder for validation to run; without it, Gson binds this
     * class reflectively with no shape checks.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the requested type, so it
            // moves on to the next registered factory.
            if (!SportApiCoreModelsF1Incident::class.java.isAssignableFrom(type.rawType))
                return null
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and returns the next adapter for the class;
            // calling getAdapter here would hand back this same adapter and recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsF1Incident::class.java))
            return object : TypeAdapter<SportApiCoreModelsF1Incident>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsF1Incident) {
                    // Serialising through a JsonObject tree produces the same output as the
                    // delegate alone, since the tree is written back unchanged.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                // The whole value is buffered as a JsonElement first, so the validator can inspect
                // every key before any object is built; a failed check throws before binding.
                override fun read(input: JsonReader): SportApiCoreModelsF1Incident {
                    val jsonElement = elementAdapter.read(input)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
         * Lists all thirteen serialized keys, matching the SerializedName annotations on the
         * properties.
         */
        var openapiFields: HashSet<String> = hashSetOf(
            "id",
            "incidentTypeKey",
            "incidentKey",
            "competitor",
            "relatedCompetitor",
            "displayText",
            "detailText",
            "incidentReason",
            "value",
            "flags",
            "incidentTimeUTC",
            "incidentTimeCET",
            "round"
        )

        /**
         * Empty, so no key is mandatory, and the null-element check below never throws.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element only reaches this branch on a direct call, because nullSafe
            // intercepts JSON null during normal reading.
            if (jsonElement == null) {
                if (!SportApiCoreModelsF1Incident.openapiRequiredFields.isEmpty()) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in SportApiCoreModelsF1Incident is not found in the empty JSON string",
                            SportApiCoreModelsF1Incident.openapiRequiredFields.toString()
                        )
                    )
                }
            }
            // asJsonObject throws IllegalStateException when the element is an array or a
            // primitive rather than an object.
            val jsonObj = jsonElement!!.asJsonObject
            // The check only rejects objects and arrays; a number or boolean passes as a
            // primitive. For example "incidentTypeKey": 5 passes, while "incidentTypeKey": {"a":1}
            // throws. An absent key or JSON null is accepted. The numeric fields id, value and
            // round are not checked here; a wrong type for them fails later, when the delegate
            // adapter binds the value.
            if (jsonObj.get("incidentTypeKey") != null && !jsonObj.get("incidentTypeKey").isJsonNull && !jsonObj.get("incidentTypeKey").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `incidentTypeKey` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("incidentTypeKey").toString()
                    )
                )
            }
            if (jsonObj.get("incidentKey") != null && !jsonObj.get("incidentKey").isJsonNull && !jsonObj.get("incidentKey").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `incidentKey` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("incidentKey").toString()
                    )
                )
            }
            // validate the optional field `competitor`
            if (jsonObj.get("competitor") != null && !jsonObj.get("competitor").isJsonNull) {
                // Delegates validation of the nested object to its own type's rules, so an error
                // inside competitor surfaces with that type's message.
                SportApiCoreModelsCompetitionItemLeader.validateJsonElement(jsonObj.get("competitor"))
            }
            // validate the optional field `relatedCompetitor`
            if (jsonObj.get("relatedCompetitor") != null && !jsonObj.get("relatedCompetitor").isJsonNull) {
                SportApiCoreModelsCompetitionItemLeader.validateJsonElement(jsonObj.get("relatedCompetitor"))
            }
            if (jsonObj.get("displayText") != null && !jsonObj.get("displayText").isJsonNull && !jsonObj.get("displayText").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `displayText` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("displayText").toString()
                    )
                )
            }
            if (jsonObj.get("detailText") != null && !jsonObj.get("detailText").isJsonNull && !jsonObj.get("detailText").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `detailText` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("detailText").toString()
                    )
                )
            }
            if (jsonObj.get("incidentReason") != null && !jsonObj.get("incidentReason").isJsonNull && !jsonObj.get("incidentReason").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `incidentReason` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("incidentReason").toString()
                    )
                )
            }
            // ensure the optional json data is an array if present
            if (jsonObj.get("flags") != null && !jsonObj.get("flags").isJsonNull && !jsonObj.get("flags").isJsonArray) {
                // Only the container shape is checked. "flags": "x" throws here, but a non-string
                // item inside the array is left for binding to handle.
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `flags` to be an array in the JSON string but got `%s`",
                        jsonObj.get("flags").toString()
                    )
                )
            }
            // The time fields are checked only for being primitives; their text is not parsed as a
            // date here.
            if (jsonObj.get("incidentTimeUTC") != null && !jsonObj.get("incidentTimeUTC").isJsonNull && !jsonObj.get("incidentTimeUTC").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `incidentTimeUTC` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("incidentTimeUTC").toString()
                    )
                )
            }
            if (jsonObj.get("incidentTimeCET") != null && !jsonObj.get("incidentTimeCET").isJsonNull && !jsonObj.get("incidentTimeCET").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `incidentTimeCET` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("incidentTimeCET").toString()
                    )
                )
            }
        }
    }
}
