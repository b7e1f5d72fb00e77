/*
 * Converts SetUserLocationPayload to and from a JSON object with numeric "longitude" and
 * "latitude" members. fromJson matches keys against options by index, skips unknown keys and
 * requires both coordinates. toJson writes the two coordinates in a fixed order through one shared
 * Double adapter.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutgoingEvent_SetUserLocationPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OutgoingEvent.SetUserLocationPayload>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is longitude and 1 is
     * latitude.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("longitude", "latitude")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "longitude")

    override fun fromJson(reader: JsonReader): OutgoingEvent.SetUserLocationPayload {
        var longitude: Double? = null
        var latitude: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Key order in the input does not matter: {"latitude":47.3,"longitude":8.5}
                // selects 1, then 0, and yields the same payload. An explicit null fails here, and
                // a repeated key keeps its last value.
                0 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                        "longitude", reader)
                1 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                        "latitude", reader)
                -1 -> {
                    // An unknown key such as "accuracy" is consumed name first, then value, so the
                    // reader moves on to the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object leaves its local null, so missingProperty throws instead of
        // building a payload.
        return OutgoingEvent.SetUserLocationPayload(
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude",
                reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetUserLocationPayload?) {
        // Null is rejected rather than written. Callers that need null support wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetUserLocationPayload)"
}
