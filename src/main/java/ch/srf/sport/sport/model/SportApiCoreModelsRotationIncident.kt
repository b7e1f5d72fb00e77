/*
 * Defines a Gson model for one rotation incident and the hooks that check its JSON before it is
 * bound. Every property is nullable and defaults to null, so any key may be missing. Reading goes
 * through CustomTypeAdapterFactory: the adapter parses the input into a JsonElement tree, passes
 * it to the companion's validateJsonElement, and only then lets Gson's own adapter build the
 * object. Validation recurses into the competitor, score and leader models through their own
 * validateJsonElement methods. Writing skips validation and just turns the object into a tree and
 * emits it.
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

data class SportApiCoreModelsRotationIncident (

    @SerializedName("id")
    val id: kotlin.Int? = null,

    @SerializedName("incidentKey")
    val incidentKey: kotlin.String? = null,

    @SerializedName("competitor")
    val competitor: SportApiCoreModelsCompetitor? = null,

    @SerializedName("relatedCompetitor")
    val relatedCompetitor: SportApiCoreModelsCompetitor? = null,

    @SerializedName("displayText")
    val displayText: kotlin.String? = null,

    @SerializedName("detailText")
    val detailText: kotlin.String? = null,

    @SerializedName("incidentReason")
    val incidentReason: kotlin.String? = null,

    @SerializedName("value")
    val value: kotlin.Int? = null,

    @SerializedName("flags")
    val flags: kotlin.collections.List<kotlin.String>? = null,

    @SerializedName("incidentTimeUTC")
    val incidentTimeUTC: kotlin.String? = null,

    @SerializedName("incidentTimeCET")
    val incidentTimeCET: kotlin.String? = null,

    @SerializedName("teamCompetitorId")
    val teamCompetitorId: kotlin.Int? = null,

    @SerializedName("gamePart")
    val gamePart: kotlin.Int? = null,

    @SerializedName("time")
    val time: kotlin.Int? = null,

    @SerializedName("displayTime")
    val displayTime: kotlin.String? = null,

    @SerializedName("newScore")
    val newScore: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("incidentTypeKey")
    val incidentTypeKey: kotlin.String? = null,

    @SerializedName("outGoingCompetitor")
    val outGoingCompetitor: SportApiCoreModelsCompetitionItemLeader? = null,

    @SerializedName("inGoingCompetitor")
    val inGoingCompetitor: SportApiCoreModelsCompetitionItemLeader? = null

) {

    companion object {

                /**
                 * Holds the nineteen JSON key names, filled once by the init block below. It is a
                 * public mutable var.
                 */
                var openapiFields: HashSet<String> = HashSet()
                /**
                 * Nothing in this class adds to this set, so it stays empty unless other code
                 * fills it. While it is empty, the null branch at the top of validateJsonElement
                 * does not throw.
                 */
                var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * Runs once, when the companion object is first initialised, before any call to
         * validateJsonElement can read the sets.
         */
        init {
            // a set of all properties/fields (JSON key names)
                    openapiFields.add("id")
                    openapiFields.add("incidentKey")
                    openapiFields.add("competitor")
                    openapiFields.add("relatedCompetitor")
                    openapiFields.add("displayText")
                    openapiFields.add("detailText")
                    openapiFields.add("incidentReason")
                    openapiFields.add("value")
                    openapiFields.add("flags")
                    openapiFields.add("incidentTimeUTC")
                    openapiFields.add("incidentTimeCET")
                    openapiFields.add("teamCompetitorId")
                    openapiFields.add("gamePart")
                    openapiFields.add("time")
                    openapiFields.add("displayTime")
                    openapiFields.add("newScore")
                    openapiFields.add("incidentTypeKey")
                    openapiFields.add("outGoingCompetitor")
                    openapiFields.add("inGoingCompetitor")

        }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid with respect to SportApiCoreModelsRotationIncident
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // If the element is null and no fields are required, nothing is thrown here. Control
            // then reaches the non-null assertion below, which throws NullPointerException.
            if (jsonElement == null) {
                if (!SportApiCoreModelsRotationIncident.openapiRequiredFields.isEmpty()) { // has required field(s)
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsRotationIncident.openapiRequiredFields} in SportApiCoreModelsRotationIncident is not found in the empty JSON string")
                }
            }

            // getAsJsonObject throws IllegalStateException if the element is an array or a
            // primitive, so only a JSON object passes this point.
            val jsonObj = jsonElement!!.asJsonObject
            // ensure the json data is a primitive
            if (jsonObj["incidentKey"] != null && !jsonObj["incidentKey"].isJsonNull && !jsonObj["incidentKey"].isJsonPrimitive) {
                // Any primitive passes, not only strings. For example, "incidentKey": 5 or true is
                // accepted, while {"a":1} or [1] throws. The integer keys id, value,
                // teamCompetitorId, gamePart and time get no check in this method; their types are
                // left to the delegate adapter when it binds the tree.
                throw IllegalArgumentException("Expected the field `incidentKey` to be a primitive type in the JSON string but got `${jsonObj["incidentKey"].toString()}`")
            }

            // validate the optional field `competitor`
            if (jsonObj["competitor"] != null && !jsonObj["competitor"].isJsonNull) {
                // A failure inside the nested model's validation propagates out unchanged, so the
                // whole incident is rejected.
                SportApiCoreModelsCompetitor.validateJsonElement(jsonObj["competitor"])
            }

            // validate the optional field `relatedCompetitor`
            if (jsonObj["relatedCompetitor"] != null && !jsonObj["relatedCompetitor"].isJsonNull) {
                // Uses the same competitor validation as the competitor field.
                SportApiCoreModelsCompetitor.validateJsonElement(jsonObj["relatedCompetitor"])
            }
            // ensure the json data is a primitive
            if (jsonObj["displayText"] != null && !jsonObj["displayText"].isJsonNull && !jsonObj["displayText"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `displayText` to be a primitive type in the JSON string but got `${jsonObj["displayText"].toString()}`")
            }
            // ensure the json data is a primitive
            if (jsonObj["detailText"] != null && !jsonObj["detailText"].isJsonNull && !jsonObj["detailText"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `detailText` to be a primitive type in the JSON string but got `${jsonObj["detailText"].toString()}`")
            }
            // ensure the json data is a primitive
            if (jsonObj["incidentReason"] != null && !jsonObj["incidentReason"].isJsonNull && !jsonObj["incidentReason"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `incidentReason` to be a primitive type in the JSON string but got `${jsonObj["incidentReason"].toString()}`")
            }
            // ensure the json data is an array
            if (jsonObj["flags"] != null && !jsonObj["flags"].isJsonNull && !jsonObj["flags"].isJsonArray) {
                // Only checks that flags is an array. Its elements are not checked here, so ["a",
                // 1] passes this method.
                throw IllegalArgumentException("Expected the field `flags` to be an array in the JSON string but got `${jsonObj["flags"].toString()}`")
            }
            // ensure the json data is a primitive
            if (jsonObj["incidentTimeUTC"] != null && !jsonObj["incidentTimeUTC"].isJsonNull && !jsonObj["incidentTimeUTC"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `incidentTimeUTC` to be a primitive type in the JSON string but got `${jsonObj["incidentTimeUTC"].toString()}`")
            }
            // ensure the json data is a primitive
            if (jsonObj["incidentTimeCET"] != null && !jsonObj["incidentTimeCET"].isJsonNull && !jsonObj["incidentTimeCET"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `incidentTimeCET` to be a primitive type in the JSON string but got `${jsonObj["incidentTimeCET"].toString()}`")
            }
            // ensure the json data is a primitive
            if (jsonObj["displayTime"] != null && !jsonObj["displayTime"].isJsonNull && !jsonObj["displayTime"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `displayTime` to be a primitive type in the JSON string but got `${jsonObj["displayTime"].toString()}`")
            }

            // validate the optional field `newScore`
            if (jsonObj["newScore"] != null && !jsonObj["newScore"].isJsonNull) {
                // The score is checked against the basketball score model, whatever sport the
                // incident comes from.
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj["newScore"])
            }
            // ensure the json data is a primitive
            if (jsonObj["incidentTypeKey"] != null && !jsonObj["incidentTypeKey"].isJsonNull && !jsonObj["incidentTypeKey"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `incidentTypeKey` to be a primitive type in the JSON string but got `${jsonObj["incidentTypeKey"].toString()}`")
            }

            // validate the optional field `outGoingCompetitor`
            if (jsonObj["outGoingCompetitor"] != null && !jsonObj["outGoingCompetitor"].isJsonNull) {
                // The outgoing and incoming players are both validated as competition item
                // leaders, matching their declared property types.
                SportApiCoreModelsCompetitionItemLeader.validateJsonElement(jsonObj["outGoingCompetitor"])
            }

            // validate the optional field `inGoingCompetitor`
            if (jsonObj["inGoingCompetitor"] != null && !jsonObj["inGoingCompetitor"].isJsonNull) {
                // This is the last check; a well-formed object returns without a value.
                SportApiCoreModelsCompetitionItemLeader.validateJsonElement(jsonObj["inGoingCompetitor"])
            }
        }
    }

    // Supplies a TypeAdapter only when the requested type is this class or a subtype of it. For
    // any other type it returns null, so Gson moves on to its next factory.
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            return if (SportApiCoreModelsRotationIncident::class.java.isAssignableFrom(type.rawType)) {
                val elementAdapter = gson.getAdapter(JsonElement::class.java)
                // The delegate is the adapter Gson would pick if this factory were absent. Asking
                // for it with this factory skipped stops create from being entered again for the
                // same type, which would otherwise recurse without end.
                val delegateAdapter = gson.getDelegateAdapter(this@CustomTypeAdapterFactory, TypeToken.get(SportApiCoreModelsRotationIncident::class.java))

                // nullSafe makes a JSON null read as a null result and a null value write as JSON
                // null. Neither case reaches read or write below.
                object : TypeAdapter<SportApiCoreModelsRotationIncident>() {
                    override fun write(out: JsonWriter, value: SportApiCoreModelsRotationIncident) {
                        // The object is serialised through the delegate as a tree without any
                        // validation, so writing accepts any field values the object holds.
                        val obj = delegateAdapter.toJsonTree(value).asJsonObject
                        elementAdapter.write(out, obj)
                    }

                    override fun read(`in`: JsonReader): SportApiCoreModelsRotationIncident {
                        // The whole value is read into a tree first so that validation can inspect
                        // every key before any binding happens.
                        val jsonElement: JsonElement = elementAdapter.read(`in`)
                        // Throws IllegalArgumentException (or the exceptions noted in
                        // validateJsonElement) straight out of read, so Gson's fromJson fails for
                        // malformed input.
                        validateJsonElement(jsonElement)
                        // Binds the already validated tree using the delegate's field mapping.
                        return delegateAdapter.fromJsonTree(jsonElement)
                    }
                }.nullSafe() as TypeAdapter<T>
            }
            else {
                // Declines every type this factory does not handle.
                return null
            }
        }
    }

}
