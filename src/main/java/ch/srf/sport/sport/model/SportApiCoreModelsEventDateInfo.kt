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
 * Event date information
 */
data class SportApiCoreModelsEventDateInfo (

    /* Event start date/time */
    @SerializedName("startDate")
    val startDate: SportApiCoreModelsDateTimeInfo? = null,

    /* Event end date/time */
    @SerializedName("endDate")
    val endDate: SportApiCoreModelsDateTimeInfo? = null

) {

    companion object {
        /**
         * A set of all properties/fields (JSON key names).
         */
        var openapiFields: HashSet<kotlin.String> = hashSetOf("startDate", "endDate")

        /**
         * A set of required properties/fields (JSON key names).
         */
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf()

        /**
         * Validates the JSON Element and throws an exception if issues found.
         *
         * @param jsonElement JSON Element.
         * @throws IllegalArgumentException if the JSON payload is invalid.
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // check to make sure there is no required property(java) missing in the JSON string
            if (jsonElement == null) {
                // The required set is empty, so no exception is raised here.
                if (SportApiCoreModelsEventDateInfo.openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsEventDateInfo.openapiRequiredFields} in SportApiCoreModelsEventDateInfo is not found in the empty JSON string")
                }
            }

            // A non-object value, for example an array, throws IllegalStateException at this
            // point.
            val jsonObj = jsonElement!!.asJsonObject

            // validate the optional field `startDate`
            if (jsonObj.get("startDate") != null && !jsonObj.get("startDate").isJsonNull) {
                // Nested objects are validated with the DateTimeInfo rules, so a non-primitive
                // `date` inside startDate fails the whole event.
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj.get("startDate"))
            }
            // validate the optional field `endDate`
            if (jsonObj.get("endDate") != null && !jsonObj.get("endDate").isJsonNull) {
                // Same check for endDate. A missing key or JSON null skips validation, and the
                // field stays null.
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj.get("endDate"))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson fall back to other factories for unrelated types.
            if (!SportApiCoreModelsEventDateInfo::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'SportApiCoreModelsEventDateInfo' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, which prevents endless recursion. Nested
            // DateTimeInfo fields are still bound through any factory Gson has for that class.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsEventDateInfo::class.java))

            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<SportApiCoreModelsEventDateInfo>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsEventDateInfo) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsEventDateInfo {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // The complete tree, including nested dates, is checked before any field is
                    // bound.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
