/*
 * Converts AronMobilePageView to and from JSON with Moshi's streaming reader and writer. The
 * constructor resolves a name table and delegate adapters for the integer id and the collection
 * list. fromJson gathers both fields into nullable locals and builds the model only after the
 * object closes, while toJson emits the same two names. The adapter keeps no state between calls.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AronMobilePageViewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronMobilePageView>() {
    /**
     * selectName returns 0 for "id", 1 for "collections" and -1 for any other name, and the when
     * below branches on exactly those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "collections")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val listOfAronMobileCollectionAdapter: JsonAdapter<List<AronMobileCollection>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AronMobileCollection::class.java,
            ),
            emptySet(),
            "collections",
        )

    override fun fromJson(reader: JsonReader): AronMobilePageView {
        var id: Int? = null
        var collections: List<AronMobileCollection>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )

                1 ->
                    collections =
                        listOfAronMobileCollectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "collections",
                            "collections",
                            reader,
                        )

                -1 -> {
                    // An unknown key such as "extra": [1, 2] is consumed name and value together,
                    // which leaves the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null and fails here. A duplicate key overwrites the
        // earlier value, so the last occurrence wins.
        return AronMobilePageView(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            collections = collections ?: throw Util.missingProperty("collections", "collections", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AronMobilePageView?,
    ) {
        // This adapter cannot write null itself, so callers that need a JSON null must wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("collections")
        listOfAronMobileCollectionAdapter.toJson(writer, value_.collections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronMobilePageView)"
}
