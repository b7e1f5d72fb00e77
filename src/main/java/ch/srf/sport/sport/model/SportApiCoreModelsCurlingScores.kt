/*
 * Curling score model with an optional winner value and main and period1 blocks that share the
 * basketball scores main type. Its validator checks the JSON shape field by field, and the nested
 * blocks are passed to that type's validator. The adapter factory plugs this into Gson so that
 * every read first validates the tree and only then converts it with the delegate adapter. Writing
 * goes straight through the delegate with no validation.
 */
package ch.srf.sport.sport.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.IOException

data class SportApiCoreModelsCurlingScores(
  @SerializedName("winner") val `winner`: kotlin.String? = null,
  @SerializedName("main") val `main`: SportApiCoreModelsBasketballScoresMain? = null,
  @SerializedName("period1") val `period1`: SportApiCoreModelsBasketballScoresMain? = null
)
{
  companion object {

    @Throws(IOException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
      // The required field set is empty, so this flag is false and a null element is not rejected
      // here.
      val hasOpenapiRequiredField = openapiRequiredFields.isNotEmpty()
      if (jsonElement == null && hasOpenapiRequiredField) {
        throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsCurlingScores.openapiRequiredFields} in SportApiCoreModelsCurlingScores is not found in the empty JSON string")
      }
  
      // asJsonObject throws for any element that is not a JSON object, such as an array or a bare
      // number.
      val jsonObj = jsonElement!!.asJsonObject
  
      // validate the optional primitive field `winner`
      if (jsonObj.get("winner") != null && !jsonObj.get("winner").isJsonNull && !jsonObj.get("winner").isJsonPrimitive) {
        throw IllegalArgumentException("Expected the field `winner` to be a primitive type in the JSON string but got `${jsonObj.get("winner").toString()}`")
      }
  
      // validate the optional field `main`
      if (jsonObj.get("main") != null && !jsonObj.get("main").isJsonNull) {
        SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("main"))
      }
  
      // validate the optional field `period1`
      if (jsonObj.get("period1") != null && !jsonObj.get("period1").isJsonNull) {
        SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("period1"))
      }
    }

    /**
     * Property names of this model, held in mutable companion sets.
     */
    var openapiFields: HashSet<String> = hashSetOf("winner", "main", "period1")

    var openapiRequiredFields: HashSet<String> = hashSetOf()
  }

  class CustomTypeAdapterFactory : com.google.gson.TypeAdapterFactory {

    override fun <T : Any?> create(gson: com.google.gson.Gson, type: com.google.gson.reflect.TypeToken<T>): com.google.gson.TypeAdapter<T>? {
      // Only this model type is served; other types get null so Gson keeps looking.
      if (!SportApiCoreModelsCurlingScores::class.java.isAssignableFrom(type.rawType)) {
        return null
      }

      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      val thisAdapter = gson.getDelegateAdapter(this, com.google.gson.reflect.TypeToken.get(SportApiCoreModelsCurlingScores::class.java))

      @Suppress("UNCHECKED_CAST")
      return object : com.google.gson.TypeAdapter<SportApiCoreModelsCurlingScores>() {
        @Throws(IOException::class)
        override fun write(out: com.google.gson.stream.JsonWriter, value: SportApiCoreModelsCurlingScores) {
          // The delegate builds the JSON tree, and the element adapter then writes it.
          val obj = thisAdapter.toJsonTree(value).asJsonObject
          elementAdapter.write(out, obj)
        }

        @Throws(IOException::class)
        override fun read(jsonReader: com.google.gson.stream.JsonReader): SportApiCoreModelsCurlingScores {
          // Validation errors thrown here propagate out of read, so malformed JSON never reaches
          // the delegate conversion.
          val jsonObj = elementAdapter.read(jsonReader).also { validateJsonElement(it) }
          return thisAdapter.fromJsonTree(jsonObj)
        }
      }.nullSafe() as com.google.gson.TypeAdapter<T>
    }
  }
}
