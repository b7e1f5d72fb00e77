/*
 * Maps one event item from the sport API onto a Gson-annotated data class and checks the raw JSON
 * before Gson builds the object. When the factory is registered with Gson, reading runs through
 * CustomTypeAdapterFactory: it parses the input into a JsonElement tree and passes it to
 * validateJsonElement. The validator checks required keys, enum strings and primitive fields,
 * hands nested objects to their own validators, and then lets the tree go to Gson's reflective
 * adapter. The validator reads openapiRequiredFields, which is filled in the companion's init
 * block. Writing does not validate.
 */
package ch.srf.sport.sport.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * An event.
 * @param stateDetail Level of detail within a state.
 * @param eventItemOrder Timeline ordering information.
 */


data class SportApiCoreModelsEventItem (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("state")
    val state: SportSwisstxtSportServiceBackendModelEnumsState,

    @SerializedName("dateTimeInfo")
    val dateTimeInfo: SportApiCoreModelsDateTimeInfo? = null,

    @SerializedName("endDateTimeInfo")
    val endDateTimeInfo: SportApiCoreModelsDateTimeInfo? = null,

    @SerializedName("type")
    val type: SportSwisstxtSportServiceBackendModelEnumsEventItemType? = null,

    @SerializedName("displayTitle")
    val displayTitle: kotlin.String? = null,

    /* Level of detail within a state. */
    @SerializedName("stateDetail")
    val stateDetail: SportSwisstxtSportServiceBackendModelEnumsStateDetail? = null,

    @SerializedName("sport")
    val sport: SportApiCoreModelsCompetitionSport? = null,

    /* Timeline ordering information. */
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
    val competitorType: SportSwisstxtSportServiceBackendModelEnumsCompetitorType? = null

) {

    // Holds the validator and the two key-name sets. Kotlin initializes the companion before any
    // of its members are used, so both sets are filled before validateJsonElement first reads
    // openapiRequiredFields.
    companion object {
        /**
         *
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON payload is invalid
         */
        @Throws(java.io.IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element is rejected only while openapiRequiredFields is non-empty. With the
            // two names that init adds ("id" and "state"), a null element throws here.
            if (jsonElement == null) {
                if (!SportApiCoreModelsEventItem.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsEventItem.openapiRequiredFields} in SportApiCoreModelsEventItem is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in SportApiCoreModelsEventItem.openapiRequiredFields) {
                // Gson's asJsonObject throws an IllegalStateException if the element is not an
                // object, such as an array or string. get returns null only for an absent key, so
                // a key present with a JSON null value passes this presence check.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }

            // From here on, each optional field is checked only when its key is present and not
            // JSON null. An absent or null optional field is left for the delegate adapter to map
            // to the constructor default.
            val jsonObj = jsonElement!!.asJsonObject
            // "state" is required and is read as a string without a null check. A JSON null here
            // passes the presence check above and then fails inside asString with Gson's own
            // exception rather than the message below.
            val enumPropertyStringState = jsonObj.get("state").asString
            // Enum matching compares the raw string to each entry's value property with equals, so
            // it is exact and case-sensitive. If no entry's value is "Live", then the input "live"
            // is rejected. The message embeds toString() of the element, so the bad value appears
            // with its JSON quotes.
            if (!SportSwisstxtSportServiceBackendModelEnumsState.values().any{ it.value.equals(enumPropertyStringState) }) {
                    throw IllegalArgumentException("Expected the field `state` to be valid `SportSwisstxtSportServiceBackendModelEnumsState` enum value in the JSON string but got `${jsonObj.get("state").toString()}`")
            }
            // validate SportApiCoreModelsDateTimeInfo
            if (jsonObj.get("dateTimeInfo") != null && !jsonObj.get("dateTimeInfo").isJsonNull) {
                // Nested objects are checked by their own validateJsonElement, so an error deep
                // inside dateTimeInfo surfaces as that type's exception and aborts validation of
                // this event.
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj.get("dateTimeInfo"))
            }
            // validate SportApiCoreModelsDateTimeInfo
            if (jsonObj.get("endDateTimeInfo") != null && !jsonObj.get("endDateTimeInfo").isJsonNull) {
                SportApiCoreModelsDateTimeInfo.validateJsonElement(jsonObj.get("endDateTimeInfo"))
            }
                // The optional enum fields (type, stateDetail, playerType, gender, competitorType)
                // follow the same pattern as state. When present and not null, the value is read
                // as a string and must equal some entry's value.
                if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull) {
                    val enumPropertyStringType = jsonObj.get("type").asString
                    if(!SportSwisstxtSportServiceBackendModelEnumsEventItemType.values().any{ it.value.equals(enumPropertyStringType)} ){
                        throw IllegalArgumentException("Expected the field `type` to be valid `SportSwisstxtSportServiceBackendModelEnumsEventItemType` enum value in the JSON string but got `${jsonObj.get("type").toString()}`")
                    }

                }
            // The string-typed fields only need to be JSON primitives, so a number or boolean such
            // as 5 or true passes here. Only arrays and objects are rejected. Turning the value
            // into a String is left to the delegate adapter.
            if ((jsonObj.get("displayTitle") != null && !jsonObj.get("displayTitle").isJsonNull) && !jsonObj.get("displayTitle").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `displayTitle` to be a primitive type in the JSON string but got `${jsonObj.get("displayTitle").toString()}`")
            }
                if (jsonObj.get("stateDetail") != null && !jsonObj.get("stateDetail").isJsonNull) {
                    val enumPropertyStringStateDetail = jsonObj.get("stateDetail").asString
                    if(!SportSwisstxtSportServiceBackendModelEnumsStateDetail.values().any{ it.value.equals(enumPropertyStringStateDetail)} ){
                        throw IllegalArgumentException("Expected the field `stateDetail` to be valid `SportSwisstxtSportServiceBackendModelEnumsStateDetail` enum value in the JSON string but got `${jsonObj.get("stateDetail").toString()}`")
                    }

                }
            // validate SportApiCoreModelsCompetitionSport
            if (jsonObj.get("sport") != null && !jsonObj.get("sport").isJsonNull) {
                SportApiCoreModelsCompetitionSport.validateJsonElement(jsonObj.get("sport"))
            }
            // id, eventItemOrder, infos and pushLiveData get no type check in this method. A wrong
            // type in those fields is only caught, if at all, when the delegate adapter converts
            // the tree.
            if ((jsonObj.get("articleLink") != null && !jsonObj.get("articleLink").isJsonNull) && !jsonObj.get("articleLink").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `articleLink` to be a primitive type in the JSON string but got `${jsonObj.get("articleLink").toString()}`")
            }
            // validate SportSwisstxtSportServiceBackendModelEventApiInfo
            if (jsonObj.get("eventEdits") != null && !jsonObj.get("eventEdits").isJsonNull) {
                SportSwisstxtSportServiceBackendModelEventApiInfo.validateJsonElement(jsonObj.get("eventEdits"))
            }
            if ((jsonObj.get("videoAssetId") != null && !jsonObj.get("videoAssetId").isJsonNull) && !jsonObj.get("videoAssetId").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `videoAssetId` to be a primitive type in the JSON string but got `${jsonObj.get("videoAssetId").toString()}`")
            }
            if ((jsonObj.get("videoUrn") != null && !jsonObj.get("videoUrn").isJsonNull) && !jsonObj.get("videoUrn").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `videoUrn` to be a primitive type in the JSON string but got `${jsonObj.get("videoUrn").toString()}`")
            }
            // validate SportApiCoreModelsContestInfo
            if (jsonObj.get("contestInfo") != null && !jsonObj.get("contestInfo").isJsonNull) {
                SportApiCoreModelsContestInfo.validateJsonElement(jsonObj.get("contestInfo"))
            }
            if ((jsonObj.get("stadium") != null && !jsonObj.get("stadium").isJsonNull) && !jsonObj.get("stadium").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `stadium` to be a primitive type in the JSON string but got `${jsonObj.get("stadium").toString()}`")
            }
                // playerType is looked up in an enum from a different package group than the other
                // enums here. Its matching rule is still exact equality on value.
                if (jsonObj.get("playerType") != null && !jsonObj.get("playerType").isJsonNull) {
                    val enumPropertyStringPlayerType = jsonObj.get("playerType").asString
                    if(!SportSwisstxtSportServiceBackendContestStructureModelPlayerType.values().any{ it.value.equals(enumPropertyStringPlayerType)} ){
                        throw IllegalArgumentException("Expected the field `playerType` to be valid `SportSwisstxtSportServiceBackendContestStructureModelPlayerType` enum value in the JSON string but got `${jsonObj.get("playerType").toString()}`")
                    }

                }
                if (jsonObj.get("gender") != null && !jsonObj.get("gender").isJsonNull) {
                    val enumPropertyStringGender = jsonObj.get("gender").asString
                    if(!SportSwisstxtSportServiceBackendModelEnumsGender.values().any{ it.value.equals(enumPropertyStringGender)} ){
                        throw IllegalArgumentException("Expected the field `gender` to be valid `SportSwisstxtSportServiceBackendModelEnumsGender` enum value in the JSON string but got `${jsonObj.get("gender").toString()}`")
                    }

                }
                if (jsonObj.get("competitorType") != null && !jsonObj.get("competitorType").isJsonNull) {
                    val enumPropertyStringCompetitorType = jsonObj.get("competitorType").asString
                    if(!SportSwisstxtSportServiceBackendModelEnumsCompetitorType.values().any{ it.value.equals(enumPropertyStringCompetitorType)} ){
                        throw IllegalArgumentException("Expected the field `competitorType` to be valid `SportSwisstxtSportServiceBackendModelEnumsCompetitorType` enum value in the JSON string but got `${jsonObj.get("competitorType").toString()}`")
                    }

                }
        }

        /**
         * Lists every JSON key the class maps. The validator shown here does not read this set, so
         * keys outside it are not rejected by this method.
         */
        var openapiFields: HashSet<kotlin.String> = hashSetOf()
        /**
         * Keys that validateJsonElement demands be present. The set is a public var and mutable,
         * so anything that changes it also changes what the validator requires.
         */
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf()

        /**
         * This block must stay after the two property declarations above. Kotlin runs property
         * initializers and init blocks in text order, so moving it earlier would let hashSetOf()
         * replace the filled sets with empty ones.
         */
        init {
            // a set of all properties/fields (JSON key names)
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

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("id")
                    // Only "id" and "state" are required, which matches the two non-nullable
                    // constructor parameters without defaults.
                    openapiRequiredFields.add("state")
        }
    }

    /**
     * Gson factory that validates the JSON of a [SportApiCoreModelsEventItem] before delegating
     * to the default reflective adapter.
     */
    class CustomTypeAdapterFactory: com.google.gson.TypeAdapterFactory {
        /**
         * Gson calls create for each type it needs an adapter for. This factory answers only for
         * this model and declines every other type.
         */
        override fun <T : Any?> create(gson: com.google.gson.Gson, type: com.google.gson.reflect.TypeToken<T>): com.google.gson.TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // the next registered factory.
            if (!SportApiCoreModelsEventItem::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'SportApiCoreModelsEventItem' and its subtypes
            }
            // The JsonElement adapter lets read first build a full tree, which the validator needs
            // in order to inspect keys before any object is constructed.
            val elementAdapter = gson.getAdapter(com.google.gson.JsonElement::class.java)
            // getDelegateAdapter skips this factory when looking up the next adapter for the
            // class. Calling gson.getAdapter here would return this same wrapper and recurse on
            // every read.
            val delegateAdapter = gson.getDelegateAdapter(this, com.google.gson.reflect.TypeToken.get(SportApiCoreModelsEventItem::class.java))

            // nullSafe writes JSON null for a null value and returns null for a JSON null input
            // without calling read. Because of this, validateJsonElement is never reached with
            // null along this path. The cast to TypeAdapter<T> is unchecked but matches because of
            // the type test above.
            return object : com.google.gson.TypeAdapter<SportApiCoreModelsEventItem>() {
                @Throws(java.io.IOException::class)
                override fun write(out: com.google.gson.stream.JsonWriter, value: SportApiCoreModelsEventItem) {
                    // Serialization goes through the delegate's tree form, so output has the same
                    // shape as plain reflective Gson, and it is not validated.
                    val obj = delegateAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(java.io.IOException::class)
                override fun read(jsonReader: com.google.gson.stream.JsonReader): SportApiCoreModelsEventItem {
                    // The whole value is consumed into memory as a tree before any check runs.
                    val jsonElement = elementAdapter.read(jsonReader)
                    // validate the JSON object to see if any exception is thrown
                    SportApiCoreModelsEventItem.validateJsonElement(jsonElement)
                    // Conversion happens only after validation returns normally. Any
                    // IllegalArgumentException from the validator propagates out of read, and no
                    // partial object is built.
                    return delegateAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as com.google.gson.TypeAdapter<T>
        }
    }
}
