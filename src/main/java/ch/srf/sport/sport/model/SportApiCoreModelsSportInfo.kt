/*
 * Gson data model for one sport record, with a type adapter factory that checks incoming JSON
 * before it is bound to the class. On read, the adapter parses the token stream into a
 * JsonElement, runs validateJsonElement against the required-field set filled in the companion's
 * init block, then hands the tree to Gson's delegate adapter. Writing goes the other way, through
 * a JSON tree built by the delegate.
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
 * id, key and name are non-null Kotlin types, but Gson's reflective binding does not enforce that,
 * so the factory's adapter rejects JSON lacking them before binding.
 */
data class SportApiCoreModelsSportInfo (
    @SerializedName("id") val id: String,
    @SerializedName("key") val key: String,
    @SerializedName("name") val name: String,
    @SerializedName("shortName") val shortName: String? = null,
    @SerializedName("order") val order: Int? = null
) {
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // this factory only handles SportApiCoreModelsSportInfo and its subtypes
            if (!SportApiCoreModelsSportInfo::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the delegate is the next adapter in line
            // rather than this one, which avoids endless recursion.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsSportInfo::class.java))

            // nullSafe lets a JSON null read as null and a null value write as null, so read and
            // write below never receive null.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<SportApiCoreModelsSportInfo>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsSportInfo) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                // validates the raw JSON before handing it to the delegate adapter
                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsSportInfo {
                    // Reading into a tree first lets the validator inspect keys before any field
                    // is bound.
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            val openapiRequiredFields = SportApiCoreModelsSportInfo.openapiRequiredFields
            if (jsonElement == null) {
                if (openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${openapiRequiredFields} in SportApiCoreModelsSportInfo is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in SportApiCoreModelsSportInfo.openapiRequiredFields) {
                // asJsonObject throws IllegalStateException when the element is not an object, for
                // example a JSON array.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `${requiredField}` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            val obj = jsonElement!!.asJsonObject
            // This get cannot return null here, since the loop above already required id; a number
            // such as 5 passes because primitives include numbers, while {"x":1} throws.
            if (!obj.get("id").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${obj.get("id").toString()}`")
            }
            if (!obj.get("key").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${obj.get("key").toString()}`")
            }
            if (!obj.get("name").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${obj.get("name").toString()}`")
            }
            // shortName is optional, so an absent key or explicit null is accepted and only a
            // present non-primitive value such as [] throws; order is not checked.
            if ((obj.get("shortName") != null && !obj.get("shortName").isJsonNull) && !obj.get("shortName").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `shortName` to be a primitive type in the JSON string but got `${obj.get("shortName").toString()}`")
            }
        }

        /**
         * Holds every JSON key the model maps, filled once in the init block below.
         */
        var openapiFields: HashSet<String> = hashSetOf()
        /**
         * These sets are mutable vars, so any change to them alters what later validation
         * requires.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf()
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("id")
            openapiFields.add("key")
            openapiFields.add("name")
            openapiFields.add("shortName")
            openapiFields.add("order")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("id")
            openapiRequiredFields.add("key")
            openapiRequiredFields.add("name")
        }
    }
}
