/*
 * Wraps a value that may be any one of nine score model types and converts it to and from JSON
 * with Gson, tagging nothing in the JSON itself. The nested factory gives Gson an adapter that
 * writes whichever model is stored in actualInstance through that model's own adapter. When
 * reading, it parses the input into a JSON tree and runs every candidate's validateJsonElement
 * against it. It accepts the value only when exactly one candidate passes. The companion's
 * validateJsonElement applies the same exactly-one rule to a tree without building any object.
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
 * 
 *
 * @param actualInstance An instance of the actual schema/class
 */
data class SportApiCoreModelsGameScores (
    var actualInstance : kotlin.Any? = null
) {
    /**
     * This class is a custom serializer/deserializer factory for `SportApiCoreModelsGameScores`.
     */
    class CustomTypeAdapterFactory: TypeAdapterFactory {
        /**
         * Gson asks every registered factory for each type it needs. This one answers only for
         * SportApiCoreModelsGameScores or a subclass of it, and returns null otherwise so that
         * Gson moves on to its other factories. The nine member adapters are looked up once per
         * create call and captured by the returned adapter, so later read and write calls do no
         * further lookups.
         */
        override fun <T : kotlin.Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            @Suppress("UNCHECKED_CAST")
            return if (SportApiCoreModelsGameScores::class.java.isAssignableFrom(type.rawType)) {
                // Reads and writes raw JsonElement trees. Both directions go through a tree: write
                // turns the member into a tree and then emits it, and read parses the whole value
                // before deciding which member type it is.
                val elementAdapter = gson.getAdapter(JsonElement::class.java)
                // getDelegateAdapter skips this factory when searching, so each member type gets
                // the adapter from the factories Gson would otherwise consult for it. The same
                // pattern repeats for all nine candidates below.
                val adapterScores: TypeAdapter<SportApiCoreModelsScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsScores::class.java))
                val adapterBasketballScores: TypeAdapter<SportApiCoreModelsBasketballScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsBasketballScores::class.java))
                val adapterCurlingScores: TypeAdapter<SportApiCoreModelsCurlingScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCurlingScores::class.java))
                val adapterFootballScores: TypeAdapter<SportApiCoreModelsFootballScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsFootballScores::class.java))
                val adapterHockeyScores: TypeAdapter<SportApiCoreModelsHockeyScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsHockeyScores::class.java))
                val adapterRugbyScores: TypeAdapter<SportApiCoreModelsRugbyScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsRugbyScores::class.java))
                val adapterTeamScores: TypeAdapter<SportApiCoreModelsTeamScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsTeamScores::class.java))
                val adapterTennisScores: TypeAdapter<SportApiCoreModelsTennisScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsTennisScores::class.java))
                val adapterVolleyballScores: TypeAdapter<SportApiCoreModelsVolleyballScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsVolleyballScores::class.java))

                // The anonymous adapter is wrapped with nullSafe, so a JSON null token reads as a
                // null result and a null wrapper writes JSON null without entering read or write.
                // Its result is cast to TypeAdapter<T>, which is what the UNCHECKED_CAST
                // suppression covers; the isAssignableFrom test above is what makes that cast
                // hold.
                object: TypeAdapter<SportApiCoreModelsGameScores>() {
                    override fun write(out: JsonWriter, value: SportApiCoreModelsGameScores?) {
                        // Handles the case that nullSafe does not: a wrapper that exists but whose
                        // actualInstance is null. It is written as JSON null, so it reads back as
                        // null rather than as an empty wrapper.
                        if (value?.actualInstance == null) {
                            elementAdapter.write(out, null)
                            return
                        }

                        // check if the actual instance is of the type `SportApiCoreModelsScores`
                        if (value.actualInstance is SportApiCoreModelsScores) {
                            // The is-checks run in the order written, and the first one that
                            // matches decides the output. The member is serialized by its own
                            // adapter into a tree, and elementAdapter then emits that tree. The
                            // same two steps repeat for each type that follows.
                            val json = adapterScores.toJsonTree(value.actualInstance as SportApiCoreModelsScores)
                            elementAdapter.write(out, json)
                            return
                        }
                        // check if the actual instance is of the type `SportApiCoreModelsBasketballScores`
                        if (value.actualInstance is SportApiCoreModelsBasketballScores) {
                            val json = adapterBasketballScores.toJsonTree(value.actualInstance as SportApiCoreModelsBasketballScores)
                            elementAdapter.write(out, json)
                            return
                        }
                        // check if the actual instance is of the type `SportApiCoreModelsCurlingScores`
                        if (value.actualInstance is SportApiCoreModelsCurlingScores) {
                            val json = adapterCurlingScores.toJsonTree(value.actualInstance as SportApiCoreModelsCurlingScores)
                            elementAdapter.write(out, json)
                            return
                        }
                        // check if the actual instance is of the type `SportApiCoreModelsFootballScores`
                        if (value.actualInstance is SportApiCoreModelsFootballScores) {
                            val json = adapterFootballScores.toJsonTree(value.actualInstance as SportApiCoreModelsFootballScores)
                            elementAdapter.write(out, json)
                            return
                        }
                        // check if the actual instance is of the type `SportApiCoreModelsHockeyScores`
                        if (value.actualInstance is SportApiCoreModelsHockeyScores) {
                            val json = adapterHockeyScores.toJsonTree(value.actualInstance as SportApiCoreModelsHockeyScores)
                            elementAdapter.write(out, json)
                            return
                        }
                        // check if the actual instance is of the type `SportApiCoreModelsRugbyScores`
                        if (value.actualInstance is SportApiCoreModelsRugbyScores) {
                            val json = adapterRugbyScores.toJsonTree(value.actualInstance as SportApiCoreModelsRugbyScores)
                            elementAdapter.write(out, json)
                            return
                        }
                        // check if the actual instance is of the type `SportApiCoreModelsTeamScores`
                        if (value.actualInstance is SportApiCoreModelsTeamScores) {
                            val json = adapterTeamScores.toJsonTree(value.actualInstance as SportApiCoreModelsTeamScores)
                            elementAdapter.write(out, json)
                            return
                        }
                        // check if the actual instance is of the type `SportApiCoreModelsTennisScores`
                        if (value.actualInstance is SportApiCoreModelsTennisScores) {
                            val json = adapterTennisScores.toJsonTree(value.actualInstance as SportApiCoreModelsTennisScores)
                            elementAdapter.write(out, json)
                            return
                        }
                        // check if the actual instance is of the type `SportApiCoreModelsVolleyballScores`
                        if (value.actualInstance is SportApiCoreModelsVolleyballScores) {
                            val json = adapterVolleyballScores.toJsonTree(value.actualInstance as SportApiCoreModelsVolleyballScores)
                            elementAdapter.write(out, json)
                            return
                        }
                        // Reached when actualInstance holds an object of none of the nine types,
                        // for example a String. Because actualInstance is typed Any?, such a value
                        // can be assigned freely and only fails here, at write time.
                        throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsBasketballScores, SportApiCoreModelsCurlingScores, SportApiCoreModelsFootballScores, SportApiCoreModelsHockeyScores, SportApiCoreModelsRugbyScores, SportApiCoreModelsScores, SportApiCoreModelsTeamScores, SportApiCoreModelsTennisScores, SportApiCoreModelsVolleyballScores")
                    }

                    // Decides which member the JSON represents purely by validation. The JSON
                    // carries no type field, so every candidate's schema check is run against the
                    // same tree.
                    override fun read(jsonReader: JsonReader): SportApiCoreModelsGameScores {
                        // Parsing the value into a tree once means the stream is consumed a single
                        // time. The nine validations and the final fromJsonTree can then all reuse
                        // the same element.
                        val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                        val errorMessages = mutableListOf<String>()
                        var match = 0
                        // Each successful validation overwrites this with its adapter, so after
                        // the checks it holds the last candidate that passed. It is used only when
                        // match is 1, in which case it is the single passing adapter. The
                        // elementAdapter start value is never used to build the result.
                        var adapterWithMatch: TypeAdapter<*>? = elementAdapter
                        try {
                            // Every candidate is tried even after an earlier one has passed. This
                            // is what lets the code detect JSON that fits several schemas at once.
                            // Any exception, not only IOException, counts as a non-match, and its
                            // message is kept for the final error.
                            SportApiCoreModelsScores.validateJsonElement(jsonElement)
                            adapterWithMatch = adapterScores
                            match++
                        } catch (e: Exception) {
                            // deserialization failed, continue
                            errorMessages.add("Deserialization for SportApiCoreModelsScores failed with `${e.message}`.")
                        }
                        try {
                            SportApiCoreModelsBasketballScores.validateJsonElement(jsonElement)
                            adapterWithMatch = adapterBasketballScores
                            match++
                        } catch (e: Exception) {
                            // deserialization failed, continue
                            errorMessages.add("Deserialization for SportApiCoreModelsBasketballScores failed with `${e.message}`.")
                        }
                        try {
                            SportApiCoreModelsCurlingScores.validateJsonElement(jsonElement)
                            adapterWithMatch = adapterCurlingScores
                            match++
                        } catch (e: Exception) {
                            // deserialization failed, continue
                            errorMessages.add("Deserialization for SportApiCoreModelsCurlingScores failed with `${e.message}`.")
                        }
                        try {
                            SportApiCoreModelsFootballScores.validateJsonElement(jsonElement)
                            adapterWithMatch = adapterFootballScores
                            match++
                        } catch (e: Exception) {
                            // deserialization failed, continue
                            errorMessages.add("Deserialization for SportApiCoreModelsFootballScores failed with `${e.message}`.")
                        }
                        try {
                            SportApiCoreModelsHockeyScores.validateJsonElement(jsonElement)
                            adapterWithMatch = adapterHockeyScores
                            match++
                        } catch (e: Exception) {
                            // deserialization failed, continue
                            errorMessages.add("Deserialization for SportApiCoreModelsHockeyScores failed with `${e.message}`.")
                        }
                        try {
                            SportApiCoreModelsRugbyScores.validateJsonElement(jsonElement)
                            adapterWithMatch = adapterRugbyScores
                            match++
                        } catch (e: Exception) {
                            // deserialization failed, continue
                            errorMessages.add("Deserialization for SportApiCoreModelsRugbyScores failed with `${e.message}`.")
                        }
                        try {
                            SportApiCoreModelsTeamScores.validateJsonElement(jsonElement)
                            adapterWithMatch = adapterTeamScores
                            match++
                        } catch (e: Exception) {
                            // deserialization failed, continue
                            errorMessages.add("Deserialization for SportApiCoreModelsTeamScores failed with `${e.message}`.")
                        }
                        try {
                            SportApiCoreModelsTennisScores.validateJsonElement(jsonElement)
                            adapterWithMatch = adapterTennisScores
                            match++
                        } catch (e: Exception) {
                            // deserialization failed, continue
                            errorMessages.add("Deserialization for SportApiCoreModelsTennisScores failed with `${e.message}`.")
                        }
                        try {
                            SportApiCoreModelsVolleyballScores.validateJsonElement(jsonElement)
                            adapterWithMatch = adapterVolleyballScores
                            match++
                        } catch (e: Exception) {
                            // deserialization failed, continue
                            errorMessages.add("Deserialization for SportApiCoreModelsVolleyballScores failed with `${e.message}`.")
                        }

                        // Exactly one candidate must pass. Suppose the JSON satisfies both the
                        // Scores and the TeamScores checks: match becomes 2, and the code throws
                        // below even though adapterWithMatch holds the TeamScores adapter. If
                        // nothing passes, match is 0 and errorMessages holds all nine failure
                        // messages.
                        if (match == 1) {
                            val ret = SportApiCoreModelsGameScores()
                            // The matching member's adapter builds the typed object from the tree
                            // that has already been parsed. Its result is stored as
                            // actualInstance, so the caller must test the runtime type to use it.
                            ret.actualInstance = adapterWithMatch?.fromJsonTree(jsonElement)
                            return ret
                        }

                        // Covers both zero matches and several matches. The message reports the
                        // count, each candidate's failure text and the full JSON, so large
                        // payloads make the exception message large.
                        throw IOException("Failed deserialization for SportApiCoreModelsGameScores: $match classes match result, expected 1. Detailed failure message for oneOf schemas: $errorMessages. JSON: $jsonElement")
                    }
                }.nullSafe() as TypeAdapter<T>
            } else {
                // Returning null tells Gson this factory does not handle the requested type.
                null
            }
        }
    }

    /**
     * The companion exposes the exactly-one check so that enclosing models can validate a nested
     * value of this wrapper without deserializing it.
     */
    companion object {
        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IOException if the JSON Element is invalid with respect to SportApiCoreModelsGameScores
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A missing element is rejected with IllegalArgumentException rather than the declared
            // IOException. A caller's catch block that handles only IOException will not catch
            // this case.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }

            // Counts how many of the nine schemas accept the element. Unlike the adapter's read,
            // nothing records which schema passed, because only the count decides the outcome.
            var match = 0
            val errorMessages = mutableListOf<String>()

            // validate the json element with SportApiCoreModelsScores
            try {
                // Each candidate's own validateJsonElement signals a mismatch by throwing. Any
                // exception is treated as a failed match and collected, and checking continues
                // with the next candidate.
                SportApiCoreModelsScores.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsScores failed with `${e.message}`.")
            }
            // validate the json element with SportApiCoreModelsBasketballScores
            try {
                SportApiCoreModelsBasketballScores.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsBasketballScores failed with `${e.message}`.")
            }
            // validate the json element with SportApiCoreModelsCurlingScores
            try {
                SportApiCoreModelsCurlingScores.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsCurlingScores failed with `${e.message}`.")
            }
            // validate the json element with SportApiCoreModelsFootballScores
            try {
                SportApiCoreModelsFootballScores.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsFootballScores failed with `${e.message}`.")
            }
            // validate the json element with SportApiCoreModelsHockeyScores
            try {
                SportApiCoreModelsHockeyScores.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsHockeyScores failed with `${e.message}`.")
            }
            // validate the json element with SportApiCoreModelsRugbyScores
            try {
                SportApiCoreModelsRugbyScores.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsRugbyScores failed with `${e.message}`.")
            }
            // validate the json element with SportApiCoreModelsTeamScores
            try {
                SportApiCoreModelsTeamScores.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsTeamScores failed with `${e.message}`.")
            }
            // validate the json element with SportApiCoreModelsTennisScores
            try {
                SportApiCoreModelsTennisScores.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsTennisScores failed with `${e.message}`.")
            }
            // validate the json element with SportApiCoreModelsVolleyballScores
            try {
                SportApiCoreModelsVolleyballScores.validateJsonElement(jsonElement)
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsVolleyballScores failed with `${e.message}`.")
            }

            // Zero matches and more than one match both fail. For example, an element that passes
            // only the Hockey check gives match 1 and returns normally. One that passes the Hockey
            // and Team checks gives match 2 and throws.
            if (match != 1) {
                // The message includes every non-matching schema's error and the element's JSON
                // text.
                throw IOException("Failed validation for SportApiCoreModelsGameScores: $match classes match result, expected 1. Detailed failure message for oneOf schemas: $errorMessages. JSON: ${jsonElement.toString()}")
            }
        }
    }

}
