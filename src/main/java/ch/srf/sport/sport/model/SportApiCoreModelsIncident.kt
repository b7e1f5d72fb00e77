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
 * An incident within a competition
 * @param id A unique identifier for an entity in an untyped format
 * @param incidentTypeKey A unique key defining the type of an incident. Typically used for branding
 * @param incidentKey A unique key defining the kind of an incident
 * @param displayText The pre composed text to be used for display always with fallback
 * @param detailText The pre composed text to be used for additional info in the display always with fallback
 * @param incidentReason The reason for the event to occur. could be a goal, card or goal type
 * @param value A dynamic value from the historical data for a particular time point
 * @param flags The flags like all_competitors to determine the relation of the incident with the competitors
 * @param incidentTimeUTC The precise in ISO-8601 format date-time indicating the UTC time for the incident in the competition
 * @param incidentTimeCET The precise in ISO-8601 format date-time indicating the time for a certain point in time in  CET 
 */
data class SportApiCoreModelsIncident (

    /* A unique identifier for an entity in an untyped format */
    @SerializedName("id")
    val id: Int? = null,

    /* A unique key defining the type of an incident. Typically used for branding */
    @SerializedName("incidentTypeKey")
    val incidentTypeKey: String? = null,

    /* A unique key defining the kind of an incident */
    @SerializedName("incidentKey")
    val incidentKey: String? = null,

    @SerializedName("competitor")
    val competitor: SportApiCoreModelsCompetitor? = null,

    @SerializedName("relatedCompetitor")
    val relatedCompetitor: SportApiCoreModelsCompetitor? = null,

    /* The pre composed text to be used for display always with fallback */
    @SerializedName("displayText")
    val displayText: String? = null,

    /* The pre composed text to be used for additional info in the display always with fallback */
    @SerializedName("detailText")
    val detailText: String? = null,

    /* The reason for the event to occur. could be a goal, card or goal type */
    @SerializedName("incidentReason")
    val incidentReason: String? = null,

    /* A dynamic value from the historical data for a particular time point */
    @SerializedName("value")
    val value: Int? = null,

    /* The flags like all_competitors to determine the relation of the incident with the competitors */
    @SerializedName("flags")
    val flags: List<String>? = null,

    /* The precise in ISO-8601 format date-time indicating the UTC time for the incident in the competition */
    @SerializedName("incidentTimeUTC")
    val incidentTimeUTC: String? = null,

    /* The precise in ISO-8601 format date-time indicating the time for a certain point in time in  CET  */
    @SerializedName("incidentTimeCET")
    val incidentTimeCET: String? = null
) {
    companion object {

        /**
         * Keys that the type knows. No step shown here reads this set, so keys not listed are not
         * rejected when parsing.
         */
        var openapiFields: HashSet<String> = hashSetOf()

        /**
         * This set stays empty, so every property is optional and the null check in
         * validateJsonElement never throws.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("id")
            openapiFields.add("incidentTypeKey")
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
        }

        /**
        * Validates the JSON Object and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid for SportApiCoreModelsIncident
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // a missing element is only reported here when fields are required
            if (jsonElement == null) {
                // Because the required set is empty, this branch is never taken and control falls
                // through to the dereference below.
                if (SportApiCoreModelsIncident.openapiRequiredFields.isNotEmpty()) { // has required fields
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsIncident.openapiRequiredFields} in SportApiCoreModelsIncident is not found in the empty JSON string")
                }
            }
            // Since no field is required, a null element passes the check above and fails here
            // with a NullPointerException. A non-object element, such as an array or a string,
            // fails in asJsonObject instead.
            val jsonObj = jsonElement!!.asJsonObject

            // A field that is absent or JSON null is accepted, but an object or array is rejected.
            // A number or boolean is still a primitive and passes, so this does not prove the
            // value is a string.
            if ((jsonObj.get("incidentTypeKey") != null && !jsonObj.get("incidentTypeKey").isJsonNull) && !jsonObj.get("incidentTypeKey").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `incidentTypeKey` to be a primitive type in the JSON string but got `${jsonObj.get("incidentTypeKey").toString()}`")
            }
            if ((jsonObj.get("incidentKey") != null && !jsonObj.get("incidentKey").isJsonNull) && !jsonObj.get("incidentKey").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `incidentKey` to be a primitive type in the JSON string but got `${jsonObj.get("incidentKey").toString()}`")
            }
            // validate the optional field `competitor`
            if (jsonObj.get("competitor") != null && !jsonObj.get("competitor").isJsonNull) {
                // Nested competitors are checked by their own validator, so a bad competitor fails
                // the whole incident before anything is built.
                SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("competitor"))
            }
            // validate the optional field `relatedCompetitor`
            if (jsonObj.get("relatedCompetitor") != null && !jsonObj.get("relatedCompetitor").isJsonNull) {
                SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("relatedCompetitor"))
            }
            if ((jsonObj.get("displayText") != null && !jsonObj.get("displayText").isJsonNull) && !jsonObj.get("displayText").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `displayText` to be a primitive type in the JSON string but got `${jsonObj.get("displayText").toString()}`")
            }
            if ((jsonObj.get("detailText") != null && !jsonObj.get("detailText").isJsonNull) && !jsonObj.get("detailText").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `detailText` to be a primitive type in the JSON string but got `${jsonObj.get("detailText").toString()}`")
            }
            if ((jsonObj.get("incidentReason") != null && !jsonObj.get("incidentReason").isJsonNull) && !jsonObj.get("incidentReason").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `incidentReason` to be a primitive type in the JSON string but got `${jsonObj.get("incidentReason").toString()}`")
            }
            // ensure the json data is an array
            if (jsonObj.get("flags") != null && !jsonObj.get("flags").isJsonNull && !jsonObj.get("flags").isJsonArray) {
               throw IllegalArgumentException("Expected the field `flags` to be an array in the JSON string but got `${jsonObj.get("flags").toString()}`")
            }

            // Timestamps are only checked to be primitives. ISO-8601 format is not enforced here,
            // so a malformed date string passes.
            if ((jsonObj.get("incidentTimeUTC") != null && !jsonObj.get("incidentTimeUTC").isJsonNull) && !jsonObj.get("incidentTimeUTC").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `incidentTimeUTC` to be a primitive type in the JSON string but got `${jsonObj.get("incidentTimeUTC").toString()}`")
            }
            if ((jsonObj.get("incidentTimeCET") != null && !jsonObj.get("incidentTimeCET").isJsonNull) && !jsonObj.get("incidentTimeCET").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `incidentTimeCET` to be a primitive type in the JSON string but got `${jsonObj.get("incidentTimeCET").toString()}`")
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson this factory does not handle the type, and Gson moves on to
           // the next factory. Subtypes are accepted, but the adapter built below always reads and
           // writes the base class.
           if (!SportApiCoreModelsIncident::class.java.isAssignableFrom(type.rawType)) {
               return null // this class only serializes 'SportApiCoreModelsIncident' and its subtypes
           }
           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // Gson's delegate is the adapter it would pick if this factory were absent, so
           // serialization still follows the @SerializedName mapping without looping back into
           // this factory.
           val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsIncident::class.java))

           return object : TypeAdapter<SportApiCoreModelsIncident>() {
               @Throws(IOException::class)
               override fun write(out: JsonWriter, value: SportApiCoreModelsIncident) {
                   // Building the tree through the delegate keeps Gson's own null handling, so
                   // unset properties are left out of the output unless the Gson instance
                   // serializes nulls.
                   val obj = delegateAdapter.toJsonTree(value).asJsonObject
                   // The finished tree is written through the generic element adapter, which keeps
                   // writing symmetric with reading.
                   elementAdapter.write(out, obj)
               }

               @Throws(IOException::class)
               override fun read(jsonReader: JsonReader): SportApiCoreModelsIncident {
                   val jsonElement = elementAdapter.read(jsonReader)
                   // Validation runs on the parsed tree before any object is built, so a wrongly
                   // shaped field fails with an IllegalArgumentException naming the field instead
                   // of an obscure Gson error deep in reflection.
                   validateJsonElement(jsonElement)
                   return delegateAdapter.fromJsonTree(jsonElement)
               }
           }.nullSafe() as TypeAdapter<T>
        }
    }

}
