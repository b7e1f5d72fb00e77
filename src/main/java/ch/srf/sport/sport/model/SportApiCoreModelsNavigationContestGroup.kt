package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

data class SportApiCoreModelsNavigationContestGroup (

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("items")
    val items: kotlin.collections.List<SportApiCoreModelsNavigationContest>

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so other types fall
            // through to their usual adapters.
            if (!SportApiCoreModelsNavigationContestGroup::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val thisAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would pick if this factory were absent, so the
            // returned adapter can call it without recursing back into itself.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsNavigationContestGroup::class.java))

        	return object : TypeAdapter<SportApiCoreModelsNavigationContestGroup>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsNavigationContestGroup) {
                    val obj = delegateAdapter.toJsonTree(value).asJsonObject
                    thisAdapter.write(out, obj)
                }

                override fun read(`in`: JsonReader): SportApiCoreModelsNavigationContestGroup {
                    val jsonElement = thisAdapter.read(`in`)
                    // Validation runs on the parsed tree before binding, so a missing or mistyped
                    // field throws IllegalArgumentException here instead of leaving a null in a
                    // non-null Kotlin property.
                    validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        var openapiFields: HashSet<String> = hashSetOf(
        "name",
        "items"
        )

        /**
         * Every key listed here must appear in the incoming object; removing a key relaxes
         * validation only, not the non-null property type.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf(
        "name",
        "items"
        )

        /**
         *
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsNavigationContestGroup
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
          // a missing element is only accepted when nothing is required
          if (jsonElement == null) {
            // Both fields are required, so a null element always throws here.
            if (!SportApiCoreModelsNavigationContestGroup.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
              throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsNavigationContestGroup.openapiRequiredFields} in SportApiCoreModelsNavigationContestGroup is not found in the empty JSON string")
            }
          }

          // check to make sure all required properties/fields are present in the JSON string
          for (requiredField in SportApiCoreModelsNavigationContestGroup.openapiRequiredFields) {
            // A field whose JSON value is null counts as present here, since Gson keeps it as
            // JsonNull; the type checks below then reject it.
            if (jsonElement!!.asJsonObject.get(requiredField) == null) {
              throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
            }
          }
            // A non-object element, such as an array, makes asJsonObject throw
            // IllegalStateException rather than IllegalArgumentException.
            val jsonObj = jsonElement!!.asJsonObject
            // check that "name" is a primitive in the JSON string
            if (!jsonObj.get("name").isJsonPrimitive) {
            // Any primitive passes, so a number or boolean `name` is accepted at this point.
            throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj.get("name").toString()}`")
            }
            
            // check that "items" is an array in the JSON string
            if (!jsonObj.get("items").isJsonArray) {
            throw IllegalArgumentException("Expected the field `items` to be an array in the JSON string but got `${jsonObj.get("items").toString()}`")
            }
            
            // validate each element of `items`
            for (i in 0 until jsonObj.getAsJsonArray("items").size()) {
              // Each element of `items` is checked against the contest rules too, so one bad entry
              // rejects the whole group.
              SportApiCoreModelsNavigationContest.validateJsonElement(jsonObj.getAsJsonArray("items")[i])
            }
            
        }

    }
}
