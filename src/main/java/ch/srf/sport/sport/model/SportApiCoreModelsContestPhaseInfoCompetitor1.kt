/*
 * Wraps a value that must be exactly one of four competitor model types and converts it to and
 * from JSON through Gson. A static check runs each member type's own validateJsonElement against a
 * JSON element, counts how many accept it, and fails unless that count is exactly one. The adapter
 * factory builds one Gson adapter that writes by choosing the delegate adapter that matches the
 * runtime type of actualInstance. It reads by parsing the whole element first, repeating the same
 * count check, and then converting the tree with the single matching delegate.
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
 * actualInstance holds the decoded member value; a null here is written as JSON null, and a value
 * of any type outside the four makes write throw.
 */
data class SportApiCoreModelsContestPhaseInfoCompetitor1(
  var actualInstance: Any? = null
) {

companion object {
  /**
   * Validates [jsonElement] against each of the oneOf schemas.
   *
   * Fails with an [IllegalArgumentException] if [jsonElement] is null and with an [IOException]
   * unless exactly 1 of the allowed types matches.
   */
  @Throws(IOException::class)
  fun validateJsonElement(jsonElement: JsonElement?) { 
    if (jsonElement == null) {
      throw IllegalArgumentException("Provided json element must not be null")
    }
    // Every check runs even after one has succeeded, so a second match is counted and rejected; if
    // Competitor and Result both accept the element, succeeded is 2 and the IOException lists the
    // failure texts of the other two types.
    val errors = mutableListOf<String>()
          var succeeded: Int = 0
              try {
                SportApiCoreModelsCompetitor.validateJsonElement(jsonElement)
                succeeded++
              } catch (e: Exception) {
                val msg = "Validation for SportApiCoreModelsCompetitor failed with `%s`.".format(e.message)
                errors.add(msg)
              }
              try {
                SportApiCoreModelsCompetitorLineUp.validateJsonElement(jsonElement)
                succeeded++
              } catch (e: Exception) {
                val msg = "Validation for SportApiCoreModelsCompetitorLineUp failed with `%s`.".format(e.message)
                errors.add(msg)
              }
              try {
                SportApiCoreModelsCompetitorResult.validateJsonElement(jsonElement)
                succeeded++
              } catch (e: Exception) {
                val msg = "Validation for SportApiCoreModelsCompetitorResult failed with `%s`.".format(e.message)
                errors.add(msg)
              }
              try {
                SportApiCoreModelsCompetitorStatistic.validateJsonElement(jsonElement)
                succeeded++
              } catch (e: Exception) {
                val msg = "Validation for SportApiCoreModelsCompetitorStatistic failed with `%s`.".format(e.message)
                errors.add(msg)
              }
        // Zero matches also fail here, and the message then carries all four failure texts along
        // with the offending JSON.
        if (succeeded != 1) {
          throw IOException("Failed validation for SportApiCoreModelsContestPhaseInfoCompetitor1: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s".format(succeeded, errors, jsonElement.toString()))
        }
      }
    }

  /**
   * Shows only the held instance, delegating to its own toString.
   */
  override fun toString(): String = "SportApiCoreModelsContestPhaseInfoCompetitor1(actualInstance=$actualInstance)"

  class CustomTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      // Returning null tells Gson this factory does not handle the type, so Gson asks other
      // factories; subclasses of this class are still handled because of isAssignableFrom.
      if (!SportApiCoreModelsContestPhaseInfoCompetitor1::class.java.isAssignableFrom(type.rawType)) {
        return null
      }

      // The JsonElement adapter reads the raw tree once, so that every check can inspect it
      // without re-reading the stream, and it writes the tree that a delegate produced.
      val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)

       // getDelegateAdapter skips this factory during lookup, so each call returns the adapter
       // Gson would otherwise use for that member type rather than recursing into this factory.
       val adapterSportApiCoreModelsCompetitor = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitor::class.java))
       val adapterSportApiCoreModelsCompetitorLineUp = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorLineUp::class.java))
       val adapterSportApiCoreModelsCompetitorResult = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorResult::class.java))
       val adapterSportApiCoreModelsCompetitorStatistic = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsCompetitorStatistic::class.java))

              // The adapter is wrapped with nullSafe, so a JSON null is read as null before read
              // runs, and a null value is written as null before write runs.
              val adapter = object : TypeAdapter<SportApiCoreModelsContestPhaseInfoCompetitor1>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: SportApiCoreModelsContestPhaseInfoCompetitor1?) {
                    // A wrapper with no instance is written as JSON null, the same as a null
                    // wrapper.
                    if (value === null || value.actualInstance === null) {
                      jsonElementAdapter.write(out, null)
                      return
                    }

              // The is-checks run in a fixed order, and the first match decides which delegate
              // produces the tree.
              if (value.actualInstance is SportApiCoreModelsCompetitor) {
                 val tree = adapterSportApiCoreModelsCompetitor.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitor)
                jsonElementAdapter.write(out, tree)
                return
              }
              if (value.actualInstance is SportApiCoreModelsCompetitorLineUp) {
                 val tree = adapterSportApiCoreModelsCompetitorLineUp.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitorLineUp)
                jsonElementAdapter.write(out, tree)
                return
              }
              if (value.actualInstance is SportApiCoreModelsCompetitorResult) {
                 val tree = adapterSportApiCoreModelsCompetitorResult.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitorResult)
                jsonElementAdapter.write(out, tree)
                return
              }
              if (value.actualInstance is SportApiCoreModelsCompetitorStatistic) {
                 val tree = adapterSportApiCoreModelsCompetitorStatistic.toJsonTree(value.actualInstance as SportApiCoreModelsCompetitorStatistic)
                jsonElementAdapter.write(out, tree)
                return
              }
              // Reached only when actualInstance is non-null and is none of the four member types.
              throw IOException("""Failed to serialize as the type doesn't match oneOf schemas: SportApiCoreModelsCompetitor, SportApiCoreModelsCompetitorLineUp, SportApiCoreModelsCompetitorResult, SportApiCoreModelsCompetitorStatistic""")
            }

            @Throws(IOException::class)
            override fun read(jsonReader: JsonReader): SportApiCoreModelsContestPhaseInfoCompetitor1 {
                val jsonObject = jsonElementAdapter.read(jsonReader)
                val errors = mutableListOf<String>()

                // Starts as the JsonElement adapter as a placeholder; each successful check
                // overwrites it, so after exactly one success it holds that type's delegate.
                var actualAdapter: TypeAdapter<*> = jsonElementAdapter

                var succeeded: Int = 0
              // Unlike write, which goes by runtime type, read goes by which schema validations
              // pass, using the same four checks as validateJsonElement.
              try {
                SportApiCoreModelsCompetitor.validateJsonElement(jsonObject)
                actualAdapter = adapterSportApiCoreModelsCompetitor
                succeeded++
              } catch (e: Exception) {
                val msg = "Deserialization for SportApiCoreModelsCompetitor failed with `%s`.".format(e.message)
                errors.add(msg)
              }
              try {
                SportApiCoreModelsCompetitorLineUp.validateJsonElement(jsonObject)
                actualAdapter = adapterSportApiCoreModelsCompetitorLineUp
                succeeded++
              } catch (e: Exception) {
                val msg = "Deserialization for SportApiCoreModelsCompetitorLineUp failed with `%s`.".format(e.message)
                errors.add(msg)
              }
              try {
                SportApiCoreModelsCompetitorResult.validateJsonElement(jsonObject)
                actualAdapter = adapterSportApiCoreModelsCompetitorResult
                succeeded++
              } catch (e: Exception) {
                val msg = "Deserialization for SportApiCoreModelsCompetitorResult failed with `%s`.".format(e.message)
                errors.add(msg)
              }
              try {
                SportApiCoreModelsCompetitorStatistic.validateJsonElement(jsonObject)
                actualAdapter = adapterSportApiCoreModelsCompetitorStatistic
                succeeded++
              } catch (e: Exception) {
                val msg = "Deserialization for SportApiCoreModelsCompetitorStatistic failed with `%s`.".format(e.message)
                errors.add(msg)
              }
      // This runs before any object is built, so zero or multiple matches never yield a result;
      // for example, an element that no type accepts fails with succeeded equal to 0.
      if (succeeded != 1) {
              throw IOException("Failed deserialization for SportApiCoreModelsContestPhaseInfoCompetitor1: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s".format(succeeded, errors, jsonObject.toString()))
            }
                val retObj = SportApiCoreModelsContestPhaseInfoCompetitor1()
                
              // Only the branch whose delegate equals the chosen adapter sets actualInstance;
              // fromJsonTree converts the tree that was already parsed, so the reader is never
              // consumed twice.
              if (actualAdapter == adapterSportApiCoreModelsCompetitor) {
              retObj.actualInstance = actualAdapter.fromJsonTree(jsonObject)
            }
              if (actualAdapter == adapterSportApiCoreModelsCompetitorLineUp) {
              retObj.actualInstance = actualAdapter.fromJsonTree(jsonObject)
            }
              if (actualAdapter == adapterSportApiCoreModelsCompetitorResult) {
              retObj.actualInstance = actualAdapter.fromJsonTree(jsonObject)
            }
              if (actualAdapter == adapterSportApiCoreModelsCompetitorStatistic) {
              retObj.actualInstance = actualAdapter.fromJsonTree(jsonObject)
            }
    
                return retObj
            }
        }.nullSafe()

        // The unchecked cast to the requested T is suppressed by the annotation on create.
        return adapter as TypeAdapter<T>
    }
  }
}
