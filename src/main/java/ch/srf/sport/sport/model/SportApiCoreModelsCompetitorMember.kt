/*
 * Maps one competitor member record to and from JSON with Gson, and checks incoming JSON before it
 * is bound to the data class. When reading, the adapter built by the nested factory first reads
 * the raw JsonElement. It then passes that element to validateJsonElement, which requires the "id"
 * key and requires the string fields to be primitives or null. Only then does it let Gson's
 * delegate adapter bind the element to the class. When writing, the delegate builds the JSON tree
 * and it is written out without any check. Validation only runs when CustomTypeAdapterFactory is
 * registered with the Gson instance in use.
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
import java.time.LocalDateTime

/**
 * Only `id` is non-nullable and has no default; every other property is optional and defaults to
 * null.
 */
data class SportApiCoreModelsCompetitorMember (

    @SerializedName("id") 
    val `id`: kotlin.Int,

    @SerializedName("firstName") 
    val firstName: kotlin.String? = null,

    @SerializedName("lastName") 
    val lastName: kotlin.String? = null,

    @SerializedName("displayName") 
    val displayName: kotlin.String? = null,

    @SerializedName("shortName") 
    val shortName: kotlin.String? = null,

    @SerializedName("clubTeamId") 
    val clubTeamId: kotlin.Int? = null,

    @SerializedName("clubTeam") 
    val clubTeam: kotlin.String? = null,

    @SerializedName("country") 
    val country: kotlin.String? = null,

    @SerializedName("height") 
    val height: kotlin.Int? = null,

    @SerializedName("weight") 
    val weight: kotlin.Int? = null,

    @SerializedName("age") 
    val age: kotlin.Int? = null,

    @SerializedName("birthDate") 
    val birthDate: LocalDateTime? = null,

    @SerializedName("shirtNumber") 
    val shirtNumber: kotlin.Int? = null,

    @SerializedName("startPosition") 
    val startPosition: kotlin.String? = null,

    @SerializedName("dynamicPosition") 
    val dynamicPosition: kotlin.String? = null,

    @SerializedName("isSubstituted") 
    val isSubstituted: kotlin.Boolean? = null,

    @SerializedName("hasCard") 
    val hasCard: kotlin.Boolean? = null,

    @SerializedName("cardKey") 
    val cardKey: kotlin.String? = null,

    @SerializedName("substitutedCompId") 
    val substitutedCompId: kotlin.Int? = null,

    @SerializedName("isCaptain") 
    val isCaptain: kotlin.Boolean? = null,

    @SerializedName("isTopScorer") 
    val isTopScorer: kotlin.Boolean? = null,

    @SerializedName("isGoalie") 
    val isGoalie: kotlin.Boolean? = null

) {

    // openapiRequiredFields is read by validateJsonElement on every call, and it is a mutable var,
    // so changing it changes what all later reads accept.
    companion object {

        /**
        * A set of all JSON property names
        */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf(
            "id",
            "firstName",
            "lastName",
            "displayName",
            "shortName",
            "clubTeamId",
            "clubTeam",
            "country",
            "height",
            "weight",
            "age",
            "birthDate",
            "shirtNumber",
            "startPosition",
            "dynamicPosition",
            "isSubstituted",
            "hasCard",
            "cardKey",
            "substitutedCompId",
            "isCaptain",
            "isTopScorer",
            "isGoalie"
        )

        /**
        * A set of required JSON property names
        */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf(
            "id"
        )

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid with respect to SportApiCoreModelsCompetitorMember
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Because "id" is in the required set, a null element is rejected here and never
            // reaches the object checks below.
            if (jsonElement == null) {
                if (!SportApiCoreModelsCompetitorMember.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsCompetitorMember.openapiRequiredFields} in SportApiCoreModelsCompetitorMember is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in SportApiCoreModelsCompetitorMember.openapiRequiredFields) {
                // asJsonObject throws if the element is not a JSON object. A missing key returns
                // null, while a key holding JSON null returns JsonNull, which passes this check.
                // For example, {"firstName":"A"} fails here, naming `id`.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            // The same object view is reused for every per-field check that follows.
            val jsonObj = jsonElement!!.asJsonObject

          // check to make sure the JSON string follows the schema
          if (jsonObj.get("firstName") != null && !jsonObj.get("firstName").isJsonNull && !jsonObj.get("firstName").isJsonPrimitive) {
            // Only the string-typed fields are checked, and each one accepts an absent key, JSON
            // null or any primitive, so a number such as 5 passes for firstName. Type mismatches
            // in the numeric, boolean and date fields are left to the delegate adapter when it
            // binds.
            throw IllegalArgumentException("Expected the field `firstName` to be a primitive type in the JSON string but got `${jsonObj.get("firstName").toString()}`")
          }
          if (jsonObj.get("lastName") != null && !jsonObj.get("lastName").isJsonNull && !jsonObj.get("lastName").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `lastName` to be a primitive type in the JSON string but got `${jsonObj.get("lastName").toString()}`")
          }
          if (jsonObj.get("displayName") != null && !jsonObj.get("displayName").isJsonNull && !jsonObj.get("displayName").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `displayName` to be a primitive type in the JSON string but got `${jsonObj.get("displayName").toString()}`")
          }
          if (jsonObj.get("shortName") != null && !jsonObj.get("shortName").isJsonNull && !jsonObj.get("shortName").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `shortName` to be a primitive type in the JSON string but got `${jsonObj.get("shortName").toString()}`")
          }
          if (jsonObj.get("clubTeam") != null && !jsonObj.get("clubTeam").isJsonNull && !jsonObj.get("clubTeam").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `clubTeam` to be a primitive type in the JSON string but got `${jsonObj.get("clubTeam").toString()}`")
          }
          if (jsonObj.get("country") != null && !jsonObj.get("country").isJsonNull && !jsonObj.get("country").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `country` to be a primitive type in the JSON string but got `${jsonObj.get("country").toString()}`")
          }
          if (jsonObj.get("startPosition") != null && !jsonObj.get("startPosition").isJsonNull && !jsonObj.get("startPosition").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `startPosition` to be a primitive type in the JSON string but got `${jsonObj.get("startPosition").toString()}`")
          }
          if (jsonObj.get("dynamicPosition") != null && !jsonObj.get("dynamicPosition").isJsonNull && !jsonObj.get("dynamicPosition").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `dynamicPosition` to be a primitive type in the JSON string but got `${jsonObj.get("dynamicPosition").toString()}`")
          }
          if (jsonObj.get("cardKey") != null && !jsonObj.get("cardKey").isJsonNull && !jsonObj.get("cardKey").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `cardKey` to be a primitive type in the JSON string but got `${jsonObj.get("cardKey").toString()}`")
          }
        }
    }

    // Registering this factory with a GsonBuilder makes every read of this type go through
    // validateJsonElement before binding.
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson that this factory does not handle the type, so Gson tries
           // the next factory.
           if (!SportApiCoreModelsCompetitorMember::class.java.isAssignableFrom(type.rawType)) {
             return null
           }

           // The JsonElement adapter moves whole JSON trees in and out of the stream, so the input
           // can be checked as a tree before binding.
           val thisAdapter = gson.getAdapter(JsonElement::class.java)
           // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
           // use, so binding does not loop back into this factory.
           val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorMember::class.java))

           // nullSafe writes and reads JSON null itself without calling write or read, so a
           // literal null yields a null result instead of reaching validateJsonElement.
           return object : TypeAdapter<SportApiCoreModelsCompetitorMember>() {
               @Throws(IOException::class)
               override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitorMember) {
                   // Serialization uses the delegate's ordinary output and applies no schema
                   // check.
                   val obj = delegateAdapter.toJsonTree(value).asJsonObject
                   thisAdapter.write(out, obj)
               }

               @Throws(IOException::class)
               override fun read(jsonReader: JsonReader): SportApiCoreModelsCompetitorMember {
                   // The whole value is buffered as a tree first, so invalid input fails before
                   // any object is created.
                   val jsonElement: JsonElement = thisAdapter.read(jsonReader)
                   // An IllegalArgumentException thrown here is not caught and leaves read
                   // unchanged.
                   validateJsonElement(jsonElement)
                   return delegateAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
        }
    }
}
