/*
 * Wraps a competitor statistic result whose JSON must match exactly one oneOf schema, and the
 * football result is the sole schema listed. Validation in the companion and reading in the nested
 * factory's adapter follow the same steps. Each tries the candidate's validator, counts the
 * accepting schemas and, unless the count is one, fails with an IOException that lists the
 * collected messages. On a match, the read adapter hands the buffered tree to the football
 * result's own Gson adapter and stores the result in actualInstance. Writing converts that
 * instance back to a tree through the same adapter.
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
 * oneOf wrapper for competitor statistic results.
 *
 * @property actualInstance An instance of the actual oneOf implementation.
 */
data public class SportApiCoreModelsCompetitorStatisticResults(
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
            // Only a missing element is rejected here; a JsonNull value still reaches the football
            // validator.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }
            // validate the json string with SportSwisstxtSportServiceBackendModelFootballFootballResult
            var errorFootballResult = ""
            // Failures of the candidate validator, of any exception type, become a false result
            // plus a recorded message instead of escaping.
            val validFootballResult: Boolean =try {
                SportSwisstxtSportServiceBackendModelFootballFootballResult.validateJsonElement(jsonElement)
                true
            } catch (e: Exception) {
                errorFootballResult = "Validation for SportSwisstxtSportServiceBackendModelFootballFootballResult failed with `${e.message}`."
                false
            }
            // With one candidate, match is 1 exactly when the football validator returns normally,
            // so duplicate matches cannot occur here.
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
            // jsonElement is known to be non-null at this point, so its text is included in the
            // error.
            throw IOException(java.lang.String.format("Failed validation for SportApiCoreModelsCompetitorStatisticResults: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
        }
    }

    public class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Subtypes of the wrapper are accepted too, because the check tests assignability
            // rather than equality.
            if (!SportApiCoreModelsCompetitorStatisticResults::class.java.isAssignableFrom(type.rawType)) {
                return null // this factory only handles SportApiCoreModelsCompetitorStatisticResults and its subtypes
            }
            // Reading a generic tree first lets the element be validated before it is committed to
            // a concrete type.
            val thisAdapter = gson.getAdapter(JsonElement::class.java)
            val adapterSportSwisstxtSportServiceBackendModelFootballFootballResult = gson.getDelegateAdapter(this, TypeToken.get(SportSwisstxtSportServiceBackendModelFootballFootballResult::class.java))

            return object: TypeAdapter<SportApiCoreModelsCompetitorStatisticResults>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitorStatisticResults?) {
                    // An empty wrapper emits JSON null rather than failing.
                    if (value?.actualInstance == null) {
                        thisAdapter.write(out, null)
                        return
                    }

                    // check if the actual instance is of the type `SportSwisstxtSportServiceBackendModelFootballFootballResult`
                    if (value.actualInstance is SportSwisstxtSportServiceBackendModelFootballFootballResult) {
                        // The tree produced by the delegate is written as it is, so the wrapper
                        // leaves no trace of itself in the output.
                        val tree: JsonElement? = adapterSportSwisstxtSportServiceBackendModelFootballFootballResult.toJsonTree(value.actualInstance as SportSwisstxtSportServiceBackendModelFootballFootballResult)
                        thisAdapter.write(out, tree)
                        return
                    }
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportSwisstxtSportServiceBackendModelFootballFootballResult")
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetitorStatisticResults {
                    // deserialize the json element first
                    val jsonElement = thisAdapter.read(jsonReader)

                    // Unless a schema matches, this starting value is never used, because the
                    // method throws before it reaches fromJsonTree.
                    var adapterWithMatchingSchema: TypeAdapter<out Any?>? = thisAdapter

                    var match = 0
                    val errorMessages = mutableListOf<String>()

                    // validate the json string with SportSwisstxtSportServiceBackendModelFootballFootballResult
                    var errorSportSwisstxtSportServiceBackendModelFootballFootballResult: String? = null
                    // This repeats the check in validateJsonElement but does not call it, so any
                    // change to the matching rules has to be made in both places.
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
                        // The !! cannot fail here, because a false result comes only from the
                        // catch branch, which assigns the message.
                        errorMessages.add(errorSportSwisstxtSportServiceBackendModelFootballFootballResult!!)
                    }

                    if (match == 1) {
                        val ret = SportApiCoreModelsCompetitorStatisticResults()
                        // fromJsonTree parses the buffered element. The !! never fires, because
                        // the variable starts non-null and a match sets it to the candidate's
                        // adapter.
                        ret.actualInstance = adapterWithMatchingSchema!!.fromJsonTree(jsonElement)
                        return ret
                    }

                    // A read of non-matching JSON therefore surfaces as an IOException that names
                    // the match count, the failure messages and the offending JSON.
                    throw IOException(java.lang.String.format("Failed deserialization for SportApiCoreModelsCompetitorStatisticResults: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
