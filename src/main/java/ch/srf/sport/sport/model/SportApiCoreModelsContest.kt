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
 * 
 * @param key Unique identification key of the sports contest, e.g. FC_BaselBB
 * @param name Name of the sports contest, e.g. FC Basel
 * @param seasons 
 * @param qualifier 
 * @param excludeFromLiveToday For certain competitions the score data are marked with &#x60;excludeFromLiveToday &#x3D; true&#x60;. For these data the timeliness of the score data and potential live updates must not be guaranteed
 * @param pushLiveData For certain competitions the score data are marked with &#x60;pushLiveData &#x3D; true&#x60;. For these data a live update of the score data can be assumed, i.e. it is being accurately updated and regularly supplied with current data updated
 */
data class SportApiCoreModelsContest (

    /* Unique identification key of the sports contest, e.g. FC_BaselBB */
    @SerializedName("key")
    val key: String? = null,

    /* Name of the sports contest, e.g. FC Basel */
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("seasons")
    val seasons: List<SportApiCoreModelsContestsContestSeason>? = null,

    @SerializedName("qualifier")
    val qualifier: List<SportApiCoreModelsQualifier>? = null,

    /* For certain competitions the score data are marked with `excludeFromLiveToday = true`. For these data the timeliness of the score data and potential live updates must not be guaranteed */
    @SerializedName("excludeFromLiveToday")
    val excludeFromLiveToday: Boolean? = null,

    /* For certain competitions the score data are marked with `pushLiveData = true`. For these data a live update of the score data can be assumed, i.e. it is being accurately updated and regularly supplied with current data updated */
    @SerializedName("pushLiveData")
    val pushLiveData: Boolean? = null

) {
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // this factory only handles SportApiCoreModelsContest and its subtypes
            if (!SportApiCoreModelsContest::class.java.isAssignableFrom(type.rawType)) {
                // Returning null lets Gson try the next factory for every other type.
                return null
            }
            // The raw token stream can be read only once, so it is first buffered as a JsonElement
            // that both validation and binding can use.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would use without this factory, so calling it here
            // does not loop back into this adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsContest::class.java))

            // The adapter is built for the concrete model but returned as TypeAdapter<T>; the
            // isAssignableFrom check above makes the cast hold for this type.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<SportApiCoreModelsContest>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsContest) {
                    // Writing goes through a tree so the output is the delegate's plain
                    // serialization; no validation is applied on write.
                    val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): SportApiCoreModelsContest {
                    val elem = elementAdapter.read(jsonReader)
                    // Validation runs on the parsed tree before binding, so a mistyped field fails
                    // with IllegalArgumentException rather than a partly filled object.
                    SportApiCoreModelsContest.validateJsonElement(elem)
                    return thisAdapter.fromJsonTree(elem)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        var openapiFields = HashSet<String>()
        /**
         * Always empty, since no field of this model is required; both sets are mutable and shared
         * by all instances.
         */
        var openapiRequiredFields = HashSet<String>()

        init {
            // all JSON key names of this model
            openapiFields.add("key")
            openapiFields.add("name")
            openapiFields.add("seasons")
            openapiFields.add("qualifier")
            openapiFields.add("excludeFromLiveToday")
            openapiFields.add("pushLiveData")
        }

        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // check to make sure there is no null in jsonElement
            if (jsonElement == null && !SportApiCoreModelsContest.openapiRequiredFields.isEmpty()) {
                throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsContest is not found in the empty JSON string", SportApiCoreModelsContest.openapiRequiredFields.toString()))
            }

            // With no required fields a null element is not rejected above, so a null here throws
            // a NullPointerException instead; a non-object element such as an array or string
            // makes asJsonObject throw IllegalStateException.
            val jsonObj = jsonElement!!.asJsonObject
            
            // Absent or JSON null values pass; only objects and arrays are rejected, so a number
            // or boolean is accepted as `key`.
            if ((jsonObj.get("key") != null && !jsonObj.get("key").isJsonNull) && !jsonObj.get("key").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `key` to be a primitive type in the JSON string but got `%s`", jsonObj.get("key").toString()))
            }
            if ((jsonObj.get("name") != null && !jsonObj.get("name").isJsonNull) && !jsonObj.get("name").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `name` to be a primitive type in the JSON string but got `%s`", jsonObj.get("name").toString()))
            }
            // validate the optional field `seasons` (array)
            if (jsonObj.get("seasons") != null && !jsonObj.get("seasons").isJsonNull && jsonObj.getAsJsonArray("seasons") != null) {
                if (!jsonObj.get("seasons").isJsonArray) {
                    throw IllegalArgumentException(String.format("Expected the field `seasons` to be an array in the JSON string but got `%s`", jsonObj.get("seasons").toString()))
                }

                 // validate the optional field seasons (array)
                for (i in 0 until jsonObj.getAsJsonArray("seasons").size()) {
                    // Each element is checked by its own model's rules; an empty array passes with
                    // no checks.
                    SportApiCoreModelsContestsContestSeason.validateJsonElement(jsonObj.getAsJsonArray("seasons").get(i))
                };
            }
            // validate the optional field `qualifier` (array)
            if (jsonObj.get("qualifier") != null && !jsonObj.get("qualifier").isJsonNull && jsonObj.getAsJsonArray("qualifier") != null) {
                if (!jsonObj.get("qualifier").isJsonArray) {
                    throw IllegalArgumentException(String.format("Expected the field `qualifier` to be an array in the JSON string but got `%s`", jsonObj.get("qualifier").toString()))
                }

                 // validate the optional field qualifier (array)
                for (i in 0 until jsonObj.getAsJsonArray("qualifier").size()) {
                    SportApiCoreModelsQualifier.validateJsonElement(jsonObj.getAsJsonArray("qualifier").get(i))
                };
            }
        }
    }

}
