/*
 * Holds a competitor result whose JSON may match one of several oneOf schemas; the only candidate
 * here is the football result. The companion checks a JSON element by running each candidate's
 * validator and counting how many accept it. The nested factory gives Gson an adapter that repeats
 * that count when reading, then parses the tree with the matching candidate's adapter. Writing
 * goes the other way: the wrapped instance is turned into a tree by its own adapter and emitted
 * unchanged. Gson applies this adapter only once the factory is registered with it.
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
 * oneOf wrapper for competitor results.
 *
 * @property actualInstance An instance of the actual oneOf implementation.
 */
data public class SportApiCoreModelsCompetitorResultResults(
    /**
     * An instance of the actual oneOf implementation.
     */
    public var actualInstance: Any? = null,
) {
    public companion object {
        /**
         * Validates the [jsonElement] parameter
         * against each of the oneOf implementations: [SportSwisstxtSportServiceBackendModelFootballFootballResult]
         *
         * It returns normally if the [jsonElement] parameter matches exactly one of the
         * oneOf schemas, otherwise an exception is thrown.
         *
         * @param jsonElement JSON element.
         */
        @Throws(IOException::class, IllegalArgumentException::class)
        public fun validateJsonElement(jsonElement: JsonElement?) {
            // A Kotlin null is rejected before any schema is tried, and it is reported as
            // IllegalArgumentException rather than IOException.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }
            // validate the json string with SportSwisstxtSportServiceBackendModelFootballFootballResult
            var errorFootballResult = ""
            // Any exception thrown by the candidate's validator is caught and counts as a
            // non-match. Its message is kept so that the final error can explain the failure.
            val validFootballResult: Boolean =try {
                SportSwisstxtSportServiceBackendModelFootballFootballResult.validateJsonElement(jsonElement)
                true
            } catch (e: Exception) {
                errorFootballResult = "Validation for SportSwisstxtSportServiceBackendModelFootballFootballResult failed with `${e.message}`."
                false
            }
            // Exactly one accepting schema is required. With a single candidate the count ends at
            // 0 or 1, so validation fails only when the football validator rejects the input.
            var match = 0
            val errorMessages = mutableListOf<String>()
            if (validFootballResult) {
                match++
            } else {
                errorMessages.add(errorFootballResult)
            }
            if (match == 1) {
                return
            }
            // For a rejected element, the message reports 0 classes matching, followed by the one
            // collected failure text and the element's JSON.
            throw IOException(java.lang.String.format("Failed validation for SportApiCoreModelsCompetitorResultResults: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
        }
    }

    public class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null for unrelated types lets Gson fall through to its other factories.
            if (!SportApiCoreModelsCompetitorResultResults::class.java.isAssignableFrom(type.rawType)) {
                return null // this factory only handles SportApiCoreModelsCompetitorResultResults and its subtypes
            }
            val thisAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate lookup skips past this factory, so the football type is served by a
            // factory registered after this one.
            val adapterSportSwisstxtSportServiceBackendModelFootballFootballResult = gson.getDelegateAdapter(this, TypeToken.get(SportSwisstxtSportServiceBackendModelFootballFootballResult::class.java))

            return object: TypeAdapter<SportApiCoreModelsCompetitorResultResults>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitorResultResults?) {
                    // A wrapper with no instance is written as JSON null. A null wrapper never
                    // reaches this method, because the nullSafe wrapper applied to this adapter
                    // handles it first.
                    if (value?.actualInstance == null) {
                        thisAdapter.write(out, null)
                        return
                    }

                    // check if the actual instance is of the type `SportSwisstxtSportServiceBackendModelFootballFootballResult`
                    if (value.actualInstance is SportSwisstxtSportServiceBackendModelFootballFootballResult) {
                        val tree: JsonElement? = adapterSportSwisstxtSportServiceBackendModelFootballFootballResult.toJsonTree(value.actualInstance as SportSwisstxtSportServiceBackendModelFootballFootballResult)
                        thisAdapter.write(out, tree)
                        return
                    }
                    // An instance of any other type cannot be written and ends in an IOException.
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportSwisstxtSportServiceBackendModelFootballFootballResult")
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetitorResultResults {
                    // deserialize the json element first
                    val jsonElement = thisAdapter.read(jsonReader)

                    // The tree adapter is only a starting value here. The variable is used only
                    // after a match has replaced it with the candidate's adapter.
                    var adapterWithMatchingSchema: TypeAdapter<out Any?>? = thisAdapter

                    var match = 0
                    val errorMessages = mutableListOf<String>()

                    // validate the json string with SportSwisstxtSportServiceBackendModelFootballFootballResult
                    var errorSportSwisstxtSportServiceBackendModelFootballFootballResult: String? = null
                    val validSportSwisstxtSportServiceBackendModelFootballFootballResult: Boolean = try {
                        SportSwisstxtSportServiceBackendModelFootballFootballResult.validateJsonElement(jsonElement)
                        true
                    } catch (e: java.lang.Exception) {
                        errorSportSwisstxtSportServiceBackendModelFootballFootballResult = java.lang.String.format("Deserialization for SportSwisstxtSportServiceBackendModelFootballFootballResult failed with `%s`.", e.message)
                        false
                    }
                    if (validSportSwisstxtSportServiceBackendModelFootballFootballResult) {
                        match++
                        // use the adapter with the matching schema
                        adapterWithMatchingSchema = adapterSportSwisstxtSportServiceBackendModelFootballFootballResult
                    } else {
                        // The message is non-null here, because the catch branch sets it whenever
                        // validation yields false.
                        errorMessages.add(errorSportSwisstxtSportServiceBackendModelFootballFootballResult!!)
                    }

                    if (match == 1) {
                        val ret = SportApiCoreModelsCompetitorResultResults()
                        // The reader is consumed once, into the tree. The matching adapter then
                        // builds the instance from that tree rather than from the stream.
                        ret.actualInstance = adapterWithMatchingSchema!!.fromJsonTree(jsonElement)
                        return ret
                    }

                    throw IOException(java.lang.String.format("Failed deserialization for SportApiCoreModelsCompetitorResultResults: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
