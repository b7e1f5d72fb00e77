/*
 * Reads and writes AronShowFlyout as a JSON object with the keys id, show and latestEpisodes.
 * Nested values are handed to adapters that the supplied Moshi provides for the show type and for
 * a list of episodes, so the nested JSON shape is set by those adapters. fromJson collects each
 * key into a nullable local and builds the object only after the closing brace.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AronShowFlyoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AronShowFlyout>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "show", "latestEpisodes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val aronRadioShowAdapter: JsonAdapter<AronRadioShow> =
      moshi.adapter(AronRadioShow::class.java, emptySet(), "show")

  /**
   * The element type has to be built explicitly, because List::class.java alone carries no element
   * type for Moshi to resolve.
   */
  private val listOfAronRadioEpisodeAdapter: JsonAdapter<List<AronRadioEpisode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AronRadioEpisode::class.java),
      emptySet(), "latestEpisodes")

  override fun toString(): String = "GeneratedJsonAdapter(AronShowFlyout)"

  override fun fromJson(reader: JsonReader): AronShowFlyout {
    var id: String? = null
    var show: AronRadioShow? = null
    // Despite its name, this holds the value of the "latestEpisodes" key; it stays null until that
    // key appears.
    var showFlyouts: List<AronRadioEpisode>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> show = aronRadioShowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show",
            "show", reader)
        2 -> showFlyouts = listOfAronRadioEpisodeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("latestEpisodes", "latestEpisodes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object throws a missing-property error, while an empty episode list
    // [] is accepted.
    return AronShowFlyout(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        show = show ?: throw Util.missingProperty("show", "show", reader),
        latestEpisodes = showFlyouts ?: throw Util.missingProperty("latestEpisodes", "latestEpisodes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AronShowFlyout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("show")
    aronRadioShowAdapter.toJson(writer, value_.show)
    writer.name("latestEpisodes")
    listOfAronRadioEpisodeAdapter.toJson(writer, value_.latestEpisodes)
    writer.endObject()
  }
}
