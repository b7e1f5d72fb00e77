/*
 * Describes one game's metadata as Gson binds it, and guards that binding with a hand-written
 * structural check on the JSON tree. Reading goes from the stream to a JsonElement tree, then
 * through validateJsonElement, then to the delegate adapter that builds the instance;
 * CustomTypeAdapterFactory wires this path, so it must be registered with Gson for the check to
 * run. The companion's key sets are shared, mutable static state that its init block fills once.
 * validateJsonElement reads only the required set and hands each nested object to the validator of
 * its own model type, while writing skips validation entirely.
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

data class SportApiCoreModelsGameMeta (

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
    val infos: Map<String, kotlin.Any?>? = null,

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

    @SerializedName("rankings")
    val rankings: List<SportApiCoreModelsCompetitionRankingsInner>? = null,

    @SerializedName("referee")
    val referee: String? = null,

    @SerializedName("linesMan1")
    val linesMan1: String? = null,

    @SerializedName("linesMan2")
    val linesMan2: String? = null,

    @SerializedName("fourthOfficial")
    val fourthOfficial: String? = null,

    @SerializedName("temperatur")
    val temperatur: Int? = null,

    @SerializedName("remarks")
    val remarks: List<String>? = null
) {
    // Holds the key sets and the validator as static members, shared by every caller in the
    // process and available before any instance exists.
    public companion object {

        /**
        * Json keys of all the properties of this class.
        */
        public var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()

        /**
        * Json keys of the required properties for this class.
        */
        public var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()

        /**
         * Fills both sets when the companion is first initialised, which happens before
         * validateJsonElement can be called. The required set gets exactly id and state, matching
         * the two constructor parameters without defaults; a key added here also joins the
         * presence loop and the null-input message below.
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
            openapiFields.add("rankings")
            openapiFields.add("referee")
            openapiFields.add("linesMan1")
            openapiFields.add("linesMan2")
            openapiFields.add("fourthOfficial")
            openapiFields.add("temperatur")
            openapiFields.add("remarks")
            // Unknown keys are not rejected, because nothing in validateJsonElement compares the
            // object's keys with openapiFields. Only these two keys are checked for presence.
            openapiRequiredFields.add("id")
            openapiRequiredFields.add("state")
        }

        /**
        * Validates the json element against [SportApiCoreModelsGameMeta], and it ensures that all the required properties are present.
        * This method is lenient, in that any properties not defined in [SportApiCoreModelsGameMeta] will be ignored.
        *
        * @throws IllegalArgumentException if the Json string is invalid for SportApiCoreModelsGameMeta
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element can only pass if no field is required, so with id and state in the
            // set, require always throws IllegalArgumentException naming both. The non-null
            // assertions further down are therefore never reached with null. Through the adapter
            // this branch is not hit, because nullSafe handles JSON null first.
            if (jsonElement == null) {
                require(SportApiCoreModelsGameMeta.openapiRequiredFields.isEmpty()) { String.format("The required field(s) %s in SportApiCoreModelsGameMeta is not found in the empty JSON string", SportApiCoreModelsGameMeta.openapiRequiredFields.toString()) }
            }

            // check to make sure all required properties are present in the JSON string
            for (requiredField in SportApiCoreModelsGameMeta.openapiRequiredFields) {
                // asJsonObject throws IllegalStateException when the element is an array or
                // primitive, so a non-object fails before any field message. A key present with
                // JSON null counts as present, since Gson returns JsonNull rather than null for
                // it; only an absent key throws here.
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            // Bound once so the remaining checks share one JsonObject; the presence loop above has
            // already guaranteed that state exists.
            val jsonObj = jsonElement!!.asJsonObject
            // check the enum value of state
            var stateFound = false
            // Scans the enum's entries in a line, comparing each entry's value with the JSON text
            // by exact, case-sensitive string equality. A value that differs only in case from
            // every entry finds no match and throws below. asString also turns a numeric primitive
            // into its text, so 3 is compared as "3".
            for (privateFieldValue in SportSwisstxtSportServiceBackendModelEnumsState.entries) {
                if (privateFieldValue.value == jsonObj["state"].asString) {
                    stateFound = true
                    break
                }
            }
            // Unlike the optional enums, state is checked unconditionally because its presence was
            // enforced above. The message quotes the raw JSON, so a string value appears with its
            // quotation marks.
            if (!stateFound) {
                throw IllegalArgumentException("Expected the field `state` to be valid `SportSwisstxtSportServiceBackendModelEnumsState` enum value in the JSON string but got `${jsonObj["state"].toString()}`")
            }
            // Nested objects are passed to the validator of their own model type, which applies
            // its own rules recursively. Absent and JSON-null values are both skipped, matching
            // the nullable property.
            if ((jsonObj["dateTimeInfo"] != null && !jsonObj["dateTimeInfo"].isJsonNull)) {
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj["dateTimeInfo"])
            }
            // endDateTimeInfo goes through the same nested validator as dateTimeInfo, so both must
            // satisfy one shape.
            if ((jsonObj["endDateTimeInfo"] != null && !jsonObj["endDateTimeInfo"].isJsonNull)) {
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj["endDateTimeInfo"])
            }
            // check the enum value of type
            if (jsonObj["type"] != null && !jsonObj["type"].isJsonNull) {
                // Optional enums follow the same scan as state but run only when the key is
                // present and not JSON null, so omitting type and sending null both pass.
                var typeFound = false
                for (privateFieldValue in SportSwisstxtSportServiceBackendModelEnumsEventItemType.entries) {
                    if (privateFieldValue.value == jsonObj["type"].asString) {
                        typeFound = true
                        break
                    }
                }
                if (!typeFound) {
                    throw IllegalArgumentException("Expected the field `type` to be valid `SportSwisstxtSportServiceBackendModelEnumsEventItemType` enum value in the JSON string but got `${jsonObj["type"].toString()}`")
                }
            }
            // ensure the json data is a primitive
            if ((jsonObj["displayTitle"] != null && !jsonObj["displayTitle"].isJsonNull) && !jsonObj["displayTitle"].isJsonPrimitive) {
                // Only the JSON kind is checked here: any primitive passes, so a number or boolean
                // where a String property is declared is accepted, while an object or array is
                // rejected. The same rule applies to every other primitive check in this method.
                throw IllegalArgumentException("Expected the field `displayTitle` to be a primitive type in the JSON string but got `${jsonObj["displayTitle"].toString()}`")
            }
            // check the enum value of stateDetail
            if (jsonObj["stateDetail"] != null && !jsonObj["stateDetail"].isJsonNull) {
                // stateDetail is matched against its own enum's values, not those of state.
                var stateDetailFound = false
                for (privateFieldValue in SportSwisstxtSportServiceBackendModelEnumsStateDetail.entries) {
                    if (privateFieldValue.value == jsonObj["stateDetail"].asString) {
                        stateDetailFound = true
                        break
                    }
                }
                if (!stateDetailFound) {
                    throw IllegalArgumentException("Expected the field `stateDetail` to be valid `SportSwisstxtSportServiceBackendModelEnumsStateDetail` enum value in the JSON string but got `${jsonObj["stateDetail"].toString()}`")
                }
            }
            if ((jsonObj["sport"] != null && !jsonObj["sport"].isJsonNull)) {
                SportApiCoreModelsCompetitionSport.validateJsonElement(jsonObj["sport"])
            }
            // ensure the json data is a primitive
            if ((jsonObj["articleLink"] != null && !jsonObj["articleLink"].isJsonNull) && !jsonObj["articleLink"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `articleLink` to be a primitive type in the JSON string but got `${jsonObj["articleLink"].toString()}`")
            }
            if ((jsonObj["eventEdits"] != null && !jsonObj["eventEdits"].isJsonNull)) {
                SportSwisstxtSportServiceBackendModelEventApiInfo.validateJsonElement(jsonObj["eventEdits"])
            }
            // ensure the json data is a primitive
            if ((jsonObj["videoAssetId"] != null && !jsonObj["videoAssetId"].isJsonNull) && !jsonObj["videoAssetId"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `videoAssetId` to be a primitive type in the JSON string but got `${jsonObj["videoAssetId"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["videoUrn"] != null && !jsonObj["videoUrn"].isJsonNull) && !jsonObj["videoUrn"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `videoUrn` to be a primitive type in the JSON string but got `${jsonObj["videoUrn"].toString()}`")
            }
            if ((jsonObj["contestInfo"] != null && !jsonObj["contestInfo"].isJsonNull)) {
                SportApiCoreModelsContestInfo.validateJsonElement(jsonObj["contestInfo"])
            }
            // ensure the json data is a primitive
            if ((jsonObj["stadium"] != null && !jsonObj["stadium"].isJsonNull) && !jsonObj["stadium"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `stadium` to be a primitive type in the JSON string but got `${jsonObj["stadium"].toString()}`")
            }
            // check the enum value of playerType
            if (jsonObj["playerType"] != null && !jsonObj["playerType"].isJsonNull) {
                // playerType, gender and competitorType repeat this scan. Each check throws on the
                // first bad value, so a document with several invalid fields reports only the
                // earliest one in this method's order.
                var playerTypeFound = false
                for (privateFieldValue in SportSwisstxtSportServiceBackendContestStructureModelPlayerType.entries) {
                    if (privateFieldValue.value == jsonObj["playerType"].asString) {
                        playerTypeFound = true
                        break
                    }
                }
                if (!playerTypeFound) {
                    throw IllegalArgumentException("Expected the field `playerType` to be valid `SportSwisstxtSportServiceBackendContestStructureModelPlayerType` enum value in the JSON string but got `${jsonObj["playerType"].toString()}`")
                }
            }
            // check the enum value of gender
            if (jsonObj["gender"] != null && !jsonObj["gender"].isJsonNull) {
                var genderFound = false
                for (privateFieldValue in SportSwisstxtSportServiceBackendModelEnumsGender.entries) {
                    if (privateFieldValue.value == jsonObj["gender"].asString) {
                        genderFound = true
                        break
                    }
                }
                if (!genderFound) {
                    throw IllegalArgumentException("Expected the field `gender` to be valid `SportSwisstxtSportServiceBackendModelEnumsGender` enum value in the JSON string but got `${jsonObj["gender"].toString()}`")
                }
            }
            // check the enum value of competitorType
            if (jsonObj["competitorType"] != null && !jsonObj["competitorType"].isJsonNull) {
                var competitorTypeFound = false
                for (privateFieldValue in SportSwisstxtSportServiceBackendModelEnumsCompetitorType.entries) {
                    if (privateFieldValue.value == jsonObj["competitorType"].asString) {
                        competitorTypeFound = true
                        break
                    }
                }
                if (!competitorTypeFound) {
                    throw IllegalArgumentException("Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `${jsonObj["competitorType"].toString()}`")
                }
            }
            if ((jsonObj["competitor1"] != null && !jsonObj["competitor1"].isJsonNull)) {
                // Both competitor slots are validated by the same validator, matching the shared
                // declared type of the two properties.
                SportApiCoreModelsGameMetaCompetitor1.validateJsonElement(jsonObj["competitor1"])
            }
            if ((jsonObj["competitor2"] != null && !jsonObj["competitor2"].isJsonNull)) {
                SportApiCoreModelsGameMetaCompetitor1.validateJsonElement(jsonObj["competitor2"])
            }
            if ((jsonObj["scores"] != null && !jsonObj["scores"].isJsonNull)) {
                SportApiCoreModelsGameScores.validateJsonElement(jsonObj["scores"])
            }
            // ensure the json data is a primitive
            if ((jsonObj["firstLeg"] != null && !jsonObj["firstLeg"].isJsonNull) && !jsonObj["firstLeg"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `firstLeg` to be a primitive type in the JSON string but got `${jsonObj["firstLeg"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["city"] != null && !jsonObj["city"].isJsonNull) && !jsonObj["city"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `city` to be a primitive type in the JSON string but got `${jsonObj["city"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["spectators"] != null && !jsonObj["spectators"].isJsonNull) && !jsonObj["spectators"].isJsonPrimitive) {
                // spectators is declared as a String, yet a count sent as a JSON number still
                // passes, because only primitiveness is tested.
                throw IllegalArgumentException("Expected the field `spectators` to be a primitive type in the JSON string but got `${jsonObj["spectators"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["comments"] != null && !jsonObj["comments"].isJsonNull) && !jsonObj["comments"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `comments` to be a primitive type in the JSON string but got `${jsonObj["comments"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["referees"] != null && !jsonObj["referees"].isJsonNull) && !jsonObj["referees"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `referees` to be a primitive type in the JSON string but got `${jsonObj["referees"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["referees2"] != null && !jsonObj["referees2"].isJsonNull) && !jsonObj["referees2"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `referees2` to be a primitive type in the JSON string but got `${jsonObj["referees2"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["refereeCountry"] != null && !jsonObj["refereeCountry"].isJsonNull) && !jsonObj["refereeCountry"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `refereeCountry` to be a primitive type in the JSON string but got `${jsonObj["refereeCountry"].toString()}`")
            }
            // ensure the json data is an array
            if ((jsonObj["rankings"] != null && !jsonObj["rankings"].isJsonNull) && jsonObj.getAsJsonArray("rankings") != null) {
                // Reached only when rankings is present and not JSON null; the message names the
                // field and quotes what arrived.
                if (!jsonObj["rankings"].isJsonArray) {
                    throw IllegalArgumentException("Expected the field `rankings` to be an array in the JSON string but got `${jsonObj["rankings"].toString()}`")
                }
                // validate the optional array element.
                val lengthRankings = jsonObj.getAsJsonArray("rankings").size()
                // Each element goes to the rankings-item validator in index order. An empty array
                // runs zero iterations and passes, and the first invalid element stops the loop by
                // throwing: for [a, b] with b invalid, a is validated and the exception comes from
                // b.
                for (i in 0 until lengthRankings) {
                    SportApiCoreModelsCompetitionRankingsInner.validateJsonElement(jsonObj.getAsJsonArray("rankings")[i])
                }
            }
            // ensure the json data is a primitive
            if ((jsonObj["referee"] != null && !jsonObj["referee"].isJsonNull) && !jsonObj["referee"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `referee` to be a primitive type in the JSON string but got `${jsonObj["referee"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["linesMan1"] != null && !jsonObj["linesMan1"].isJsonNull) && !jsonObj["linesMan1"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `linesMan1` to be a primitive type in the JSON string but got `${jsonObj["linesMan1"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["linesMan2"] != null && !jsonObj["linesMan2"].isJsonNull) && !jsonObj["linesMan2"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `linesMan2` to be a primitive type in the JSON string but got `${jsonObj["linesMan2"].toString()}`")
            }
            // ensure the json data is a primitive
            if ((jsonObj["fourthOfficial"] != null && !jsonObj["fourthOfficial"].isJsonNull) && !jsonObj["fourthOfficial"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `fourthOfficial` to be a primitive type in the JSON string but got `${jsonObj["fourthOfficial"].toString()}`")
            }
            // ensure the json data is an array
            if ((jsonObj["remarks"] != null && !jsonObj["remarks"].isJsonNull) && !jsonObj["remarks"].isJsonArray) {
                // Only the array kind is checked, not the elements, so non-string entries reach
                // the delegate, which decides how to bind them into List<String>. Keys with no
                // check at all, such as id, eventItemOrder, infos, pushLiveData and temperatur,
                // are likewise left entirely to the delegate.
                throw IllegalArgumentException("Expected the field `remarks` to be an array in the JSON string but got `${jsonObj["remarks"].toString()}`")
            }
        }
    }
    // Once this factory is registered with a Gson builder, every read of this model passes through
    // validateJsonElement. Without registration Gson binds the class with its default adapter and
    // no check runs.
    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson that this factory does not handle the type, so Gson moves
            // on to the next factory. Because a data class is final, only this exact class passes
            // the test.
            if (!SportApiCoreModelsGameMeta::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            // The JsonElement adapter turns the stream into a tree and back, so validation can
            // inspect the whole object before binding.
            val elementTypeAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // use. Asking gson.getAdapter for this type instead would route reads back into this
            // same adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsGameMeta::class.java))

            // nullSafe wraps the adapter so that JSON null reads as a null reference and a null
            // value writes JSON null without calling read or write. The cast to TypeAdapter<T>
            // holds because create only reaches this point for this class.
            return object : TypeAdapter<SportApiCoreModelsGameMeta>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsGameMeta) {
                    // Writing goes through a tree without validation, so an instance built in code
                    // is serialised as it is.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementTypeAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): SportApiCoreModelsGameMeta {
                    val jsonObj = elementTypeAdapter.read(jsonReader)
                    // Validation runs on the tree before binding, so a bad document fails with an
                    // IllegalArgumentException that names the field, and no instance is built from
                    // it.
                    validateJsonElement(jsonObj)
                    // fromJsonTree hands the already checked tree to the delegate. Type mismatches
                    // that the validator ignores surface here instead.
                    return thisAdapter.fromJsonTree(jsonObj)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
