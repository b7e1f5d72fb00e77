/*
 * Reads and writes TrackingPayload, whose single "webtrekk" field holds MappEventData or null. A
 * missing key is allowed. A bitmask records which fields were read, and when webtrekk is absent
 * the object is built through a reflectively found constructor that takes the mask, so the class's
 * own default applies. That constructor is looked up once and cached in a volatile field.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.webview.bridge.event.IncomingEvent.TrackingPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IncomingEvent_TrackingPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackingPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("webtrekk")

  private val nullableMappEventDataAdapter: JsonAdapter<MappEventData?> =
      moshi.adapter(MappEventData::class.java, emptySet(), "webtrekk")

  @Volatile
  private var constructorRef: Constructor<TrackingPayload>? = null

  override fun fromJson(reader: JsonReader): TrackingPayload {
    var webtrekk: MappEventData? = null
    // Bit 0 is cleared once webtrekk was read; a set bit makes the constructor use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          webtrekk = nullableMappEventDataAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into -2. A JSON null also counts as read, so it is passed on
          // as null rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means webtrekk was seen, so the ordinary constructor is called directly.
    if (mask0 == 0xfffffffe.toInt()) {
      return IncomingEvent.TrackingPayload(
          webtrekk = webtrekk
      )
    }
    val localConstructorRef = this.constructorRef ?: TrackingPayload::class.java.getDeclaredConstructor(
        MappEventData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Reaching here, mask0 is still -1, so the constructor receives a placeholder null for
    // webtrekk and null for the marker parameter.
    return localConstructorRef.newInstance(webtrekk, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: TrackingPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("webtrekk")
    nullableMappEventDataAdapter.toJson(writer, value_.webtrekk)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.TrackingPayload").append(')') }
}
