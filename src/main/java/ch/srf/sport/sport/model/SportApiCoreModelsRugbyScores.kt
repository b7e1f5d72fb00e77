/*
 * Models a rugby score as an optional winner string plus three optional nested score blocks (main,
 * first half, second half) that reuse the basketball main-score type. A Gson adapter checks the
 * JSON before it is bound to the class. On read, the factory's adapter parses the input into a
 * JsonElement tree and runs validateJsonElement on it. For each nested block that is present,
 * validation recurses into SportApiCoreModelsBasketballScoresMain.validateJsonElement, and only
 * then is the tree mapped to the data class. On write, the delegate turns the object into a tree,
 * which is written out unchanged.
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
 * Every property defaults to null, so a missing JSON key leaves the property null.
 */
data class SportApiCoreModelsRugbyScores (

    @SerializedName("winner") val winner: kotlin.String? = null,

    @SerializedName("main") val main: ch.srf.sport.sport.model.SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("firstHalf") val firstHalf: ch.srf.sport.sport.model.SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("secondHalf") val secondHalf: ch.srf.sport.sport.model.SportApiCoreModelsBasketballScoresMain? = null

) {

    companion object {
        /**
         * A set containing property names.
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()
        /**
         * A set containing required property names.
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()

        init {
            openapiFields.add("winner")
            openapiFields.add("main")
            openapiFields.add("firstHalf")
            openapiFields.add("secondHalf")
        }

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
          if (jsonElement == null && !openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
            throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsRugbyScores is not found in the empty JSON string", openapiRequiredFields.toString()))
          }

          // The input must be a JSON object; Gson's asJsonObject throws IllegalStateException for
          // an array or a primitive such as a bare number.
          val jsonObj = jsonElement!!.asJsonObject
            jsonObj.get("winner")?.let {
              // JSON null and any primitive pass, e.g. "winner": "home"; an object or array throws
              // IllegalArgumentException.
              if (!it.isJsonNull && !it.isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `winner` to be a primitive type in the JSON string but got `${jsonObj.get("winner").toString()}`")
              }
            }
         // validate the optional field `main`
            if (jsonObj.get("main") != null && !jsonObj.get("main").isJsonNull) {
        // A nested block is checked only when its key is present and not JSON null; firstHalf and
        // secondHalf below follow the same rule.
        SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("main"))
    }
         // validate the optional field `firstHalf`
            if (jsonObj.get("firstHalf") != null && !jsonObj.get("firstHalf").isJsonNull) {
        SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("firstHalf"))
    }
         // validate the optional field `secondHalf`
            if (jsonObj.get("secondHalf") != null && !jsonObj.get("secondHalf").isJsonNull) {
        SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("secondHalf"))
    }
        }
    }


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson this factory does not handle the type, so Gson tries the
           // next factory; because the data class is final, only this exact type matches.
           if (!SportApiCoreModelsRugbyScores::class.java.isAssignableFrom(type.rawType)) {
               return null
           }

           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
           // use; calling gson.getAdapter for the same type would hand back this factory's adapter
           // again and recurse.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsRugbyScores::class.java))

           // nullSafe wraps the adapter so that JSON null reads as null and a null value writes
           // JSON null, without calling read or write.
           return object : TypeAdapter<SportApiCoreModelsRugbyScores>() {
               @Throws(IOException::class)
               override fun write(out: JsonWriter, value: SportApiCoreModelsRugbyScores) {
                 val obj = thisAdapter.toJsonTree(value).asJsonObject
                 elementAdapter.write(out, obj)
               }

               @Throws(IOException::class)
               override fun read(jsonReader: JsonReader): SportApiCoreModelsRugbyScores {
                 val jsonElement = elementAdapter.read(jsonReader)
                 // Validation runs on the whole parsed tree, so a mismatched field fails here
                 // before any object is built.
                 validateJsonElement(jsonElement)
                 return thisAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
         }
     }
}
