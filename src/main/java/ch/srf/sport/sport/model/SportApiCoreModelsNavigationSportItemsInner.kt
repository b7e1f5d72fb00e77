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
 * Container to define property as union type SportApiCoreModelsNavigationContest, SportApiCoreModelsNavigationContestGroup
 *
 * @param actualInstance An instance of one of the allowed schemas
 */
data class SportApiCoreModelsNavigationSportItemsInner (

     var actualInstance : Any? = null

) {

     companion object {

         /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IOException if the JSON Element is invalid with respect to the schema
         */
         @Throws(IOException::class)
         fun validateJsonElement(jsonElement: JsonElement?) {
             if(jsonElement == null) {
                 throw IllegalArgumentException("Provided json element must not be null")
             }
             // Every schema is tried, even after one has passed, because a match count of two is
             // as much an error as zero.
             var match = 0
             val errorMessages = ArrayList<String>()
             // validate the json string with SportApiCoreModelsNavigationContest
             try {
                 SportApiCoreModelsNavigationContest.validateJsonElement(jsonElement)
                 match++
             } catch (e: Exception) {
                 // Any exception counts as a mismatch, so a nested structural failure only shows
                 // up in the collected messages.
                 errorMessages.add("Validation for SportApiCoreModelsNavigationContest failed with `${e.message}`.")
             }
             // validate the json string with SportApiCoreModelsNavigationContestGroup
             try {
                 SportApiCoreModelsNavigationContestGroup.validateJsonElement(jsonElement)
                 match++
             } catch (e: Exception) {
                 errorMessages.add("Validation for SportApiCoreModelsNavigationContestGroup failed with `${e.message}`.")
             }
             // for oneOf, exactly one schema should be matched

             if (match != 1) {
                 // The error is an IOException even though the null case above throws
                 // IllegalArgumentException, so callers must catch both.
                 throw IOException("Failed validation for SportApiCoreModelsNavigationSportItemsInner: $match classes match result, expected 1. Detailed failure message for oneOf schemas: $errorMessages. JSON: $jsonElement")
            }
         }
     }

    /**
    * Gson adapter factory for the oneOf container [SportApiCoreModelsNavigationSportItemsInner].
    * When reading, the JSON is validated against each allowed schema and must match exactly one of them;
    * when writing, the actual instance is serialized with the adapter of its type.
    */
    class CustomTypeAdapterFactory : TypeAdapterFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!SportApiCoreModelsNavigationSportItemsInner::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Delegate adapters are looked up once per create call and reused for every item read
            // or written.
            val adapterSportApiCoreModelsNavigationContest = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsNavigationContest::class.java))
            val adapterSportApiCoreModelsNavigationContestGroup = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsNavigationContestGroup::class.java))

            return object : TypeAdapter<SportApiCoreModelsNavigationSportItemsInner>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsNavigationSportItemsInner?) {
                    // An empty container is written as JSON null, and nullSafe reads a JSON null
                    // back as a null container, so the actual instance is never null after a read.
                    if (value == null || value.actualInstance == null) {
                        elementAdapter.write(out, null)
                        return
                    }

                    // check if the actual instance is of the type `SportApiCoreModelsNavigationContest`
                    if (value.actualInstance is SportApiCoreModelsNavigationContest) {
                        val element = adapterSportApiCoreModelsNavigationContest.toJsonTree(value.actualInstance as SportApiCoreModelsNavigationContest)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `SportApiCoreModelsNavigationContestGroup`
                    if (value.actualInstance is SportApiCoreModelsNavigationContestGroup) {
                        val element = adapterSportApiCoreModelsNavigationContestGroup.toJsonTree(value.actualInstance as SportApiCoreModelsNavigationContestGroup)
                        elementAdapter.write(out, element)
                        return
                    }
                    // Any instance that is neither a contest nor a contest group can't be written,
                    // and serializing it throws.
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsNavigationContest, SportApiCoreModelsNavigationContestGroup")
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsNavigationSportItemsInner {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // The starting element adapter is only a placeholder; if the match count isn't
                    // exactly one the method throws before it is ever used.
                    var actualAdapter: TypeAdapter<*> = elementAdapter
                    var match = 0
                    val errorMessages = ArrayList<String>()

                    // deserialize into SportApiCoreModelsNavigationContest
                    try {
                        // validate the JSON object to see if any exception is thrown
                        SportApiCoreModelsNavigationContest.validateJsonElement(jsonElement)
                        // Both schemas are always tried, so if both pass, the later adapter
                        // overwrites this one and the match check below rejects the input.
                        actualAdapter = adapterSportApiCoreModelsNavigationContest
                        match++
                    }
                    catch (e: Exception) {
                        // validation failed, continue
                        errorMessages.add("Deserialization for SportApiCoreModelsNavigationContest failed with `${e.message}`.")
                    }

                    // deserialize into SportApiCoreModelsNavigationContestGroup
                    try {
                        // validate the JSON object to see if any exception is thrown
                        SportApiCoreModelsNavigationContestGroup.validateJsonElement(jsonElement)
                        // This assignment is kept only when the contest check failed, because an
                        // input matching both schemas is refused anyway.
                        actualAdapter = adapterSportApiCoreModelsNavigationContestGroup
                        match++
                    }
                    catch (e: Exception) {
                        // validation failed, continue
                        errorMessages.add("Deserialization for SportApiCoreModelsNavigationContestGroup failed with `${e.message}`.")
                    }

                    // Example: a JSON that passes both validators gives a count of 2 and is
                    // rejected, and one that passes neither gives 0, with both error messages
                    // included.
                    if (match != 1) {
                        throw IOException("Failed deserialization for SportApiCoreModelsNavigationSportItemsInner: $match classes match result, expected 1. Detailed failure message for oneOf schemas: $errorMessages. JSON: $jsonElement")
                    }

                    val ret = SportApiCoreModelsNavigationSportItemsInner()
                    // The tree is bound by the one adapter whose validation passed, so the actual
                    // instance is always exactly one of the two types.
                    ret.actualInstance = actualAdapter.fromJsonTree(jsonElement)
                    return ret
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
