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
 * @param actualInstance An instance of the actual schema/model object
 *
 * oneOf [ch.srf.sport.sport.model.SportApiCoreModelsF1Incident, ch.srf.sport.sport.model.SportApiCoreModelsGameIncident, ch.srf.sport.sport.model.SportApiCoreModelsHockeyGoalIncident, ch.srf.sport.sport.model.SportApiCoreModelsRotationIncident]
 */

data class SportIncidentsGet200ResponseInner (

    var actualInstance: Any? = null

) {

    /**
     * Gson factory that handles the oneOf wrapper by choosing among the four incident models,
     * picking for reads whichever one validates.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

            // Returning null lets Gson keep looking for another factory for every type that is not
            // this wrapper or a subclass.
            if (!SportIncidentsGet200ResponseInner::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the member models are read and written by
            // the adapters Gson would otherwise use.
            val adapterChSrfSportSportModelSportApiCoreModelsF1Incident = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsF1Incident::class.java))
            val adapterChSrfSportSportModelSportApiCoreModelsGameIncident = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsGameIncident::class.java))
            val adapterChSrfSportSportModelSportApiCoreModelsHockeyGoalIncident = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsHockeyGoalIncident::class.java))
            val adapterChSrfSportSportModelSportApiCoreModelsRotationIncident = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsRotationIncident::class.java))

            return object: TypeAdapter<SportIncidentsGet200ResponseInner>() {
                override fun write(out: JsonWriter, value: SportIncidentsGet200ResponseInner?) {
                    // A null wrapper or a null actualInstance is written as JSON null instead of
                    // raising an error.
                    if (value?.actualInstance == null) {
                        elementAdapter.write(out, null)
                        return
                    }

                    // check if the actual instance is of the type `SportApiCoreModelsF1Incident`
                    if (value.actualInstance is SportApiCoreModelsF1Incident) {
                        // The branches are tried in order, so if an instance matched several
                        // types, the first matching branch would decide how it is written.
                        val element = adapterChSrfSportSportModelSportApiCoreModelsF1Incident.toJsonTree(value.actualInstance as SportApiCoreModelsF1Incident)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `SportApiCoreModelsGameIncident`
                    if (value.actualInstance is SportApiCoreModelsGameIncident) {
                        val element = adapterChSrfSportSportModelSportApiCoreModelsGameIncident.toJsonTree(value.actualInstance as SportApiCoreModelsGameIncident)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `SportApiCoreModelsHockeyGoalIncident`
                    if (value.actualInstance is SportApiCoreModelsHockeyGoalIncident) {
                        val element = adapterChSrfSportSportModelSportApiCoreModelsHockeyGoalIncident.toJsonTree(value.actualInstance as SportApiCoreModelsHockeyGoalIncident)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `SportApiCoreModelsRotationIncident`
                    if (value.actualInstance is SportApiCoreModelsRotationIncident) {
                        val element = adapterChSrfSportSportModelSportApiCoreModelsRotationIncident.toJsonTree(value.actualInstance as SportApiCoreModelsRotationIncident)
                        elementAdapter.write(out, element)
                        return
                    }

                    // Any other type stored in actualInstance cannot be written and fails here.
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsF1Incident, SportApiCoreModelsGameIncident, SportApiCoreModelsHockeyGoalIncident, SportApiCoreModelsRotationIncident")
                }

                override fun read(`in`: JsonReader): SportIncidentsGet200ResponseInner {
                    // The whole value is read into a tree first, so every candidate schema can
                    // check the same input.
                    val jsonElement = elementAdapter.read(`in`)
                    var match = 0
                    val errorDeserializations = mutableListOf<String>()
                    // The adapter starts as the element adapter, but it is only used after exactly
                    // one match, and by then it holds that match's adapter.
                    var adapter: TypeAdapter<*> = elementAdapter;

                    // validate the JSON object to see if any exception is thrown
                    try {
                        SportApiCoreModelsF1Incident.validateJsonElement(jsonElement)
                        adapter = adapterChSrfSportSportModelSportApiCoreModelsF1Incident
                        // Each try block runs even after an earlier match, so that inputs matching
                        // more than one schema can be counted and rejected.
                        match++
                    } catch (e: Exception) {
                        // Failure messages are collected only to explain the error if no schema,
                        // or more than one, matches.
                        errorDeserializations.add("Deserialization for SportApiCoreModelsF1Incident failed with `%s`.".format(e.message))
                    }
                    // validate the JSON object to see if any exception is thrown
                    try {
                        SportApiCoreModelsGameIncident.validateJsonElement(jsonElement)
                        adapter = adapterChSrfSportSportModelSportApiCoreModelsGameIncident
                        match++
                    } catch (e: Exception) {
                        errorDeserializations.add("Deserialization for SportApiCoreModelsGameIncident failed with `%s`.".format(e.message))
                    }
                    // validate the JSON object to see if any exception is thrown
                    try {
                        SportApiCoreModelsHockeyGoalIncident.validateJsonElement(jsonElement)
                        adapter = adapterChSrfSportSportModelSportApiCoreModelsHockeyGoalIncident
                        match++
                    } catch (e: Exception) {
                        errorDeserializations.add("Deserialization for SportApiCoreModelsHockeyGoalIncident failed with `%s`.".format(e.message))
                    }
                    // validate the JSON object to see if any exception is thrown
                    try {
                        SportApiCoreModelsRotationIncident.validateJsonElement(jsonElement)
                        adapter = adapterChSrfSportSportModelSportApiCoreModelsRotationIncident
                        match++
                    } catch (e: Exception) {
                        errorDeserializations.add("Deserialization for SportApiCoreModelsRotationIncident failed with `%s`.".format(e.message))
                    }

                    // Both zero matches and several matches are errors, so adding a new member
                    // whose shape overlaps an existing one breaks reading for the shared inputs.
                    if (match != 1) {
                        throw IOException(
                            "Failed deserialization for SportIncidentsGet200ResponseInner: $match classes match result, expected 1. Detailed failure message for oneOf schemas: $errorDeserializations. JSON: $jsonElement"
                        )
                    }
                    // deserialize JsonElement to the best matching oneOf schema
                    return SportIncidentsGet200ResponseInner(adapter.fromJsonTree(jsonElement))
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    /**
     * Checks a JSON element against the oneOf rule without building an object.
     */
    companion object {
        /**
        * Validates an JSONElement to make sure it doesn't have a mismatch against
        * the schemas set out in the oneOf setting.
        * To satisfy this condition, the validation must pass for exactly one of the schema.
        *
        * @param jsonElement JSON element.
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // The wrapper allows JSON null when read through the adapter, but this check
                // rejects a missing element.
                throw IllegalArgumentException("Provided json element must not be null");
            }

            var match = 0
            val errorMessages = mutableListOf<String>()

    
            // Validate oneOf schemas one by one
            try {
                // validate the json string to SportApiCoreModelsF1Incident
                SportApiCoreModelsF1Incident.validateJsonElement(jsonElement)
                match++
            } catch (e1: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsF1Incident failed with `%s`.".format(e1.message));
                // continue to the next one
            }
    
            try {
                // validate the json string to SportApiCoreModelsGameIncident
                SportApiCoreModelsGameIncident.validateJsonElement(jsonElement)
                match++
            } catch (e1: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsGameIncident failed with `%s`.".format(e1.message));
                // continue to the next one
            }
    
            try {
                // validate the json string to SportApiCoreModelsHockeyGoalIncident
                SportApiCoreModelsHockeyGoalIncident.validateJsonElement(jsonElement)
                match++
            } catch (e1: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsHockeyGoalIncident failed with `%s`.".format(e1.message));
                // continue to the next one
            }
    
            try {
                // validate the json string to SportApiCoreModelsRotationIncident
                SportApiCoreModelsRotationIncident.validateJsonElement(jsonElement)
                match++
            } catch (e1: Exception) {
                errorMessages.add("Validation for SportApiCoreModelsRotationIncident failed with `%s`.".format(e1.message));
                // continue to the next one
            }
    

            // Just like read, this passes only when exactly one member validates. If two match, it
            // fails even though each one is valid on its own.
            if (match == 1) {
                return
            }
            throw IOException(
                String.format(
                    "Failed validation for SportIncidentsGet200ResponseInner: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s",
                    match,
                    errorMessages,
                    jsonElement.toString()
                )
            )
        }
    }

}
