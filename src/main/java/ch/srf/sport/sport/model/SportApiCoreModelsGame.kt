/*
 * Checks and converts the JSON for one game between competitor1 and competitor2, whose other
 * details are all optional. Gson uses CustomTypeAdapterFactory, whose adapter reads each value
 * into a JsonElement tree, passes it to the companion's validateJsonElement and only then binds it
 * with Gson's default reflective adapter. validateJsonElement checks the names in
 * openapiRequiredFields, hands nested objects to their own types' validateJsonElement, checks enum
 * fields against their constants and checks string fields for a primitive JSON value. Writing
 * skips validation and goes through the same default adapter, so the @SerializedName keys apply in
 * both directions.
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
 * Only competitor1 and competitor2 have non-null types and no defaults, matching the two names in
 * openapiRequiredFields; every other property is nullable, so a missing key leaves it null.
 */
data class SportApiCoreModelsGame (

    @SerializedName("competitor1")
    val competitor1: SportApiCoreModelsCompetitionItemCompetitorsInner,

    @SerializedName("competitor2")
    val competitor2: SportApiCoreModelsCompetitionItemCompetitorsInner,

    @SerializedName("id")
    val id: kotlin.Int? = null,

    @SerializedName("dateTimeInfo")
    val dateTimeInfo: SportApiCoreModelsDateTimeInfo? = null,

    @SerializedName("endDateTimeInfo")
    val endDateTimeInfo: SportApiCoreModelsDateTimeInfo? = null,

    @SerializedName("type")
    val type: SportSwisstxtSportServiceBackendModelEnumsEventItemType? = null,

    @SerializedName("displayTitle")
    val displayTitle: kotlin.String? = null,

    @SerializedName("state")
    val state: SportSwisstxtSportServiceBackendModelEnumsState? = null,

    @SerializedName("stateDetail")
    val stateDetail: SportSwisstxtSportServiceBackendModelEnumsStateDetail? = null,

    @SerializedName("sport")
    val sport: SportApiCoreModelsCompetitionSport? = null,

    @SerializedName("eventItemOrder")
    val eventItemOrder: kotlin.Int? = null,

    @SerializedName("articleLink")
    val articleLink: kotlin.String? = null,

    @SerializedName("eventEdits")
    val eventEdits: SportSwisstxtSportServiceBackendModelEventApiInfo? = null,

    @SerializedName("videoAssetId")
    val videoAssetId: kotlin.String? = null,

    @SerializedName("videoUrn")
    val videoUrn: kotlin.String? = null,

    @SerializedName("contestInfo")
    val contestInfo: SportApiCoreModelsContestInfo? = null,

    /* A collection of additional infos for this event item. */
    @SerializedName("infos")
    val infos: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null,

    @SerializedName("stadium")
    val stadium: kotlin.String? = null,

    @SerializedName("pushLiveData")
    val pushLiveData: kotlin.Boolean? = null,

    @SerializedName("playerType")
    val playerType: SportSwisstxtSportServiceBackendContestStructureModelPlayerType? = null,

    @SerializedName("gender")
    val gender: SportSwisstxtSportServiceBackendModelEnumsGender? = null,

    @SerializedName("competitorType")
    val competitorType: SportSwisstxtSportServiceBackendModelEnumsCompetitorType? = null,

    @SerializedName("scores")
    val scores: SportApiCoreModelsGameScores? = null,

    @SerializedName("firstLeg")
    val firstLeg: kotlin.String? = null,

    @SerializedName("city")
    val city: kotlin.String? = null,

    @SerializedName("spectators")
    val spectators: kotlin.String? = null,

    @SerializedName("comments")
    val comments: kotlin.String? = null,

    @SerializedName("referees")
    val referees: kotlin.String? = null,

    @SerializedName("referees2")
    val referees2: kotlin.String? = null,

    @SerializedName("refereeCountry")
    val refereeCountry: kotlin.String? = null

) {


    // Holds the field-name sets and the validator that the adapter calls before binding; the sets
    // are shared by every instance and filled once, when the companion is initialized.
    companion object {

        var openapiFields: HashSet<String> = HashSet()

        /**
         * Names whose keys must appear in every JSON object that is read; validateJsonElement
         * checks them before any other field.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * Runs once, when the companion is first used, so both sets are full before the adapter's
         * first read reaches validateJsonElement.
         */
        init {
            // 'openapiFields' is a set that contains all fields 
            // of this class (including inherited fields).
            openapiFields.add("competitor1")
            openapiFields.add("competitor2")
            openapiFields.add("id")
            openapiFields.add("dateTimeInfo")
            openapiFields.add("endDateTimeInfo")
            openapiFields.add("type")
            openapiFields.add("displayTitle")
            openapiFields.add("state")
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
            openapiFields.add("scores")
            openapiFields.add("firstLeg")
            openapiFields.add("city")
            openapiFields.add("spectators")
            openapiFields.add("comments")
            openapiFields.add("referees")
            openapiFields.add("referees2")
            openapiFields.add("refereeCountry")

            // 'openapiRequiredFields' is a set that contains all required
            // fields of this class (including inherited required fields).
            openapiRequiredFields.add("competitor1")
            // Only these two names are required, matching the two non-null constructor parameters;
            // adding a name here makes a missing key for it a read error.
            openapiRequiredFields.add("competitor2")
        }

        /**
         * Throws IllegalArgumentException on the first problem found and otherwise returns
         * nothing, so a normal return means the tree passed. Checks run in this order: a null
         * element, the required keys, the two competitors, then each optional field in declaration
         * order. A key holding JSON null counts as present for the required check, while optional
         * fields holding JSON null are skipped. The fields id, eventItemOrder, infos and
         * pushLiveData get no check here and are left to Gson's binding.
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // a missing JSON element is only accepted when no fields are required
            if (jsonElement == null) {
                // openapiRequiredFields holds two names, so a null element always ends here; the
                // message shows the set through its toString, such as [competitor1, competitor2],
                // in the set's iteration order.
                if (!SportApiCoreModelsGame.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsGame is not found in the empty JSON string", SportApiCoreModelsGame.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            SportApiCoreModelsGame.openapiRequiredFields.forEach requiredfield@ { requiredField ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    // Example: {"competitor1":{...}} without competitor2 fails here, naming
                    // competitor2, before either competitor is validated; if the element is not a
                    // JSON object, asJsonObject throws before this point.
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            // Reaching this line means the element is a JSON object holding both required keys, so
            // the two lookups below always find a value.
            val jsonObj = jsonElement!!.asJsonObject
            // validate the required field `competitor1`
            SportApiCoreModelsCompetitionItemCompetitorsInner.validateJsonElement(jsonObj["competitor1"])
            // validate the required field `competitor2`
            SportApiCoreModelsCompetitionItemCompetitorsInner.validateJsonElement(jsonObj["competitor2"])
            // validate the optional field `dateTimeInfo`
            if (jsonObj.get("dateTimeInfo") != null && !jsonObj.get("dateTimeInfo").isJsonNull) {
                // Nested objects are checked by their own type's validateJsonElement, so an error
                // deep inside dateTimeInfo is thrown from this call.
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj["dateTimeInfo"])
            }
            // validate the optional field `endDateTimeInfo`
            if (jsonObj.get("endDateTimeInfo") != null && !jsonObj.get("endDateTimeInfo").isJsonNull) {
                // Uses the same validator as dateTimeInfo because both properties have the same
                // type.
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj["endDateTimeInfo"])
            }
            // validate the optional field `type`
            if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull) {
                // An enum field passes only if its JSON text exactly equals the value of one
                // constant, found by scanning all constants, so the match is case-sensitive.
                if (!SportSwisstxtSportServiceBackendModelEnumsEventItemType.values().any { it.value == jsonObj.get("type").asString }) {
                    // The message uses the element's toString, so a string value appears with its
                    // JSON quotes, for example "LIVE" rather than LIVE.
                    throw IllegalArgumentException(String.format("Expected the field `type` to be valid `SportSwisstxtSportServiceBackendModelEnumsEventItemType` enum value in the JSON string but got `%s`", jsonObj.get("type").toString()))
                }
            }
            // validate the optional field `displayTitle`
            if (jsonObj.get("displayTitle") != null && !jsonObj.get("displayTitle").isJsonNull) {
                // String properties accept any JSON primitive, so a number or boolean such as
                // "displayTitle": 5 passes here; only objects and arrays are rejected.
                if (!jsonObj.get("displayTitle").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `displayTitle` to be a primitive type in the JSON string but got `%s`", jsonObj.get("displayTitle").toString()))
                }
            }
            // validate the optional field `state`
            if (jsonObj.get("state") != null && !jsonObj.get("state").isJsonNull) {
                // Uses the same exact-text match as type, against the constants of the state enum.
                if (!SportSwisstxtSportServiceBackendModelEnumsState.values().any { it.value == jsonObj.get("state").asString }) {
                    throw IllegalArgumentException(String.format("Expected the field `state` to be valid `SportSwisstxtSportServiceBackendModelEnumsState` enum value in the JSON string but got `%s`", jsonObj.get("state").toString()))
                }
            }
            // validate the optional field `stateDetail`
            if (jsonObj.get("stateDetail") != null && !jsonObj.get("stateDetail").isJsonNull) {
                // stateDetail is checked on its own; its value is never compared with state.
                if (!SportSwisstxtSportServiceBackendModelEnumsStateDetail.values().any { it.value == jsonObj.get("stateDetail").asString }) {
                    throw IllegalArgumentException(String.format("Expected the field `stateDetail` to be valid `SportSwisstxtSportServiceBackendModelEnumsStateDetail` enum value in the JSON string but got `%s`", jsonObj.get("stateDetail").toString()))
                }
            }
            // validate the optional field `sport`
            if (jsonObj.get("sport") != null && !jsonObj.get("sport").isJsonNull) {
                // sport is an object rather than an enum, so it goes through its own validator.
                SportApiCoreModelsCompetitionSport.validateJsonElement(jsonObj["sport"])
            }
            // validate the optional field `articleLink`
            if (jsonObj.get("articleLink") != null && !jsonObj.get("articleLink").isJsonNull) {
                if (!jsonObj.get("articleLink").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `articleLink` to be a primitive type in the JSON string but got `%s`", jsonObj.get("articleLink").toString()))
                }
            }
            // validate the optional field `eventEdits`
            if (jsonObj.get("eventEdits") != null && !jsonObj.get("eventEdits").isJsonNull) {
                // The key eventEdits holds a SportSwisstxtSportServiceBackendModelEventApiInfo,
                // whose validator checks its content.
                SportSwisstxtSportServiceBackendModelEventApiInfo.validateJsonElement(jsonObj["eventEdits"])
            }
            // validate the optional field `videoAssetId`
            if (jsonObj.get("videoAssetId") != null && !jsonObj.get("videoAssetId").isJsonNull) {
                // Like the other string fields, videoAssetId only has to be a JSON primitive; its
                // text is not inspected.
                if (!jsonObj.get("videoAssetId").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `videoAssetId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("videoAssetId").toString()))
                }
            }
            // validate the optional field `videoUrn`
            if (jsonObj.get("videoUrn") != null && !jsonObj.get("videoUrn").isJsonNull) {
                if (!jsonObj.get("videoUrn").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `videoUrn` to be a primitive type in the JSON string but got `%s`", jsonObj.get("videoUrn").toString()))
                }
            }
            // validate the optional field `contestInfo`
            if (jsonObj.get("contestInfo") != null && !jsonObj.get("contestInfo").isJsonNull) {
                // contestInfo is checked by SportApiCoreModelsContestInfo's own validator, with
                // the same rule of skipping a missing key or JSON null.
                SportApiCoreModelsContestInfo.validateJsonElement(jsonObj["contestInfo"])
            }
            // validate the optional field `stadium`
            if (jsonObj.get("stadium") != null && !jsonObj.get("stadium").isJsonNull) {
                if (!jsonObj.get("stadium").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `stadium` to be a primitive type in the JSON string but got `%s`", jsonObj.get("stadium").toString()))
                }
            }
            // validate the optional field `playerType`
            if (jsonObj.get("playerType") != null && !jsonObj.get("playerType").isJsonNull) {
                // Uses the same exact-text enum match as type, against the playerType constants.
                if (!SportSwisstxtSportServiceBackendContestStructureModelPlayerType.values().any { it.value == jsonObj.get("playerType").asString }) {
                    throw IllegalArgumentException(String.format("Expected the field `playerType` to be valid `SportSwisstxtSportServiceBackendContestStructureModelPlayerType` enum value in the JSON string but got `%s`", jsonObj.get("playerType").toString()))
                }
            }
            // validate the optional field `gender`
            if (jsonObj.get("gender") != null && !jsonObj.get("gender").isJsonNull) {
                // Uses the exact-text enum match against the gender constants; any other spelling
                // or casing throws.
                if (!SportSwisstxtSportServiceBackendModelEnumsGender.values().any { it.value == jsonObj.get("gender").asString }) {
                    throw IllegalArgumentException(String.format("Expected the field `gender` to be valid `SportSwisstxtSportServiceBackendModelEnumsGender` enum value in the JSON string but got `%s`", jsonObj.get("gender").toString()))
                }
            }
            // validate the optional field `competitorType`
            if (jsonObj.get("competitorType") != null && !jsonObj.get("competitorType").isJsonNull) {
                // Uses the exact-text enum match against the competitorType constants.
                if (!SportSwisstxtSportServiceBackendModelEnumsCompetitorType.values().any { it.value == jsonObj.get("competitorType").asString }) {
                    throw IllegalArgumentException(String.format("Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `%s`", jsonObj.get("competitorType").toString()))
                }
            }
            // validate the optional field `scores`
            if (jsonObj.get("scores") != null && !jsonObj.get("scores").isJsonNull) {
                // scores goes to SportApiCoreModelsGameScores's validator; nothing here relates
                // the scores to competitor1 or competitor2.
                SportApiCoreModelsGameScores.validateJsonElement(jsonObj["scores"])
            }
            // validate the optional field `firstLeg`
            if (jsonObj.get("firstLeg") != null && !jsonObj.get("firstLeg").isJsonNull) {
                // firstLeg is a string property, so a primitive check is all it gets.
                if (!jsonObj.get("firstLeg").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `firstLeg` to be a primitive type in the JSON string but got `%s`", jsonObj.get("firstLeg").toString()))
                }
            }
            // validate the optional field `city`
            if (jsonObj.get("city") != null && !jsonObj.get("city").isJsonNull) {
                if (!jsonObj.get("city").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `city` to be a primitive type in the JSON string but got `%s`", jsonObj.get("city").toString()))
                }
            }
            // validate the optional field `spectators`
            if (jsonObj.get("spectators") != null && !jsonObj.get("spectators").isJsonNull) {
                // spectators is a string property, so a numeric count such as 12000 also passes
                // this primitive check.
                if (!jsonObj.get("spectators").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `spectators` to be a primitive type in the JSON string but got `%s`", jsonObj.get("spectators").toString()))
                }
            }
            // validate the optional field `comments`
            if (jsonObj.get("comments") != null && !jsonObj.get("comments").isJsonNull) {
                if (!jsonObj.get("comments").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `comments` to be a primitive type in the JSON string but got `%s`", jsonObj.get("comments").toString()))
                }
            }
            // validate the optional field `referees`
            if (jsonObj.get("referees") != null && !jsonObj.get("referees").isJsonNull) {
                // referees and referees2 are checked on their own; neither requires the other.
                if (!jsonObj.get("referees").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `referees` to be a primitive type in the JSON string but got `%s`", jsonObj.get("referees").toString()))
                }
            }
            // validate the optional field `referees2`
            if (jsonObj.get("referees2") != null && !jsonObj.get("referees2").isJsonNull) {
                if (!jsonObj.get("referees2").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `referees2` to be a primitive type in the JSON string but got `%s`", jsonObj.get("referees2").toString()))
                }
            }
            // validate the optional field `refereeCountry`
            if (jsonObj.get("refereeCountry") != null && !jsonObj.get("refereeCountry").isJsonNull) {
                // This is the last check; when it passes, the method returns normally and the
                // adapter goes on to bind the tree.
                if (!jsonObj.get("refereeCountry").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `refereeCountry` to be a primitive type in the JSON string but got `%s`", jsonObj.get("refereeCountry").toString()))
                }
            }
        }
    }

    // Builds the validating adapter for SportApiCoreModelsGame; Gson uses it only when this
    // factory is registered with the GsonBuilder.
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        /**
         * The cast is unchecked because the adapter is built for SportApiCoreModelsGame while
         * create is generic in T; the class check below makes T that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun<T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // isAssignableFrom matches this class and any subclass; for every other type, returning
           // null lets Gson ask the next factory.
           if (!SportApiCoreModelsGame::class.java.isAssignableFrom(type.rawType)) {
               return null
           }
           // Reads and writes raw JsonElement trees, so validation can see the whole object before
           // anything is bound.
           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
           // use, so read and write below don't call back into this adapter and recurse.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsGame::class.java))

           // nullSafe wraps this adapter so that a JSON null reads as null and a null value writes
           // as JSON null, without calling read or write.
           return object : TypeAdapter<SportApiCoreModelsGame>() {
               @Throws(IOException::class)
               override fun write(out: JsonWriter, value: SportApiCoreModelsGame) {
                    // Writing does not validate: a value built in code is serialized as it stands,
                    // through the delegate's tree.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
               }

               @Throws(IOException::class)
               override fun read(jsonReader: JsonReader): SportApiCoreModelsGame {
                    // The whole value is buffered as a tree first, because validation needs to
                    // look up keys by name, which a streaming reader cannot do once it has moved
                    // past them.
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Any IllegalArgumentException from validation propagates out of read, so no
                    // object is built from JSON that failed a check.
                    validateJsonElement(jsonElement)
                    // Binding uses the same tree that passed validation rather than reading the
                    // stream a second time.
                    return thisAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
        }
    }

}
