/*
 * Defines a contest phase record read from and written to JSON with Gson, plus a validator that
 * checks the raw JSON tree before it is turned into an object. The nested factory builds an
 * adapter whose read first parses input into a JsonElement, runs validateJsonElement on it, and
 * only then hands the tree to Gson's reflective delegate. Validation reads the shared
 * openapiRequiredFields set, and nested competitor objects are checked by
 * SportApiCoreModelsContestPhaseInfoCompetitor1's own validator.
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
 * Only id, key and name are non-nullable; every other property defaults to null when its JSON key
 * is absent.
 */
data class SportApiCoreModelsContestPhaseInfo (

    @SerializedName("id")
    val id: kotlin.String,

    @SerializedName("key")
    val key: kotlin.String,

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("shortName")
    val shortName: kotlin.String? = null,

    @SerializedName("order")
    val order: kotlin.Int? = null,

    @SerializedName("parentId")
    val parentId: kotlin.Int? = null,

    @SerializedName("categoryKey")
    val categoryKey: kotlin.Any? = null,

    @SerializedName("competitor1")
    val competitor1: SportApiCoreModelsContestPhaseInfoCompetitor1? = null,

    @SerializedName("competitor2")
    val competitor2: SportApiCoreModelsContestPhaseInfoCompetitor1? = null,

    @SerializedName("type")
    val type: kotlin.String? = null,

    @SerializedName("ignoreLiveTodayTitle")
    val ignoreLiveTodayTitle: kotlin.Boolean? = null

) {

    /**
    * A factory to create TypeAdapters that validate the JSON before reading it.
    */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        /**
         * The cast to TypeAdapter<T> holds because the adapter is only returned after the raw type
         * check confirms T is this class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
            if (SportApiCoreModelsContestPhaseInfo::class.java.isAssignableFrom(type.rawType)) {
                val elementAdapter = gson.getAdapter(JsonElement::class.java)
                // getDelegateAdapter skips this factory, so the delegate does plain reflective
                // mapping and calling it cannot recurse back into this adapter.
                val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsContestPhaseInfo::class.java))

                // Wrapped in nullSafe, so a JSON null becomes a null result without reaching read
                // or the validator, and a null value is written as JSON null.
                object : TypeAdapter<SportApiCoreModelsContestPhaseInfo>() {
                    override fun write(out: JsonWriter, value: SportApiCoreModelsContestPhaseInfo) {
                        // Writing goes through a tree built by the delegate, with no validation on
                        // output.
                        val obj = delegateAdapter.toJsonTree(value).asJsonObject
                        
                        
                        elementAdapter.write(out, obj)
                    }

                    // A field whose type was accepted here can still fail later in fromJsonTree if
                    // the delegate cannot convert it.
                    override fun read(jsonReader: JsonReader): SportApiCoreModelsContestPhaseInfo {
                        val jsonElement = elementAdapter.read(jsonReader)
                        validateJsonElement(jsonElement)
                        return delegateAdapter.fromJsonTree(jsonElement)
                    }

                }.nullSafe() as TypeAdapter<T>
            } else {
                // Returning null lets Gson fall back to other factories for every unrelated type.
                null
            }
    }

    companion object {

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to SportApiCoreModelsContestPhaseInfo
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // With the current three required names this branch throws for a null element, and it
            // is this check that guards the non-null assertions below.
            if (jsonElement == null) {
                if (!SportApiCoreModelsContestPhaseInfo.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsContestPhaseInfo.openapiRequiredFields} in SportApiCoreModelsContestPhaseInfo is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in SportApiCoreModelsContestPhaseInfo.openapiRequiredFields) {
                // get returns null only for a missing key, so {"id":null,"key":"k","name":"n"}
                // passes this loop and is rejected at the primitive check for id instead; a
                // non-object element makes asJsonObject throw IllegalStateException.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: $jsonElement")
                }
            }
            // Required fields only need to be primitives, so "id":7 passes because a number counts
            // as a primitive.
            val jsonObj = jsonElement!!.asJsonObject
            // validate the required field `id`
            if (!jsonObj.get("id").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`")
            }

            // validate the required field `key`
            if (!jsonObj.get("key").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${jsonObj.get("key").toString()}`")
            }

            // validate the required field `name`
            if (!jsonObj.get("name").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj.get("name").toString()}`")
            }

            // validate the optional field `shortName`
            if (jsonObj.get("shortName") != null && !jsonObj.get("shortName").isJsonNull && !jsonObj.get("shortName").isJsonPrimitive) {
                // Optional fields may be absent or JSON null; only a present, non-null object or
                // array is rejected.
                throw IllegalArgumentException("Expected the field `shortName` to be a primitive type in the JSON string but got `${jsonObj.get("shortName").toString()}`")
            }
            // validate the optional field `competitor1`
            if (jsonObj.get("competitor1") != null && !jsonObj.get("competitor1").isJsonNull) {
              // competitor1 and competitor2 share one nested type, so both are checked by the same
              // validator; order, parentId, categoryKey and ignoreLiveTodayTitle get no check
              // here.
              SportApiCoreModelsContestPhaseInfoCompetitor1.validateJsonElement(jsonObj.get("competitor1"))
            }
            // validate the optional field `competitor2`
            if (jsonObj.get("competitor2") != null && !jsonObj.get("competitor2").isJsonNull) {
              SportApiCoreModelsContestPhaseInfoCompetitor1.validateJsonElement(jsonObj.get("competitor2"))
            }
            // validate the optional field `type`
            if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull && !jsonObj.get("type").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `type` to be a primitive type in the JSON string but got `${jsonObj.get("type").toString()}`")
            }
        }

        /**
         * Holds all eleven serialized names declared on the constructor.
         */
        var openapiFields: HashSet<kotlin.String> = hashSetOf(
            "id",
            "key",
            "name",
            "shortName",
            "order",
            "parentId",
            "categoryKey",
            "competitor1",
            "competitor2",
            "type",
            "ignoreLiveTodayTitle"
        )

        /**
         * The validator reads this set on each call, so its contents decide which keys must be
         * present.
         */
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf(
            "id",
            "key",
            "name"
        )
    }
}
