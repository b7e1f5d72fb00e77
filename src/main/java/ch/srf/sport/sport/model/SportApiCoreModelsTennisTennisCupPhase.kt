/*
 * Maps one JSON object describing a tennis cup phase onto a Kotlin data class and checks the
 * object's shape before Gson binds it. The companion object holds the shared field-name sets and a
 * validator that walks the parsed JSON tree and hands nested objects and array elements to the
 * validators of their own model classes. CustomTypeAdapterFactory ties the two together: on read
 * it parses the input into a JsonElement tree, validates that tree, then binds it through Gson's
 * delegate adapter; on write it only serializes through the delegate. Validation therefore always
 * runs before binding, and a shape error stops the read before an instance exists.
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

data class SportApiCoreModelsTennisTennisCupPhase (

	@SerializedName("id")
	val id: kotlin.String? = null,
	
	@SerializedName("key")
	val key: kotlin.String? = null,
	
	@SerializedName("displayName")
	val displayName: kotlin.String? = null,
	
	@SerializedName("displayNameShort")
	val displayNameShort: kotlin.String? = null,
	
	@SerializedName("cesimReference")
	val cesimReference: SportCesimCoreCesimReference? = null,
	
	@SerializedName("rankings")
	val rankings: kotlin.collections.List<SportApiCoreModelsCompetitionRankingsInner>? = null,
	
	@SerializedName("properties")
	val properties: kotlin.collections.List<SportApiCoreModelsProperty>? = null,
	
	@SerializedName("state")
	val state: SportSwisstxtSportServiceBackendModelEnumsState? = null,
	
	@SerializedName("stateDetail")
	val stateDetail: SportSwisstxtSportServiceBackendModelEnumsStateDetail? = null,
	
	@SerializedName("order")
	val order: kotlin.Int? = null,
	
	@SerializedName("sport")
	val sport: SportApiCoreModelsSportInfo? = null,
	
	@SerializedName("contestInfo")
	val contestInfo: SportApiCoreModelsContestInfo? = null,
	
	@SerializedName("dateInfo")
	val dateInfo: SportApiCoreModelsEventDateInfo? = null,
	
	@SerializedName("isActual")
	val isActual: kotlin.Boolean? = null,
	
	@SerializedName("showActuals")
	val showActuals: kotlin.Boolean? = null,
	
	@SerializedName("type")
	val type: kotlin.String? = null,
	
	@SerializedName("competitor1")
	val competitor1: SportApiCoreModelsCompetitor? = null,
	
	@SerializedName("competitor2")
	val competitor2: SportApiCoreModelsCompetitor? = null,
	
	@SerializedName("phases")
	val phases: kotlin.collections.List<SportApiCoreModelsContestsContestPhase>? = null,
	
	@SerializedName("ignoreLiveTodayTitle")
	val ignoreLiveTodayTitle: kotlin.Boolean? = null,
	
	@SerializedName("games")
	val games: kotlin.collections.List<SportEventItemsIdGet200Response>? = null

) {

	// These sets live on the companion, so every instance and every validation call share them.
	// They are mutable vars, so any change to them affects all later calls.
	companion object {
		var openapiFields: HashSet<kotlin.String> = hashSetOf()
		/**
		 * Nothing is added to this set, so it stays empty and the null-input check below does not
		 * throw its IllegalArgumentException.
		 */
		var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf()
		/**
		 * Runs once, when the companion object is first accessed.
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
			openapiFields.add("games")
		}

		/**
		 * Validates the JSON Element and throws an exception if issues found
		 *
		 * @param jsonElement JSON Element
		 * @throws IllegalArgumentException if the JSON Element is invalid with respect to TennisTennisCupPhase
		 */
		@Throws(IOException::class)
		fun validateJsonElement(jsonElement: com.google.gson.JsonElement?) {
			// For null input, the thrown message would list every required field name.
			if (jsonElement == null) {
				if (!SportApiCoreModelsTennisTennisCupPhase.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
					throw IllegalArgumentException("The required field(s) ${SportApiCoreModelsTennisTennisCupPhase.openapiRequiredFields} in SportApiCoreModelsTennisTennisCupPhase is not found in the empty JSON string")
				}
			}

			// Gson's getAsJsonObject throws IllegalStateException when the element is an array or
			// a primitive rather than an object.
			val jsonObj = jsonElement!!.getAsJsonObject()

			// ensure id is a primitive type
			if (jsonObj.get("id") != null && !jsonObj.get("id").isJsonNull) {
				// The primitive check also accepts numbers and booleans, not only strings. For
				// example, "id": 5 passes here, while "id": {} or "id": [] throws.
				if (!jsonObj.get("id").isJsonPrimitive) {
					throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`")
				}
			}
			// ensure key is a primitive type
			if (jsonObj.get("key") != null && !jsonObj.get("key").isJsonNull) {
				if (!jsonObj.get("key").isJsonPrimitive) {
					throw IllegalArgumentException("Expected the field `key` to be a primitive type in the JSON string but got `${jsonObj.get("key").toString()}`")
				}
			}
			// ensure displayName is a primitive type
			if (jsonObj.get("displayName") != null && !jsonObj.get("displayName").isJsonNull) {
				if (!jsonObj.get("displayName").isJsonPrimitive) {
					throw IllegalArgumentException("Expected the field `displayName` to be a primitive type in the JSON string but got `${jsonObj.get("displayName").toString()}`")
				}
			}
			// ensure displayNameShort is a primitive type
			if (jsonObj.get("displayNameShort") != null && !jsonObj.get("displayNameShort").isJsonNull) {
				if (!jsonObj.get("displayNameShort").isJsonPrimitive) {
					throw IllegalArgumentException("Expected the field `displayNameShort` to be a primitive type in the JSON string but got `${jsonObj.get("displayNameShort").toString()}`")
				}
			}
			// validate the optional field `cesimReference`
			if (jsonObj.get("cesimReference") != null && !jsonObj.get("cesimReference").isJsonNull) {
				// Nested objects are checked by their own model's validator, so an error deep in
				// the tree surfaces from the innermost level that finds it.
				SportCesimCoreCesimReference.validateJsonElement(jsonObj.get("cesimReference"))
			}
			// Array fields are skipped when the key is missing or JSON null. Otherwise the
			// elements are checked in index order, and the first invalid element throws and stops
			// the walk.
			if (jsonObj.get("rankings") != null && !jsonObj.get("rankings").isJsonNull && jsonObj.getAsJsonArray("rankings") != null) {
				// ensure the json data is an array
				if (!jsonObj["rankings"].isJsonArray) {
					throw IllegalArgumentException("Expected the field `rankings` to be an array in the JSON string but got `${jsonObj["rankings"].toString()}`")
				}

				// validate the optional field `rankings` (array)
				for (i in 0 until jsonObj.getAsJsonArray("rankings").size()) {
					// For three rankings entries, the element validator runs on indices 0, 1 and
					// 2.
					SportApiCoreModelsCompetitionRankingsInner.validateJsonElement(jsonObj.getAsJsonArray("rankings")[i])
				}
			}
			if (jsonObj.get("properties") != null && !jsonObj.get("properties").isJsonNull && jsonObj.getAsJsonArray("properties") != null) {
				// ensure the json data is an array
				if (!jsonObj["properties"].isJsonArray) {
					throw IllegalArgumentException("Expected the field `properties` to be an array in the JSON string but got `${jsonObj["properties"].toString()}`")
				}

				// validate the optional field `properties` (array)
				for (i in 0 until jsonObj.getAsJsonArray("properties").size()) {
					// Property entries are validated one by one in the same way as rankings.
					SportApiCoreModelsProperty.validateJsonElement(jsonObj.getAsJsonArray("properties")[i])
				}
			}
			// validate the optional field `state` against the known enum values
			if (jsonObj.get("state") != null && !jsonObj.get("state").isJsonNull) {
				// The raw string is compared by exact equality with each constant's value. For
				// example, "state": "x" matches no constant and throws, and a value that differs
				// only in letter case also fails.
				if (SportSwisstxtSportServiceBackendModelEnumsState.values().none { it.value == jsonObj.get("state").asString }) {
					throw IllegalArgumentException("Expected the field `state` to be valid `SportSwisstxtSportServiceBackendModelEnumsState` enum value in the JSON string but got `${jsonObj.get("state").toString()}`")
				}
			}
			// validate the optional field `stateDetail` against the known enum values
			if (jsonObj.get("stateDetail") != null && !jsonObj.get("stateDetail").isJsonNull) {
				// stateDetail is checked against its own enum in the same way as state.
				if (SportSwisstxtSportServiceBackendModelEnumsStateDetail.values().none { it.value == jsonObj.get("stateDetail").asString }) {
					throw IllegalArgumentException("Expected the field `stateDetail` to be valid `SportSwisstxtSportServiceBackendModelEnumsStateDetail` enum value in the JSON string but got `${jsonObj.get("stateDetail").toString()}`")
				}
			}
			// validate the optional field `sport`
			if (jsonObj.get("sport") != null && !jsonObj.get("sport").isJsonNull) {
				// The sport, contestInfo and dateInfo objects each go to their model's validator.
				// The order, isActual, showActuals and ignoreLiveTodayTitle keys have no check in
				// this method and are left to Gson's binding in read.
				SportApiCoreModelsSportInfo.validateJsonElement(jsonObj.get("sport"))
			}
			// validate the optional field `contestInfo`
			if (jsonObj.get("contestInfo") != null && !jsonObj.get("contestInfo").isJsonNull) {
				SportApiCoreModelsContestInfo.validateJsonElement(jsonObj.get("contestInfo"))
			}
			// validate the optional field `dateInfo`
			if (jsonObj.get("dateInfo") != null && !jsonObj.get("dateInfo").isJsonNull) {
				SportApiCoreModelsEventDateInfo.validateJsonElement(jsonObj.get("dateInfo"))
			}
			// ensure type is a primitive type
			if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull) {
				// type gets the same primitive-only check as the string fields above.
				if (!jsonObj.get("type").isJsonPrimitive) {
					throw IllegalArgumentException("Expected the field `type` to be a primitive type in the JSON string but got `${jsonObj.get("type").toString()}`")
				}
			}
			// validate the optional field `competitor1`
			if (jsonObj.get("competitor1") != null && !jsonObj.get("competitor1").isJsonNull) {
				// Both competitors go through the same Competitor validator, one after the other.
				SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("competitor1"))
			}
			// validate the optional field `competitor2`
			if (jsonObj.get("competitor2") != null && !jsonObj.get("competitor2").isJsonNull) {
				SportApiCoreModelsCompetitor.validateJsonElement(jsonObj.get("competitor2"))
			}
			// Each phase element is checked with the contest-phase model's validator.
			if (jsonObj.get("phases") != null && !jsonObj.get("phases").isJsonNull && jsonObj.getAsJsonArray("phases") != null) {
				// ensure the json data is an array
				if (!jsonObj["phases"].isJsonArray) {
					throw IllegalArgumentException("Expected the field `phases` to be an array in the JSON string but got `${jsonObj["phases"].toString()}`")
				}

				// validate the optional field `phases` (array)
				for (i in 0 until jsonObj.getAsJsonArray("phases").size()) {
					SportApiCoreModelsContestsContestPhase.validateJsonElement(jsonObj.getAsJsonArray("phases")[i])
				}
			}
			// Each game element is checked with SportEventItemsIdGet200Response's validator.
			if (jsonObj.get("games") != null && !jsonObj.get("games").isJsonNull && jsonObj.getAsJsonArray("games") != null) {
				// ensure the json data is an array
				if (!jsonObj["games"].isJsonArray) {
					throw IllegalArgumentException("Expected the field `games` to be an array in the JSON string but got `${jsonObj["games"].toString()}`")
				}

				// validate the optional field `games` (array)
				for (i in 0 until jsonObj.getAsJsonArray("games").size()) {
					SportEventItemsIdGet200Response.validateJsonElement(jsonObj.getAsJsonArray("games")[i])
				}
			}
		}
	}

	// Gson asks each registered factory for an adapter per requested type. This one supplies the
	// validating adapter for this class and its subclasses.
	class CustomTypeAdapterFactory() : TypeAdapterFactory {

		@Suppress("UNCHECKED_CAST")
		override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
			// Returning null tells Gson to try the next factory for any other type.
			if (!SportApiCoreModelsTennisTennisCupPhase::class.java.isAssignableFrom(type.rawType)) {
				return null // this class only serializes 'SportApiCoreModelsTennisTennisCupPhase' and its subtypes
			}
			// Reads and writes raw JSON trees; it is used to buffer input for validation and to
			// emit the output tree.
			val elementAdapter = gson.getAdapter(com.google.gson.JsonElement::class.java)
			// getDelegateAdapter skips this factory and returns the next matching adapter. Asking
			// gson.getAdapter for this class would return this same factory's adapter and recurse
			// endlessly.
			val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsTennisTennisCupPhase::class.java))

			// nullSafe wraps the adapter so a JSON null reads as null and a null value writes JSON
			// null, without calling read or write. The unchecked cast to TypeAdapter<T> relies on
			// the assignability check above.
			return object : TypeAdapter<SportApiCoreModelsTennisTennisCupPhase>() {
				override fun write(out: JsonWriter, value: SportApiCoreModelsTennisTennisCupPhase) {
					// Writing does not validate; the delegate builds the tree, which must be a
					// JSON object for asJsonObject to succeed.
					val obj = thisAdapter.toJsonTree(value).asJsonObject

					elementAdapter.write(out, obj)
				}

				override fun read(`in`: JsonReader): SportApiCoreModelsTennisTennisCupPhase {
					// The whole value is read into a tree first because a JsonReader cannot be
					// rewound. The same tree can then be validated and bound.
					val jsonElement = elementAdapter.read(`in`)
					validateJsonElement(jsonElement)

					// Binds the already validated tree, so a tree that failed validation never
					// reaches the delegate.
					return thisAdapter.fromJsonTree(jsonElement)
				}

			}.nullSafe() as TypeAdapter<T>
		}
	}
}
