/*
 * Wraps a score value that must be exactly one of three model types, and converts it to and from
 * JSON through Gson. The companion's validateJsonElement runs each variant's own validator on a
 * JSON tree and accepts the tree only when exactly one of them passes. CustomTypeAdapterFactory
 * builds the adapter Gson uses. Reading parses a JSON tree, runs the same one-match check, then
 * hands the tree to the matching variant's adapter. Writing picks the variant by the runtime type
 * of actualInstance. Gson applies this handling only once the factory is registered with it.
 */
package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * The chosen variant is held untyped in actualInstance. As the data class's only field, it alone
 * drives equals, hashCode and toString. A default instance holds null, which the adapter writes as
 * JSON null.
 */
data class SportApiCoreModelsBasketballScoresMain (

    /**
     * Get the actual instance
     * @return The actual instance (SportApiCoreModelsScoreValue, SportApiCoreModelsScoreValueWithSuffix, SportApiCoreModelsTennisScoreValue)
     */
    var actualInstance: Any? = null

) {

    companion object {

        /**
         * Validates the JSON Element and throws an exception if issues found
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null reference fails with IllegalArgumentException before any variant is tried,
            // unlike the IOException thrown when the match count is wrong.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }

            // validCount counts the variants whose validator returned normally. Any Exception from
            // a validator counts as no match, and its message is kept for the error report.
            var validCount = 0
            val errorMessages: MutableList<String> = mutableListOf()
            try {
                SportApiCoreModelsScoreValue.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for SportApiCoreModelsScoreValue failed with `%s`.", e.message))
            }

            try {
                SportApiCoreModelsScoreValueWithSuffix.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for SportApiCoreModelsScoreValueWithSuffix failed with `%s`.", e.message))
            }

            try {
                SportApiCoreModelsTennisScoreValue.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for SportApiCoreModelsTennisScoreValue failed with `%s`.", e.message))
            }
            // Zero matches and more than one both fail. For example, a tree accepted by the first
            // two validators gives validCount 2, and the thrown message lists only the third
            // variant's failure plus the JSON text.
            if (validCount != 1) {
                throw IOException(String.format("Failed validation for SportApiCoreModelsBasketballScoresMain: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", validCount, errorMessages, jsonElement.toString()))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        /**
         * The unchecked cast at the end holds, because the adapter is only returned after the raw
         * type check confirms the requested type is this wrapper class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson tries its
            // other factories.
            if (SportApiCoreModelsBasketballScoresMain::class.java.isAssignableFrom(type.rawType).not()) {
                return null
            }

            // The variant adapters come from getDelegateAdapter with this factory as the skip
            // point. Gson therefore looks them up among its other factories, so a variant lookup
            // never lands back here.
            val adapterJsonElement = gson.getAdapter(JsonElement::class.java)
            val adapterSportApiCoreModelsScoreValue = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsScoreValue::class.java))
            val adapterSportApiCoreModelsScoreValueWithSuffix = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsScoreValueWithSuffix::class.java))
            val adapterSportApiCoreModelsTennisScoreValue = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsTennisScoreValue::class.java))

            // The nullSafe wrapper below writes JSON null for a null wrapper. It also returns null
            // for a JSON null token without calling read, so read always receives a non-null
            // token.
            return object : TypeAdapter<SportApiCoreModelsBasketballScoresMain>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsBasketballScoresMain?) {
                    // A wrapper whose actualInstance is null is written as JSON null, so it reads
                    // back as a null wrapper rather than an empty one.
                    if (value == null || value.actualInstance == null) {
                        adapterJsonElement.write(out, null)
                        return
                    }

                    // check if the actual instance is of the type `SportApiCoreModelsScoreValue`
                    if (value.actualInstance is SportApiCoreModelsScoreValue) {
                        // The variant adapter turns the instance into a JSON tree, which the
                        // JsonElement adapter then streams out. The output is therefore exactly
                        // what the variant's own adapter produces.
                        val json = adapterSportApiCoreModelsScoreValue.toJsonTree(value.actualInstance as SportApiCoreModelsScoreValue)
                        adapterJsonElement.write(out, json)
                        return
                    }

                    // check if the actual instance is of the type `SportApiCoreModelsScoreValueWithSuffix`
                    if (value.actualInstance is SportApiCoreModelsScoreValueWithSuffix) {
                        val json = adapterSportApiCoreModelsScoreValueWithSuffix.toJsonTree(value.actualInstance as SportApiCoreModelsScoreValueWithSuffix)
                        adapterJsonElement.write(out, json)
                        return
                    }

                    // check if the actual instance is of the type `SportApiCoreModelsTennisScoreValue`
                    if (value.actualInstance is SportApiCoreModelsTennisScoreValue) {
                        val json = adapterSportApiCoreModelsTennisScoreValue.toJsonTree(value.actualInstance as SportApiCoreModelsTennisScoreValue)
                        adapterJsonElement.write(out, json)
                        return
                    }
                    // The type checks run in the order above and the first one that succeeds
                    // decides the output. An instance of any other type fails here with
                    // IOException instead of being written.
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsScoreValue, SportApiCoreModelsScoreValueWithSuffix, SportApiCoreModelsTennisScoreValue")
                }

                override fun read(jsonReader: JsonReader): SportApiCoreModelsBasketballScoresMain {
                    // The whole value is read into a tree first, since it has to be checked
                    // against every variant before one adapter consumes it.
                    val jsonElement = adapterJsonElement.read(jsonReader)
                    var match = 0
                    // matchedAdapter starts as the JsonElement adapter and is replaced by each
                    // variant that validates. It is used only when exactly one variant matched, so
                    // at that point it holds that variant's adapter.
                    var matchedAdapter: TypeAdapter<*> = adapterJsonElement
                    val errorMessages : MutableList<String> = mutableListOf()

                    // validate against SportApiCoreModelsScoreValue
                    try {
                        SportApiCoreModelsScoreValue.validateJsonElement(jsonElement)
                        matchedAdapter = adapterSportApiCoreModelsScoreValue
                        match++
                    } catch (e: Exception) {
                        // validation failed, continue
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsScoreValue failed with `%s`.", e.message))
                    }

                    // validate against SportApiCoreModelsScoreValueWithSuffix
                    try {
                        SportApiCoreModelsScoreValueWithSuffix.validateJsonElement(jsonElement)
                        matchedAdapter = adapterSportApiCoreModelsScoreValueWithSuffix
                        match++
                    } catch (e: Exception) {
                        // validation failed, continue
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsScoreValueWithSuffix failed with `%s`.", e.message))
                    }

                    // validate against SportApiCoreModelsTennisScoreValue
                    try {
                        SportApiCoreModelsTennisScoreValue.validateJsonElement(jsonElement)
                        matchedAdapter = adapterSportApiCoreModelsTennisScoreValue
                        match++
                    } catch (e: Exception) {
                        // validation failed, continue
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsTennisScoreValue failed with `%s`.", e.message))
                    }

                    // With exactly one match, the tree is converted by that variant's adapter.
                    // With zero or several, IOException reports the count, the collected failure
                    // messages and the JSON text.
                    return if (match == 1) {
                        SportApiCoreModelsBasketballScoresMain(actualInstance = matchedAdapter.fromJsonTree(jsonElement)) 
                    } else {
                        throw IOException(String.format("Failed deserialization for SportApiCoreModelsBasketballScoresMain: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
                    }
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
