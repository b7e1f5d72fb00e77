/*
 * Holds a JSON value that must match exactly one of two shapes, SportApiCoreModelsRankingReference
 * or SportApiCoreModelsRanking, and keeps the parsed object in actualInstance. When
 * CustomTypeAdapterFactory is registered with Gson, it builds an adapter for this wrapper. On
 * read, that adapter loads the value as a JsonElement tree, runs both models' validateJsonElement
 * checks and parses the tree with the one adapter whose check passed. On write, it picks the
 * adapter from the runtime class of actualInstance. The companion validator runs the same
 * exactly-one test but builds nothing.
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
 * The no-arg constructor leaves actualInstance null; read fills it, and write accepts only
 * instances of the two model types.
 */
data class SportApiCoreModelsCompetitionRankingsInner (

        var actualInstance : Any? = null

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null makes Gson move on to its other factories for any type that is not
            // this wrapper.
            if (!SportApiCoreModelsCompetitionRankingsInner::class.java.isAssignableFrom(type.rawType)) {
                return null // this factory only handles SportApiCoreModelsCompetitionRankingsInner and its subtypes
            }
            val elementAdapter                     = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and those before it, so each model type gets
            // the adapter Gson would otherwise choose for it.
            val adapterSportApiCoreModelsRankingReference = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsRankingReference::class.java))
            val adapterSportApiCoreModelsRanking   = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsRanking::class.java))

            return object : TypeAdapter<SportApiCoreModelsCompetitionRankingsInner>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitionRankingsInner?) {
                    // A null wrapper and a wrapper with no instance are both written as JSON null.
                    // Because of nullSafe, reading that null back gives a null wrapper rather than
                    // an empty one.
                    if (value?.actualInstance == null) {
                        elementAdapter.write(out, null)
                        return
                    }

                    when {
                        // Each branch turns the instance into a tree with its own model's adapter,
                        // then streams that tree through the element adapter.
                        value.actualInstance is SportApiCoreModelsRankingReference -> {
                            val element = (adapterSportApiCoreModelsRankingReference).toJsonTree(value.actualInstance as SportApiCoreModelsRankingReference)
                            elementAdapter.write(out, element)
                        }
                        value.actualInstance is SportApiCoreModelsRanking -> {
                            val element = (adapterSportApiCoreModelsRanking).toJsonTree(value.actualInstance as SportApiCoreModelsRanking)
                            elementAdapter.write(out, element)
                        }
                        else -> throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsRanking, SportApiCoreModelsRankingReference")
                    }
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetitionRankingsInner {
                    // The whole value is buffered as a tree first, so both validators inspect the
                    // same input and the chosen adapter can parse it afterwards.
                    val jsonElement: JsonElement? = elementAdapter.read(jsonReader)
                    var match                     = 0
                    val errorMessages              = mutableListOf<String>()
                    // The element adapter here is only a placeholder; typeAdapterUsed is used only
                    // when exactly one check passes.
                    var typeAdapterUsed: TypeAdapter<*> = elementAdapter

                    // deserialize SportApiCoreModelsRankingReference
                    try {
                        SportApiCoreModelsRankingReference.validateJsonElement(jsonElement)
                        typeAdapterUsed = adapterSportApiCoreModelsRankingReference
                        match++
                    }
                    catch (e: Exception) {
                        // error in validating SportApiCoreModelsRankingReference (exception message: %s)
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsRankingReference failed with `%s`.", e.message))
                    }

                    // deserialize SportApiCoreModelsRanking
                    try {
                        // This check runs even if the first one passed, so a value that fits both
                        // shapes is counted twice.
                        SportApiCoreModelsRanking.validateJsonElement(jsonElement)
                        typeAdapterUsed = adapterSportApiCoreModelsRanking
                        match++
                    }
                    catch (e: Exception) {
                        // error in validating SportApiCoreModelsRanking (exception message: %s)
                        errorMessages.add(String.format("Deserialization for SportApiCoreModelsRanking failed with `%s`.", e.message))
                    }

                    // Example: JSON passing both checks gives match 2 and the read fails, even
                    // though either type could parse it; passing neither gives 0, and the message
                    // carries both failure texts.
                    if (match == 1) {
                        val ret = SportApiCoreModelsCompetitionRankingsInner()
                        // Since only one check passed, typeAdapterUsed is that model's adapter and
                        // parses the tree into the matching type.
                        ret.actualInstance = typeAdapterUsed.fromJsonTree(jsonElement)
                        return ret
                    }

                    throw IOException(String.format("Failed deserialization for SportApiCoreModelsCompetitionRankingsInner: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))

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
            // A null element raises IllegalArgumentException before either schema is tried.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }

            var match                 = 0
            val errorMessages          = mutableListOf<String>()

            // validate the json string with SportApiCoreModelsRankingReference
            try {
                SportApiCoreModelsRankingReference.validateJsonElement(jsonElement)
                match++
            }
            catch (e: Exception) {
                // error in validating SportApiCoreModelsRankingReference (exception message: %s)
               errorMessages.add(String.format("Validation for SportApiCoreModelsRankingReference failed with `%s`.", e.message))
            }

            // validate the json string with SportApiCoreModelsRanking
            try {
                SportApiCoreModelsRanking.validateJsonElement(jsonElement)
                match++
            }
            catch (e: Exception) {
                // error in validating SportApiCoreModelsRanking (exception message: %s)
               errorMessages.add(String.format("Validation for SportApiCoreModelsRanking failed with `%s`.", e.message))
            }

            // Any exception from a model check counts as a miss, so both zero passes and two
            // passes end in IOException.
            if (match != 1) {
                throw IOException(String.format("Failed validation for SportApiCoreModelsCompetitionRankingsInner: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
            }
        }

    }

}
