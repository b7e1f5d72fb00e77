/*
 * Reads and writes ILDownloadAvailable1 as a JSON object with a boolean downloadAvailable and an
 * integer count, and both are required. fromJson ignores unknown keys and throws on a JSON null
 * for either value as soon as it is read. It throws for a missing key only after the object is
 * closed, and a repeated key overwrites the earlier value. toJson writes both keys in a fixed
 * order and rejects a null value; callers must wrap the adapter with nullSafe() to write one.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ILDownloadAvailable1].
 */
class ILDownloadAvailable1JsonAdapter(moshi: Moshi) : JsonAdapter<ILDownloadAvailable1>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "downloadAvailable",
      "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "downloadAvailable")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  override fun fromJson(reader: JsonReader): ILDownloadAvailable1 {
    var downloadAvailable: Boolean? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null checks come first, so the value error names the key even before the object ends.
        0 -> downloadAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "downloadAvailable", "downloadAvailable", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is called directly, because neither property has a default that would need a
    // mask.
    return ILDownloadAvailable1(
        downloadAvailable = downloadAvailable ?:
            throw Util.missingProperty("downloadAvailable", "downloadAvailable", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ILDownloadAvailable1?) {
    // Writing null is refused instead of emitting a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downloadAvailable")
    booleanAdapter.toJson(writer, value_.downloadAvailable)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILDownloadAvailable1)"
}
