/*
 * Defines a Gson-serialisable ranking entry with an optional competitor, an optional season
 * reference and an optional list of key/value result pairs. The nested factory hooks into Gson so
 * that reading first parses the raw JSON into a tree, runs validateJsonElement over it, and only
 * then lets Gson's default adapter build the object. Writing goes through that same default
 * adapter. Validation passes each nested value to that type's own validator, so one malformed
 * nested field rejects the whole item.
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

data class SportApiCoreModelsRankingItem (
    @SerializedName("competitor")
    val competitor: SportApiCoreModelsCompetitionItemLeader? = null,

    @SerializedName("reference")
    val reference: SportApiCoreModelsContestSeasonInfo? = null,

    @SerializedName("results")
    val results: List<SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble>? = null
) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory declines the type, so other classes fall
            // through to other adapters; subclasses still match because isAssignableFrom is used.
            if (!SportApiCoreModelsRankingItem::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Passing this factory as the one to skip yields the adapter Gson would otherwise have
            // chosen, so reading and writing do not loop back into this factory.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SportApiCoreModelsRankingItem::class.java))

            // The nullSafe wrapper turns a JSON null into a null result, and a null value into a
            // JSON null, without calling these methods.
            return object : TypeAdapter<SportApiCoreModelsRankingItem>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: SportApiCoreModelsRankingItem) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(`in`: JsonReader): SportApiCoreModelsRankingItem {
                    // Reading the whole element into memory lets validation inspect every field
                    // before any object is built.
                    val jsonElement = elementAdapter.read(`in`)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!SportApiCoreModelsRankingItem.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw java.lang.IllegalArgumentException(String.format("The required field(s) %s in SportApiCoreModelsRankingItem is not found in the empty JSON string", SportApiCoreModelsRankingItem.openapiRequiredFields.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // An absent key and an explicit JSON null are both accepted; only present, non-null
            // values go to the nested validator.
            if (jsonObj.get("competitor") != null && !jsonObj.get("competitor").isJsonNull()) {
                SportApiCoreModelsCompetitionItemLeader.validateJsonElement(jsonObj.get("competitor"))
            }
            if (jsonObj.get("reference") != null && !jsonObj.get("reference").isJsonNull()) {
                SportApiCoreModelsContestSeasonInfo.validateJsonElement(jsonObj.get("reference"))
            }
            if (jsonObj.get("results") != null && !jsonObj.get("results").isJsonNull()) {
                val jsonArrayresults = jsonObj.getAsJsonArray("results")
                if (jsonArrayresults != null) {
                    // ensure the json data is an array
                    if (!jsonObj["results"].isJsonArray) {
                        throw IllegalArgumentException(String.format("Expected the field `results` to be an array in the JSON string but got `%s`", jsonObj["results"].toString()))
                    }

                    // validate the optional field `results` (array)
                    for (i in 0 until jsonArrayresults.size()) {
                        // Elements are checked in index order, and the first one that fails
                        // throws, ending the loop.
                        SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble.validateJsonElement(jsonArrayresults.get(i))
                    }
                }
            }
        }

        /**
         * Lists the three JSON keys this model knows; nothing in the validation shown rejects
         * extra keys.
         */
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("competitor")
            openapiFields.add("reference")
            openapiFields.add("results")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields = HashSet()
        }
    }


    /**
     * Produces text such as SportApiCoreModelsRankingItem(competitor=null, reference=null,
     * results=null) for an instance built with no arguments.
     */
    override fun toString(): String{
        val sb = StringBuilder()
        sb.append("SportApiCoreModelsRankingItem(")
        sb.append("competitor=").append(competitor)
        sb.append(", reference=").append(reference)
        sb.append(", results=").append(results)
        sb.append(")")
        return sb.toString()
    }

}
