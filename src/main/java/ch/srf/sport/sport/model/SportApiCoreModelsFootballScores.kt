/*
 * Binds a football scores JSON payload with Gson: a winner value plus six optional score blocks,
 * all of the type SportApiCoreModelsBasketballScoresMain. Reading goes through
 * CustomTypeAdapterFactory, whose adapter first parses the input into a JsonElement tree, then
 * runs validateJsonElement on it, and only then lets the delegate adapter build the object.
 * validateJsonElement checks winner itself and hands each nested block to that block type's own
 * validator. Writing skips validation. The companion's init fills openapiFields, and nothing in
 * this file adds to openapiRequiredFields.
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
 * Every property is nullable and defaults to null, so a key that is absent from the JSON stays
 * null after binding.
 */
data class SportApiCoreModelsFootballScores (

    @SerializedName("winner")
    val winner: String? = null,
    @SerializedName("main")
    val main: SportApiCoreModelsBasketballScoresMain? = null,
    @SerializedName("firstHalf")
    val firstHalf: SportApiCoreModelsBasketballScoresMain? = null,
    @SerializedName("secondHalf")
    val secondHalf: SportApiCoreModelsBasketballScoresMain? = null,
    @SerializedName("firstExtend")
    val firstExtend: SportApiCoreModelsBasketballScoresMain? = null,
    @SerializedName("secondExtend")
    val secondExtend: SportApiCoreModelsBasketballScoresMain? = null,
    @SerializedName("penalty")
    val penalty: SportApiCoreModelsBasketballScoresMain? = null

) {

    companion object {

        /**
         * These sets live on the companion, so every instance and every caller shares them, and
         * being public vars they can be replaced or changed from outside.
         */
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to SportApiCoreModelsFootballScores
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // The required-field message is thrown only when openapiRequiredFields has entries.
            // With the empty set kept by this file, a null element goes on to the next statement.
            if (jsonElement == null) {
                if (!SportApiCoreModelsFootballScores.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsFootballScores is not found in the empty JSON string", SportApiCoreModelsFootballScores.openapiRequiredFields.toString()))
                }
            }

            // Gson's asJsonObject throws IllegalStateException when the element is not a JSON
            // object, for example an array.
            val jsonObjectSportApiCoreModelsFootballScores = jsonElement!!.asJsonObject
            // A missing key or an explicit JSON null passes, as does a primitive such as "home" or
            // 2. An object or an array under winner throws.
            if (jsonObjectSportApiCoreModelsFootballScores.get("winner") != null && !jsonObjectSportApiCoreModelsFootballScores.get("winner").isJsonNull && !jsonObjectSportApiCoreModelsFootballScores.get("winner").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `winner` to be a primitive type in the JSON string but got `%s`", jsonObjectSportApiCoreModelsFootballScores.get("winner").toString()))
            }
            // validate the optional field `main`
            if (jsonObjectSportApiCoreModelsFootballScores.get("main") != null && !jsonObjectSportApiCoreModelsFootballScores.get("main").isJsonNull) {
                // Any exception from the nested validator propagates unchanged out of
                // validateJsonElement, and so out of the adapter's read.
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObjectSportApiCoreModelsFootballScores.get("main"))
            }
            // validate the optional field `firstHalf`
            if (jsonObjectSportApiCoreModelsFootballScores.get("firstHalf") != null && !jsonObjectSportApiCoreModelsFootballScores.get("firstHalf").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObjectSportApiCoreModelsFootballScores.get("firstHalf"))
            }
            // validate the optional field `secondHalf`
            if (jsonObjectSportApiCoreModelsFootballScores.get("secondHalf") != null && !jsonObjectSportApiCoreModelsFootballScores.get("secondHalf").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObjectSportApiCoreModelsFootballScores.get("secondHalf"))
            }
            // validate the optional field `firstExtend`
            if (jsonObjectSportApiCoreModelsFootballScores.get("firstExtend") != null && !jsonObjectSportApiCoreModelsFootballScores.get("firstExtend").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObjectSportApiCoreModelsFootballScores.get("firstExtend"))
            }
            // validate the optional field `secondExtend`
            if (jsonObjectSportApiCoreModelsFootballScores.get("secondExtend") != null && !jsonObjectSportApiCoreModelsFootballScores.get("secondExtend").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObjectSportApiCoreModelsFootballScores.get("secondExtend"))
            }
            // validate the optional field `penalty`
            if (jsonObjectSportApiCoreModelsFootballScores.get("penalty") != null && !jsonObjectSportApiCoreModelsFootballScores.get("penalty").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObjectSportApiCoreModelsFootballScores.get("penalty"))
            }
        }
        /**
         * Companion initializers run in textual order, so both sets already exist when these adds
         * run.
         */
        init {
            openapiFields.add("winner")
            openapiFields.add("main")
            openapiFields.add("firstHalf")
            openapiFields.add("secondHalf")
            openapiFields.add("firstExtend")
            openapiFields.add("secondExtend")
            openapiFields.add("penalty")
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson that this factory does not handle the type, so other
            // factories are consulted instead.
            if (!SportApiCoreModelsFootballScores::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            // getDelegateAdapter skips this factory, so the delegate is the next adapter Gson
            // would have chosen. Calling getAdapter here would resolve back to this factory.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsFootballScores::class.java))
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // nullSafe makes a JSON null read as null and a null value write as null, so neither
            // case reaches read, write or validation.
            return object : TypeAdapter<SportApiCoreModelsFootballScores>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsFootballScores) {
                    // Serialization builds the tree with the delegate and writes it out as is,
                    // with no validation step.
                    val obj = delegateAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsFootballScores {
                    // The whole value is parsed into a tree first, so validation can inspect it
                    // before any object exists. Invalid input therefore fails with
                    // IllegalArgumentException and no object is built.
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
