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

data class SportApiCoreModelsNavigationContestNode (

    @SerializedName("name")
    val name: kotlin.String

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Only this class and its subclasses are handled; null lets Gson try other factories.
            if (!SportApiCoreModelsNavigationContestNode::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val thisAdapter = gson.getAdapter(JsonElement::class.java)
            // Skipping this factory when looking up the delegate avoids infinite recursion through
            // the same adapter.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsNavigationContestNode::class.java))

        	return object : TypeAdapter<SportApiCoreModelsNavigationContestNode>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsNavigationContestNode) {
                    val obj = delegateAdapter.toJsonTree(value).asJsonObject
                    thisAdapter.write(out, obj)
                }

                override fun read(`in`: JsonReader): SportApiCoreModelsNavigationContestNode {
                    val jsonElement = thisAdapter.read(`in`)
                    // Checking before fromJsonTree keeps an absent `name` from producing an
                    // instance with a null in a non-null String.
                    validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        var openapiFields: HashSet<String> = hashSetOf(
        "name"
        )

        var openapiRequiredFields: HashSet<String> = hashSetOf(
        "name"
        )

        /**
         *
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to SportApiCoreModelsNavigationContestNode
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
          // a missing element is only accepted when nothing is required
          if (jsonElement == null) {
            // `name` is required, so a null element always ends here.
            if (!SportApiCoreModelsNavigationContestNode.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
              throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsNavigationContestNode.openapiRequiredFields} in SportApiCoreModelsNavigationContestNode is not found in the empty JSON string")
            }
          }

          // check to make sure all required properties/fields are present in the JSON string
          for (requiredField in SportApiCoreModelsNavigationContestNode.openapiRequiredFields) {
            // A JSON null value is present as JsonNull and passes this check; the primitive check
            // below rejects it.
            if (jsonElement!!.asJsonObject.get(requiredField) == null) {
              throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
            }
          }
            // If the element is not an object, asJsonObject throws IllegalStateException before
            // any field is checked.
            val jsonObj = jsonElement!!.asJsonObject
            // check that "name" is a primitive in the JSON string
            if (!jsonObj.get("name").isJsonPrimitive) {
            // Numbers and booleans are primitives too, so they pass and are bound later as
            // strings.
            throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj.get("name").toString()}`")
            }
            
        }

    }
}
