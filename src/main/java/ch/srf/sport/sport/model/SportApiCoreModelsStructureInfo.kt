/*
 * Reads and writes SportApiCoreModelsStructureInfo with Gson and checks incoming JSON before
 * binding it. The adapter from CustomTypeAdapterFactory reads the whole value into a JsonElement
 * tree and passes it to validateJsonElement in the companion object. Only then does it hand the
 * tree to the adapter Gson would otherwise use, which builds the object. Writing runs the other
 * way, through that same adapter, unchanged.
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
import java.io.IOException

/**
 * All properties are nullable with null defaults, so a JSON object that lacks a key binds that
 * property as null.
 */
data class SportApiCoreModelsStructureInfo(

    @SerializedName("id")
    val id: kotlin.String? = null,

    @SerializedName("key")
    val key: kotlin.String? = null,

    @SerializedName("name")
    val name: kotlin.String? = null,

    @SerializedName("shortName")
    val shortName: kotlin.String? = null,

    @SerializedName("order")
    val order: kotlin.Int? = null
) {


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson to ask its next factory, so only this class and its
            // subtypes are affected.
            if (!SportApiCoreModelsStructureInfo::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and returns the next adapter for the class, so
            // the adapter built here never receives itself as its delegate.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsStructureInfo::class.java))

            // nullSafe makes a JSON null read as null and a null value write as JSON null, without
            // entering read or write.
            return (object : TypeAdapter<SportApiCoreModelsStructureInfo>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsStructureInfo) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsStructureInfo {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // A failed check throws IllegalArgumentException before fromJsonTree runs, so
                    // no object is built from a rejected tree.
                    validateJsonElement(jsonElement)
            
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe()) as TypeAdapter<T>
        }
    }


    companion object {

        var openapiFields: HashSet<String> = hashSetOf("id", "key", "name", "shortName", "order")

        var openapiRequiredFields: HashSet<String> = hashSetOf()

        /**
         *
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
              // With the empty set assigned to openapiRequiredFields below, this branch does not
              // throw.
              if (!SportApiCoreModelsStructureInfo.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsStructureInfo.openapiRequiredFields} in SportApiCoreModelsStructureInfo is not found in the empty JSON string")
              }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // Each check throws only when the key is present, is not JSON null and is not a
            // primitive. For example, {"id": 7} and {"id": null} pass, while {"id": {"x": 1}} or
            // {"id": [1]} throws.
            if (jsonObj.get("id") != null && !jsonObj.get("id").isJsonNull && !jsonObj.get("id").isJsonPrimitive) {
              throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`")
            }
            if (jsonObj.get("key") != null && !jsonObj.get("key").isJsonNull && !jsonObj.get("key").isJsonPrimitive) {
              throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${jsonObj.get("key").toString()}`")
            }
            if (jsonObj.get("name") != null && !jsonObj.get("name").isJsonNull && !jsonObj.get("name").isJsonPrimitive) {
              throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj.get("name").toString()}`")
            }
            if (jsonObj.get("shortName") != null && !jsonObj.get("shortName").isJsonNull && !jsonObj.get("shortName").isJsonPrimitive) {
              throw IllegalArgumentException("Expected the field `shortName` to be a primitive type in the JSON string but got `${jsonObj.get("shortName").toString()}`")
            }
        }
    }


}
