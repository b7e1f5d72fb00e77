/*
 * Converts the integration layer media list between JSON and the model.
 * MediaListResponseJsonAdapter streams the outer object and hands the mediaList array to a list
 * adapter from the same Moshi, whose elements are IlMediaTeaser values. IlMediaTeaserJsonAdapter
 * reads each teaser at once as a plain map and picks it apart by key, so field order doesn't
 * matter. toJson writes the same keys back, with show as a nested object holding only its title.
 */
package ch.srf.android.teaser.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Adapters that Moshi looks up for the @JsonClass(generateAdapter = true) classes of the
 * integration layer media list; unknown fields are skipped.
 */
class IlMediaTeaserJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<IlMediaTeaser>() {
    override fun toString(): String = "GeneratedJsonAdapter(IlMediaTeaser)"

    /**
     * readJsonValue consumes the whole object as Maps, Lists, Strings, Doubles and Booleans, so
     * keys are found in any order and extra keys are ignored; a value of another JSON type fails
     * its cast.
     */
    override fun fromJson(reader: JsonReader): IlMediaTeaser {
        @Suppress("UNCHECKED_CAST")
        val m = reader.readJsonValue() as Map<String, Any?>
        // A JSON null and a missing key both end in JsonDataException; reader.path is read after
        // the object is already consumed.
        fun required(name: String) = m[name] as String? ?: throw JsonDataException("Required value '$name' missing at ${reader.path}")
        return IlMediaTeaser(
            urn = required("urn"),
            title = required("title"),
            label = m["label"] as String?,
            date = required("date"),
            imageUrl = required("imageUrl"),
            duration = (m["duration"] as Number?)?.toLong(),
            show = (m["show"] as Map<*, *>?)?.let { IlMediaTeaserShow(it["title"] as String?) },
        )
    }

    override fun toJson(writer: JsonWriter, value_: IlMediaTeaser?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("urn").value(value_.urn)
        writer.name("title").value(value_.title)
        writer.name("label").value(value_.label)
        writer.name("date").value(value_.date)
        writer.name("imageUrl").value(value_.imageUrl)
        writer.name("duration").value(value_.duration)
        writer.name("show")
        if (value_.show == null) writer.nullValue() else writer.beginObject().name("title").value(value_.show.title).endObject()
        writer.endObject()
    }
}

class MediaListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MediaListResponse>() {
    /**
     * Built once per adapter instance; the element adapter is whatever this Moshi returns for
     * IlMediaTeaser.
     */
    private val listAdapter: JsonAdapter<List<IlMediaTeaser>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IlMediaTeaser::class.java))

    override fun toString(): String = "GeneratedJsonAdapter(MediaListResponse)"

    override fun fromJson(reader: JsonReader): MediaListResponse {
        var mediaList: List<IlMediaTeaser>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than mediaList are skipped; if mediaList appears twice, the later one
            // wins.
            if (reader.nextName() == "mediaList") mediaList = listAdapter.fromJson(reader) else reader.skipValue()
        }
        reader.endObject()
        // Checked only after endObject, so a missing list fails once the whole object has been
        // read.
        return MediaListResponse(mediaList ?: throw JsonDataException("Required value 'mediaList' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value_: MediaListResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mediaList")
        listAdapter.toJson(writer, value_.mediaList)
        writer.endObject()
    }
}
