/*
 * Holds one tennis cup contest from the sport API, with every property nullable and defaulting to
 * null, each bound to its JSON key by SerializedName. The companion checks the shape of a raw
 * JsonElement before binding. It rejects non-primitive string fields, passes nested objects and
 * each array item to their own type's validateJsonElement, and requires seasonType to match an
 * enum value. CustomTypeAdapterFactory joins this to Gson: a read parses a JsonElement, validates
 * it, then binds it through the next adapter in Gson's chain. A write serialises through that
 * adapter with no check.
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

@JvmSuppressWildcards

data class SportApiCoreModelsTennisTennisCupContest (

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

  @SerializedName("sport")
  val sport: SportApiCoreModelsCompetitionSport? = null,

  @SerializedName("order")
  val order: kotlin.Int? = null,

  @SerializedName("year")
  val year: kotlin.Int? = null,

  @SerializedName("seasonType")
  val seasonType: SportSwisstxtSportServiceBackendModelConfigurationSeasonType? = null,

  @SerializedName("isActual")
  val isActual: kotlin.Boolean? = null,

  @SerializedName("phases")
  val phases: kotlin.collections.List<SportApiCoreModelsTennisTennisCupPhase>? = null

) {

  companion object {
    /**
     * Holds the JSON key of each constructor property, thirteen in all, spelled as in the
     * SerializedName annotations.
     */
    var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf(
      "id",
      "key",
      "displayName",
      "displayNameShort",
      "cesimReference",
      "rankings",
      "properties",
      "sport",
      "order",
      "year",
      "seasonType",
      "isActual",
      "phases"
    )
    /**
     * Empty, so no key is required and a missing key never fails validation.
     */
    var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf(
    )

    /**
     * Stops at the first mismatch with an IllegalArgumentException. It checks JSON shape only:
     * order, year and isActual have no check here, so their types are left to Gson's binding.
     */
    @Throws(IOException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
        if (jsonElement == null) {
            if (!SportApiCoreModelsTennisTennisCupContest.openapiRequiredFields.isEmpty()) {  // has required fields but JSON element is null
                throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsTennisTennisCupContest.openapiRequiredFields} in SportApiCoreModelsTennisTennisCupContest is not found in the empty JSON string")
            }
        }

        // asJsonObject throws IllegalStateException when the element is an array or primitive
        // instead of an object.
        val jsonObj = jsonElement!!.asJsonObject

        // An absent key or a JSON null passes. Only an object or array fails: "id": 5 is accepted
        // as a primitive, while "id": {"a": 1} throws.
        if ((jsonObj.get("id") != null && !jsonObj.get("id").isJsonNull) && !jsonObj.get("id").isJsonPrimitive) {
          throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`")
        }
        if ((jsonObj.get("key") != null && !jsonObj.get("key").isJsonNull) && !jsonObj.get("key").isJsonPrimitive) {
          throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${jsonObj.get("key").toString()}`")
        }
        if ((jsonObj.get("displayName") != null && !jsonObj.get("displayName").isJsonNull) && !jsonObj.get("displayName").isJsonPrimitive) {
          throw IllegalArgumentException("Expected the field `displayName` to be a primitive type in the JSON string but got `${jsonObj.get("displayName").toString()}`")
        }
        if ((jsonObj.get("displayNameShort") != null && !jsonObj.get("displayNameShort").isJsonNull) && !jsonObj.get("displayNameShort").isJsonPrimitive) {
          throw IllegalArgumentException("Expected the field `displayNameShort` to be a primitive type in the JSON string but got `${jsonObj.get("displayNameShort").toString()}`")
        }
      // validate the optional field `cesimReference`
      if (jsonObj.get("cesimReference") != null && !jsonObj.get("cesimReference").isJsonNull) {
        // The nested object's checks are done by that type's own validateJsonElement, so any
        // failure there surfaces from this call.
        SportCesimCoreCesimReference.validateJsonElement(jsonObj.get("cesimReference"))
      }
      if (jsonObj.get("rankings") != null && !jsonObj.get("rankings").isJsonNull) {
        val jsonArrayrankings = jsonObj.getAsJsonArray("rankings")
        if (jsonArrayrankings != null) {
          // ensure the json data is an array
          if (!jsonObj["rankings"].isJsonArray) {
            throw IllegalArgumentException("Expected the field `rankings` to be an array in the JSON string but got `${jsonObj.get("rankings").toString()}`")
          }

          // validate the optional field `rankings` (array)
          for (i in 0 until jsonArrayrankings.size()) {
            SportApiCoreModelsCompetitionRankingsInner.validateJsonElement(jsonArrayrankings[i])
          }
        }
      }
      if (jsonObj.get("properties") != null && !jsonObj.get("properties").isJsonNull) {
        val jsonArrayproperties = jsonObj.getAsJsonArray("properties")
        if (jsonArrayproperties != null) {
          // ensure the json data is an array
          if (!jsonObj["properties"].isJsonArray) {
            throw IllegalArgumentException("Expected the field `properties` to be an array in the JSON string but got `${jsonObj.get("properties").toString()}`")
          }

          // validate the optional field `properties` (array)
          for (i in 0 until jsonArrayproperties.size()) {
            SportApiCoreModelsProperty.validateJsonElement(jsonArrayproperties[i])
          }
        }
      }
      // validate the optional field `sport`
      if (jsonObj.get("sport") != null && !jsonObj.get("sport").isJsonNull) {
        SportApiCoreModelsCompetitionSport.validateJsonElement(jsonObj.get("sport"))
      }
      // Passes only when the JSON text equals the value of some enum constant. For example, a
      // seasonType string that matches no constant's value throws here even though the key is
      // optional.
      if ((jsonObj.get("seasonType") != null && !jsonObj.get("seasonType").isJsonNull) && !SportSwisstxtSportServiceBackendModelConfigurationSeasonType.values().any { it.value.equals(jsonObj.get("seasonType").asString) }) {
        throw IllegalArgumentException("Expected the field `seasonType` to be valid `SportSwisstxtSportServiceBackendModelConfigurationSeasonType` enum value in the JSON string but got `${jsonObj.get("seasonType").toString()}`")
      }
      if (jsonObj.get("phases") != null && !jsonObj.get("phases").isJsonNull) {
        val jsonArrayphases = jsonObj.getAsJsonArray("phases")
        if (jsonArrayphases != null) {
          // ensure the json data is an array
          if (!jsonObj["phases"].isJsonArray) {
            throw IllegalArgumentException("Expected the field `phases` to be an array in the JSON string but got `${jsonObj.get("phases").toString()}`")
          }

          // validate the optional field `phases` (array)
          for (i in 0 until jsonArrayphases.size()) {
            SportApiCoreModelsTennisTennisCupPhase.validateJsonElement(jsonArrayphases[i])
          }
        }
      }
    }
  }

    /**
     * Must be registered with a Gson builder for reads of this class to run validateJsonElement.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null for any other type lets Gson ask its remaining factories.
           if (!SportApiCoreModelsTennisTennisCupContest::class.java.isAssignableFrom(type.rawType)) {
              return null
           }
           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // Passing this factory to getDelegateAdapter skips it in the lookup. thisAdapter is
           // therefore the next adapter in the chain, and using it cannot recurse back into this
           // factory.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsTennisTennisCupContest::class.java))

           // nullSafe handles JSON null on read and a null value on write itself, so read and
           // write below only ever see real values.
           return object : TypeAdapter<SportApiCoreModelsTennisTennisCupContest>() {
               @Throws(IOException::class)
               override fun write(out: JsonWriter, value: SportApiCoreModelsTennisTennisCupContest) {
                   // Converting to a tree first and writing it with the JsonElement adapter gives
                   // the same output as the delegate writing directly; no validation is applied on
                   // this path.
                   val obj = thisAdapter.toJsonTree(value).asJsonObject
                   elementAdapter.write(out, obj)
               }

               @Throws(IOException::class)
               override fun read(jsonReader: JsonReader): SportApiCoreModelsTennisTennisCupContest {
                   val jsonElement = elementAdapter.read(jsonReader)
                   // Validation runs on the parsed tree before binding, so a malformed contest
                   // fails with IllegalArgumentException and no partially built object is
                   // returned.
                   validateJsonElement(jsonElement)
                   return thisAdapter.fromJsonTree(jsonElement)
               }
           }.nullSafe() as TypeAdapter<T>
        }
    }

}
