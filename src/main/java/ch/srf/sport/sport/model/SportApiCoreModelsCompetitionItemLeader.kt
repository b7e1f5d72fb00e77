/*
 * Holds one value that must match exactly one of four competitor shapes (competitor, line-up,
 * result, statistic) and converts it to and from JSON with Gson. The nested factory builds the
 * adapter. Writing picks a delegate adapter by the runtime type of actualInstance and emits that
 * delegate's JSON tree. Reading buffers the whole element, runs each candidate's
 * validateJsonElement, and decodes only when exactly one candidate accepted it. The companion's
 * validateJsonElement applies the same exactly-one rule without building an object, and the
 * factory takes part only once it is registered with a GsonBuilder.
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
 * Holds the decoded member, typed Any? so nothing at compile time limits it to the four types;
 * write rejects any other type with an IOException.
 */
data class SportApiCoreModelsCompetitionItemLeader (
  var actualInstance: Any? = null
                                                        ) {

    /**
     * Gson calls create for every type it needs; this factory answers only for the wrapper and
     * builds one adapter per call.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson move on to its other factories for unrelated types;
            // isAssignableFrom also lets subclasses of the wrapper through.
            if (!SportApiCoreModelsCompetitionItemLeader::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            // Reads and writes raw JsonElement trees, so input can be buffered once and checked by
            // several validators.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter(this, ...) asks Gson for the next matching adapter after this
            // factory, so member types never loop back here; each delegate is fetched once per
            // create call and captured by the adapter below.
            val adapterSportApiCoreModelsCompetitor = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitor::class.java))
            val adapterSportApiCoreModelsCompetitorLineUp = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorLineUp::class.java))
            val adapterSportApiCoreModelsCompetitorResult = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorResult::class.java))
            val adapterSportApiCoreModelsCompetitorStatistic = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorStatistic::class.java))

            // nullSafe below turns JSON null into a null wrapper on read and writes a null wrapper
            // as null, so neither case reaches these methods.
            return object : TypeAdapter<SportApiCoreModelsCompetitionItemLeader>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitionItemLeader?) {
                    // A wrapper with no content is written as JSON null rather than failing.
                    if (value?.actualInstance == null) {
                        elementAdapter.write(out, null)
                        return
                    }

                    // check if the actual instance is of the type `SportApiCoreModelsCompetitor`
                    if (value.actualInstance is SportApiCoreModelsCompetitor) {
                        // Converting to a tree and then writing it emits the member's own JSON
                        // directly, with no enclosing object for the wrapper; the first type check
                        // that succeeds decides the output.
                        val element = adapterSportApiCoreModelsCompetitor.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitor)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `SportApiCoreModelsCompetitorLineUp`
                    if (value.actualInstance is SportApiCoreModelsCompetitorLineUp) {
                        val element = adapterSportApiCoreModelsCompetitorLineUp.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitorLineUp)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `SportApiCoreModelsCompetitorResult`
                    if (value.actualInstance is SportApiCoreModelsCompetitorResult) {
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

                    // Reached for any other content type, such as a plain String placed in
                    // actualInstance.
                    val errorMessage = "Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsCompetitor, SportApiCoreModelsCompetitorLineUp, SportApiCoreModelsCompetitorResult, SportApiCoreModelsCompetitorStatistic"
                    throw IOException(errorMessage)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetitionItemLeader {
                    // adapter of the last matching schema, used once validation is done
                    var actualAdapter: TypeAdapter<*> = elementAdapter
                    // Counts how many candidate schemas accept the element; only a count of
                    // exactly one is accepted below.
                    var match = 0
                    // The whole element is read up front because a JsonReader can be consumed only
                    // once, while four validators each need to inspect it.
                    val element = elementAdapter.read(jsonReader)
                    val errorMessages = mutableListOf<String>()

                    // deserialize SportApiCoreModelsCompetitor
                    try {
                        // validate the JSON object to see if any exception is thrown
                        SportApiCoreModelsCompetitor.validateJsonElement(element)
                        // Each successful validation overwrites actualAdapter, which matters only
                        // when match ends at one, so the sole accepting schema's adapter is the
                        // one left.
                        actualAdapter = adapterSportApiCoreModelsCompetitor
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsCompetitor failed with `%s`.", e.message))
                    }

                    // deserialize SportApiCoreModelsCompetitorLineUp
                    try {
                        // validate the JSON object to see if any exception is thrown
                        SportApiCoreModelsCompetitorLineUp.validateJsonElement(element)
                        // Same pattern as above: success records this adapter and counts a match,
                        // failure keeps its message for the final error.
                        actualAdapter = adapterSportApiCoreModelsCompetitorLineUp
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsCompetitorLineUp failed with `%s`.", e.message))
                    }

                    // deserialize SportApiCoreModelsCompetitorResult
                    try {
                        // validate the JSON object to see if any exception is thrown
                        SportApiCoreModelsCompetitorResult.validateJsonElement(element)
                        actualAdapter = adapterSportApiCoreModelsCompetitorResult
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsCompetitorResult failed with `%s`.", e.message))
                    }

                    // deserialize SportApiCoreModelsCompetitorStatistic
                    try {
                        // validate the JSON object to see if any exception is thrown
                        SportApiCoreModelsCompetitorStatistic.validateJsonElement(element)
                        actualAdapter = adapterSportApiCoreModelsCompetitorStatistic
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsCompetitorStatistic failed with `%s`.", e.message))
                    }


                    // For example, an element accepted by both the competitor and result
                    // validators gives match 2 and falls through to the exception, as does an
                    // element accepted by none (match 0, four messages).
                    if (match == 1) {
                        val ret = SportApiCoreModelsCompetitionItemLeader()
                        // Decoding happens only after validation, with the captured delegate, so
                        // actualInstance gets that member's concrete type.
                        ret.actualInstance = actualAdapter.fromJsonTree(element)
                        return ret
                    }
                    // The message carries the match count, every collected validator message and
                    // the full JSON text of the element.
                    throw IOException(String.format("Failed deserialization for SportApiCoreModelsCompetitionItemLeader: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, element.toString()))
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
         * Checks an element against the same exactly-one rule as read but builds nothing; it
         * returns normally on success, throws IllegalArgumentException for a Kotlin null, and
         * throws IOException when the count is not one.
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Only a Kotlin null is rejected here; a JsonNull element goes on to the four
            // validators.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }

            // Messages from failing validators are collected only to build the final error text.
            var match = 0;
            val errorMessages = mutableListOf<String>()
            // validate the json string with SportApiCoreModelsCompetitor
            try {
                SportApiCoreModelsCompetitor.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                // error, continue
                errorMessages.add(String.format("Validation for SportApiCoreModelsCompetitor failed with `%s`.", e.message))
            }
            // validate the json string with SportApiCoreModelsCompetitorLineUp
            try {
                SportApiCoreModelsCompetitorLineUp.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                // error, continue
                errorMessages.add(String.format("Validation for SportApiCoreModelsCompetitorLineUp failed with `%s`.", e.message))
            }
            // validate the json string with SportApiCoreModelsCompetitorResult
            try {
                SportApiCoreModelsCompetitorResult.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                // error, continue
                errorMessages.add(String.format("Validation for SportApiCoreModelsCompetitorResult failed with `%s`.", e.message))
            }
            // validate the json string with SportApiCoreModelsCompetitorStatistic
            try {
                SportApiCoreModelsCompetitorStatistic.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                // error, continue
                errorMessages.add(String.format("Validation for SportApiCoreModelsCompetitorStatistic failed with `%s`.", e.message))
            }
            
            // Both zero matches and more than one match fail, so an element that fits two schemas
            // is rejected even though each would accept it on its own.
            if (match != 1) {
                throw IOException(String.format("Failed validation for SportApiCoreModelsCompetitionItemLeader: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
            }
        }
    }
}
