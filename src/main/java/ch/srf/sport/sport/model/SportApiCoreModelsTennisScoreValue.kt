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
 * Score of a tennis set.
 *
 * @param competitor1 games won by the first competitor
 * @param competitor2 games won by the second competitor
 * @param delimiter separator between the two scores
 * @param tieBreakCompetitor1 tie-break points of the first competitor
 * @param tieBreakCompetitor2 tie-break points of the second competitor
 * @param formatted preformatted score text
 */

data class SportApiCoreModelsTennisScoreValue (

    @SerializedName("competitor1")
    val competitor1: kotlin.Int? = null,
    @SerializedName("competitor2")
    val competitor2: kotlin.Int? = null,
    @SerializedName("delimiter")
    val delimiter: kotlin.String? = null,
    @SerializedName("tieBreakCompetitor1")
    val tieBreakCompetitor1: kotlin.Int? = null,
    @SerializedName("tieBreakCompetitor2")
    val tieBreakCompetitor2: kotlin.Int? = null,
    @SerializedName("formatted")
    val formatted: kotlin.String? = null

) {

  companion object {

    var openapiFields: HashSet<kotlin.String> = hashSetOf(
   "competitor1",
   "competitor2",
   "delimiter",
   "tieBreakCompetitor1",
   "tieBreakCompetitor2",
   "formatted"
    )

    /**
     * Empty, so the null check in validateJsonElement never throws here.
     */
    var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf(
    )

    /**
    * Validates the JSON Element and throws an exception if issues found
    *
    * @param jsonElement JSON Element
    * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsTennisScoreValue
    */
    @Throws(IOException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        if (!SportApiCoreModelsTennisScoreValue.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsTennisScoreValue.openapiRequiredFields} in SportApiCoreModelsTennisScoreValue is not found in the empty JSON string")
        }
      }

      // A null element with no required fields falls through to here, so the !! throws a
      // NullPointerException; a non-object element makes asJsonObject throw IllegalStateException.
      val jsonObj = jsonElement!!.asJsonObject

      // Only string-typed fields are type-checked; an absent or JSON null value passes, but an
      // object or array is rejected, while a number or boolean is accepted as a primitive.
      if ((jsonObj.get("delimiter") != null && !jsonObj.get("delimiter").isJsonNull) && !jsonObj.get("delimiter").isJsonPrimitive) {
        throw IllegalArgumentException("Expected the field `delimiter` to be a primitive type in the JSON string but got `${jsonObj.get("delimiter").toString()}`")
      }
      if ((jsonObj.get("formatted") != null && !jsonObj.get("formatted").isJsonNull) && !jsonObj.get("formatted").isJsonPrimitive) {
        throw IllegalArgumentException("Expected the field `formatted` to be a primitive type in the JSON string but got `${jsonObj.get("formatted").toString()}`")
      }
    }
  }

  class CustomTypeAdapterFactory(): TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      // Returning null lets Gson try the next factory for every other type.
      if (!SportApiCoreModelsTennisScoreValue::class.java.isAssignableFrom(type.rawType)) {
        return null // this class only serializes 'SportApiCoreModelsTennisScoreValue' and its subtypes
      }
      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // The delegate skips this factory, so the reflective adapter does the field mapping and this
      // factory's adapters never recurse into themselves.
      val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsTennisScoreValue::class.java))

      return object : TypeAdapter<SportApiCoreModelsTennisScoreValue>() {
        override fun write(out: JsonWriter, value: SportApiCoreModelsTennisScoreValue) {
          val obj = thisAdapter.toJsonTree(value).asJsonObject
          elementAdapter.write(out, obj)
        }

        override fun read(jsonReader: JsonReader): SportApiCoreModelsTennisScoreValue {
          val jsonElement = elementAdapter.read(jsonReader)
          validateJsonElement(jsonElement)
          // Validation runs on the parsed tree before mapping, so a malformed field fails with
          // IllegalArgumentException rather than a Gson mapping error.
          return thisAdapter.fromJsonTree(jsonElement)
        }

      }.nullSafe() as TypeAdapter<T>
    }
  }
}
