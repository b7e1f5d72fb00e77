/*
 * Maps a hockey score object to and from JSON through Gson, checking the JSON's shape before it is
 * bound. The object holds a winner, an overall score and three period scores, and each score
 * reuses the basketball score type. When the factory's adapter reads, it first loads the whole
 * element, passes it to validateJsonElement, and only then hands the same tree to Gson's default
 * binding. Writing goes the other way, through a tree built by that default adapter.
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

data class SportApiCoreModelsHockeyScores (

    @SerializedName("winner")
    val winner: String? = null,

    @SerializedName("main")
    val main: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("period1")
    val period1: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("period2")
    val period2: SportApiCoreModelsBasketballScoresMain? = null,

    @SerializedName("period3")
    val period3: SportApiCoreModelsBasketballScoresMain? = null

) {

    companion object {

        /**
        * A set of all properties/fields (JSON key names)
        */

        var openapiFields: HashSet<String> = hashSetOf(
            "winner", 
            "main", 
            "period1", 
            "period2", 
            "period3"
        )

        /**
        * A set of required properties/fields (JSON key names)
        */

        var openapiRequiredFields: HashSet<String> = hashSetOf()

        /**
        * validates the JSON Element and throws an exception if issues found
        */
            
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // While the required set stays empty as it starts out, this branch throws nothing.
                if (!openapiRequiredFields.isEmpty()) {  // has required fields but JSON element is null
                        throw IllegalArgumentException(java.lang.String.format("The required field(s) %s in SportApiCoreModelsHockeyScores is not found in the empty JSON string", SportApiCoreModelsHockeyScores.openapiRequiredFields.toString())) 
                }
            }

            // This assumes an object, because Gson's asJsonObject throws IllegalStateException for
            // arrays and primitives. A winner that is present must be a primitive or JSON null:
            // "home" passes, but ["home"] throws.
            if (jsonElement!!.asJsonObject.get("winner") != null && !jsonElement.asJsonObject.get("winner").isJsonNull && !jsonElement.asJsonObject.get("winner").isJsonPrimitive) {
                throw IllegalArgumentException(java.lang.String.format("Expected the field `winner` to be a primitive type in the JSON string but got `%s`", jsonElement.asJsonObject.get("winner").toString()))
            }
            // validate the optional field `main`
            if (jsonElement.asJsonObject.get("main") != null && !jsonElement.asJsonObject.get("main").isJsonNull) {
                // Nested checks go to the score type's own validator, so a bad value deep inside
                // any score is reported while this object is read.
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonElement.asJsonObject.get("main"))
            }
            // validate the optional field `period1`
            if (jsonElement.asJsonObject.get("period1") != null && !jsonElement.asJsonObject.get("period1").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonElement.asJsonObject.get("period1"))
            }
            // validate the optional field `period2`
            if (jsonElement.asJsonObject.get("period2") != null && !jsonElement.asJsonObject.get("period2").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonElement.asJsonObject.get("period2"))
            }
            // validate the optional field `period3`
            if (jsonElement.asJsonObject.get("period3") != null && !jsonElement.asJsonObject.get("period3").isJsonNull) {
                SportApiCoreModelsBasketballScoresMain.validateJsonElement(jsonElement.asJsonObject.get("period3"))
            }
        }
    }

    class CustomTypeAdapterFactory() : TypeAdapterFactory {

        @SuppressWarnings("unchecked")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson ask the next factory for every other type.
            if (!SportApiCoreModelsHockeyScores::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            // getDelegateAdapter skips this factory, so the reflective adapter binds the fields
            // without calling back into this validation.
            val thisAdapter: TypeAdapter<SportApiCoreModelsHockeyScores> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsHockeyScores::class.java))
            val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java) 

            // The adapter is wrapped by nullSafe, so a JSON null reads as null and a null value
            // writes as null without reaching read or write.
            return object : TypeAdapter<SportApiCoreModelsHockeyScores>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsHockeyScores) {
                    // The value is turned into a tree by the default adapter, and that tree is
                    // then written to the stream unchanged.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): SportApiCoreModelsHockeyScores {
                    // Reading the full element takes the whole object off the stream, so
                    // validation can inspect it before any field is bound.
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
