/*
 * Models one score value as two integer competitor scores, a delimiter string and a preformatted
 * string, with a Gson adapter that validates input before binding. The factory's adapter reads the
 * input into a JsonElement tree and checks it with validateJsonElement. The default delegate
 * adapter then maps the tree to the data class. Writing turns the object into a tree through the
 * delegate and writes it out unchanged.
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

data class SportApiCoreModelsScoreValue (

    @SerializedName("competitor1") val competitor1: kotlin.Int? = null,

    @SerializedName("competitor2") val competitor2: kotlin.Int? = null,

    @SerializedName("delimiter") val delimiter: kotlin.String? = null,

    @SerializedName("formatted") val formatted: kotlin.String? = null

) {

    companion object {
        /**
         * A set containing property names.
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()
        /**
         * A set containing required property names.
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()

        init {
            openapiFields.add("competitor1")
            openapiFields.add("competitor2")
            openapiFields.add("delimiter")
            openapiFields.add("formatted")
        }

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
          if (jsonElement == null && !openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
            throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsScoreValue is not found in the empty JSON string", openapiRequiredFields.toString()))
          }

          // The input must be a JSON object, since asJsonObject throws IllegalStateException
          // otherwise; competitor1 and competitor2 get no check here and are left to the delegate
          // adapter.
          val jsonObj = jsonElement!!.asJsonObject
            jsonObj.get("delimiter")?.let {
              // Only the two string fields are type-checked: JSON null or a primitive passes, e.g.
              // "formatted": "2:1", while an object or array throws IllegalArgumentException.
              if (!it.isJsonNull && !it.isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `delimiter` to be a primitive type in the JSON string but got `${jsonObj.get("delimiter").toString()}`")
              }
            }
            jsonObj.get("formatted")?.let {
              if (!it.isJsonNull && !it.isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `formatted` to be a primitive type in the JSON string but got `${jsonObj.get("formatted").toString()}`")
              }
            }
        }
    }


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // A null return sends Gson on to its next factory for any type other than this data
           // class.
           if (!SportApiCoreModelsScoreValue::class.java.isAssignableFrom(type.rawType)) {
               return null
           }

           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // The delegate is the adapter Gson would use without this factory, which avoids this
           // adapter calling itself.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsScoreValue::class.java))

           // nullSafe maps JSON null to null and a null value to JSON null before read or write is
           // reached.
           return object : TypeAdapter<SportApiCoreModelsScoreValue>() {
               @Throws(IOException::class)
               override fun write(out: JsonWriter, value: SportApiCoreModelsScoreValue) {
                 val obj = thisAdapter.toJsonTree(value).asJsonObject
                 elementAdapter.write(out, obj)
               }

               @Throws(IOException::class)
               override fun read(jsonReader: JsonReader): SportApiCoreModelsScoreValue {
                 val jsonElement = elementAdapter.read(jsonReader)
                 // Validation runs before fromJsonTree, so a bad delimiter or formatted value
                 // fails before any object is created.
                 validateJsonElement(jsonElement)
                 return thisAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
         }
     }
}
