/*
 * Gives Gson a type adapter for this class that checks the JSON shape before binding.
 * CustomTypeAdapterFactory answers only for this class and its subtypes. Its adapter reads the
 * value as a JsonElement tree, passes it through validateJsonElement and then lets the next
 * adapter Gson has for the class build the object. Writing goes the other way, through a tree.
 * nullSafe handles a JSON null, so null never reaches read.
 */
package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * The football variant of a competitor's results: the only oneOf schema of the result and
 * statistic wrappers. The app reads none of its fields, so it only checks that it is an object.
 */
class SportSwisstxtSportServiceBackendModelFootballFootballResult {
    companion object {
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element or any non-object, such as an array or a number, is rejected with
            // IllegalArgumentException; no field inside is checked.
            if (jsonElement == null || !jsonElement.isJsonObject) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected SportSwisstxtSportServiceBackendModelFootballFootballResult to be a JSON object but got `%s`",
                        jsonElement.toString()
                    )
                )
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!SportSwisstxtSportServiceBackendModelFootballFootballResult::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'SportSwisstxtSportServiceBackendModelFootballFootballResult' and its subtypes
            }
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
            // otherwise use for the class, and read does not loop back into itself.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            val delegateAdapter = gson.getDelegateAdapter(
                this, TypeToken.get(SportSwisstxtSportServiceBackendModelFootballFootballResult::class.java)
            )
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<SportSwisstxtSportServiceBackendModelFootballFootballResult>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportSwisstxtSportServiceBackendModelFootballFootballResult) {
                    // The delegate's tree is written as an object; asJsonObject throws if the tree
                    // is anything else.
                    elementAdapter.write(out, delegateAdapter.toJsonTree(value).asJsonObject)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): SportSwisstxtSportServiceBackendModelFootballFootballResult {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
