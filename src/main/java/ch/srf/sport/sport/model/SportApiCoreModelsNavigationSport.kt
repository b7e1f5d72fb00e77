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

/**
 * A sport in the navigation, holding its contests and contest groups.
 *
 * @param key
 * @param name
 * @param items
 */
data class SportApiCoreModelsNavigationSport (

    @SerializedName("key")
    val key: kotlin.String,

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("items")
    val items: List<SportApiCoreModelsNavigationSportItemsInner>

) {

    companion object {
        var openapiFields = HashSet<String>()
        var openapiRequiredFields = HashSet<String>()

        init {
            // a set containing all the field names
            openapiFields.add("key")
            openapiFields.add("name")
            openapiFields.add("items")

            // a set containing all the required fields
            openapiRequiredFields.add("key")
            openapiRequiredFields.add("name")
            openapiRequiredFields.add("items")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid with respect to SportApiCoreModelsNavigationSport
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // With all three fields required this check always fires for a null element, so
                // the non-null assertions further down are only reached with a real element.
                if (!SportApiCoreModelsNavigationSport.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsNavigationSport.openapiRequiredFields} in SportApiCoreModelsNavigationSport is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in SportApiCoreModelsNavigationSport.openapiRequiredFields) {
                // A null element can't reach here, but a non-object element such as an array or
                // string makes asObject throw IllegalStateException, not IllegalArgumentException.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            // The earlier loop has already proved every required field is present, so the get
            // calls below never return null.
            val jsonObj = jsonElement!!.asJsonObject
            // ensure the field is a primitive
            if (!jsonObj.get("key").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${jsonObj.get("key").toString()}`")
            }

            // ensure the field is a primitive
            if (!jsonObj.get("name").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj.get("name").toString()}`")
            }

            // ensure the json data is an array
            if (!jsonObj["items"].isJsonArray) {
                throw IllegalArgumentException("Expected the field `items` to be an array in the JSON string but got `${jsonObj["items"].toString()}`")
            }

            val jsonArrayitems = jsonObj.getAsJsonArray("items")
            // validate the required field `items` (array)
            for (i in 0 until jsonArrayitems.size()) {
                // Each item must match exactly one union schema; the first item that doesn't
                // aborts the whole sport with the IOException raised by the item validator.
                SportApiCoreModelsNavigationSportItemsInner.validateJsonElement(jsonArrayitems[i])
            };
        }
    }

    /**
    * Gson adapter factory that validates the JSON before handing it to the default adapter
    * of [SportApiCoreModelsNavigationSport].
    */
    class CustomTypeAdapterFactory : TypeAdapterFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory doesn't handle the type, so lookup moves on
            // to the next factory.
            if (!SportApiCoreModelsNavigationSport::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // store the default adapter for this ModelClass to prevent recursion into this custom adapter during serialization
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsNavigationSport::class.java))

            return object : TypeAdapter<SportApiCoreModelsNavigationSport>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsNavigationSport) {

                    // Serializing goes through the delegate without any validation, so a value
                    // built in code is written as is.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject

                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsNavigationSport {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the parsed tree before binding, so malformed input fails
                    // here and never turns into a half-filled object with null non-nullable
                    // fields.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
