/*
 * Holds a JSON value that must match exactly one of SportApiCoreModelsSportInfo or
 * SportApiCoreModelsSport, with the parsed object kept in actualInstance. The nested Gson factory
 * reads the value into a tree, runs both models' static validators and parses with the adapter of
 * the single one that accepted it. When writing, it chooses the adapter from the runtime type of
 * actualInstance. The companion validateJsonElement applies the same exactly-one rule without
 * creating a wrapper.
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
 * actualInstance starts null from the no-arg constructor and is set by read; write throws for any
 * object that is neither model type.
 */
data class SportApiCoreModelsCompetitionSport (

        var actualInstance : Any? = null

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // For any other type this returns null, so Gson asks its remaining factories instead.
            if (!SportApiCoreModelsCompetitionSport::class.java.isAssignableFrom(type.rawType)) {
                return null // this factory only handles SportApiCoreModelsCompetitionSport and its subtypes
            }
            val elementAdapter                     = gson.getAdapter(JsonElement::class.java)
            // The delegate lookup skips this factory, which yields the adapter Gson would use for
            // SportApiCoreModelsSportInfo if this factory were absent.
            val adapterSportApiCoreModelsSportInfo = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsSportInfo::class.java))
            val adapterSportApiCoreModelsSport     = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsSport::class.java))

            return object : TypeAdapter<SportApiCoreModelsCompetitionSport>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitionSport?) {
                    // A missing wrapper or a missing instance becomes JSON null. With nullSafe, a
                    // JSON null is read back as a null wrapper without reaching read.
                    if (value?.actualInstance == null) {
                        elementAdapter.write(out, null)
                        return
                    }

                    when {
                        // The runtime class decides the branch; the matching adapter builds a
                        // tree, and the element adapter writes that tree out.
                        value.actualInstance is SportApiCoreModelsSportInfo -> {
                            val element = (adapterSportApiCoreModelsSportInfo).toJsonTree(value.actualInstance as SportApiCoreModelsSportInfo)
                            elementAdapter.write(out, element)
                        }
                        value.actualInstance is SportApiCoreModelsSport -> {
                            val element = (adapterSportApiCoreModelsSport).toJsonTree(value.actualInstance as SportApiCoreModelsSport)
                            elementAdapter.write(out, element)
                        }
                        else -> throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsSport, SportApiCoreModelsSportInfo")
                    }
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetitionSport {
                    // Reading into a tree lets both validators check the same value and lets the
                    // selected adapter parse it later.
                    val jsonElement: JsonElement? = elementAdapter.read(jsonReader)
                    var match                     = 0
                    val errorMessages              = mutableListOf<String>()
                    var typeAdapterUsed: TypeAdapter<*> = elementAdapter

                    // deserialize SportApiCoreModelsSportInfo
                    try {
                        // On success typeAdapterUsed switches to this model's adapter; on failure
                        // only the message is recorded.
                        SportApiCoreModelsSportInfo.validateJsonElement(jsonElement)
                        typeAdapterUsed = adapterSportApiCoreModelsSportInfo
                        match++
                    }
                    catch (e: Exception) {
                        // error in validating SportApiCoreModelsSportInfo (exception message: %s)
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsSportInfo failed with `%s`.", e.message))
                    }

                    // deserialize SportApiCoreModelsSport
                    try {
                        // This check still runs after a SportInfo match, so an input valid for
                        // both types raises match to 2.
                        SportApiCoreModelsSport.validateJsonElement(jsonElement)
                        typeAdapterUsed = adapterSportApiCoreModelsSport
                        match++
                    }
                    catch (e: Exception) {
                        // error in validating SportApiCoreModelsSport (exception message: %s)
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsSport failed with `%s`.", e.message))
                    }

                    // Example: if only SportApiCoreModelsSport validates, match is 1 and
                    // typeAdapterUsed is its adapter; with 0 or 2 matches, IOException reports the
                    // count, both messages and the JSON text.
                    if (match == 1) {
                        val ret = SportApiCoreModelsCompetitionSport()
                        ret.actualInstance = typeAdapterUsed.fromJsonTree(jsonElement)
                        return ret
                    }

                    throw IOException(String.format("Failed deserialization for SportApiCoreModelsCompetitionSport: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))

                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {

        /**
        * Validates an JSON element to discriminate one of the schemas
        *
        * @param jsonElement JSON element
        * @throws IOException if the JSON Element is invalid with respect to the schema
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null input throws IllegalArgumentException before any model validator is called.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }

            var match                 = 0
            val errorMessages          = mutableListOf<String>()

            // validate the json string with SportApiCoreModelsSportInfo
            try {
                SportApiCoreModelsSportInfo.validateJsonElement(jsonElement)
                match++
            }
            catch (e: Exception) {
                // error in validating SportApiCoreModelsSportInfo (exception message: %s)
               errorMessages.add(String.format("Validation for SportApiCoreModelsSportInfo failed with `%s`.", e.message))
            }

            // validate the json string with SportApiCoreModelsSport
            try {
                SportApiCoreModelsSport.validateJsonElement(jsonElement)
                match++
            }
            catch (e: Exception) {
                // error in validating SportApiCoreModelsSport (exception message: %s)
               errorMessages.add(String.format("Validation for SportApiCoreModelsSport failed with `%s`.", e.message))
            }

            // Every exception from a model validator is treated as a non-match, and the call
            // succeeds only when exactly one model accepted the element.
            if (match != 1) {
                throw IOException(String.format("Failed validation for SportApiCoreModelsCompetitionSport: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
            }
        }

    }

}
