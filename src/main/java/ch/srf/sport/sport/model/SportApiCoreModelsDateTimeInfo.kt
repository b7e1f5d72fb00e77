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
import java.time.LocalDateTime

/**
 * Date/time information with multiple representations
 */
data class SportApiCoreModelsDateTimeInfo (

    /* Full date-time representation */
    @SerializedName("fullDateTime")
    val fullDateTime: LocalDateTime? = null,

    /* Date representation */
    @SerializedName("date")
    val date: kotlin.String? = null,

    /* Time representation */
    @SerializedName("time")
    val time: kotlin.String? = null

) {

    companion object {
        /**
         * A set of all properties/fields (JSON key names).
         */
        var openapiFields: HashSet<kotlin.String> = hashSetOf("fullDateTime", "date", "time")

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
                // The required set is empty, so this branch never throws as the set stands.
                if (SportApiCoreModelsDateTimeInfo.openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsDateTimeInfo.openapiRequiredFields} in SportApiCoreModelsDateTimeInfo is not found in the empty JSON string")
                }
            }

            // asJsonObject throws IllegalStateException when the element is an array or a
            // primitive.
            val jsonObj = jsonElement!!.asJsonObject

            // validate the optional field `date`
            if (jsonObj.get("date") != null && !jsonObj.get("date").isJsonNull) {
                // Any primitive passes this check, including numbers and booleans. Only objects
                // and arrays are rejected. fullDateTime gets no check here; its parsing is left to
                // whatever LocalDateTime adapter Gson has registered.
                if (!jsonObj.get("date").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `date` to be a primitive type in the JSON string but got `${jsonObj.get("date").toString()}`")
                }
            }
            // validate the optional field `time`
            if (jsonObj.get("time") != null && !jsonObj.get("time").isJsonNull) {
                if (!jsonObj.get("time").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `time` to be a primitive type in the JSON string but got `${jsonObj.get("time").toString()}`")
                }
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // the next factory; subclasses are still handled here.
            if (!SportApiCoreModelsDateTimeInfo::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'SportApiCoreModelsDateTimeInfo' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate adapter skips this factory. Asking Gson for the plain adapter would
            // return this wrapper again and recurse forever.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsDateTimeInfo::class.java))

            // The cast holds because the check above guarantees that T is this class or a subtype.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<SportApiCoreModelsDateTimeInfo>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsDateTimeInfo) {
                    // The value is written by building the tree with the delegate and then writing
                    // that tree.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsDateTimeInfo {
                    // The whole value is buffered as a JsonElement first, because validation and
                    // binding both need the complete tree.
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the parsed tree before binding, so a wrong shape fails
                    // with IllegalArgumentException rather than surfacing during field mapping.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
