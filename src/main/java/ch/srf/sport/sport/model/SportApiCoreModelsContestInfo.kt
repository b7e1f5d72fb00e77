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
 * Infos about a whole contest
 */

data class SportApiCoreModelsContestInfo (

  @SerializedName("contestSeason")
  val contestSeason: SportApiCoreModelsContestSeasonInfo? = null,

  @SerializedName("phases")
  val phases: kotlin.collections.List<SportApiCoreModelsContestPhaseInfo>? = null
) {
  /**
   * Both field sets are mutable and shared, so changes affect every later validation.
   */
  companion object {

    var openapiFields: java.util.HashSet<kotlin.String> = java.util.HashSet<kotlin.String>()
    
    var openapiRequiredFields: java.util.HashSet<kotlin.String> = java.util.HashSet<kotlin.String>()
    
    init {
      // Initialize the optional field property
      openapiFields.add("contestSeason")
      openapiFields.add("phases")
    }

    /**
    * Validates the JSON Element and throws an exception if issues found
    *
    * @param jsonElement JSON Element
    * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsContestInfo
    */
    @Throws(IOException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
        if (jsonElement == null) {
            if (!SportApiCoreModelsContestInfo.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsContestInfo is not found in the empty JSON string", SportApiCoreModelsContestInfo.openapiRequiredFields.toString()))
            }
        }

        // With no required fields the null check above never throws, so a null element still
        // reaches this !! and fails with a NullPointerException.
        val jsonObj = jsonElement!!.asJsonObject
            // validate the optional field `contestSeason`
          if (jsonObj.get("contestSeason") != null && !jsonObj.get("contestSeason").isJsonNull) {
              SportApiCoreModelsContestSeasonInfo.validateJsonElement(jsonObj.get("contestSeason"))
          }
      // getAsJsonArray casts the field, so a non-array phases value fails here with a cast error
      // before the clearer array check below is reached.
      if (jsonObj.get("phases") != null && !jsonObj.get("phases").isJsonNull() && jsonObj.getAsJsonArray("phases") != null) {
        // ensure the optional json data is an array if present
        if (!jsonObj.get("phases").isJsonArray) {
          throw IllegalArgumentException(String.format("Expected the field `phases` to be an array in the JSON string but got `%s`", jsonObj.get("phases").toString()))
        }
        // validate the items of the optional field `phases`
        for (i in 0 until jsonObj.getAsJsonArray("phases").size()) {
          // Each phase is validated on its own; the first invalid item aborts the whole read.
          SportApiCoreModelsContestPhaseInfo.validateJsonElement(jsonObj.getAsJsonArray("phases").get(i))
        }
      }
    }
  }


  /**
   * A container for deserialized/serialized from JSON
   * @param < T > TypeAdapterFactory for Java generic type
  * @param gson JSON library
  * @param type Type
   * @return TypeAdapter for Java generic type
  */
  class CustomTypeAdapterFactory : TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      // Returning null lets Gson try other factories for unrelated types.
      if (!SportApiCoreModelsContestInfo::class.java.isAssignableFrom(type.rawType)) {
        return null
      }

      // The delegate is the reflective adapter that skips this factory; asking gson.getAdapter
      // here would return this same factory's adapter and recurse.
      val adapterSportApiCoreModelsContestInfo: TypeAdapter<SportApiCoreModelsContestInfo> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsContestInfo::class.java))
      val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
      val customAdapter: TypeAdapter<SportApiCoreModelsContestInfo> =
      object : TypeAdapter<SportApiCoreModelsContestInfo>() {

            override fun write(out: JsonWriter, value: SportApiCoreModelsContestInfo) {
                // Writing goes through a tree so output matches what read accepts; asJsonObject
                // assumes the delegate never yields a non-object for a non-null value.
                val obj = adapterSportApiCoreModelsContestInfo.toJsonTree(value).asJsonObject
                elementAdapter.write(out, obj)
            }

            @Throws(IOException::class)
            override fun read(reader: JsonReader): SportApiCoreModelsContestInfo {
                val jsonElement: JsonElement = elementAdapter.read(reader)
                // Validation runs on the parsed tree before binding, so a malformed nested
                // contestSeason or phase fails with IllegalArgumentException instead of producing
                // a partly filled object.
                validateJsonElement(jsonElement)
                return adapterSportApiCoreModelsContestInfo.fromJsonTree(jsonElement)
            }
        }.nullSafe()

      return customAdapter as TypeAdapter<T>
    }
  }
}
