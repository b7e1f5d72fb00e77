/*
 * Reads and writes SportApiCoreModelsTeamScores with Gson and validates incoming JSON before
 * binding it. The adapter from the nested CustomTypeAdapterFactory parses the value into a
 * JsonElement tree, runs validateJsonElement on it, and then lets the next Gson adapter for the
 * class build the object. Writing goes through that delegate unchanged. Validation checks winner
 * itself and passes main on to SportApiCoreModelsBasketballScoresMain's own validateJsonElement,
 * so the nested checks also run before anything is bound.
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

data class SportApiCoreModelsTeamScores(

    @SerializedName("winner")
    val winner: kotlin.String? = null,

    @SerializedName("main")
    val main: SportApiCoreModelsBasketballScoresMain? = null
) {


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Any other type gets null, which leaves it to Gson's other factories.
            if (!SportApiCoreModelsTeamScores::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would use without this factory, so the read and
            // write below don't call back into this same adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsTeamScores::class.java))

            return (object : TypeAdapter<SportApiCoreModelsTeamScores>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsTeamScores) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsTeamScores {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validation throws before fromJsonTree, so a rejected tree never becomes an
                    // object.
                    validateJsonElement(jsonElement)
            
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe()) as TypeAdapter<T>
        }
    }


    companion object {

        var openapiFields: HashSet<String> = hashSetOf("winner", "main")

        var openapiRequiredFields: HashSet<String> = hashSetOf()

        /**
         *
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
              if (!SportApiCoreModelsTeamScores.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsTeamScores.openapiRequiredFields} in SportApiCoreModelsTeamScores is not found in the empty JSON string")
              }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // winner passes when it is absent, JSON null or any primitive such as "home" or 1, and
            // throws when it is an object or an array.
            if (jsonObj.get("winner") != null && !jsonObj.get("winner").isJsonNull && !jsonObj.get("winner").isJsonPrimitive) {
              throw IllegalArgumentException("Expected the field `winner` to be a primitive type in the JSON string but got `${jsonObj.get("winner").toString()}`")
            }
          // validate the optional field `main`
          if (jsonObj.get("main") != null && !jsonObj.get("main").isJsonNull) {
            // An absent or JSON null main skips the nested check and binds as null; any other
            // value, including a primitive, is handed to the nested validator.
            SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("main"))
          }
        }
    }


}
