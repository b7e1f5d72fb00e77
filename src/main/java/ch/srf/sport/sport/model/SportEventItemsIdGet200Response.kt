/*
 * Wraps a value that must be exactly one of four model types, and lets Gson read and write it as
 * that bare model rather than as an object with an actualInstance field. The factory builds an
 * adapter that writes whichever model actualInstance holds. On read, the adapter parses the JSON
 * once into a tree, checks it against all four models, and accepts it only when exactly one model
 * validates. The companion's validateJsonElement applies the same exactly-one rule without
 * building an object. Gson uses this behaviour only once the factory is registered with it.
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
 * Holds the chosen model instance; when it is null, the adapter writes JSON null.
 */
data class SportEventItemsIdGet200Response (

    var actualInstance: Any? = null

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson goes on to
            // the next factory.
            if (!SportEventItemsIdGet200Response::class.java.isAssignableFrom(type.rawType)) {
                // only SportEventItemsIdGet200Response and its subtypes are handled here
                return null
            }
            // Reads and writes raw JSON trees; the adapter uses it both to buffer input and to
            // emit each model's tree.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory when resolving the model types, so each model
            // gets the next adapter Gson would pick and resolution never loops back here.
            val adapterSportApiCoreModelsCompetitionItem = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitionItem::class.java))
            val adapterSportApiCoreModelsGame = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsGame::class.java))
            val adapterSportApiCoreModelsGameMeta = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsGameMeta::class.java))
            val adapterSportApiCoreModelsScoreboardModel = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsScoreboardModel::class.java))

            // The returned adapter is wrapped in nullSafe, so JSON null reads as a null wrapper
            // without calling read. The cast to TypeAdapter<T> holds because the check above
            // admitted only this type or its subtypes.
            return object : TypeAdapter<SportEventItemsIdGet200Response>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportEventItemsIdGet200Response?) {
                    // Covers both a null wrapper and a wrapper whose actualInstance is null.
                    if (value?.actualInstance == null) {
                        elementAdapter.write(out, null)
                        return
                    }
                    // Type checks run in a fixed order and the first match returns, so an object
                    // matching several types is written with the earliest adapter.
                    if (value.actualInstance is SportApiCoreModelsCompetitionItem) {
                        val element = adapterSportApiCoreModelsCompetitionItem.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitionItem)
                        elementAdapter.write(out, element)
                        return
                    }
                    if (value.actualInstance is SportApiCoreModelsGame) {
                        val element = adapterSportApiCoreModelsGame.toJsonTree(value.actualInstance as SportApiCoreModelsGame)
                        elementAdapter.write(out, element)
                        return
                    }
                    if (value.actualInstance is SportApiCoreModelsGameMeta) {
                        val element = adapterSportApiCoreModelsGameMeta.toJsonTree(value.actualInstance as SportApiCoreModelsGameMeta)
                        elementAdapter.write(out, element)
                        return
                    }
                    if (value.actualInstance is SportApiCoreModelsScoreboardModel) {
                        val element = adapterSportApiCoreModelsScoreboardModel.toJsonTree(value.actualInstance as SportApiCoreModelsScoreboardModel)
                        elementAdapter.write(out, element)
                        return
                    }
                    // Any other runtime type cannot be written, so the adapter throws instead of
                    // guessing a shape.
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsCompetitionItem, SportApiCoreModelsGame, SportApiCoreModelsGameMeta, SportApiCoreModelsScoreboardModel")
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportEventItemsIdGet200Response {
                    // Buffering the whole value as a tree lets all four validators inspect the
                    // same input, which a single-pass stream could not do.
                    val jsonElement = elementAdapter.read(jsonReader)
                    val errorMessages = mutableListOf<String>()
                    // Starts as the element adapter, but it is used only when exactly one model
                    // validated, and by then that model's adapter has replaced it.
                    var actualAdapter: TypeAdapter<*> = elementAdapter
                    // Counts how many models accept the tree; every try block runs, even after a
                    // match, so ambiguity can be detected.
                    var i = 0
                    try {
                        SportApiCoreModelsCompetitionItem.validateJsonElement(jsonElement)
                        actualAdapter = adapterSportApiCoreModelsCompetitionItem
                        i++
                    } catch (e: Exception) {
                        // A failed validation is recorded rather than rethrown, so the final error
                        // can list why each rejected model failed.
                        errorMessages.add(String.format("Deserialization for %s failed with `%s`.", "SportApiCoreModelsCompetitionItem", e.message))
                    }
                    try {
                        SportApiCoreModelsGame.validateJsonElement(jsonElement)
                        actualAdapter = adapterSportApiCoreModelsGame
                        i++
                    } catch (e: Exception) {
                        errorMessages.add(String.format("Deserialization for %s failed with `%s`.", "SportApiCoreModelsGame", e.message))
                    }
                    try {
                        SportApiCoreModelsGameMeta.validateJsonElement(jsonElement)
                        actualAdapter = adapterSportApiCoreModelsGameMeta
                        i++
                    } catch (e: Exception) {
                        errorMessages.add(String.format("Deserialization for %s failed with `%s`.", "SportApiCoreModelsGameMeta", e.message))
                    }
                    try {
                        SportApiCoreModelsScoreboardModel.validateJsonElement(jsonElement)
                        actualAdapter = adapterSportApiCoreModelsScoreboardModel
                        i++
                    } catch (e: Exception) {
                        errorMessages.add(String.format("Deserialization for %s failed with `%s`.", "SportApiCoreModelsScoreboardModel", e.message))
                    }
                    // For example, JSON valid as both Game and GameMeta gives i = 2 and is
                    // rejected, and JSON valid for none gives i = 0 with four messages.
                    if (i != 1) {
                        throw IOException(String.format("Failed deserialization for SportEventItemsIdGet200Response: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", i, errorMessages, jsonElement.toString()))
                    }
                    val ret = SportEventItemsIdGet200Response()
                    // With i equal to 1, actualAdapter is the single validating model's adapter,
                    // and it converts the buffered tree into that model.
                    ret.actualInstance = actualAdapter.fromJsonTree(jsonElement)
                    return ret
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element fails with IllegalArgumentException, not the IOException used for
            // schema mismatches.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }

            // Collects one message per rejected model, in the same order as the read path.
            val errorMessages = mutableListOf<String>()
            var validCount = 0
            try {
                SportApiCoreModelsCompetitionItem.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for %s failed with `%s`.", "SportApiCoreModelsCompetitionItem", e.message))
            }
            try {
                SportApiCoreModelsGame.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for %s failed with `%s`.", "SportApiCoreModelsGame", e.message))
            }
            try {
                SportApiCoreModelsGameMeta.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for %s failed with `%s`.", "SportApiCoreModelsGameMeta", e.message))
            }
            try {
                SportApiCoreModelsScoreboardModel.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for %s failed with `%s`.", "SportApiCoreModelsScoreboardModel", e.message))
            }
            // Applies the same exactly-one rule as deserialization, so a tree passing here will
            // also pass that adapter's count check.
            if (validCount != 1) {
                throw IOException(String.format("Failed validation for SportEventItemsIdGet200Response: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", validCount, errorMessages, jsonElement.toString()))
            }
        }
    }
}
