/*
 * Maps one scoreboard entry for a sport event to and from JSON with Gson, and checks incoming JSON
 * before any object is built. When the factory below is registered with Gson, reading first
 * buffers the value into a JsonElement tree. validateJsonElement then checks that tree: required
 * keys, enum strings, primitive string fields, and nested models through their own
 * validateJsonElement. Only after that does Gson's reflective delegate turn the tree into the data
 * class. Writing goes through the delegate only, with no validation. The companion's two sets are
 * shared mutable state, filled once by its init block, and validation reads only the required set.
 */
package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Only id and state have no default, so they are the only non-null properties; every other
 * property may be missing and then stays null. Gson fills properties by reflection rather than
 * through this constructor, so Kotlin's own null checks on id and state are not what rejects bad
 * input. The presence checks in validateJsonElement do that.
 */
data class SportApiCoreModelsScoreboardModel (

  @SerializedName("id")
  val id: Int,

  @SerializedName("state")
  val state: SportSwisstxtSportServiceBackendModelEnumsState,

  @SerializedName("dateTimeInfo")
  val dateTimeInfo: SportApiCoreModelsDateTimeInfo? = null,

  @SerializedName("endDateTimeInfo")
  val endDateTimeInfo: SportApiCoreModelsDateTimeInfo? = null,

  @SerializedName("type")
  val type: SportSwisstxtSportServiceBackendModelEnumsEventItemType? = null,

  @SerializedName("displayTitle")
  val displayTitle: String? = null,

  @SerializedName("stateDetail")
  val stateDetail: SportSwisstxtSportServiceBackendModelEnumsStateDetail? = null,

  @SerializedName("sport")
  val sport: SportApiCoreModelsCompetitionSport? = null,

  @SerializedName("eventItemOrder")
  val eventItemOrder: Int? = null,

  @SerializedName("articleLink")
  val articleLink: String? = null,

  @SerializedName("eventEdits")
  val eventEdits: SportSwisstxtSportServiceBackendModelEventApiInfo? = null,

  @SerializedName("videoAssetId")
  val videoAssetId: String? = null,

  @SerializedName("videoUrn")
  val videoUrn: String? = null,

  @SerializedName("contestInfo")
  val contestInfo: SportApiCoreModelsContestInfo? = null,

  @SerializedName("infos")
  val infos: Map<String, Any>? = null,

  @SerializedName("stadium")
  val stadium: String? = null,

  @SerializedName("pushLiveData")
  val pushLiveData: Boolean? = null,

  @SerializedName("playerType")
  val playerType: SportSwisstxtSportServiceBackendContestStructureModelPlayerType? = null,

  @SerializedName("gender")
  val gender: SportSwisstxtSportServiceBackendModelEnumsGender? = null,

  @SerializedName("competitorType")
  val competitorType: SportSwisstxtSportServiceBackendModelEnumsCompetitorType? = null,

  @SerializedName("competitor1")
  val competitor1: SportApiCoreModelsGameMetaCompetitor1? = null,

  @SerializedName("competitor2")
  val competitor2: SportApiCoreModelsGameMetaCompetitor1? = null,

  @SerializedName("scores")
  val scores: SportApiCoreModelsGameScores? = null,

  @SerializedName("firstLeg")
  val firstLeg: String? = null,

  @SerializedName("city")
  val city: String? = null,

  @SerializedName("spectators")
  val spectators: String? = null,

  @SerializedName("comments")
  val comments: String? = null,

  @SerializedName("referees")
  val referees: String? = null,

  @SerializedName("referees2")
  val referees2: String? = null,

  @SerializedName("refereeCountry")
  val refereeCountry: String? = null,

  @SerializedName("incidents")
  val incidents: kotlin.collections.List<SportIncidentsGet200ResponseInner>? = null
) {

    // Holds the field-name sets and the validation step used by the adapter's read path. Nothing
    // here depends on an instance.
    companion object {
        /**
         * A set containing property names
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()

        /**
         * A set containing required property names
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()

        /**
         * Runs once, when the companion is first used, so both sets are filled before
         * validateJsonElement can read them. openapiFields lists all thirty-one serialized names
         * but is not consulted anywhere in this class.
         */
        init {
            openapiFields.add("id")
            openapiFields.add("state")
            openapiFields.add("dateTimeInfo")
            openapiFields.add("endDateTimeInfo")
            openapiFields.add("type")
            openapiFields.add("displayTitle")
            openapiFields.add("stateDetail")
            openapiFields.add("sport")
            openapiFields.add("eventItemOrder")
            openapiFields.add("articleLink")
            openapiFields.add("eventEdits")
            openapiFields.add("videoAssetId")
            openapiFields.add("videoUrn")
            openapiFields.add("contestInfo")
            openapiFields.add("infos")
            openapiFields.add("stadium")
            openapiFields.add("pushLiveData")
            openapiFields.add("playerType")
            openapiFields.add("gender")
            openapiFields.add("competitorType")
            openapiFields.add("competitor1")
            openapiFields.add("competitor2")
            openapiFields.add("scores")
            openapiFields.add("firstLeg")
            openapiFields.add("city")
            openapiFields.add("spectators")
            openapiFields.add("comments")
            openapiFields.add("referees")
            openapiFields.add("referees2")
            openapiFields.add("refereeCountry")
            openapiFields.add("incidents")

            // These two names drive both the null-input check and the per-key presence check
            // below. Adding a name here makes its key mandatory on every read.
            openapiRequiredFields.add("id")
            openapiRequiredFields.add("state")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid with respect to SportApiCoreModelsScoreboardModel
        */
        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // As long as the required set still holds id and state from init, a null element
            // always ends in this exception. The later !! dereferences are reached only when the
            // set is empty.
            if (jsonElement == null) {
                if (!SportApiCoreModelsScoreboardModel.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsScoreboardModel.openapiRequiredFields} in SportApiCoreModelsScoreboardModel is not found in the empty JSON string")
                }
            }

            // Checks each required key in set order, and the first key that is absent throws.
            // Example: {"id":1} passes id, then fails on state with a message naming `state`. A
            // key whose value is JSON null is not absent here, because the object returns JsonNull
            // rather than null. Gson's asJsonObject throws IllegalStateException when the element
            // is not a JSON object.
            SportApiCoreModelsScoreboardModel.openapiRequiredFields.forEach { requiredField ->
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
        // The state string must equal the `value` of some enum constant, not its Kotlin name, or
        // the read fails. eventItemOrder, infos and pushLiveData get no check in this method, so
        // their JSON types are left to the delegate adapter.
        val jsonObj = jsonElement!!.asJsonObject
        // validate the required enum field `state`
        if (SportSwisstxtSportServiceBackendModelEnumsState.values().none { it.value == jsonObj.get("state").asString }) {
            throw IllegalArgumentException("Expected the field `state` to be valid `SportSwisstxtSportServiceBackendModelEnumsState` enum value in the JSON string but got `${jsonObj.get("state").toString()}`")
        }
        // validate the optional field `dateTimeInfo`
        if (jsonObj.get("dateTimeInfo") != null && !jsonObj.get("dateTimeInfo").isJsonNull) {
            // Nested objects are handed to their own validator only when the key is present and
            // not JSON null. Either of those cases skips the check and leaves the property null.
            SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj.get("dateTimeInfo"))
        }
        // validate the optional field `endDateTimeInfo`
        if (jsonObj.get("endDateTimeInfo") != null && !jsonObj.get("endDateTimeInfo").isJsonNull) {
            // Uses the same nested schema as dateTimeInfo, so both timestamps follow one rule set.
            SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj.get("endDateTimeInfo"))
        }
        // validate the optional enum field `type`
        if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull) {
            // Optional enums use the same value-string match as state, but only when a non-null
            // value is present. An unknown string such as "x" throws, while a missing key passes.
            if (SportSwisstxtSportServiceBackendModelEnumsEventItemType.values().none { it.value == jsonObj.get("type").asString }) {
                throw IllegalArgumentException("Expected the field `type` to be valid `SportSwisstxtSportServiceBackendModelEnumsEventItemType` enum value in the JSON string but got `${jsonObj.get("type").toString()}`")
            }
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("displayTitle") != null && !jsonObj.get("displayTitle").isJsonNull && !jsonObj.get("displayTitle").isJsonPrimitive) {
            // Only rejects arrays and objects. A number or boolean, for example "displayTitle": 5,
            // is a primitive and passes, and Gson later converts it for the String property.
            throw IllegalArgumentException("Expected the field `displayTitle` to be a primitive type in the JSON string but got `${jsonObj.get("displayTitle").toString()}`")
        }
        // validate the optional enum field `stateDetail`
        if (jsonObj.get("stateDetail") != null && !jsonObj.get("stateDetail").isJsonNull) {
            if (SportSwisstxtSportServiceBackendModelEnumsStateDetail.values().none { it.value == jsonObj.get("stateDetail").asString }) {
                throw IllegalArgumentException("Expected the field `stateDetail` to be valid `SportSwisstxtSportServiceBackendModelEnumsStateDetail` enum value in the JSON string but got `${jsonObj.get("stateDetail").toString()}`")
            }
        }
        // validate the optional field `sport`
        if (jsonObj.get("sport") != null && !jsonObj.get("sport").isJsonNull) {
            // The sport object is validated through its own companion before this model is built.
            SportApiCoreModelsCompetitionSport.validateJsonElement(jsonObj.get("sport"))
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("articleLink") != null && !jsonObj.get("articleLink").isJsonNull && !jsonObj.get("articleLink").isJsonPrimitive) {
            // Same primitive-only rule as displayTitle, so an object or array here fails the whole
            // read.
            throw IllegalArgumentException("Expected the field `articleLink` to be a primitive type in the JSON string but got `${jsonObj.get("articleLink").toString()}`")
        }
        // validate the optional field `eventEdits`
        if (jsonObj.get("eventEdits") != null && !jsonObj.get("eventEdits").isJsonNull) {
            // eventEdits is checked with the validator of its own nested type.
            SportSwisstxtSportServiceBackendModelEventApiInfo.validateJsonElement(jsonObj.get("eventEdits"))
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("videoAssetId") != null && !jsonObj.get("videoAssetId").isJsonNull && !jsonObj.get("videoAssetId").isJsonPrimitive) {
            // Like the other string fields, videoAssetId accepts any primitive, so a numeric id
            // would pass.
            throw IllegalArgumentException("Expected the field `videoAssetId` to be a primitive type in the JSON string but got `${jsonObj.get("videoAssetId").toString()}`")
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("videoUrn") != null && !jsonObj.get("videoUrn").isJsonNull && !jsonObj.get("videoUrn").isJsonPrimitive) {
            // videoUrn is held to the same primitive-only rule.
            throw IllegalArgumentException("Expected the field `videoUrn` to be a primitive type in the JSON string but got `${jsonObj.get("videoUrn").toString()}`")
        }
        // validate the optional field `contestInfo`
        if (jsonObj.get("contestInfo") != null && !jsonObj.get("contestInfo").isJsonNull) {
            // contestInfo's nested rules apply before construction, so an error inside it fails
            // the whole scoreboard read.
            SportApiCoreModelsContestInfo.validateJsonElement(jsonObj.get("contestInfo"))
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("stadium") != null && !jsonObj.get("stadium").isJsonNull && !jsonObj.get("stadium").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `stadium` to be a primitive type in the JSON string but got `${jsonObj.get("stadium").toString()}`")
        }
        // validate the optional enum field `playerType`
        if (jsonObj.get("playerType") != null && !jsonObj.get("playerType").isJsonNull) {
            // Checks the string against the player-type enum's `value` strings, and a mismatch
            // aborts the read.
            if (SportSwisstxtSportServiceBackendContestStructureModelPlayerType.values().none { it.value == jsonObj.get("playerType").asString }) {
                throw IllegalArgumentException("Expected the field `playerType` to be valid `SportSwisstxtSportServiceBackendContestStructureModelPlayerType` enum value in the JSON string but got `${jsonObj.get("playerType").toString()}`")
            }
        }
        // validate the optional enum field `gender`
        if (jsonObj.get("gender") != null && !jsonObj.get("gender").isJsonNull) {
            // gender follows the same value-string matching as the other enum fields.
            if (SportSwisstxtSportServiceBackendModelEnumsGender.values().none { it.value == jsonObj.get("gender").asString }) {
                throw IllegalArgumentException("Expected the field `gender` to be valid `SportSwisstxtSportServiceBackendModelEnumsGender` enum value in the JSON string but got `${jsonObj.get("gender").toString()}`")
            }
        }
        // validate the optional enum field `competitorType`
        if (jsonObj.get("competitorType") != null && !jsonObj.get("competitorType").isJsonNull) {
            // competitorType is matched against its enum's value strings in the same way.
            if (SportSwisstxtSportServiceBackendModelEnumsCompetitorType.values().none { it.value == jsonObj.get("competitorType").asString }) {
                throw IllegalArgumentException("Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `${jsonObj.get("competitorType").toString()}`")
            }
        }
        // validate the optional field `competitor1`
        if (jsonObj.get("competitor1") != null && !jsonObj.get("competitor1").isJsonNull) {
            // Both competitors share one schema type, matching the declared type of competitor1
            // and competitor2.
            SportApiCoreModelsGameMetaCompetitor1.validateJsonElement(jsonObj.get("competitor1"))
        }
        // validate the optional field `competitor2`
        if (jsonObj.get("competitor2") != null && !jsonObj.get("competitor2").isJsonNull) {
            // competitor2 is validated with the Competitor1 schema, like competitor1.
            SportApiCoreModelsGameMetaCompetitor1.validateJsonElement(jsonObj.get("competitor2"))
        }
        // validate the optional field `scores`
        if (jsonObj.get("scores") != null && !jsonObj.get("scores").isJsonNull) {
            // scores delegates to SportApiCoreModelsGameScores, whose rules are defined in that
            // class.
            SportApiCoreModelsGameScores.validateJsonElement(jsonObj.get("scores"))
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("firstLeg") != null && !jsonObj.get("firstLeg").isJsonNull && !jsonObj.get("firstLeg").isJsonPrimitive) {
            // firstLeg is typed as String, so any primitive, including a number, passes here.
            throw IllegalArgumentException("Expected the field `firstLeg` to be a primitive type in the JSON string but got `${jsonObj.get("firstLeg").toString()}`")
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("city") != null && !jsonObj.get("city").isJsonNull && !jsonObj.get("city").isJsonPrimitive) {
            // city follows the primitive-only rule.
            throw IllegalArgumentException("Expected the field `city` to be a primitive type in the JSON string but got `${jsonObj.get("city").toString()}`")
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("spectators") != null && !jsonObj.get("spectators").isJsonNull && !jsonObj.get("spectators").isJsonPrimitive) {
            // spectators is a String property, so a count sent as a JSON number passes this check.
            throw IllegalArgumentException("Expected the field `spectators` to be a primitive type in the JSON string but got `${jsonObj.get("spectators").toString()}`")
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("comments") != null && !jsonObj.get("comments").isJsonNull && !jsonObj.get("comments").isJsonPrimitive) {
            // comments, referees, referees2 and refereeCountry below all use the same
            // primitive-only check.
            throw IllegalArgumentException("Expected the field `comments` to be a primitive type in the JSON string but got `${jsonObj.get("comments").toString()}`")
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("referees") != null && !jsonObj.get("referees").isJsonNull && !jsonObj.get("referees").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `referees` to be a primitive type in the JSON string but got `${jsonObj.get("referees").toString()}`")
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("referees2") != null && !jsonObj.get("referees2").isJsonNull && !jsonObj.get("referees2").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `referees2` to be a primitive type in the JSON string but got `${jsonObj.get("referees2").toString()}`")
        }
        // ensure the optional json data is a primitive
        if (jsonObj.get("refereeCountry") != null && !jsonObj.get("refereeCountry").isJsonNull && !jsonObj.get("refereeCountry").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `refereeCountry` to be a primitive type in the JSON string but got `${jsonObj.get("refereeCountry").toString()}`")
        }
        // validate the optional field `incidents` (array)
        if (jsonObj.get("incidents") != null && !jsonObj.get("incidents").isJsonNull) {
            if (jsonObj.getAsJsonArray("incidents") != null) {
                if (!jsonObj.get("incidents").isJsonArray) {
                    throw IllegalArgumentException("Expected the field `incidents` to be an array in the JSON string but got `${jsonObj.get("incidents").toString()}`")
                }

                // Each element is validated in index order, and the first invalid incident throws
                // and stops the loop. An empty array runs no checks and passes.
                val jsonArrayincidents = jsonObj.getAsJsonArray("incidents")
                for (i in 0 until jsonArrayincidents.size()) {
                    SportIncidentsGet200ResponseInner.validateJsonElement(jsonArrayincidents[i])
                }
            }
        }
        }
    }

    // Registering this factory with a GsonBuilder is what adds validation to reading. Without it,
    // Gson uses plain reflection and none of the checks above run.
    class CustomTypeAdapterFactory : com.google.gson.TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson this factory does not handle the type, so Gson asks the
           // next factory. A data class is final, so only this exact class matches.
           if (!SportApiCoreModelsScoreboardModel::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            // The element adapter reads and writes raw JSON trees, which lets read inspect the
            // whole value before conversion.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory when it looks up the adapter. Plain getAdapter
            // would return this same wrapping adapter again and recurse without end.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsScoreboardModel::class.java))

                // nullSafe reads JSON null as null and writes a null value as JSON null without
                // calling read, so validation never sees a null token. The unchecked cast holds
                // because the check above guaranteed T is this class.
                return object : TypeAdapter<SportApiCoreModelsScoreboardModel>() {
                    @Throws(IOException::class)
                    override fun write(out: JsonWriter, value: SportApiCoreModelsScoreboardModel) {
                        // Serialization goes entirely through the reflective delegate and the
                        // tree, so outgoing JSON is never validated.
                        val jsonObj = thisAdapter.toJsonTree(value).asJsonObject
                        elementAdapter.write(out, jsonObj)
                    }

                    @Throws(IOException::class)
                    override fun read(jsonReader: JsonReader): SportApiCoreModelsScoreboardModel {
                        // The whole value is buffered as a tree first, because validation must see
                        // every key before any object exists.
                        val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                        // This call must come before fromJsonTree. Reversing the order would build
                        // objects from unchecked JSON, and the IllegalArgumentException would no
                        // longer stop a bad read.
                        validateJsonElement(jsonElement)
                        // The delegate converts the already-checked tree. Properties absent from
                        // the JSON stay null, because Gson does not apply Kotlin defaults.
                        return thisAdapter.fromJsonTree(jsonElement)
                    }
                }
                .nullSafe() as TypeAdapter<T>
            }
        }

}
