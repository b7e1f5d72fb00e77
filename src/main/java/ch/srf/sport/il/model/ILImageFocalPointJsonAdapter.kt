/*
 * Reads and writes an ILImageFocalPoint as a JSON object with the integer members percentageX and
 * percentageY, through Moshi. fromJson matches each name against the prepared options, reads
 * values with one shared Int adapter, and builds the object only once both members have been seen.
 * toJson writes both members in a fixed order and rejects a null value.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ILImageFocalPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILImageFocalPoint>() {
  /**
   * selectName returns the index in this list, so 0 is percentageX and 1 is percentageY; any other
   * name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("percentageX", "percentageY")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "percentageX")

  public override fun toString(): String = "GeneratedJsonAdapter(ILImageFocalPoint)"

  public override fun fromJson(reader: JsonReader): ILImageFocalPoint {
    // Both start as null, so null after the loop means the member never appeared; a repeated name
    // overwrites the earlier value.
    var percentageX: Int? = null
    var percentageY: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> percentageX = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentageX",
            "percentageX", reader)
        1 -> percentageY = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentageY",
            "percentageY", reader)
      }
    }
    reader.endObject()
    // A missing member throws here; for example, {"percentageX":40} fails on percentageY.
    return ILImageFocalPoint(
        percentageX = percentageX ?: throw Util.missingProperty("percentageX", "percentageX",
            reader),
        percentageY = percentageY ?: throw Util.missingProperty("percentageY", "percentageY",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ILImageFocalPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("percentageX")
    intAdapter.toJson(writer, value_.percentageX)
    writer.name("percentageY")
    intAdapter.toJson(writer, value_.percentageY)
    writer.endObject()
  }
}
