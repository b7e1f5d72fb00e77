/*
 * Models a basketball score, made of winner text plus main and period1 nested scores, and checks
 * raw JSON before Gson binds it. With the factory below registered, reading parses the stream into
 * a JsonElement tree, validateJsonElement checks the field types and recurses into main and
 * period1, and only then the delegate adapter builds the object. Writing serializes through the
 * delegate's tree.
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
import java.util.HashSet

data class SportApiCoreModelsBasketballScores (

    @SerializedName("winner")
    val winner: kotlin.String? = null,

    @SerializedName("main")
    val main: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("period1")
    val period1: SportApiCoreModelsBasketballScoresMain? = null

) {

    companion object {
        /**
         * openapiFields names the JSON keys this model knows, and openapiRequiredFields names keys
         * that must be present; both are filled in the init block below.
         */
        var openapiFields = HashSet<kotlin.String>()
        var openapiRequiredFields = HashSet<kotlin.String>()

        init {
            // all JSON keys of this model
            openapiFields.add("winner")
            openapiFields.add("main")
            openapiFields.add("period1")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON element is a mandatory field but was null.
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!SportApiCoreModelsBasketballScores.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsBasketballScores.openapiRequiredFields} in SportApiCoreModelsBasketballScores is not found in the empty JSON string")
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // A missing key is skipped; a present key passes when it is JSON null or any
            // primitive, so a number or boolean also passes, while an object or array throws.
            if (jsonObj.get("winner") != null) {
                if (!jsonObj.get("winner").isJsonNull && !jsonObj.get("winner").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `winner` to be a primitive type in the JSON string but got `${jsonObj.get("winner").toString()}`")
                }
            }
            // validate the optional field `main`
            if (jsonObj.get("main") != null && !jsonObj.get("main").isJsonNull) {
                // The nested model runs its own checks, so a bad field inside main fails the whole
                // read.
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("main"))
            }
            // validate the optional field `period1`
            if (jsonObj.get("period1") != null && !jsonObj.get("period1").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("period1"))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory.
            if (!SportApiCoreModelsBasketballScores::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            // getDelegateAdapter skips this factory and returns the next adapter for the type, so
            // the reader below does not call back into itself.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsBasketballScores::class.java))
            val elementAdapter = gson.getAdapter(JsonElement::class.java)

            // The returned adapter is wrapped with nullSafe, so JSON null reads as null and a null
            // value writes as null without reaching read or write.
            return object : TypeAdapter<SportApiCoreModelsBasketballScores>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsBasketballScores) {
                    var obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsBasketballScores {
                    var jsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the whole tree before binding, so a wrong field type
                    // throws IllegalArgumentException before any object is built.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
