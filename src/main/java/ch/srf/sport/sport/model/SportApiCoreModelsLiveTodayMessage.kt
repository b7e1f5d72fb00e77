/*
 * Models a live-today message with optional id, content and url, and plugs a validating Gson
 * adapter into reading it. A Gson instance holding CustomTypeAdapterFactory parses input into a
 * JsonElement tree, the companion's validateJsonElement checks the shape of the fields, and only
 * then does Gson's reflective delegate build the object. Writing goes the other way: object to
 * tree to output. The companion's field sets are shared static state.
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
 * All three properties default to null, so any subset of them may be absent from the JSON.
 */
data class SportApiCoreModelsLiveTodayMessage(
    @SerializedName("id")
    val id: kotlin.Int? = null,

    @SerializedName("content")
    val content: kotlin.String? = null,

    @SerializedName("url")
    val url: kotlin.String? = null
) {

    companion object {
        /**
         * Lists each serialized name of the model and is filled in the init block below.
         */
        var openapiFields: HashSet<String> = HashSet()

        /**
         * Stays empty here, so the null-element guard in validateJsonElement never fires for this
         * model.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            openapiFields.add("id")
            openapiFields.add("content")
            openapiFields.add("url")
        }

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null && openapiRequiredFields.isNotEmpty()) {
                throw IllegalArgumentException(
                    String.format(
                        "The required field(s) %s in SportApiCoreModelsLiveTodayMessage is not found in the empty JSON string",
                        openapiRequiredFields.toString()
                    )
                )
            }

            val jsonObj = jsonElement!!.asJsonObject
            // A missing key or an explicit JSON null passes, but an object or array under content
            // is rejected. For example, {"content":{"a":1}} throws while {"content":null} passes.
            if (jsonObj.get("content") != null && !jsonObj.get("content").isJsonNull && !jsonObj.get("content").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `content` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("content").toString()
                    )
                )
            }

            // Same rule as for content; id gets no shape check in this method.
            if (jsonObj.get("url") != null && !jsonObj.get("url").isJsonNull && !jsonObj.get("url").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `url` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("url").toString()
                    )
                )
            }
        }

    }

    /**
     * Gson calls create for each type it looks up, and this factory answers only for this model.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson fall through to other factories. Because a data class is
            // final, only this exact class passes.
            if (!SportApiCoreModelsLiveTodayMessage::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val thisAdapter =
                gson.getAdapter(
                    JsonElement::class.java
                )
            // getDelegateAdapter skips this factory, so the delegate is the next adapter in Gson's
            // chain and create is not entered again for the same type.
            val delegateAdapter =
                gson.getDelegateAdapter(
                    this,
                    TypeToken.get(SportApiCoreModelsLiveTodayMessage::class.java)
                )

            // Validates the raw JSON tree before handing it to the reflective delegate
            return object :
                TypeAdapter<SportApiCoreModelsLiveTodayMessage>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsLiveTodayMessage) {
                    val obj = delegateAdapter.toJsonTree(value).getAsJsonObject()
                    thisAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportApiCoreModelsLiveTodayMessage {
                    // Reading the whole value as a tree first lets validation inspect every field
                    // before any object is built. Because of nullSafe, a JSON null never reaches
                    // here and yields a null result.
                    val jsonElement = thisAdapter.read(jsonReader)
                    SportApiCoreModelsLiveTodayMessage.Companion.validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
