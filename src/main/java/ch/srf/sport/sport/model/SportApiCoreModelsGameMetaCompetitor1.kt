/*
 * Holds a value that must match exactly one of two schemas, a competitor result or a competitor
 * statistic, and keeps it untyped in actualInstance. The companion validator and the Gson adapter
 * both try each candidate's validateJsonElement and count the successes. Zero or two matches are
 * rejected with an IOException that lists every candidate's failure message. On read, the one
 * matching delegate adapter builds the inner object. On write, the runtime type of actualInstance
 * picks the delegate. These rules only apply to Gson instances that have CustomTypeAdapterFactory
 * registered.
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

data class SportApiCoreModelsGameMetaCompetitor1 (

    var actualInstance: Any? = null

) {

    companion object {
        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element is rejected with IllegalArgumentException rather than the IOException
            // used for schema mismatches.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }
            val errorMessages = ArrayList<String>()
            var validCount = 0
            // Each candidate is tried on its own, and its exception is caught and recorded so that
            // the next candidate is still checked.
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
            // Exactly one match is required. For example, JSON that passes both validators gives
            // validCount 2 and fails, just as JSON that passes neither gives 0.
            if (validCount != 1) {
                throw IOException(String.format("Failed validation for SportApiCoreModelsGameMetaCompetitor1: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", validCount, errorMessages, jsonElement.toString()))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson to ask other factories, so this adapter is used only for
            // this wrapper class and its subclasses.
            if (!SportApiCoreModelsGameMetaCompetitor1::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)

            // getDelegateAdapter skips this factory when looking up the adapter, so the inner
            // types are handled by the next matching adapter instead of this one.
            val adapterSportApiCoreModelsCompetitorResult = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorResult::class.java))
            val adapterSportApiCoreModelsCompetitorStatistic = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorStatistic::class.java))

            // The returned adapter is wrapped with nullSafe, so a JSON null reads as null without
            // reaching read.
            return object : TypeAdapter<SportApiCoreModelsGameMetaCompetitor1>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsGameMetaCompetitor1?) {
                    // A null wrapper or an empty wrapper both produce JSON null.
                    if (value?.actualInstance == null) {
                        elementAdapter.write(out, null)
                        return
                    }

                    // check if the actual instance is of the type `SportApiCoreModelsCompetitorResult`
                    if (value.actualInstance is SportApiCoreModelsCompetitorResult) {
                        // The inner value is first turned into a tree by its delegate, and the
                        // element adapter then writes that tree.
                        val element = adapterSportApiCoreModelsCompetitorResult.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitorResult)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `SportApiCoreModelsCompetitorStatistic`
                    if (value.actualInstance is SportApiCoreModelsCompetitorStatistic) {
                        val element = adapterSportApiCoreModelsCompetitorStatistic.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitorStatistic)
                        elementAdapter.write(out, element)
                        return
                    }
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsCompetitorResult, SportApiCoreModelsCompetitorStatistic")
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsGameMetaCompetitor1 {
                    var deserialized: SportApiCoreModelsGameMetaCompetitor1? = null
                    // The whole value is buffered as a tree so both validators can inspect it,
                    // which a one-pass stream could not allow.
                    val jsonElement = elementAdapter.read(jsonReader)
                    val errorMessages = ArrayList<String>()
                    var match = 0
                    // This starts as the element adapter. Once the count check passes, it has been
                    // replaced by the delegate of the single validator that succeeded.
                    var adapterWithMatch: TypeAdapter<*> = elementAdapter
                    try {
                        SportApiCoreModelsCompetitorResult.validateJsonElement(jsonElement)
                        adapterWithMatch = adapterSportApiCoreModelsCompetitorResult
                        match++
                    } catch (e: Exception) {
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsCompetitorResult failed with `%s`.", e.message))
                    }
                    try {
                        SportApiCoreModelsCompetitorStatistic.validateJsonElement(jsonElement)
                        match++
                        adapterWithMatch = adapterSportApiCoreModelsCompetitorStatistic
                    } catch (e: Exception) {
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsCompetitorStatistic failed with `%s`.", e.message))
                    }
                    // Mirrors validateJsonElement: an ambiguous match or no match aborts, with the
                    // collected messages and the raw JSON in the exception.
                    if (match != 1) {
                        throw IOException(String.format("Failed deserialization for SportApiCoreModelsGameMetaCompetitor1: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
                    }
                    deserialized = SportApiCoreModelsGameMetaCompetitor1()
                    // The chosen delegate converts the buffered tree, so actualInstance ends up as
                    // the concrete matched type.
                    deserialized.actualInstance = adapterWithMatch.fromJsonTree(jsonElement)
                    return deserialized
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
