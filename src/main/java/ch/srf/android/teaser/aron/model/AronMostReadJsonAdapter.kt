/*
 * Converts AronMostRead to and from JSON, reading its single field mostReadArticles through a list
 * adapter for AronMobileArticleTeaser. fromJson records in a bit mask whether that field appeared,
 * so an absent field falls back to the class default rather than to null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AronMostReadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronMostRead>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mostReadArticles",
    )

    private val nullableListOfAronMobileArticleTeaserAdapter: JsonAdapter<List<AronMobileArticleTeaser>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AronMobileArticleTeaser::class.java,
            ),
            emptySet(),
            "mostReadArticles",
        )

    @Volatile
    private var constructorRef: Constructor<AronMostRead>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(AronMostRead)"

    override fun fromJson(reader: JsonReader): AronMostRead {
        var mostReadArticles: List<AronMobileArticleTeaser>? = null

        // A set bit means the parameter was absent and its default value is used
        var flags = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mostReadArticles = nullableListOfAronMobileArticleTeaserAdapter.fromJson(reader)

                    // Clearing bit 0 records that the field was present even if its value was
                    // null, so {"mostReadArticles":null} yields a null list while {} yields the
                    // default empty list.
                    flags = flags and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With bit 0 cleared, flags is 0xfffffffe and the primary constructor is called. Otherwise
        // the constructor taking the mask and a marker argument is used, and Kotlin substitutes
        // the default for the set bit.
        if (flags == 0xfffffffe.toInt()) {
            return AronMostRead(
                mostReadArticles = mostReadArticles,
            )
        } else {
            val localConstructor = constructorRef ?: AronMostRead::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            return localConstructor.newInstance(
                mostReadArticles,
                flags,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AronMostRead?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("mostReadArticles")
        nullableListOfAronMobileArticleTeaserAdapter.toJson(writer, value.mostReadArticles)

        writer.endObject()
    }
}
