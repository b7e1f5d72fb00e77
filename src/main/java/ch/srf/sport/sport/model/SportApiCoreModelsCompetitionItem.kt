/*
 * Defines the Gson-bound model for one competition event item and the checks its JSON must pass
 * before it is bound. The data class holds the fields, each tied to its JSON key by
 * @SerializedName: three are required and the rest are nullable with a null default. The companion
 * keeps the key sets and validateJsonElement. That method checks required keys, enum strings, and
 * primitive and array shapes, and hands nested objects to the other models' validators.
 * CustomTypeAdapterFactory, once registered with Gson, reads each incoming value as a JsonElement
 * and runs validateJsonElement on it. Only then does it give the tree to Gson's next adapter to
 * build the object, while writing goes straight through that delegate.
 */
package ch.srf.sport.sport.model

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException

/**
 *This is the model class for an event item
 */

data class SportApiCoreModelsCompetitionItem (

    /* The id of the event item. */
    @SerializedName("id") val id: Int,

    @SerializedName("state") val state: SportSwisstxtSportServiceBackendModelEnumsState,

    /* Defines if this event should be evaluated in the ranking and ranking-related statistics. */
    @SerializedName("isRankingRelevant") val isRankingRelevant: Boolean,

    @SerializedName("dateTimeInfo") val dateTimeInfo: SportApiCoreModelsDateTimeInfo? = null,

    @SerializedName("endDateTimeInfo") val endDateTimeInfo: SportApiCoreModelsDateTimeInfo? = null,

    @SerializedName("type") val type: SportSwisstxtSportServiceBackendModelEnumsEventItemType? = null,

    /* The displayTitle of the event item. */
    @SerializedName("displayTitle") val displayTitle: String? = null,

    @SerializedName("stateDetail") val stateDetail: SportSwisstxtSportServiceBackendModelEnumsStateDetail? = null,

    @SerializedName("sport") val sport: SportApiCoreModelsCompetitionSport? = null,

    /* The order within a event list. */
    @SerializedName("eventItemOrder") val eventItemOrder: Int? = null,

    @SerializedName("articleLink") val articleLink: String? = null,

    @SerializedName("eventEdits") val eventEdits: SportSwisstxtSportServiceBackendModelEventApiInfo? = null,

    @SerializedName("videoAssetId") val videoAssetId: String? = null,

    @SerializedName("videoUrn") val videoUrn: String? = null,

    @SerializedName("contestInfo") val contestInfo: SportApiCoreModelsContestInfo? = null,

    @SerializedName("infos") val infos: Map<String, kotlin.Any>? = null,

    /* The stadium (optional) */
    @SerializedName("stadium") val stadium: String? = null,

    /* Defines if livedata pushes should be enabled. */
    @SerializedName("pushLiveData") val pushLiveData: Boolean? = null,

    @SerializedName("playerType") val playerType: SportSwisstxtSportServiceBackendContestStructureModelPlayerType? = null,

    @SerializedName("gender") val gender: SportSwisstxtSportServiceBackendModelEnumsGender? = null,

    @SerializedName("competitorType") val competitorType: SportSwisstxtSportServiceBackendModelEnumsCompetitorType? = null,

    /* The location */
    @SerializedName("location") val location: String? = null,

    /* The category */
    @SerializedName("category") val category: String? = null,

    /* The list of competitors. */
    @SerializedName("competitors") val competitors: kotlin.collections.List<SportApiCoreModelsCompetitionItemCompetitorsInner>? = null,

    /* The list of not finished competitors. */
    @SerializedName("notFinishedCompetitors") val notFinishedCompetitors: kotlin.collections.List<SportApiCoreModelsCompetitionItemCompetitorsInner>? = null,

    /* The list of not started competitors. */
    @SerializedName("notStartedCompetitors") val notStartedCompetitors: kotlin.collections.List<SportApiCoreModelsCompetitionItemCompetitorsInner>? = null,

    /* The list of disqualified competitors. */
    @SerializedName("disqualifiedCompetitors") val disqualifiedCompetitors: kotlin.collections.List<SportApiCoreModelsCompetitionItemCompetitorsInner>? = null,

    /* The list of over time limit competitors. */
    @SerializedName("overTimeLimitCompetitors") val overTimeLimitCompetitors: kotlin.collections.List<SportApiCoreModelsCompetitionItemCompetitorsInner>? = null,

    @SerializedName("leader") val leader: SportApiCoreModelsCompetitionItemLeader? = null,

    @SerializedName("winner") val winner: SportApiCoreModelsCompetitionItemLeader? = null
) {

    // Holds state shared by every instance: the two key sets and the validator that
    // CustomTypeAdapterFactory's read calls before binding. Its init block assigns the sets when
    // the class is first initialized, so they are filled before validateJsonElement can run.
    companion object {
        /**
        * Validates a JsonElement against the required fields and the field types of this model.
        *
        */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Reads the required set once. With the set as initialized below it holds three keys,
            // so a null element ends in the exception just below.
            val openapiRequiredFields = SportApiCoreModelsCompetitionItem.openapiRequiredFields
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) {  // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${openapiRequiredFields} in SportApiCoreModelsCompetitionItem is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in SportApiCoreModelsCompetitionItem.openapiRequiredFields) {
                // get returns null only when the key is absent; a key present with a JSON null
                // value yields JsonNull and passes this check. asJsonObject throws
                // IllegalStateException when the element is an array or primitive rather than an
                // object.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            // From here the element is an object holding id, state and isRankingRelevant. state is
            // then matched against its enum, but id and isRankingRelevant get no type check in
            // this method, so their types are left to the delegate adapter in read.
            val jsonObj = jsonElement!!.asJsonObject
            // enum
            SportSwisstxtSportServiceBackendModelEnumsState.values().firstOrNull { it -> jsonObj.get("state").asString == it.value }
                ?: throw IllegalArgumentException("Expected the field `state` to be valid `SportSwisstxtSportServiceBackendModelEnumsState` enum value in the JSON string but got `${jsonObj.get("state")}`")
            // validate the optional field `dateTimeInfo`
            if (jsonObj.get("dateTimeInfo") != null && jsonObj.get("dateTimeInfo") !is JsonNull) {
                // Nested objects are checked by the target model's own validateJsonElement, so
                // errors inside dateTimeInfo come from that model. A missing key or an explicit
                // JSON null skips the check, matching the nullable property.
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj.get("dateTimeInfo"))
            }
            // validate the optional field `endDateTimeInfo`
            if (jsonObj.get("endDateTimeInfo") != null && jsonObj.get("endDateTimeInfo") !is JsonNull) {
                // endDateTimeInfo reuses the dateTimeInfo validator because both properties share
                // the SportApiCoreModelsDateTimeInfo type.
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj.get("endDateTimeInfo"))
            }
            // enum
            if (jsonObj.get("type") != null && jsonObj.get("type") !is JsonNull) {
                // The first constant whose value equals the JSON string is looked up and then
                // discarded, since only a miss matters and a miss throws. For example, a type
                // string equal to no constant's value throws IllegalArgumentException with the raw
                // JSON value in the message. Matching is exact string equality, so letter case
                // must agree.
                SportSwisstxtSportServiceBackendModelEnumsEventItemType.values().firstOrNull { it -> jsonObj.get("type").asString == it.value }
                    ?: throw IllegalArgumentException("Expected the field `type` to be valid `SportSwisstxtSportServiceBackendModelEnumsEventItemType` enum value in the JSON string but got `${jsonObj.get("type")}`")
            }
            // ensure the json data is a primitive
            if (jsonObj.get("displayTitle") != null && jsonObj.get("displayTitle") !is JsonNull && jsonObj.get("displayTitle") !is JsonPrimitive) {
                // Any JsonPrimitive passes, so a number or boolean given for displayTitle is
                // accepted here. Only an object or array is rejected; for example, "displayTitle":
                // [1] throws.
                throw IllegalArgumentException("Expected the field `displayTitle` to be a primitive type in the JSON string but got `${jsonObj.get("displayTitle")}`")
            }
            // enum
            if (jsonObj.get("stateDetail") != null && jsonObj.get("stateDetail") !is JsonNull) {
                // Same exact-match enum test as type, applied to stateDetail, which is checked
                // separately from the required state field.
                SportSwisstxtSportServiceBackendModelEnumsStateDetail.values().firstOrNull { it -> jsonObj.get("stateDetail").asString == it.value }
                    ?: throw IllegalArgumentException("Expected the field `stateDetail` to be valid `SportSwisstxtSportServiceBackendModelEnumsStateDetail` enum value in the JSON string but got `${jsonObj.get("stateDetail")}`")
            }
            // validate the optional field `sport`
            if (jsonObj.get("sport") != null && jsonObj.get("sport") !is JsonNull) {
                // sport is validated by SportApiCoreModelsCompetitionSport. eventItemOrder, the
                // next field in declaration order, gets no check in this method.
                SportApiCoreModelsCompetitionSport.validateJsonElement(jsonObj.get("sport"))
            }
            // ensure the json data is a primitive
            if (jsonObj.get("articleLink") != null && jsonObj.get("articleLink") !is JsonNull && jsonObj.get("articleLink") !is JsonPrimitive) {
                // Same primitive rule as displayTitle: strings, numbers and booleans pass, while
                // objects and arrays throw.
                throw IllegalArgumentException("Expected the field `articleLink` to be a primitive type in the JSON string but got `${jsonObj.get("articleLink")}`")
            }
            // validate the optional field `eventEdits`
            if (jsonObj.get("eventEdits") != null && jsonObj.get("eventEdits") !is JsonNull) {
                // eventEdits is an object and is handed to its own model's validator.
                SportSwisstxtSportServiceBackendModelEventApiInfo.validateJsonElement(jsonObj.get("eventEdits"))
            }
            // ensure the json data is a primitive
            if (jsonObj.get("videoAssetId") != null && jsonObj.get("videoAssetId") !is JsonNull && jsonObj.get("videoAssetId") !is JsonPrimitive) {
                throw IllegalArgumentException("Expected the field `videoAssetId` to be a primitive type in the JSON string but got `${jsonObj.get("videoAssetId")}`")
            }
            // ensure the json data is a primitive
            if (jsonObj.get("videoUrn") != null && jsonObj.get("videoUrn") !is JsonNull && jsonObj.get("videoUrn") !is JsonPrimitive) {
                throw IllegalArgumentException("Expected the field `videoUrn` to be a primitive type in the JSON string but got `${jsonObj.get("videoUrn")}`")
            }
            // validate the optional field `contestInfo`
            if (jsonObj.get("contestInfo") != null && jsonObj.get("contestInfo") !is JsonNull) {
                // contestInfo is handed to its model's validator. The next two fields, the infos
                // map and pushLiveData, are not inspected by this method, so their shapes are left
                // to Gson binding.
                SportApiCoreModelsContestInfo.validateJsonElement(jsonObj.get("contestInfo"))
            }
            // ensure the json data is a primitive
            if (jsonObj.get("stadium") != null && jsonObj.get("stadium") !is JsonNull && jsonObj.get("stadium") !is JsonPrimitive) {
                throw IllegalArgumentException("Expected the field `stadium` to be a primitive type in the JSON string but got `${jsonObj.get("stadium")}`")
            }
            // enum
            if (jsonObj.get("playerType") != null && jsonObj.get("playerType") !is JsonNull) {
                // playerType, gender and competitorType each get the same exact-match enum test,
                // each against its own enum.
                SportSwisstxtSportServiceBackendContestStructureModelPlayerType.values().firstOrNull { it -> jsonObj.get("playerType").asString == it.value }
                    ?: throw IllegalArgumentException("Expected the field `playerType` to be valid `SportSwisstxtSportServiceBackendContestStructureModelPlayerType` enum value in the JSON string but got `${jsonObj.get("playerType")}`")
            }
            // enum
            if (jsonObj.get("gender") != null && jsonObj.get("gender") !is JsonNull) {
                SportSwisstxtSportServiceBackendModelEnumsGender.values().firstOrNull { it -> jsonObj.get("gender").asString == it.value }
                    ?: throw IllegalArgumentException("Expected the field `gender` to be valid `SportSwisstxtSportServiceBackendModelEnumsGender` enum value in the JSON string but got `${jsonObj.get("gender")}`")
            }
            // enum
            if (jsonObj.get("competitorType") != null && jsonObj.get("competitorType") !is JsonNull) {
                SportSwisstxtSportServiceBackendModelEnumsCompetitorType.values().firstOrNull { it -> jsonObj.get("competitorType").asString == it.value }
                    ?: throw IllegalArgumentException("Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `${jsonObj.get("competitorType")}`")
            }
            // ensure the json data is a primitive
            if (jsonObj.get("location") != null && jsonObj.get("location") !is JsonNull && jsonObj.get("location") !is JsonPrimitive) {
                throw IllegalArgumentException("Expected the field `location` to be a primitive type in the JSON string but got `${jsonObj.get("location")}`")
            }
            // ensure the json data is a primitive
            if (jsonObj.get("category") != null && jsonObj.get("category") !is JsonNull && jsonObj.get("category") !is JsonPrimitive) {
                throw IllegalArgumentException("Expected the field `category` to be a primitive type in the JSON string but got `${jsonObj.get("category")}`")
            }
            // ensure the json data is an array
            if (jsonObj.get("competitors") != null && jsonObj.get("competitors") !is JsonNull && jsonObj.getAsJsonArray("competitors") != null) {
                if (jsonObj.get("competitors") !is JsonArray) {
                    throw IllegalArgumentException("Expected the field `competitors` to be an array in the JSON string but got `${jsonObj.get("competitors")}`")
                }
                // Each competitor entry is validated in index order by the competitor model, and
                // the first bad entry throws. An empty array runs no iterations and passes.
                for (i in 0 until jsonObj.getAsJsonArray("competitors").size()) {
                    SportApiCoreModelsCompetitionItemCompetitorsInner.validateJsonElement(jsonObj.getAsJsonArray("competitors").get(i))
                }
            }
            // ensure the json data is an array
            if (jsonObj.get("notFinishedCompetitors") != null && jsonObj.get("notFinishedCompetitors") !is JsonNull && jsonObj.getAsJsonArray("notFinishedCompetitors") != null) {
                if (jsonObj.get("notFinishedCompetitors") !is JsonArray) {
                    throw IllegalArgumentException("Expected the field `notFinishedCompetitors` to be an array in the JSON string but got `${jsonObj.get("notFinishedCompetitors")}`")
                }
                // The four status lists reuse the competitors pattern: the same competitor model
                // validator, applied entry by entry in index order.
                for (i in 0 until jsonObj.getAsJsonArray("notFinishedCompetitors").size()) {
                    SportApiCoreModelsCompetitionItemCompetitorsInner.validateJsonElement(jsonObj.getAsJsonArray("notFinishedCompetitors").get(i))
                }
            }
            // ensure the json data is an array
            if (jsonObj.get("notStartedCompetitors") != null && jsonObj.get("notStartedCompetitors") !is JsonNull && jsonObj.getAsJsonArray("notStartedCompetitors") != null) {
                if (jsonObj.get("notStartedCompetitors") !is JsonArray) {
                    throw IllegalArgumentException("Expected the field `notStartedCompetitors` to be an array in the JSON string but got `${jsonObj.get("notStartedCompetitors")}`")
                }
                for (i in 0 until jsonObj.getAsJsonArray("notStartedCompetitors").size()) {
                    SportApiCoreModelsCompetitionItemCompetitorsInner.validateJsonElement(jsonObj.getAsJsonArray("notStartedCompetitors").get(i))
                }
            }
            // ensure the json data is an array
            if (jsonObj.get("disqualifiedCompetitors") != null && jsonObj.get("disqualifiedCompetitors") !is JsonNull && jsonObj.getAsJsonArray("disqualifiedCompetitors") != null) {
                if (jsonObj.get("disqualifiedCompetitors") !is JsonArray) {
                    throw IllegalArgumentException("Expected the field `disqualifiedCompetitors` to be an array in the JSON string but got `${jsonObj.get("disqualifiedCompetitors")}`")
                }
                for (i in 0 until jsonObj.getAsJsonArray("disqualifiedCompetitors").size()) {
                    SportApiCoreModelsCompetitionItemCompetitorsInner.validateJsonElement(jsonObj.getAsJsonArray("disqualifiedCompetitors").get(i))
                }
            }
            // ensure the json data is an array
            if (jsonObj.get("overTimeLimitCompetitors") != null && jsonObj.get("overTimeLimitCompetitors") !is JsonNull && jsonObj.getAsJsonArray("overTimeLimitCompetitors") != null) {
                if (jsonObj.get("overTimeLimitCompetitors") !is JsonArray) {
                    throw IllegalArgumentException("Expected the field `overTimeLimitCompetitors` to be an array in the JSON string but got `${jsonObj.get("overTimeLimitCompetitors")}`")
                }
                for (i in 0 until jsonObj.getAsJsonArray("overTimeLimitCompetitors").size()) {
                    SportApiCoreModelsCompetitionItemCompetitorsInner.validateJsonElement(jsonObj.getAsJsonArray("overTimeLimitCompetitors").get(i))
                }
            }
            // validate the optional field `leader`
            if (jsonObj.get("leader") != null && jsonObj.get("leader") !is JsonNull) {
                // leader and winner share the SportApiCoreModelsCompetitionItemLeader validator.
                // Because checks run in this fixed order, the exception names only the first field
                // that fails, even if later fields are also invalid.
                SportApiCoreModelsCompetitionItemLeader.validateJsonElement(jsonObj.get("leader"))
            }
            // validate the optional field `winner`
            if (jsonObj.get("winner") != null && jsonObj.get("winner") !is JsonNull) {
                // winner is the last check, so an element that passes it has cleared every rule in
                // this method.
                SportApiCoreModelsCompetitionItemLeader.validateJsonElement(jsonObj.get("winner"))
            }
        }

        var openapiFields: HashSet<String>
        /**
         * Holds the three keys whose properties are non-nullable with no default. Because it is a
         * mutable var, replacing it changes which keys validateJsonElement demands.
         */
        var openapiRequiredFields: HashSet<String>
        /**
         * Assigns both sets when the companion initializes; validateJsonElement reads the required
         * set on every call.
         */
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields = hashSetOf<String>("id", "state", "isRankingRelevant", "dateTimeInfo", "endDateTimeInfo", "type", "displayTitle", "stateDetail", "sport", "eventItemOrder", "articleLink", "eventEdits", "videoAssetId", "videoUrn", "contestInfo", "infos", "stadium", "pushLiveData", "playerType", "gender", "competitorType", "location", "category", "competitors", "notFinishedCompetitors", "notStartedCompetitors", "disqualifiedCompetitors", "overTimeLimitCompetitors", "leader", "winner")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields = hashSetOf<String>("id", "state", "isRankingRelevant")
        }
    }


    /**
    * A factory to create a specialized type adapater for SportApiCoreModelsCompetitionItem instances.
    *
    */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        /**
         * The unchecked cast at the end is backed by the assignability test below, which ensures T
         * is this model whenever an adapter is returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // check if the raw type of the given `TypeToken` is assignable from `SportApiCoreModelsCompetitionItem`
            if (!SportApiCoreModelsCompetitionItem::class.java.isAssignableFrom(type.rawType)) {
                // Returning null tells Gson this factory does not handle the type, so Gson moves
                // on to its other factories. A data class is final, so in practice only this exact
                // class matches.
                return null  // this class only serializes 'SportApiCoreModelsCompetitionItem' and its subtypes
            }
            // Adapter for raw JSON trees, used to read the input before any binding and to write
            // the finished tree.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // pick for the model. Asking gson.getAdapter here would return this same adapter and
            // recurse without end.
            val thisAdapter = gson.getDelegateAdapter(this@CustomTypeAdapterFactory, TypeToken.get(SportApiCoreModelsCompetitionItem::class.java))

            // nullSafe wraps the adapter so that JSON null reads as a null result and a null value
            // writes JSON null. As a result, read and write below never receive null.
            return object : TypeAdapter<SportApiCoreModelsCompetitionItem>() {
                override fun write(out: JsonWriter, value: SportApiCoreModelsCompetitionItem) {
                    // Serializes through the delegate into a tree. Writing performs no validation,
                    // so output is not checked against the required fields.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject

                    // Emits the tree built by the delegate unchanged.
                    elementAdapter.write(out, obj)
                }

                // Buffering the whole value as a JsonElement first lets validation inspect every
                // field before any object is built.
                override fun read(input: JsonReader): SportApiCoreModelsCompetitionItem {
                    val jsonElement = elementAdapter.read(input)
                    // Throws IllegalArgumentException, or an exception from asJsonObject or
                    // asString, on invalid input, so a rejected value never reaches the delegate.
                    validateJsonElement(jsonElement)
                    // The delegate builds the object from the already checked tree, and !! turns a
                    // null result from it into a NullPointerException.
                    return thisAdapter.fromJsonTree(jsonElement)!!
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
