/*
 * Converts the audio details inside a PlayAudio event to and from IncomingEvent.PlayAudioPayload.
 * fromJson reads eight known keys through string, double and nullable-string delegates and skips
 * all others. Seven of the keys are required. imageUrl is the only one with a constructor default,
 * so mask0 only records whether imageUrl appeared. That decides between the plain constructor and
 * the reflective defaults constructor, which is cached in constructorRef. toJson writes the eight
 * keys back in constructor order.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class IncomingEvent_PlayAudioPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.PlayAudioPayload>() {
    /**
     * A name's position is its branch number in fromJson. For imageUrl, position 5 is also its
     * constructor position and the bit cleared in mask0.
     */
    private val options = JsonReader.Options.of("urn", "startTime", "url", "title", "showTitle",
            "imageUrl", "publishedDate", "duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urn")
    /**
     * startTime and duration share this delegate and are read as Double, unlike the Long startTime
     * of highlight payloads.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "startTime")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * This is looked up by reflection the first time imageUrl is absent and reused afterwards. It
     * is volatile so that a value stored by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<IncomingEvent.PlayAudioPayload>? = null

    override fun fromJson(reader: JsonReader): IncomingEvent.PlayAudioPayload? {
        var urn: String? = null
        var startTime: Double? = null
        var url: String? = null
        var title: String? = null
        var showTitle: String? = null
        var imageUrl: String? = null
        var publishedDate: String? = null
        var duration: Double? = null
        // Only bit 5 (value 32) is ever cleared, because imageUrl is the only defaulted parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Every key except imageUrl is required. An explicit null throws here, an
                    // absent key throws after endObject, and a repeated key keeps its last value.
                    urn = stringAdapter.fromJson(reader)
                    if (urn == null) {
                        throw Util.unexpectedNull("urn", "urn", reader)
                    }
                }
                1 -> {
                    startTime = doubleAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                    }
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                4 -> {
                    showTitle = stringAdapter.fromJson(reader)
                    if (showTitle == null) {
                        throw Util.unexpectedNull("showTitle", "showTitle", reader)
                    }
                }
                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // -33 is every bit except 32, and it is cleared even for an explicit null, so
                    // a JSON null gives a null imageUrl instead of its default.
                    mask0 = mask0 and -33
                }
                6 -> {
                    publishedDate = stringAdapter.fromJson(reader)
                    if (publishedDate == null) {
                        throw Util.unexpectedNull("publishedDate", "publishedDate", reader)
                    }
                }
                7 -> {
                    duration = doubleAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -1 - 32 = -33, so this branch runs exactly when imageUrl appeared in the JSON, even as
        // null.
        if (mask0 == -33) {
            // All parameters with defaults are set, invoke the constructor directly
            return IncomingEvent.PlayAudioPayload(
                    urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                    startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
                            reader),
                    url = url ?: throw Util.missingProperty("url", "url", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle",
                            reader),
                    imageUrl = imageUrl,
                    publishedDate = publishedDate ?: throw Util.missingProperty("publishedDate",
                            "publishedDate", reader),
                    duration = duration ?: throw Util.missingProperty("duration", "duration",
                            reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<IncomingEvent.PlayAudioPayload> =
                    this.constructorRef ?:
                    IncomingEvent.PlayAudioPayload::class.java.getDeclaredConstructor(String::class.java,
                            Double::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Here mask0 is still -1, so bit 5 is set and imageUrl takes its default; the null
            // passed in its place is ignored. The seven required values must still be present, and
            // the last null fills the marker parameter.
            return localConstructor.newInstance(
                    urn ?: throw Util.missingProperty("urn", "urn", reader),
                    startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                    url ?: throw Util.missingProperty("url", "url", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
                    imageUrl,
                    publishedDate ?: throw Util.missingProperty("publishedDate", "publishedDate",
                            reader),
                    duration ?: throw Util.missingProperty("duration", "duration", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Null input is rejected. The keys are then written in constructor order, each through the
     * delegate that reads it.
     */
    override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayAudioPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value_.urn)
        writer.name("startTime")
        doubleAdapter.toJson(writer, value_.startTime)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value_.showTitle)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("publishedDate")
        stringAdapter.toJson(writer, value_.publishedDate)
        writer.name("duration")
        doubleAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 + 30 + 1 = 52 characters.
     */
    override fun toString(): String =
            buildString(52) {
                append("GeneratedJsonAdapter(").append("IncomingEvent.PlayAudioPayload").append(')')
            }
}
