/*
 * Holds one event record made of nullable string, date-time and integer fields, and adds a Gson
 * type adapter factory that checks the JSON shape before binding. Reading goes from the JSON
 * stream to a JsonElement tree, through validateJsonElement, then to the delegate adapter that
 * fills the data class; writing builds the same kind of tree and streams it out. The companion
 * holds the key sets that validation consults, and its required set stays empty, so only the type
 * checks on string fields can reject an object.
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
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves its
 * property null.
 */
data class SportSwisstxtSportServiceBackendModelEventApiInfo (
    @SerializedName("overrides")
    val overrides: kotlin.String? = null,

    @SerializedName("startDate")
    val startDate: java.time.LocalDateTime? = null,

    @SerializedName("endDate")
    val endDate: java.time.LocalDateTime? = null,

    @SerializedName("vector")
    val vector: kotlin.String? = null,

    @SerializedName("eventItemId")
    val eventItemId: kotlin.Int? = null,

    @SerializedName("client")
    val client: kotlin.String? = null,

    @SerializedName("hdN1")
    val hdN1: kotlin.String? = null,

    @SerializedName("hls")
    val hls: kotlin.String? = null,

    @SerializedName("hds")
    val hds: kotlin.String? = null,

    @SerializedName("id")
    val id: kotlin.String? = null

) {


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson this factory does not handle the type, so Gson moves on to
           // the next registered factory.
           if (!SportSwisstxtSportServiceBackendModelEventApiInfo::class.java.isAssignableFrom(type.rawType)) {
               return null // this class only serializes 'SportSwisstxtSportServiceBackendModelEventApiInfo' and its subtypes
           }
           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // The delegate is the adapter Gson would pick after this factory, so calling it does
           // not loop back into the adapter built below.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportSwisstxtSportServiceBackendModelEventApiInfo::class.java))

           // nullSafe handles a JSON null or a null value before read or write run; the unchecked
           // cast holds because of the type check above.
           @Suppress("UNCHECKED_CAST")
           return object : TypeAdapter<SportSwisstxtSportServiceBackendModelEventApiInfo>() {
               @Throws(IOException::class)
               override fun write(out: JsonWriter, value: SportSwisstxtSportServiceBackendModelEventApiInfo) {
                   // The value is turned into a tree first; asJsonObject throws if the delegate
                   // produced anything other than an object.
                   val obj = thisAdapter.toJsonTree(value).asJsonObject
                   elementAdapter.write(out, obj)
               }

            @Throws(IOException::class)
            override fun read(jsonReader: JsonReader): SportSwisstxtSportServiceBackendModelEventApiInfo {
                val jsonElement = elementAdapter.read(jsonReader)
                // Validating before binding makes a badly shaped string field fail with
                // IllegalArgumentException naming the field, rather than with an error raised
                // during binding.
                validateJsonElement(jsonElement)
                return thisAdapter.fromJsonTree(jsonElement)
            }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON is invalid
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // openapiRequiredFields is filled only by code outside this class, and the init
                // block below never adds to it.
                if (!SportSwisstxtSportServiceBackendModelEventApiInfo.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException("The required field(s) ${SportSwisstxtSportServiceBackendModelEventApiInfo.openapiRequiredFields} in SportSwisstxtSportServiceBackendModelEventApiInfo is not found in the empty JSON string")
                }
            }

            // asJsonObject throws IllegalStateException for an array or primitive; startDate,
            // endDate and eventItemId get no check here, so their shape errors come from the
            // delegate adapter.
            val jsonObj = jsonElement!!.asJsonObject

            // check the optional field `overrides`
            if (jsonObj.get("overrides") != null && !jsonObj.get("overrides").isJsonNull() && !jsonObj.get("overrides").isJsonPrimitive()) {
                // A missing key or JSON null passes, and numbers and booleans count as primitives,
                // so "overrides": 5 passes while "overrides": {"a":1} throws with {"a":1} in the
                // message.
                throw IllegalArgumentException("Expected the field `overrides` to be a primitive type in the JSON string but got `${jsonObj.get("overrides").toString()}`")
            }
            // check the optional field `vector`
            if (jsonObj.get("vector") != null && !jsonObj.get("vector").isJsonNull() && !jsonObj.get("vector").isJsonPrimitive()) {
                throw IllegalArgumentException("Expected the field `vector` to be a primitive type in the JSON string but got `${jsonObj.get("vector").toString()}`")
            }
            // check the optional field `client`
            if (jsonObj.get("client") != null && !jsonObj.get("client").isJsonNull() && !jsonObj.get("client").isJsonPrimitive()) {
                throw IllegalArgumentException("Expected the field `client` to be a primitive type in the JSON string but got `${jsonObj.get("client").toString()}`")
            }
            // check the optional field `hdN1`
            if (jsonObj.get("hdN1") != null && !jsonObj.get("hdN1").isJsonNull() && !jsonObj.get("hdN1").isJsonPrimitive()) {
                throw IllegalArgumentException("Expected the field `hdN1` to be a primitive type in the JSON string but got `${jsonObj.get("hdN1").toString()}`")
            }
            // check the optional field `hls`
            if (jsonObj.get("hls") != null && !jsonObj.get("hls").isJsonNull() && !jsonObj.get("hls").isJsonPrimitive()) {
                throw IllegalArgumentException("Expected the field `hls` to be a primitive type in the JSON string but got `${jsonObj.get("hls").toString()}`")
            }
            // check the optional field `hds`
            if (jsonObj.get("hds") != null && !jsonObj.get("hds").isJsonNull() && !jsonObj.get("hds").isJsonPrimitive()) {
                throw IllegalArgumentException("Expected the field `hds` to be a primitive type in the JSON string but got `${jsonObj.get("hds").toString()}`")
            }
            // check the optional field `id`
            if (jsonObj.get("id") != null && !jsonObj.get("id").isJsonNull() && !jsonObj.get("id").isJsonPrimitive()) {
                throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`")
            }
        }

        /**
         * Both are var mutable sets on the companion, so they are shared by every instance;
         * validateJsonElement reads only openapiRequiredFields.
         */
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()
        /**
         * Runs once, when the companion object is initialized, which happens before its fields or
         * validateJsonElement are first used.
         */
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("overrides")
            openapiFields.add("startDate")
            openapiFields.add("endDate")
            openapiFields.add("vector")
            openapiFields.add("eventItemId")
            openapiFields.add("client")
            openapiFields.add("hdN1")
            openapiFields.add("hls")
            openapiFields.add("hds")
            // openapiFields ends up with all ten serialized key names, matching the
            // @SerializedName values above.
            openapiFields.add("id")
        }
    }

}
