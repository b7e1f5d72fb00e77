/*
 * Models volleyball scores as a winner value plus five optional score blocks (main and set1 to
 * set4), each typed as SportApiCoreModelsBasketballScoresMain. When Gson reads this type through
 * CustomTypeAdapterFactory, the raw JSON is first parsed into a tree. validateJsonElement then
 * checks that tree, and only afterwards is it converted by the adapter Gson would otherwise use.
 * Validation checks the kind of the winner value and hands each non-null score block to
 * SportApiCoreModelsBasketballScoresMain.validateJsonElement. Writing skips validation entirely.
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
 * Every property is nullable with a null default, so no key is required.
 */
data class SportApiCoreModelsVolleyballScores (

    @SerializedName("winner")
    val winner: kotlin.String? = null,

    @SerializedName("main")
    val main: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("set1")
    val set1: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("set2")
    val set2: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("set3")
    val set3: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("set4")
    val set4: SportApiCoreModelsBasketballScoresMain? = null

) {

    companion object {
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()
        /**
         * Stays empty, so the null-element check in validateJsonElement never throws its
         * IllegalArgumentException.
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()
        init {
            openapiFields.add("winner")
            openapiFields.add("main")
            openapiFields.add("set1")
            openapiFields.add("set2")
            openapiFields.add("set3")
            openapiFields.add("set4")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to SportApiCoreModelsVolleyballScores
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!SportApiCoreModelsVolleyballScores.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsVolleyballScores.openapiRequiredFields} in SportApiCoreModelsVolleyballScores is not found in the empty JSON string")
                }
            }

            // Gson's asJsonObject throws IllegalStateException for arrays and primitives, so input
            // like [1] fails here before any field is checked.
            val jsonObj = jsonElement!!.asJsonObject
            // check to make sure the certain field(s) is a primitive type (e.g. string)
            if (jsonObj.get("winner") != null && !jsonObj.get("winner").isJsonNull && !jsonObj.get("winner").isJsonPrimitive) {
                // Only objects and arrays are rejected: "winner": 3 passes because numbers are
                // JSON primitives too, while "winner": {"a":1} throws.
                throw IllegalArgumentException("Expected the field `winner` to be a primitive type in the JSON string but got `${jsonObj.get("winner").toString()}`")
            }
            // validate the optional field `main`
            if (jsonObj.get("main") != null && !jsonObj.get("main").isJsonNull) {
                // An exception from the nested check propagates out of read, so one bad set
                // rejects the whole scores object.
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("main"))
            }
            // validate the optional field `set1`
            if (jsonObj.get("set1") != null && !jsonObj.get("set1").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("set1"))
            }
            // validate the optional field `set2`
            if (jsonObj.get("set2") != null && !jsonObj.get("set2").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("set2"))
            }
            // validate the optional field `set3`
            if (jsonObj.get("set3") != null && !jsonObj.get("set3").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("set3"))
            }
            // validate the optional field `set4`
            if (jsonObj.get("set4") != null && !jsonObj.get("set4").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonObj.get("set4"))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson to ask the other factories, leaving unrelated types
            // untouched.
            if (!SportApiCoreModelsVolleyballScores::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the delegate does not recurse back into
            // customAdapter.
            @Suppress("UNCHECKED_CAST") // the CustomTypeAdapterFactory only applies to SportApiCoreModelsVolleyballScores type and subtypes
            val volleyballScoresAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsVolleyballScores::class.java))

            // The nullSafe wrapper handles JSON null on read and a null value on write itself, so
            // read and write below only ever see non-null input.
            @Suppress("UNCHECKED_CAST") // oas adapter
            val customAdapter = object : TypeAdapter<SportApiCoreModelsVolleyballScores>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsVolleyballScores) {
                    // The value goes through the delegate to a tree and is then written out
                    // unchanged.
                    val obj = volleyballScoresAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): SportApiCoreModelsVolleyballScores {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validating before conversion makes malformed input throw before any object
                    // is built.
                    validateJsonElement(jsonElement)
                    return volleyballScoresAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe()

            // The cast holds because the guard at the top admits only
            // SportApiCoreModelsVolleyballScores and its subtypes.
            return customAdapter as TypeAdapter<T>
        }
    }

}
