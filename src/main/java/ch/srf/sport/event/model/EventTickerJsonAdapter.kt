/*
 * Turns JSON objects into EventTicker values and back with Moshi, using one adapter per field
 * type, each looked up once when this adapter is built. fromJson walks the object key by key,
 * matches each name against options, stores the value in a local and clears that field's bit in
 * mask0. When all 19 bits are cleared, the primary constructor is called. Otherwise the Kotlin
 * default-argument constructor is found by reflection, cached in constructorRef and given the
 * mask, so absent fields take their declared defaults. toJson writes all 19 names back in the same
 * fixed order.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class EventTickerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventTicker>() {
  /**
   * The position of each name is the index that selectName returns, and that index picks the when
   * branch and the mask bit (index n clears bit 1 shl n). Reordering this list without matching
   * the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "createdDate", "createdBy", "changedDate", "changedBy", "uiKeyFk",
      "eventId", "displayText", "timeExact", "displayTime", "gamePart",
      "client", "dateString", "timestamp", "day", "type", "content", "tags",
      "highlight")

  /**
   * The last argument only passes a field name to the lookup; this same adapter is reused for all
   * eleven string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Both date fields use this adapter. The lookup runs when this adapter is built, so a Moshi
   * instance that cannot supply OffsetDateTime fails at construction rather than on the first
   * read.
   */
  private val nullableOffsetDateTimeAdapter:
      JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdDate")

  /**
   * Uses the boxed Int type so a JSON null reads as null; timeExact and gamePart share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "timeExact")

  /**
   * Shared by timestamp and day.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

  private val nullableListOfStringAdapter:
      JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "tags")

  private val nullableEventHighlightAdapter: JsonAdapter<EventHighlight?> =
      moshi.adapter(EventHighlight::class.java, emptySet(), "highlight")

  @Volatile
  private var constructorRef: Constructor<EventTicker>? = null

  /**
   * Capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("EventTicker")
      append(')') 
    }


  override fun fromJson(reader: JsonReader): EventTicker {
    var id: String? = null
    var createdDate: OffsetDateTime? = null
    var createdBy: String? = null
    var changedDate: OffsetDateTime? = null
    var changedBy: String? = null
    var uiKeyFk: String? = null
    var eventId: String? = null
    var displayText: String? = null
    var timeExact: Int? = null
    var displayTime: String? = null
    var gamePart: Int? = null
    var client: String? = null
    var dateString: String? = null
    var timestamp: Long? = null
    var day: Long? = null
    var type: String? = null
    var content: String? = null
    var tags: List<String>? = null
    var highlight: EventHighlight? = null
    // Starts with all 32 bits set, and each key read clears its bit, so a set bit among the low 19
    // marks a field absent from the JSON. A key given twice overwrites the earlier value, and its
    // bit stays cleared.
    var mask0 = -1


    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          createdDate = this.nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          createdBy = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          changedDate = this.nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          changedBy = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          uiKeyFk = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          eventId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          displayText = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          timeExact = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          displayTime = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          gamePart = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          client = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> {
          dateString = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          timestamp = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          day = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          type = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          content = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1_0000.inv()
        }
        17 -> {
          tags = this.nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2_0000.inv()
        }
        18 -> {
          highlight = this.nullableEventHighlightAdapter.fromJson(reader)
          mask0 = mask0 and 0x4_0000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so extra fields in the JSON do not fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff8_0000 has exactly the low 19 bits cleared, which means every key appeared, possibly
    // with null. For example, JSON with only id and tags clears bits 0x1 and 0x2_0000, leaving
    // 0xfffd_fffe, so the else branch runs.
    if (mask0 == 0xfff8_0000.toInt()) {
      return EventTicker(
        id = id,
        createdDate = createdDate,
        createdBy = createdBy,
        changedDate = changedDate,
        changedBy = changedBy,
        uiKeyFk = uiKeyFk,
        eventId = eventId,
        displayText = displayText,
        timeExact = timeExact,
        displayTime = displayTime,
        gamePart = gamePart,
        client = client,
        dateString = dateString,
        timestamp = timestamp,
        day = day,
        type = type,
        content = content,
        tags = tags,
        highlight = highlight
      )
    } else {
      // Present fields, including explicit nulls, keep their read values, while fields whose bit
      // is still set take the defaults declared on EventTicker.
      @Suppress("UNCHECKED_CAST")
      var constructor = this.constructorRef
      if (constructor == null) {
        // The parameter types must match the declaration exactly: the nineteen fields as boxed or
        // reference types, then a primitive int mask and the marker type Kotlin adds to
        // default-argument constructors. getDeclaredConstructor throws if any of them differ.
        constructor = EventTicker::class.java.getDeclaredConstructor(
            String::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            List::class.java,
            EventHighlight::class.java,
            Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = constructor
      }
      // mask0 is passed whole, high bits included, and the trailing null fills the marker slot.
      return constructor.newInstance(
          id,
          createdDate,
          createdBy,
          changedDate,
          changedBy,
          uiKeyFk,
          eventId,
          displayText,
          timeExact,
          displayTime,
          gamePart,
          client,
          dateString,
          timestamp,
          day,
          type,
          content,
          tags,
          highlight,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EventTicker?) {
    // Null input is refused rather than written as JSON null; wrapping this adapter with
    // nullSafe() handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written in declaration order, null ones too. Each null goes through its
    // field's adapter, and whether it shows in the output depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("createdDate")
    this.nullableOffsetDateTimeAdapter.toJson(writer, value_.createdDate)
    writer.name("createdBy")
    this.nullableStringAdapter.toJson(writer, value_.createdBy)
    writer.name("changedDate")
    this.nullableOffsetDateTimeAdapter.toJson(writer, value_.changedDate)
    writer.name("changedBy")
    this.nullableStringAdapter.toJson(writer, value_.changedBy)
    writer.name("uiKeyFk")
    this.nullableStringAdapter.toJson(writer, value_.uiKeyFk)
    writer.name("eventId")
    this.nullableStringAdapter.toJson(writer, value_.eventId)
    writer.name("displayText")
    this.nullableStringAdapter.toJson(writer, value_.displayText)
    writer.name("timeExact")
    this.nullableIntAdapter.toJson(writer, value_.timeExact)
    writer.name("displayTime")
    this.nullableStringAdapter.toJson(writer, value_.displayTime)
    writer.name("gamePart")
    this.nullableIntAdapter.toJson(writer, value_.gamePart)
    writer.name("client")
    this.nullableStringAdapter.toJson(writer, value_.client)
    writer.name("dateString")
    this.nullableStringAdapter.toJson(writer, value_.dateString)
    writer.name("timestamp")
    this.nullableLongAdapter.toJson(writer, value_.timestamp)
    writer.name("day")
    this.nullableLongAdapter.toJson(writer, value_.day)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.name("content")
    this.nullableStringAdapter.toJson(writer, value_.content)
    writer.name("tags")
    this.nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("highlight")
    this.nullableEventHighlightAdapter.toJson(writer, value_.highlight)
    writer.endObject()
  }
}
