/*
 * Gson adapter support for a key/value pair whose JSON must be an object in which key and value,
 * when present and not null, are primitives. The factory reads a JsonElement tree, runs
 * validateJsonElement on it and then binds it with the delegate adapter; writing turns the object
 * into a tree and writes that. openapiFields and openapiRequiredFields are mutable companion
 * state, shared by every validation.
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
 * One ranking value: the result key (points, games, …) and its number.
 */
data class SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble(

    @SerializedName("key")
    val key: SportSwisstxtSportServiceBackendModelEnumsRankingResultKey? = null,

    @SerializedName("value")
    val value: Double? = null,

) {
    companion object {
        /**
         * Only these names are checked; any other name in the object goes to the delegate
         * unchecked.
         */
        var openapiFields: HashSet<String> = hashSetOf("key", "value")

        /**
         * This set is empty, so the missing-element error below is raised only if a field name is
         * added here.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble is not found in the empty JSON string",
                            openapiRequiredFields.toString()
                        )
                    )
                }
            }
            // asJsonObject throws IllegalStateException when the element is not an object, for
            // example an array.
            val jsonObj = jsonElement!!.asJsonObject
            // the key is an enum, so a primitive is expected; the value is a number
            for (field in openapiFields) {
                // Absent fields and explicit nulls are allowed, but a present value must be a
                // primitive: {"key":"A","value":1.5} passes, while {"value":[1]} throws
                // IllegalArgumentException naming the field.
                if (jsonObj.get(field) != null && !jsonObj.get(field).isJsonNull && !jsonObj.get(field).isJsonPrimitive) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `%s` to be a primitive type in the JSON string but got `%s`",
                            field, jsonObj.get(field).toString()
                        )
                    )
                }
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter leaves this factory out, so binding goes to the next adapter for
            // the class instead of back into this one.
            val delegateAdapter = gson.getDelegateAdapter(
                this, TypeToken.get(SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble::class.java)
            )
            // Through nullSafe, a JSON null reads as null without calling validateJsonElement, and
            // a null value is written as null.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble) {
                    elementAdapter.write(out, delegateAdapter.toJsonTree(value).asJsonObject)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
