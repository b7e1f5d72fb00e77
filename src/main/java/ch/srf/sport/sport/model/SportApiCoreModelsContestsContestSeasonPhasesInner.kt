/*
 * Wraps a season phase that may be either a contest phase or a tennis cup phase, with Gson
 * handling that picks the one schema the JSON fits. Both the standalone validator and the
 * adapter's read run each member type's validateJsonElement against the same element and accept it
 * only when exactly one succeeds. The adapter factory supplies a Gson adapter for this wrapper
 * that reads JSON into a tree, picks the matching member adapter and stores the converted object
 * in actualInstance. On write it serializes whatever actualInstance holds with that type's
 * adapter.
 */
package ch.srf.sport.sport.model

import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import java.io.IOException

/**
 * actualInstance holds the converted member object chosen by the adapter; when it is null the
 * adapter writes JSON null.
 */
data class SportApiCoreModelsContestsContestSeasonPhasesInner(
  public var `actualInstance`: Any? = null
)
{
  companion object {
    /**
     * Failures from each member validator are caught and counted as non-matches, with their
     * messages collected for the error.
     */
    @Throws(IOException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        throw IllegalArgumentException("Provided json element must not be null");
      }
      val errorMessages = mutableListOf<String>()
      val validCount = listOf<Pair<String, () -> Unit>>(
        "SportApiCoreModelsContestsContestPhase" to { SportApiCoreModelsContestsContestPhase.validateJsonElement(jsonElement) },
        "SportApiCoreModelsTennisTennisCupPhase" to { SportApiCoreModelsTennisTennisCupPhase.validateJsonElement(jsonElement) }
      ).count { (className, validation) ->
        try {
          validation()
          true
        } catch (e: Exception) {
          errorMessages.add("Validation for $className failed with `${e.message}`.")
          false
        }
      }

      // Zero matches and two matches both fail: JSON that passes both member validators gives
      // validCount 2 and is rejected as ambiguous.
      if (validCount != 1) {
        throw IOException("Failed validation for SportApiCoreModelsContestsContestSeasonPhasesInner: $validCount classes match result, expected 1. Detailed failure message for oneOf schemas: $errorMessages. JSON: $jsonElement")
      }
    }
  }

  class CustomTypeAdapterFactory : com.google.gson.TypeAdapterFactory  {

    override fun <T : Any?> create(gson: com.google.gson.Gson, type: com.google.gson.reflect.TypeToken<T>): com.google.gson.TypeAdapter<T>? {
      // Returning null for any other type lets Gson try its remaining factories.
      if (!SportApiCoreModelsContestsContestSeasonPhasesInner::class.java.isAssignableFrom(type.rawType)) {
        return null
      }

      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // Delegate adapters come from the factories after this one, so the member types are
      // converted by their own adapters rather than by this wrapper's.
      @Suppress("UNCHECKED_CAST")
      val adapterSportApiCoreModelsContestsContestPhase = gson.getDelegateAdapter(this, com.google.gson.reflect.TypeToken.get(SportApiCoreModelsContestsContestPhase::class.java)) as com.google.gson.TypeAdapter<SportApiCoreModelsContestsContestPhase>
      @Suppress("UNCHECKED_CAST")
      val adapterSportApiCoreModelsTennisTennisCupPhase = gson.getDelegateAdapter(this, com.google.gson.reflect.TypeToken.get(SportApiCoreModelsTennisTennisCupPhase::class.java)) as com.google.gson.TypeAdapter<SportApiCoreModelsTennisTennisCupPhase>
      
      @Suppress("UNCHECKED_CAST")
      return object : com.google.gson.TypeAdapter<SportApiCoreModelsContestsContestSeasonPhasesInner>() {
        @Throws(IOException::class)
        override fun write(out: com.google.gson.stream.JsonWriter, value: SportApiCoreModelsContestsContestSeasonPhasesInner?) {
          // The nullSafe wrapper already writes a null value as JSON null, so this branch is
          // reached in practice only for a wrapper whose actualInstance is null.
          if (value == null || value.actualInstance == null) {
            elementAdapter.write(out, null)
            return
          }

          // check if the actual instance is of the type `SportApiCoreModelsContestsContestPhase`
          if (value.actualInstance is SportApiCoreModelsContestsContestPhase) {
            val json = adapterSportApiCoreModelsContestsContestPhase.toJsonTree(value.actualInstance as SportApiCoreModelsContestsContestPhase)
            elementAdapter.write(out, json)
            return
          }
          // check if the actual instance is of the type `SportApiCoreModelsTennisTennisCupPhase`
          if (value.actualInstance is SportApiCoreModelsTennisTennisCupPhase) {
            val json = adapterSportApiCoreModelsTennisTennisCupPhase.toJsonTree(value.actualInstance as SportApiCoreModelsTennisTennisCupPhase)
            elementAdapter.write(out, json)
            return
          }

          throw IOException("Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsContestsContestPhase, SportApiCoreModelsTennisTennisCupPhase")
        }

        @Throws(IOException::class)
        override fun read(jsonReader: com.google.gson.stream.JsonReader): SportApiCoreModelsContestsContestSeasonPhasesInner {
          // The whole value is buffered as a tree so that it can be checked against both schemas
          // before any conversion.
          val jsonElement: JsonElement = elementAdapter.read(jsonReader)
          val errorMessages = mutableListOf<String>()
          var match = 0
          // Starts as the element adapter but is used only after exactly one validator has
          // replaced it with a member adapter.
          var typeAdapter: TypeAdapter<*> = elementAdapter

          listOf<Triple<String, TypeAdapter<out Any>, () -> Unit>>(
            Triple("SportApiCoreModelsContestsContestPhase", adapterSportApiCoreModelsContestsContestPhase, { SportApiCoreModelsContestsContestPhase.validateJsonElement(jsonElement) }),
            Triple("SportApiCoreModelsTennisTennisCupPhase", adapterSportApiCoreModelsTennisTennisCupPhase, { SportApiCoreModelsTennisTennisCupPhase.validateJsonElement(jsonElement) })
          ).forEach { (className, adapter, validation) ->
            try {
              validation()
              typeAdapter = adapter
              match++
            } catch (e: Exception) {
              errorMessages.add("Deserialization for $className failed with `${e.message}`.")
            }
          }

          // A match count other than one means the JSON fits no member type or fits both, and
          // either case aborts reading.
          if (match != 1) {
            throw IOException("Failed deserialization for SportApiCoreModelsContestsContestSeasonPhasesInner: $match classes match result, expected 1. Detailed failure message for oneOf schemas: $errorMessages. JSON: $jsonElement")
          }
          // The matched adapter converts the buffered tree, and its result becomes actualInstance.
          return SportApiCoreModelsContestsContestSeasonPhasesInner(typeAdapter.fromJsonTree(jsonElement))
        }
      }.nullSafe() as com.google.gson.TypeAdapter<T>
    }
  }
}
