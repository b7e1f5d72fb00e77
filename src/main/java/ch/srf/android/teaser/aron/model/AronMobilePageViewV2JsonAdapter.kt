/*
 * Maps AronMobilePageViewV2 to and from a JSON object with the keys "id" and "collections". It
 * mirrors the AronMobilePageView adapter but decodes the list as AronMobileCollectionV2 elements.
 * Both delegate adapters are fetched from the Moshi instance once at construction and reused on
 * every call.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AronMobilePageViewV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronMobilePageViewV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "collections")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    /**
     * Types.newParameterizedType keeps the element type List<AronMobileCollectionV2> at runtime,
     * so Moshi can look up an element adapter instead of treating the list as raw.
     */
    private val listOfAronMobileCollectionV2Adapter: JsonAdapter<List<AronMobileCollectionV2>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AronMobileCollectionV2::class.java,
            ),
            emptySet(),
            "collections",
        )

    override fun fromJson(reader: JsonReader): AronMobilePageViewV2 {
        var id: Int? = null
        var collections: List<AronMobileCollectionV2>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and each match stores its value. An explicit JSON null
            // for either key fails at once with unexpectedNull.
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
                        listOfAronMobileCollectionV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "collections",
                            "collections",
                            reader,
                        )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id": 3}, the loop ends with collections still null, so missingProperty throws
        // instead of building a page. An empty list [] is accepted.
        return AronMobilePageViewV2(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            collections = collections ?: throw Util.missingProperty("collections", "collections", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AronMobilePageViewV2?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always writes id first and then collections, whatever order the fields were read
        // in.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("collections")
        listOfAronMobileCollectionV2Adapter.toJson(writer, value_.collections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronMobilePageViewV2)"
}
