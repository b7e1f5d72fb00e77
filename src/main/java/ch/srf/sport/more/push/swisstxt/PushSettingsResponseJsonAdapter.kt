/*
 * Converts PushSettingsResponse to and from a JSON object that holds two required arrays,
 * "incidents" and "contests". Each array is handled by a list adapter obtained from Moshi, so
 * parsing of the elements is left to whatever adapters Moshi holds for PushIncident and
 * PushContest. Reading scans members in any order, skips unknown ones and builds the response
 * after the object closes. Writing emits incidents before contests.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** GeneratedJsonAdapter for [PushSettingsResponse]. */
class PushSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PushSettingsResponse>() {
    private val options = JsonReader.Options.of("incidents", "contests")
    /**
     * The List<PushIncident> type is built at runtime because generic type arguments are erased,
     * and a plain List class could not tell Moshi the element type.
     */
    private val listOfPushIncidentAdapter: JsonAdapter<List<PushIncident>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PushIncident::class.java),
            emptySet(), "incidents")
    private val listOfPushContestAdapter: JsonAdapter<List<PushContest>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PushContest::class.java),
            emptySet(), "contests")

    override fun fromJson(reader: JsonReader): PushSettingsResponse {
        var incidents: List<PushIncident>? = null
        var contests: List<PushContest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            // A JSON null array throws at once, while an empty array is accepted and yields an
            // empty list.
            0 -> incidents = listOfPushIncidentAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("incidents", "incidents", reader)
            1 -> contests = listOfPushContestAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("contests", "contests", reader)
            }
        }
        reader.endObject()
        // If either member never appeared, construction stops with a missing-property error. For
        // example, {"incidents":[]} fails on contests.
        return PushSettingsResponse(
            incidents = incidents ?: throw Util.missingProperty("incidents", "incidents", reader),
            contests = contests ?: throw Util.missingProperty("contests", "contests", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("incidents")
        listOfPushIncidentAdapter.toJson(writer, value.incidents)
        writer.name("contests")
        listOfPushContestAdapter.toJson(writer, value.contests)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PushSettingsResponse)"
}
