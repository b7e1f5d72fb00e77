/*
 * Maps one contest phase between JSON and Kotlin through Gson. Every property is nullable, and
 * `phases` holds more values of this same type, so phases can nest to any depth. The companion
 * holds the known JSON keys and a validator. The validator checks the shape of each present field
 * in a parsed `JsonElement`, hands nested objects and array items to the validators of their model
 * types, and recurses into nested phases. When the adapter factory is registered with Gson,
 * reading first builds a JSON tree, then validates it, then binds it with Gson's next adapter.
 * Writing skips validation.
 */
package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * All twenty properties default to null, so a key missing from the JSON leaves its property null,
 * and callers must null-check every field. `SerializedName` ties each property to its exact JSON
 * key.
 */
data class SportApiCoreModelsContestsContestPhase(

    @com.google.gson.annotations.SerializedName("id")
    val id: kotlin.String? = null,

    @com.google.gson.annotations.SerializedName("key")
    val key: kotlin.String? = null,

    /**
    * The regular name of the contest
    */
    @com.google.gson.annotations.SerializedName("displayName")
    val displayName: kotlin.String? = null,

    /**
    * The short name of the contest
    */
    @com.google.gson.annotations.SerializedName("displayNameShort")
    val displayNameShort: kotlin.String? = null,

    @com.google.gson.annotations.SerializedName("cesimReference")
    val cesimReference: SportCesimCoreCesimReference? = null,

    /**
    * An array of a rankings on the contest.
    */

    @com.google.gson.annotations.SerializedName("rankings")
    val rankings: kotlin.collections.List<SportApiCoreModelsCompetitionRankingsInner>? = null,

    /**
    * An array of properties on the contest.
    */

    @com.google.gson.annotations.SerializedName("properties")
    val properties: kotlin.collections.List<SportApiCoreModelsProperty>? = null,

    /**
     * Live state for the event.
     */

    @com.google.gson.annotations.SerializedName("state")
    val state: SportSwisstxtSportServiceBackendModelEnumsState? = null,

    /**
     * More detailed status.
     */

    @com.google.gson.annotations.SerializedName("stateDetail")
    val stateDetail: SportSwisstxtSportServiceBackendModelEnumsStateDetail? = null,

    /**
    * Order of the contest
    */
    @com.google.gson.annotations.SerializedName("order")
    val order: kotlin.Int? = null,

    @com.google.gson.annotations.SerializedName("sport")
    val sport: SportApiCoreModelsSportInfo? = null,

    @com.google.gson.annotations.SerializedName("contestInfo")
    val contestInfo: SportApiCoreModelsContestInfo? = null,

    @com.google.gson.annotations.SerializedName("dateInfo")
    val dateInfo: SportApiCoreModelsEventDateInfo? = null,

    @com.google.gson.annotations.SerializedName("isActual")
    val isActual: kotlin.Boolean? = null,

    @com.google.gson.annotations.SerializedName("showActuals")
    val showActuals: kotlin.Boolean? = null,

    /**
    * Gets the type of the contest.
    */
    @com.google.gson.annotations.SerializedName("type")
    val type: kotlin.String? = null,

    @com.google.gson.annotations.SerializedName("competitor1")
    val competitor1: SportApiCoreModelsCompetitor? = null,

    @com.google.gson.annotations.SerializedName("competitor2")
    val competitor2: SportApiCoreModelsCompetitor? = null,

    /**
    * Optional Phases of a contest.
    */

    @com.google.gson.annotations.SerializedName("phases")
    val phases: kotlin.collections.List<SportApiCoreModelsContestsContestPhase>? = null,

    @com.google.gson.annotations.SerializedName("ignoreLiveTodayTitle")
    val ignoreLiveTodayTitle: kotlin.Boolean? = null
    
) {
    
    // Both sets are mutable `var`s on the companion, so they are shared by every instance and by
    // any code that changes them.
    companion object {
        /**
         * The `init` block below fills this with the twenty JSON keys that match the constructor
         * properties. `validateJsonElement` never reads it.
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()
        /**
         * Nothing here adds to this set, so it stays empty, and the required-field check for a
         * null element below does not throw.
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()

        /**
         * Runs once, when the companion is first initialised. Because the target is a set, adding
         * a key twice would still leave one entry.
         */
        init { 
            openapiFields.add("id") 
            openapiFields.add("key") 
            openapiFields.add("displayName") 
            openapiFields.add("displayNameShort") 
            openapiFields.add("cesimReference") 
            openapiFields.add("rankings") 
            openapiFields.add("properties") 
            openapiFields.add("state") 
            openapiFields.add("stateDetail") 
            openapiFields.add("order") 
            openapiFields.add("sport") 
            openapiFields.add("contestInfo") 
            openapiFields.add("dateInfo") 
            openapiFields.add("isActual") 
            openapiFields.add("showActuals") 
            openapiFields.add("type") 
            openapiFields.add("competitor1") 
            openapiFields.add("competitor2") 
            openapiFields.add("phases") 
            openapiFields.add("ignoreLiveTodayTitle") 
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // For a null element, only a non-empty required-field set leads to the descriptive
            // exception. Otherwise control falls through to the object conversion below.
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(java.lang.String.format("The required field(s) %s in SportApiCoreModelsContestsContestPhase is not found in the empty JSON string", SportApiCoreModelsContestsContestPhase.openapiRequiredFields.toString()))
                }
            }

            // Gson's `getAsJsonObject` throws `IllegalStateException` when the element is not a
            // JSON object, for example an array or a bare string.
            val jsonObj = jsonElement!!.getAsJsonObject()
            // Every field check in this method follows the same pattern. A missing key (`get`
            // returns null) or an explicit JSON null passes. Only a present, non-null value of the
            // wrong shape fails. For example, `"id": {"a":1}` throws, while `"id": 5` passes this
            // check because a number is a JSON primitive.
            if (jsonObj.get("id") != null && !jsonObj.get("id").isJsonNull() && !jsonObj.get("id").isJsonPrimitive()) {
              throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`");
            }
            if (jsonObj.get("key") != null && !jsonObj.get("key").isJsonNull() && !jsonObj.get("key").isJsonPrimitive()) {
              throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${jsonObj.get("key").toString()}`");
            }
            // ensure the json data is a primitive
            if (jsonObj.get("displayName") != null && !jsonObj.get("displayName").isJsonNull() && !jsonObj.get("displayName").isJsonPrimitive()) {
              throw IllegalArgumentException("Expected the field `displayName` to be a primitive type in the JSON string but got `${jsonObj.get("displayName").toString()}`");
            }
            // ensure the json data is a primitive
            if (jsonObj.get("displayNameShort") != null && !jsonObj.get("displayNameShort").isJsonNull() && !jsonObj.get("displayNameShort").isJsonPrimitive()) {
              throw IllegalArgumentException("Expected the field `displayNameShort` to be a primitive type in the JSON string but got `${jsonObj.get("displayNameShort").toString()}`");
            }
            // validate the optional field `cesimReference`
            if (jsonObj.get("cesimReference") != null && !jsonObj.get("cesimReference").isJsonNull()) {
              // Nested objects are checked by the nested type's own validator, and any exception
              // it throws propagates unchanged out of this method.
              SportCesimCoreCesimReference.validateJsonElement(jsonObj.get("cesimReference"))
            }
            // For array fields, each item is passed to the item type's validator in index order.
            // An empty array passes, because the loop runs zero times.
            if (jsonObj.get("rankings") != null && !jsonObj.get("rankings").isJsonNull() && jsonObj.getAsJsonArray("rankings") != null) {
                if (!jsonObj.get("rankings").isJsonArray) {
                    throw  IllegalArgumentException("Expected the field `rankings` to be an array in the JSON string but got `${jsonObj.get("rankings").toString()}`")
                }
                val jsonArrayrankings = jsonObj.getAsJsonArray("rankings")
                // validate the optional field `rankings` (array)
                for (i in 0 until jsonArrayrankings.size()) {
                    // The first invalid item stops validation. Later items and later fields are
                    // not checked.
                    SportApiCoreModelsCompetitionRankingsInner.validateJsonElement(jsonArrayrankings[i]);
                }
            }
            if (jsonObj.get("properties") != null && !jsonObj.get("properties").isJsonNull() && jsonObj.getAsJsonArray("properties") != null) {
                if (!jsonObj.get("properties").isJsonArray) {
                    throw  IllegalArgumentException("Expected the field `properties` to be an array in the JSON string but got `${jsonObj.get("properties").toString()}`")
                }
                val jsonArrayproperties = jsonObj.getAsJsonArray("properties")
                // validate the optional field `properties` (array)
                for (i in 0 until jsonArrayproperties.size()) {
                    SportApiCoreModelsProperty.validateJsonElement(jsonArrayproperties[i]);
                }
            }
            // validate the optional field `state`
            if (jsonObj.get("state") != null && !jsonObj.get("state").isJsonNull()) {
                // The string is compared with `==` against each constant's `value`, not its Kotlin
                // name, so the match is exact and case-sensitive.
                if (!SportSwisstxtSportServiceBackendModelEnumsState.values().any { it.value == jsonObj.get("state").asString }) {
                    throw IllegalArgumentException("Expected the field `state` to be valid `SportSwisstxtSportServiceBackendModelEnumsState` enum value in the JSON string but got `${jsonObj.get("state").toString()}`")
                }
            }
            // validate the optional field `stateDetail`
            if (jsonObj.get("stateDetail") != null && !jsonObj.get("stateDetail").isJsonNull()) {
                // Same rule as `state`, checked against the detail enum's `value` strings.
                if (!SportSwisstxtSportServiceBackendModelEnumsStateDetail.values().any { it.value == jsonObj.get("stateDetail").asString }) {
                    throw IllegalArgumentException("Expected the field `stateDetail` to be valid `SportSwisstxtSportServiceBackendModelEnumsStateDetail` enum value in the JSON string but got `${jsonObj.get("stateDetail").toString()}`")
                }
            }
            // validate the optional field `sport`
            if (jsonObj.get("sport") != null && !jsonObj.get("sport").isJsonNull()) {
              SportApiCoreModelsSportInfo.validateJsonElement(jsonObj.get("sport"))
            }
            // validate the optional field `contestInfo`
            if (jsonObj.get("contestInfo") != null && !jsonObj.get("contestInfo").isJsonNull()) {
              SportApiCoreModelsContestInfo.validateJsonElement(jsonObj.get("contestInfo"))
            }
            // validate the optional field `dateInfo`
            if (jsonObj.get("dateInfo") != null && !jsonObj.get("dateInfo").isJsonNull()) {
              SportApiCoreModelsEventDateInfo.validateJsonElement(jsonObj.get("dateInfo"))
            }
            // ensure the json data is a primitive
            if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull() && !jsonObj.get("type").isJsonPrimitive()) {
              throw IllegalArgumentException("Expected the field `type` to be a primitive type in the JSON string but got `${jsonObj.get("type").toString()}`");
            }
            // validate the optional field `competitor1`
            if (jsonObj.get("competitor1") != null && !jsonObj.get("competitor1").isJsonNull()) {
              SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("competitor1"))
            }
            // validate the optional field `competitor2`
            if (jsonObj.get("competitor2") != null && !jsonObj.get("competitor2").isJsonNull()) {
              SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("competitor2"))
            }
            // Nested phases are checked by calling this same method for each item. Validation
            // therefore covers the whole phase tree, and recursion depth grows with the nesting
            // depth.
            if (jsonObj.get("phases") != null && !jsonObj.get("phases").isJsonNull() && jsonObj.getAsJsonArray("phases") != null) {
                if (!jsonObj.get("phases").isJsonArray) {
                    throw  IllegalArgumentException("Expected the field `phases` to be an array in the JSON string but got `${jsonObj.get("phases").toString()}`")
                }
                val jsonArrayphases = jsonObj.getAsJsonArray("phases")
                // validate the optional field `phases` (array)
                for (i in 0 until jsonArrayphases.size()) {
                    // Each nested phase passes through the same null-element handling and object
                    // conversion as the top-level call.
                    validateJsonElement(jsonArrayphases[i]);
                }
            }
        }
    }

    // Gson uses this only if the factory is registered on a `GsonBuilder`. Without it, JSON binds
    // through plain reflection and `validateJsonElement` is never called.
    class CustomTypeAdapterFactory : com.google.gson.TypeAdapterFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory. `isAssignableFrom` also accepts subclasses, though a data class cannot
            // be subclassed.
            if (!SportApiCoreModelsContestsContestPhase::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            // The adapter for raw `JsonElement` trees. Reading the whole value as a tree first
            // lets validation see the complete object before any binding happens.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // `getDelegateAdapter(this, ...)` returns the adapter Gson would have used if this
            // factory were absent. Asking `gson.getAdapter` for this type instead would return
            // this factory's adapter again and recurse without end.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsContestsContestPhase::class.java))

            // `nullSafe()` writes a null value as JSON null and reads JSON null as null without
            // calling `read`. The unchecked cast to `TypeAdapter<T>` holds because the guard above
            // admits only this type.
            return object : TypeAdapter<SportApiCoreModelsContestsContestPhase>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsContestsContestPhase) {
                    // Serialises through the delegate into a tree and writes that tree as is, so
                    // outgoing values are not validated.
                    val obj = delegateAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): SportApiCoreModelsContestsContestPhase {
                    // Consumes the entire value from the reader, including every nested phase,
                    // before validation starts.
                    val jsonElement = elementAdapter.read(jsonReader)
                    // If validation throws `IllegalArgumentException`, the read is aborted and no
                    // object is built.
                    validateJsonElement(jsonElement)
                    // Binds from the tree that was already read, because the stream has been
                    // consumed. Fields that passed or skipped validation are converted by the
                    // delegate's own rules.
                    return delegateAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
