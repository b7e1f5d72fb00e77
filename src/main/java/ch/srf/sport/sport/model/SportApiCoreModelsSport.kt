/*
 * Defines a sport record that Gson reads from and writes to JSON, together with a type adapter
 * factory that checks the raw JSON shape before binding. On read, the adapter parses the input
 * into a JsonElement tree and runs the companion's validateJsonElement on it. That method checks
 * the scalar fields and passes each contests entry to SportApiCoreModelsContest's validator; only
 * then does Gson's delegate adapter build the object. On write, the delegate builds a tree and the
 * element adapter streams it out.
 */
package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Sport model of the sport API.
 */
data class SportApiCoreModelsSport (

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("shortName")
    val shortName: String? = null,

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("group")
    val group: String? = null,

    @SerializedName("contests")
    val contests: List<SportApiCoreModelsContest>? = null

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson tries other
            // factories; subclasses of the sport type also match here.
            if (!SportApiCoreModelsSport::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so it returns the adapter Gson would
            // otherwise use; asking gson.getAdapter for the sport type would return this adapter
            // again and recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsSport::class.java))
            // nullSafe makes JSON null read as null and a null value write as JSON null without
            // reaching read or write; the unchecked cast holds only because of the type check
            // above.
            return object : TypeAdapter<SportApiCoreModelsSport>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsSport) {
                    var obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(`in`: JsonReader): SportApiCoreModelsSport {
                    // The whole value is read into memory so it can be inspected before any object
                    // is built.
                    var jsonElement = elementAdapter.read(`in`)

                    // A shape error throws IllegalArgumentException here, so no partly bound
                    // object is ever returned.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    /**
     * Both sets are public vars shared by every caller; validateJsonElement reads the required set
     * each time it runs.
     */
    companion object {

        // a set to store the names for properties defined in openapi JSON 
        var openapiFields: HashSet<String> = hashSetOf("id","key","name","shortName","order","group","contests", )
        

        // a set to store the names for required properties defined in openapi JSON
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        /**
         * Checks only JSON kinds, not values: absent or JSON-null fields pass. For example
         * {"id":{"x":1}} fails the id check, while {"id":5} passes because a number is a
         * primitive.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // check if jsonElement is null if it's required field
            if (jsonElement == null) {
                // The required set is empty as declared, so this throw is reached only if a caller
                // has added names to it.
                if (!SportApiCoreModelsSport.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null

                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsSport.openapiRequiredFields} in SportApiCoreModelsSport is not found in the empty JSON string")

                }
            }

            // validate the JSON string with other properties
            val jsonObj = jsonElement!!.asJsonObject

            // The same pattern repeats for key, name, shortName and group: only an object or an
            // array value is rejected.
            if ((jsonObj.get("id") != null && !jsonObj.get("id").isJsonNull) && !jsonObj.get("id").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`")
            }

            if ((jsonObj.get("key") != null && !jsonObj.get("key").isJsonNull) && !jsonObj.get("key").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${jsonObj.get("key").toString()}`")
            }

            if ((jsonObj.get("name") != null && !jsonObj.get("name").isJsonNull) && !jsonObj.get("name").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj.get("name").toString()}`")
            }

            if ((jsonObj.get("shortName") != null && !jsonObj.get("shortName").isJsonNull) && !jsonObj.get("shortName").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `shortName` to be a primitive type in the JSON string but got `${jsonObj.get("shortName").toString()}`")
            }

            if ((jsonObj.get("group") != null && !jsonObj.get("group").isJsonNull) && !jsonObj.get("group").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `group` to be a primitive type in the JSON string but got `${jsonObj.get("group").toString()}`")
            }
            // ensure the json data is an array
            if (jsonObj["contests"] != null && !jsonObj["contests"].isJsonNull && jsonObj.getAsJsonArray("contests") != null) {
                // Past this check every contests entry is validated in turn, and the first invalid
                // one aborts the whole sport.
                if (!jsonObj["contests"].isJsonArray) {
                   throw IllegalArgumentException("Expected the field `contests` to be an array in the JSON string but got `${jsonObj["contests"].toString()}`")
                }

                // validate the optional field `contests` (array)
                for (i in 0 until jsonObj.getAsJsonArray("contests").size()) {
                    // The nested validator throws on its own, so an error here names the contest
                    // field, not the sport.
                    SportApiCoreModelsContest.validateJsonElement(jsonObj.getAsJsonArray("contests")[i])
                }
            }
        }
    }
}
