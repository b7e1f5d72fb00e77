/*
 * Reads and writes EventScheduleDto as a JSON object with keys day, client and ev. fromJson
 * records which keys appeared in a bit mask and calls the constructor directly when all three are
 * present. Otherwise it calls the defaults constructor, found once by reflection and cached.
 * toJson always writes all three keys, nulls included.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EventScheduleDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventScheduleDto>() {
  /**
   * Option indexes 0, 1 and 2 match the cases in fromJson's when, so reordering these names breaks
   * that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("day", "client", "ev")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "day")

  private val nullableListOfEventEventDtoAdapter:
      JsonAdapter<List<EventEventDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      EventEventDto::class.java), emptySet(), "ev")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EventScheduleDto>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EventScheduleDto").append(')') }

  public override fun toJson(
    writer: JsonWriter,
    value_: EventScheduleDto?
  ): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    nullableStringAdapter.toJson(writer, value_.day)
    writer.name("client")
    nullableStringAdapter.toJson(writer, value_.client)
    writer.name("ev")
    nullableListOfEventEventDtoAdapter.toJson(writer, value_.ev)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EventScheduleDto {
    reader.beginObject()
    var day: String? = null
    var client: String? = null
    var ev: List<EventEventDto>? = null
    // Each set bit marks a parameter not yet read; the mask starts with all bits set.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          day = nullableStringAdapter.fromJson(reader)
          // Clears bit 0; client clears bit 1 and ev clears bit 2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          client = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ev = nullableListOfEventEventDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three bits cleared leaves 0xfffffff8; with only day present the mask stays 0xfffffffe
    // and falls through to the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were read, invoke the constructor directly.
      return EventScheduleDto(
        day = day,
        client = client,
        ev = ev
      )
    }
    val constructorRef = this.constructorRef ?:
        EventScheduleDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing mask and null marker make Kotlin apply the declared default for every parameter
    // whose bit is still set.
    return constructorRef.newInstance(
      day,
      client,
      ev,
      mask0,
      null
    )
  }
}
