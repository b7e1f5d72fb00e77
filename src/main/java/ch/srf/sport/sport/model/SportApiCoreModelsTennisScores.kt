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
 * Scores of a tennis match.
 *
 * @param winner winner of the match
 * @param sets scores of the individual sets
 */

data class SportApiCoreModelsTennisScores (

    @SerializedName("winner")
    val winner: kotlin.String? = null,
    @SerializedName("sets")
    val sets: kotlin.collections.List<SportApiCoreModelsTennisScoreValue>? = null

) {

  companion object {

    var openapiFields: HashSet<kotlin.String> = hashSetOf(
   "winner",
   "sets"
    )

    var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf(
    )

    /**
    * Validates the JSON Element and throws an exception if issues found
    *
    * @param jsonElement JSON Element
    * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsTennisScores
    */
    @Throws(IOException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        if (!SportApiCoreModelsTennisScores.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsTennisScores.openapiRequiredFields} in SportApiCoreModelsTennisScores is not found in the empty JSON string")
        }
      }

      // A null element is not rejected above because there are no required fields, so it reaches
      // the !! and throws a NullPointerException.
      val jsonObj = jsonElement!!.asJsonObject

      if ((jsonObj.get("winner") != null && !jsonObj.get("winner").isJsonNull) && !jsonObj.get("winner").isJsonPrimitive) {
        throw IllegalArgumentException("Expected the field `winner` to be a primitive type in the JSON string but got `${jsonObj.get("winner").toString()}`")
      }
      // getAsJsonArray casts the value, so a non-array value throws ClassCastException here and
      // the isJsonArray check below never fires.
      if ((jsonObj.get("sets") != null && !jsonObj.get("sets").isJsonNull) && jsonObj.getAsJsonArray("sets") != null) {
        if (!jsonObj.get("sets").isJsonArray) {
          throw IllegalArgumentException("Expected the field `sets` to be an array in the JSON string but got `${jsonObj.get("sets").toString()}`")
        }

        // validate the optional field `sets` (array)
        for (i in 0 until jsonObj.getAsJsonArray("sets").size()) {
          // Each set element goes through SportApiCoreModelsTennisScoreValue's checks; a JSON null
          // entry reaches its !! and throws.
          SportApiCoreModelsTennisScoreValue.validateJsonElement(jsonObj.getAsJsonArray("sets")[i])
        };
      }
    }
  }

  class CustomTypeAdapterFactory(): TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      // Subtypes are matched too, but the delegate adapter is always fetched for the base class.
      if (!SportApiCoreModelsTennisScores::class.java.isAssignableFrom(type.rawType)) {
        return null // this class only serializes 'SportApiCoreModelsTennisScores' and its subtypes
      }
      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsTennisScores::class.java))

      return object : TypeAdapter<SportApiCoreModelsTennisScores>() {
        override fun write(out: JsonWriter, value: SportApiCoreModelsTennisScores) {
          val obj = thisAdapter.toJsonTree(value).asJsonObject
          elementAdapter.write(out, obj)
        }

        override fun read(jsonReader: JsonReader): SportApiCoreModelsTennisScores {
          val jsonElement = elementAdapter.read(jsonReader)
          // Validating the whole tree first also checks the nested sets before any object is
          // built.
          validateJsonElement(jsonElement)
          return thisAdapter.fromJsonTree(jsonElement)
        }

      }.nullSafe() as TypeAdapter<T>
    }
  }
}
