/*
 * Maps one game incident between JSON and an immutable data class whose properties are all
 * nullable, and checks the JSON's shape before binding it. On read, the factory's adapter parses
 * the stream into a JsonElement tree and runs the companion's validateJsonElement on it. It then
 * hands the same tree to Gson's delegate adapter for reflective binding. Writing takes the reverse
 * path through the delegate, with no check. The companion holds shared, mutable sets of field
 * names filled once by its initializer, and validation passes nested competitor and score objects
 * to those models' own validators.
 */
package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class SportApiCoreModelsGameIncident (

  /* Der eindeutige Schlüssel dieses Spielereignisses */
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

  /* Der anzuzeigende Text */
  @SerializedName("displayText")
  val displayText: String? = null,

  /* Detail Informationen */
  @SerializedName("detailText")
  val detailText: String? = null,

  /* Grund für das Event */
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
  val newScore: SportApiCoreModelsBasketballScoresMain? = null

) {

  /**
   * Wraps Gson's normal handling of this type so that JSON is validated before an instance is
   * built.
   */
  class CustomTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

      // Returning null tells Gson this factory declines the type, so the next factory is asked;
      // subtypes pass because the test is isAssignableFrom on the requested raw type.
      if (!SportApiCoreModelsGameIncident::class.java.isAssignableFrom(type.rawType)) {
        return null // this class only serializes 'SportApiCoreModelsGameIncident' and its subtypes
      }
      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise use;
      // asking gson.getAdapter for this type here would return this same wrapper and recurse on
      // every read.
      val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsGameIncident::class.java))

      return object : TypeAdapter<SportApiCoreModelsGameIncident>() {
        override fun read(reader: JsonReader): SportApiCoreModelsGameIncident {
          // Reading the whole value into a tree first lets validation see every key before any
          // object is created, at the cost of holding the full incident in memory.
          val jsonElement = elementAdapter.read(reader)
          validateJsonElement(jsonElement)
          // Validation does not reject keys outside openapiFields, so extra keys reach the
          // delegate, which binds only the declared properties.
          return thisAdapter.fromJsonTree(jsonElement)
        }

        override fun write(writer: JsonWriter, value: SportApiCoreModelsGameIncident) {
          // Serialization also goes through a tree, so the output matches what the delegate would
          // write directly.
          val obj = thisAdapter.toJsonTree(value).asJsonObject
          elementAdapter.write(writer, obj)
        }
      }.nullSafe() as TypeAdapter<T>
    }
  }

  companion object {

    /**
     * Filled with every key the model declares by the init block below; as a public var, it is
     * shared by all callers and can be changed by them.
     */
    var openapiFields: HashSet<String> = HashSet()

    /**
     * Nothing in this class adds to this set, so the null-input branch below throws only if other
     * code has filled it.
     */
    var openapiRequiredFields: HashSet<String> = HashSet()

    // all properties known to the API model
    init {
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
      openapiFields.add("teamCompetitorId")
      openapiFields.add("gamePart")
      openapiFields.add("time")
      openapiFields.add("displayTime")
      openapiFields.add("newScore")
    }

    /**
     * Throws IllegalArgumentException at the first field whose JSON kind is wrong. A null element
     * with no required fields falls through to !! and throws NullPointerException, and a
     * non-object element makes asJsonObject throw IllegalStateException. The keys id, value,
     * teamCompetitorId, gamePart and time are not checked here, so a wrong type there fails only
     * when the delegate binds it.
     */
    fun validateJsonElement(jsonElement: JsonElement?) {
      // check to make sure all required properties/fields are present in the JSON string
      if (jsonElement == null) {
        if (!SportApiCoreModelsGameIncident.openapiRequiredFields.isEmpty()) {
          throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsGameIncident is not found in the empty JSON string", SportApiCoreModelsGameIncident.openapiRequiredFields.toString()))
        }
      }
      val jsonObj = jsonElement!!.asJsonObject

      // validate the optional field `incidentTypeKey`
      if (jsonObj["incidentTypeKey"] != null && jsonObj["incidentTypeKey"] !is JsonNull) {
        // isJsonPrimitive also accepts numbers and booleans, so "incidentTypeKey": 5 passes here
        // and Gson binds it to the String property as "5"; the same holds for the other text
        // fields checked this way.
        if (!jsonObj["incidentTypeKey"].isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `incidentTypeKey` to be a primitive type in the JSON string but got `%s`", jsonObj["incidentTypeKey"].toString()))
        }
      }

      // validate the optional field `incidentKey`
      if (jsonObj["incidentKey"] != null && jsonObj["incidentKey"] !is JsonNull) {
        if (!jsonObj["incidentKey"].isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `incidentKey` to be a primitive type in the JSON string but got `%s`", jsonObj["incidentKey"].toString()))
        }
      }
      // validate the optional field `competitor`
      if (jsonObj["competitor"] != null && jsonObj["competitor"] !is JsonNull) {
        // Nested objects are checked by the competitor model's own validator, so a bad field
        // inside either competitor fails the whole incident.
        SportApiCoreModelsCompetitor.validateJsonElement(jsonObj["competitor"])
      }
      // validate the optional field `relatedCompetitor`
      if (jsonObj["relatedCompetitor"] != null && jsonObj["relatedCompetitor"] !is JsonNull) {
        SportApiCoreModelsCompetitor.validateJsonElement(jsonObj["relatedCompetitor"])
      }

      // validate the optional field `displayText`
      if (jsonObj["displayText"] != null && jsonObj["displayText"] !is JsonNull) {
        if (!jsonObj["displayText"].isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `displayText` to be a primitive type in the JSON string but got `%s`", jsonObj["displayText"].toString()))
        }
      }

      // validate the optional field `detailText`
      if (jsonObj["detailText"] != null && jsonObj["detailText"] !is JsonNull) {
        if (!jsonObj["detailText"].isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `detailText` to be a primitive type in the JSON string but got `%s`", jsonObj["detailText"].toString()))
        }
      }

      // validate the optional field `incidentReason`
      if (jsonObj["incidentReason"] != null && jsonObj["incidentReason"] !is JsonNull) {
        if (!jsonObj["incidentReason"].isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `incidentReason` to be a primitive type in the JSON string but got `%s`", jsonObj["incidentReason"].toString()))
        }
      }
      // ensure the json data is an array
      if (jsonObj["flags"] != null && jsonObj["flags"] !is JsonNull && !jsonObj["flags"].isJsonArray) {
        throw IllegalArgumentException(String.format("Expected the field `flags` to be an array in the JSON string but got `%s`", jsonObj["flags"].toString()))
      }

      // validate the optional field `incidentTimeUTC`
      if (jsonObj["incidentTimeUTC"] != null && jsonObj["incidentTimeUTC"] !is JsonNull) {
        if (!jsonObj["incidentTimeUTC"].isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `incidentTimeUTC` to be a primitive type in the JSON string but got `%s`", jsonObj["incidentTimeUTC"].toString()))
        }
      }

      // validate the optional field `incidentTimeCET`
      if (jsonObj["incidentTimeCET"] != null && jsonObj["incidentTimeCET"] !is JsonNull) {
        if (!jsonObj["incidentTimeCET"].isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `incidentTimeCET` to be a primitive type in the JSON string but got `%s`", jsonObj["incidentTimeCET"].toString()))
        }
      }

      // validate the optional field `displayTime`
      if (jsonObj["displayTime"] != null && jsonObj["displayTime"] !is JsonNull) {
        if (!jsonObj["displayTime"].isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `displayTime` to be a primitive type in the JSON string but got `%s`", jsonObj["displayTime"].toString()))
        }
      }
      // validate the optional field `newScore`
      if (jsonObj["newScore"] != null && jsonObj["newScore"] !is JsonNull) {
        // The score object is checked by the basketball scores model's validator, the last check
        // before binding.
        SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj["newScore"])
      }
    }
  }
}
