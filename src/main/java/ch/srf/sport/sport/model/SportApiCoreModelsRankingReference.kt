package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

public data class SportApiCoreModelsRankingReference (

  public var actualInstance: Any? = null

) {

  public companion object {

    /**
    * Validates an arbitrary `JsonElement` against the provided types and all nested types, by checking the `oneOf` constraints. If exactly one of the types of the `oneOf`
    * matches the element then no error is thrown, otherwise an exception is thrown.
    * 
    * @param jsonElement The `JsonElement` to be validated against the types.
    *
    * @throws kotlin.IllegalArgumentException if the provided `JsonElement` is `null`.
    * @throws java.io.IOException if the JSON Element is not valid with respect to the defined types (plus all nested types).
    */
    @Throws(IOException::class)
    public fun validateJsonElement(jsonElement: JsonElement?) {
      // Null is rejected with IllegalArgumentException, which is separate from the IOException
      // thrown for a schema mismatch. Callers that want to tell the two apart must catch them
      // separately.
      if (jsonElement === null) {
        throw IllegalArgumentException("Provided json element must not be null")
      }

      val errorMessages = mutableListOf<String>()
      var countSuccessful = 0

      // Every candidate is tried, even after one succeeds, because a later match must still be
      // counted to detect ambiguity. Failures are collected so the final error message lists why
      // each schema rejected the element.
      try {
        SportApiCoreModelsContestPhaseInfo.validateJsonElement(jsonElement)
        countSuccessful++
      } catch (e: Exception) {
        errorMessages.add("Validation for SportApiCoreModelsContestPhaseInfo failed with `${e.message}`.")
      }

      try {
        SportApiCoreModelsContestSeasonInfo.validateJsonElement(jsonElement)
        countSuccessful++
      } catch (e: Exception) {
        errorMessages.add("Validation for SportApiCoreModelsContestSeasonInfo failed with `${e.message}`.")
      }

      try {
        SportApiCoreModelsSport.validateJsonElement(jsonElement)
        countSuccessful++
      } catch (e: Exception) {
        errorMessages.add("Validation for SportApiCoreModelsSport failed with `${e.message}`.")
      }

      try {
        SportApiCoreModelsSportInfo.validateJsonElement(jsonElement)
        countSuccessful++
      } catch (e: Exception) {
        errorMessages.add("Validation for SportApiCoreModelsSportInfo failed with `${e.message}`.")
      }


      // This is oneOf, not anyOf: zero matches and two or more matches both fail. For example,
      // input that satisfies both SportApiCoreModelsSport and SportApiCoreModelsSportInfo gives a
      // count of 2 and is rejected, even though each schema accepts it alone.
      if (countSuccessful != 1) {
        throw IOException("Failed validation for SportApiCoreModelsRankingReference: $countSuccessful classes match result, expected 1. Detailed failure message for oneOf schemas: $errorMessages. JSON: $jsonElement")
      }
    }
  }

  /**
  * A {@link TypeAdapterFactory} for JSON (de)serialization.
  */
  public class CustomTypeAdapterFactory() : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      // Returning null lets Gson fall through to other factories for every type except this
      // wrapper and its subtypes.
      if (!SportApiCoreModelsRankingReference::class.java.isAssignableFrom(type.rawType)) {
        return null // this class only serializes 'SportApiCoreModelsRankingReference' and its subtypes
      }

      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // getDelegateAdapter skips this factory when it looks up the member adapters. Without that,
      // a member type assignable to this class would resolve back to this adapter and recurse.
      val adapterSportApiCoreModelsContestPhaseInfo: TypeAdapter<SportApiCoreModelsContestPhaseInfo> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsContestPhaseInfo::class.java))
      val adapterSportApiCoreModelsContestSeasonInfo: TypeAdapter<SportApiCoreModelsContestSeasonInfo> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsContestSeasonInfo::class.java))
      val adapterSportApiCoreModelsSport: TypeAdapter<SportApiCoreModelsSport> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsSport::class.java))
      val adapterSportApiCoreModelsSportInfo: TypeAdapter<SportApiCoreModelsSportInfo> = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsSportInfo::class.java))

      return object : TypeAdapter<SportApiCoreModelsRankingReference>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: SportApiCoreModelsRankingReference?) {
          // Both a null wrapper and a wrapper with no actualInstance are written as JSON null
          // rather than as an empty object.
          if (value?.actualInstance === null) {
            elementAdapter.write(out, null)
            return
          }

          // check if the actual instance is of the type `SportApiCoreModelsContestPhaseInfo`
          if (value.actualInstance is SportApiCoreModelsContestPhaseInfo) {
            val element = adapterSportApiCoreModelsContestPhaseInfo.toJsonTree(value.actualInstance as SportApiCoreModelsContestPhaseInfo)
            elementAdapter.write(out, element)
            return
          }
          // check if the actual instance is of the type `SportApiCoreModelsContestSeasonInfo`
          if (value.actualInstance is SportApiCoreModelsContestSeasonInfo) {
            val element = adapterSportApiCoreModelsContestSeasonInfo.toJsonTree(value.actualInstance as SportApiCoreModelsContestSeasonInfo)
            elementAdapter.write(out, element)
            return
          }
          // check if the actual instance is of the type `SportApiCoreModelsSport`
          if (value.actualInstance is SportApiCoreModelsSport) {
            val element = adapterSportApiCoreModelsSport.toJsonTree(value.actualInstance as SportApiCoreModelsSport)
            elementAdapter.write(out, element)
            return
          }
          // check if the actual instance is of the type `SportApiCoreModelsSportInfo`
          if (value.actualInstance is SportApiCoreModelsSportInfo) {
            val element = adapterSportApiCoreModelsSportInfo.toJsonTree(value.actualInstance as SportApiCoreModelsSportInfo)
            elementAdapter.write(out, element)
            return
          }

          // If actualInstance holds any type outside the four members, the write fails here
          // instead of emitting JSON that read() would reject.
          throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsContestPhaseInfo, SportApiCoreModelsContestSeasonInfo, SportApiCoreModelsSport, SportApiCoreModelsSportInfo")
        }

        @Throws(IOException::class)
        override fun read(jsonReader: JsonReader): SportApiCoreModelsRankingReference {
          val jsonElement = elementAdapter.read(jsonReader)

          val errorMessages = mutableListOf<String>()
          var match = 0
          var adapterUsedToDeserialize: TypeAdapter<*>? = null

          // Each validator checks the element before any adapter is chosen, so an adapter only
          // ever converts a tree that its own schema accepts.
          try {
            // validate the JSON object to see if any exception is thrown
            SportApiCoreModelsContestPhaseInfo.validateJsonElement(jsonElement)
            adapterUsedToDeserialize = adapterSportApiCoreModelsContestPhaseInfo
            match++
          } catch (e: Exception) {
            errorMessages.add("Deserialization for SportApiCoreModelsContestPhaseInfo failed with `${e.message}`.")
          }

          try {
            // validate the JSON object to see if any exception is thrown
            SportApiCoreModelsContestSeasonInfo.validateJsonElement(jsonElement)
            adapterUsedToDeserialize = adapterSportApiCoreModelsContestSeasonInfo
            match++
          } catch (e: Exception) {
            errorMessages.add("Deserialization for SportApiCoreModelsContestSeasonInfo failed with `${e.message}`.")
          }

          try {
            // validate the JSON object to see if any exception is thrown
            SportApiCoreModelsSport.validateJsonElement(jsonElement)
            adapterUsedToDeserialize = adapterSportApiCoreModelsSport
            match++
          } catch (e: Exception) {
            errorMessages.add("Deserialization for SportApiCoreModelsSport failed with `${e.message}`.")
          }

          try {
            // validate the JSON object to see if any exception is thrown
            SportApiCoreModelsSportInfo.validateJsonElement(jsonElement)
            adapterUsedToDeserialize = adapterSportApiCoreModelsSportInfo
            match++
          } catch (e: Exception) {
            errorMessages.add("Deserialization for SportApiCoreModelsSportInfo failed with `${e.message}`.")
          }


          // A JSON null never reaches this point because nullSafe() handles it before read() is
          // called. Any other element needs exactly one match, as in validateJsonElement.
          if(match != 1) {
            throw IOException("Failed deserialization for SportApiCoreModelsRankingReference: $match classes match result, expected 1. Detailed failure message for oneOf schemas: $errorMessages. JSON: $jsonElement")
          }

          // Exactly one validator passed, so this adapter is the one that set it and the non-null
          // assertion cannot fail. The element is read once and then converted from the tree,
          // because the JsonReader cannot be rewound for a second attempt.
          return SportApiCoreModelsRankingReference(actualInstance = adapterUsedToDeserialize!!.fromJsonTree(jsonElement))
        }
      }.nullSafe() as TypeAdapter<T>
    }
  }
}
