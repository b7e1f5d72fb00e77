/*
 * Wraps a competitor entry that must be exactly one of two model types, and converts it to and
 * from JSON through Gson. validateJsonElement runs both variants' validators on a JSON tree and
 * passes only when exactly one accepts it. CustomTypeAdapterFactory supplies Gson's adapter. Read
 * parses a tree, repeats that one-match check and hands the tree to the matching variant's
 * adapter. Write chooses the variant by the runtime type of actualInstance. Gson uses this
 * handling only once the factory is registered with it.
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
 * decides equals and hashCode, and it defaults to null.
 */
data class SportApiCoreModelsCompetitionItemCompetitorsInner (

    var actualInstance: Any? = null

) {

    companion object {

        /**
         * Validates the JSON Element and throws an exception if issues found
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Null is rejected with IllegalArgumentException rather than the IOException used for
            // a wrong match count.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }

            // Each validator that returns normally adds one. Any Exception it throws is caught,
            // counted as no match, and its message recorded.
            var validCount = 0
            val errorMessages: MutableList<String> = mutableListOf()
            try {
                SportApiCoreModelsCompetitorResult.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for SportApiCoreModelsCompetitorResult failed with `%s`.", e.message))
            }

            try {
                SportApiCoreModelsCompetitorStatistic.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for SportApiCoreModelsCompetitorStatistic failed with `%s`.", e.message))
            }
            // Both 0 and 2 fail. A tree that both validators accept gives validCount 2, with an
            // empty failure list in the message.
            if (validCount != 1) {
                throw IOException(String.format("Failed validation for SportApiCoreModelsCompetitionItemCompetitorsInner: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", validCount, errorMessages, jsonElement.toString()))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        /**
         * The final cast is unchecked but holds, since the adapter is returned only after the raw
         * type check below passes for this wrapper class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // For any other type the factory returns null, letting Gson fall through to its
            // remaining factories.
            if (SportApiCoreModelsCompetitionItemCompetitorsInner::class.java.isAssignableFrom(type.rawType).not()) {
                return null
            }

            // Variant adapters are looked up with getDelegateAdapter and this factory as the skip
            // point, so Gson never hands the lookup back to this factory.
            val adapterJsonElement = gson.getAdapter(JsonElement::class.java)
            val adapterSportApiCoreModelsCompetitorResult = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorResult::class.java))
            val adapterSportApiCoreModelsCompetitorStatistic = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorStatistic::class.java))

            // Wrapped by nullSafe, this adapter writes JSON null for a null wrapper and returns
            // null for a JSON null token before read runs.
            return object : TypeAdapter<SportApiCoreModelsCompetitionItemCompetitorsInner>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitionItemCompetitorsInner?) {
                    // A null actualInstance is written as JSON null, which reads back as a null
                    // wrapper rather than an empty one.
                    if (value == null || value.actualInstance == null) {
                        adapterJsonElement.write(out, null)
                        return
                    }

                    // check if the actual instance is of the type `SportApiCoreModelsCompetitorResult`
                    if (value.actualInstance is SportApiCoreModelsCompetitorResult) {
                        // The variant's adapter builds a tree that the JsonElement adapter
                        // streams, so the output matches the variant's own serialization.
                        val json = adapterSportApiCoreModelsCompetitorResult.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitorResult)
                        adapterJsonElement.write(out, json)
                        return
                    }

                    // check if the actual instance is of the type `SportApiCoreModelsCompetitorStatistic`
                    if (value.actualInstance is SportApiCoreModelsCompetitorStatistic) {
                        val json = adapterSportApiCoreModelsCompetitorStatistic.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitorStatistic)
                        adapterJsonElement.write(out, json)
                        return
                    }
                    // The first type check that succeeds decides the output. An instance of
                    // neither type throws here instead of being written.
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsCompetitorResult, SportApiCoreModelsCompetitorStatistic")
                }

                override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetitionItemCompetitorsInner {
                    // The value is buffered as a tree because it must be checked against both
                    // variants before one adapter consumes it.
                    val jsonElement = adapterJsonElement.read(jsonReader)
                    var match = 0
                    // matchedAdapter ends as the last variant that validated, and it is only used
                    // when exactly one did.
                    var matchedAdapter: TypeAdapter<*> = adapterJsonElement
                    val errorMessages : MutableList<String> = mutableListOf()

                    // validate against SportApiCoreModelsCompetitorResult
                    try {
                        SportApiCoreModelsCompetitorResult.validateJsonElement(jsonElement)
                        matchedAdapter = adapterSportApiCoreModelsCompetitorResult
                        match++
                    } catch (e: Exception) {
                        // validation failed, continue
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsCompetitorResult failed with `%s`.", e.message))
                    }

                    // validate against SportApiCoreModelsCompetitorStatistic
                    try {
                        SportApiCoreModelsCompetitorStatistic.validateJsonElement(jsonElement)
                        matchedAdapter = adapterSportApiCoreModelsCompetitorStatistic
                        match++
                    } catch (e: Exception) {
                        // validation failed, continue
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsCompetitorStatistic failed with `%s`.", e.message))
                    }

                    // For example, a tree that only the statistic validator accepts gives match 1,
                    // and the statistic adapter builds the instance. Otherwise the count, the
                    // failure messages and the JSON text go into an IOException.
                    return if (match == 1) {
                        SportApiCoreModelsCompetitionItemCompetitorsInner(actualInstance = matchedAdapter.fromJsonTree(jsonElement)) 
                    } else {
                        throw IOException(String.format("Failed deserialization for SportApiCoreModelsCompetitionItemCompetitorsInner: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
                    }
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
