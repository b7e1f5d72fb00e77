/*
 * Turns JSON for a hockey goal incident into a Gson-mapped data class whose fields are all
 * optional, and checks the JSON's shape before any object is built. On read, the adapter made by
 * CustomTypeAdapterFactory reads the whole value as a JsonElement tree and passes it to
 * validateJsonElement, then lets Gson's next adapter for the class bind the fields. The validator
 * checks that text fields hold primitives and that flags is an array, and it passes each nested
 * object to its own type's validator. On write, the object becomes a tree and is written with no
 * checks. The companion's field-name sets are shared mutable state read by the validator.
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
 * Every constructor property defaults to null, so a key that is absent from the JSON stays null
 * after binding, and callers must null-check each field, including nested competitors, scores and
 * assist leaders.
 */
data class SportApiCoreModelsHockeyGoalIncident (

    @SerializedName("id") 
    val id: Int? = null,

    @SerializedName("incidentTypeKey") 
    val incidentTypeKey: String? = null,

    @SerializedName("incidentKey") 
    val incidentKey: String? = null,

    @SerializedName("competitor") 
    val competitor: SportApiCoreModelsCompetitor? = null,

    @SerializedName("relatedCompetitor") 
    val relatedCompetitor: SportApiCoreModelsCompetitor? = null,

    @SerializedName("displayText") 
    val displayText: String? = null,

    @SerializedName("detailText") 
    val detailText: String? = null,

    @SerializedName("incidentReason") 
    val incidentReason: String? = null,

    @SerializedName("value") 
    val value: Int? = null,

    @SerializedName("flags") 
    val flags: List<String>? = null,

    @SerializedName("incidentTimeUTC") 
    val incidentTimeUTC: String? = null,

    @SerializedName("incidentTimeCET") 
    val incidentTimeCET: String? = null,

    @SerializedName("teamCompetitorId") 
    val teamCompetitorId: Int? = null,

    @SerializedName("gamePart") 
    val gamePart: Int? = null,

    @SerializedName("time") 
    val time: Int? = null,

    @SerializedName("displayTime") 
    val displayTime: String? = null,

    @SerializedName("newScore") 
    val newScore: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("assist1Competitor") 
    val assist1Competitor: SportApiCoreModelsCompetitionItemLeader? = null,

    @SerializedName("assist2Competitor") 
    val assist2Competitor: SportApiCoreModelsCompetitionItemLeader? = null
) {

  // Gson uses this factory only if it is registered on a GsonBuilder, and it then handles this
  // class and any subclass of it.
  class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson that this factory does not handle the type, so Gson asks
           // the next registered factory instead.
           if (!SportApiCoreModelsHockeyGoalIncident::class.java.isAssignableFrom(type.rawType)) {
               return null
           }
           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // getDelegateAdapter skips this factory and returns the next adapter for the class.
           // Asking gson.getAdapter here would return this same wrapping adapter and recurse
           // without end.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsHockeyGoalIncident::class.java))

           // The unchecked cast holds because the type check above has ensured that T is this
           // class or one of its subclasses.
           @Suppress("UNCHECKED_CAST")
           return object : TypeAdapter<SportApiCoreModelsHockeyGoalIncident>() {
               @Throws(IOException::class)
               override fun write(out: JsonWriter, value: SportApiCoreModelsHockeyGoalIncident) {
                   // The object is turned into a tree by the delegate and then written through the
                   // element adapter, so output matches plain Gson serialization.
                   val obj = thisAdapter.toJsonTree(value).asJsonObject
                   elementAdapter.write(out, obj)
               }

               @Throws(IOException::class)
               override fun read(jsonReader: JsonReader): SportApiCoreModelsHockeyGoalIncident {
                   // The reader can be consumed only once, so the whole value is first read into a
                   // tree that can be both inspected and bound.
                   val jsonElement = elementAdapter.read(jsonReader)
                   // Any shape error throws IllegalArgumentException here, before the delegate
                   // binds a partial object.
                   SportApiCoreModelsHockeyGoalIncident.validateJsonElement(jsonElement)
                   return thisAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
       }
   }

    // Both sets are mutable vars, so changes made at runtime affect every later call to
    // validateJsonElement.
    companion object {
        /**
         * a set consisting of all known fields
         */
        var openapiFields: HashSet<String> = hashSetOf("id", "incidentTypeKey", "incidentKey", "competitor", "relatedCompetitor", "displayText", "detailText", "incidentReason", "value", "flags", "incidentTimeUTC", "incidentTimeCET", "teamCompetitorId", "gamePart", "time", "displayTime", "newScore", "assist1Competitor", "assist2Competitor")

        /**
         * a set consisting of the required fields
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        /**
         *
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsHockeyGoalIncident
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
          // check if the JSON string is valid
        if (jsonElement == null) {
          // As initialized, the required set is empty, so this branch does not throw.
          if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
            throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsHockeyGoalIncident is not found in the empty JSON string", SportApiCoreModelsHockeyGoalIncident.openapiRequiredFields.toString()))
          }
        }

        // Gson's asJsonObject throws IllegalStateException when the element is not a JSON object,
        // for example for a top-level array.
        val jsonObj = jsonElement!!.asJsonObject
          // Each text-field check lets an absent key or JSON null through and accepts any
          // primitive, whether string, number or boolean. For example, "incidentTypeKey": 5
          // passes, while "incidentTypeKey": {"a":1} throws.
          if ((jsonObj.get("incidentTypeKey") != null && !jsonObj.get("incidentTypeKey").isJsonNull) && !jsonObj.get("incidentTypeKey").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `incidentTypeKey` to be a primitive type in the JSON string but got `%s`", jsonObj.get("incidentTypeKey").toString()))
          }
          if ((jsonObj.get("incidentKey") != null && !jsonObj.get("incidentKey").isJsonNull) && !jsonObj.get("incidentKey").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `incidentKey` to be a primitive type in the JSON string but got `%s`", jsonObj.get("incidentKey").toString()))
          }
          // validate the optional field `competitor`
          if (jsonObj.get("competitor") != null && !jsonObj.get("competitor").isJsonNull) {
            // The nested validator gets only this sub-element, and any exception it throws
            // propagates unchanged out of this method.
            SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("competitor"))
          }
          // validate the optional field `relatedCompetitor`
          if (jsonObj.get("relatedCompetitor") != null && !jsonObj.get("relatedCompetitor").isJsonNull) {
            SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("relatedCompetitor"))
          }
          // The displayText, detailText and incidentReason fields follow the same primitive-only
          // rule as incidentTypeKey.
          if ((jsonObj.get("displayText") != null && !jsonObj.get("displayText").isJsonNull) && !jsonObj.get("displayText").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `displayText` to be a primitive type in the JSON string but got `%s`", jsonObj.get("displayText").toString()))
          }
          if ((jsonObj.get("detailText") != null && !jsonObj.get("detailText").isJsonNull) && !jsonObj.get("detailText").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `detailText` to be a primitive type in the JSON string but got `%s`", jsonObj.get("detailText").toString()))
          }
          if ((jsonObj.get("incidentReason") != null && !jsonObj.get("incidentReason").isJsonNull) && !jsonObj.get("incidentReason").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `incidentReason` to be a primitive type in the JSON string but got `%s`", jsonObj.get("incidentReason").toString()))
          }
          // ensure the json data is an array
          if ((jsonObj.get("flags") != null && !jsonObj.get("flags").isJsonNull) && !jsonObj.get("flags").isJsonArray) {
            // Only the container is checked here, not the element types, so ["x", 1] passes this
            // step.
            throw IllegalArgumentException(String.format("Expected the field `flags` to be an array in the JSON string but got `%s`", jsonObj.get("flags").toString()))
          }

          // Both timestamp fields are checked only for being primitives, and their date format is
          // not inspected.
          if ((jsonObj.get("incidentTimeUTC") != null && !jsonObj.get("incidentTimeUTC").isJsonNull) && !jsonObj.get("incidentTimeUTC").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `incidentTimeUTC` to be a primitive type in the JSON string but got `%s`", jsonObj.get("incidentTimeUTC").toString()))
          }
          if ((jsonObj.get("incidentTimeCET") != null && !jsonObj.get("incidentTimeCET").isJsonNull) && !jsonObj.get("incidentTimeCET").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `incidentTimeCET` to be a primitive type in the JSON string but got `%s`", jsonObj.get("incidentTimeCET").toString()))
          }
          // The Int fields id, value, teamCompetitorId, gamePart and time have no check in this
          // method and are left to the delegate when it binds.
          if ((jsonObj.get("displayTime") != null && !jsonObj.get("displayTime").isJsonNull) && !jsonObj.get("displayTime").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `displayTime` to be a primitive type in the JSON string but got `%s`", jsonObj.get("displayTime").toString()))
          }
          // validate the optional field `newScore`
          if (jsonObj.get("newScore") != null && !jsonObj.get("newScore").isJsonNull) {
            // The validator used matches the declared property type,
            // SportApiCoreModelsBasketballScoresMain, so the JSON is checked against the same type
            // it will be bound to.
            SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("newScore"))
          }
          // validate the optional field `assist1Competitor`
          if (jsonObj.get("assist1Competitor") != null && !jsonObj.get("assist1Competitor").isJsonNull) {
            // Both assist fields go through the SportApiCoreModelsCompetitionItemLeader validator,
            // matching their declared property types.
            SportApiCoreModelsCompetitionItemLeader.validateJsonElement(jsonObj.get("assist1Competitor"))
          }
          // validate the optional field `assist2Competitor`
          if (jsonObj.get("assist2Competitor") != null && !jsonObj.get("assist2Competitor").isJsonNull) {
            // If this last check passes, the method returns normally and read goes on to bind the
            // tree.
            SportApiCoreModelsCompetitionItemLeader.validateJsonElement(jsonObj.get("assist2Competitor"))
          }
        }
    }
}
