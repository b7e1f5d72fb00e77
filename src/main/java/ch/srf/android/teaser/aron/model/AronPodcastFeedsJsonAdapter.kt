/*
 * Converts AronPodcastFeeds to and from JSON. fromJson requires valid and treats the four link
 * fields as optional. It records in a bit mask which of them appeared, so that missing ones take
 * the class defaults. toJson writes the five names in a fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AronPodcastFeedsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronPodcastFeeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "valid",
        "feed",
        "deezer",
        "spotify",
        "itunes",
    )

    /**
     * Looked up as primitive boolean, matching the non-null valid property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "valid",
    )

    /**
     * Nullable adapter shared by feed, deezer, spotify and itunes, so a JSON null for any of them
     * is stored as null without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "feed",
    )

    @Volatile
    private var constructorRef: Constructor<AronPodcastFeeds>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(AronPodcastFeeds)"

    override fun fromJson(reader: JsonReader): AronPodcastFeeds {
        var valid: Boolean? = null
        var feed: String? = null
        var deezer: String? = null
        var spotify: String? = null
        var itunes: String? = null

        // A set bit means the parameter was absent and its default value is used
        var flags = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // valid has no default and never touches flags; its absence is caught only
                    // when the object is built.
                    valid = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("valid", "valid", reader)
                }

                1 -> {
                    feed = nullableStringAdapter.fromJson(reader)

                    // Each optional field clears its own bit, matching its parameter position:
                    // feed bit 1, deezer bit 2, spotify bit 3, itunes bit 4. Bit 0, for valid,
                    // stays set.
                    flags = flags and 0xfffffffd.toInt()
                }

                2 -> {
                    deezer = nullableStringAdapter.fromJson(reader)

                    flags = flags and 0xfffffffb.toInt()
                }

                3 -> {
                    spotify = nullableStringAdapter.fromJson(reader)

                    flags = flags and 0xfffffff7.toInt()
                }

                4 -> {
                    itunes = nullableStringAdapter.fromJson(reader)

                    flags = flags and 0xffffffef.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffffe1 means bits 1 to 4 were all cleared, so every optional field appeared and the
        // primary constructor suffices. If only feed and spotify appear, flags is 0xfffffff5 and
        // the mask constructor gives deezer and itunes their null defaults.
        if (flags == 0xffffffe1.toInt()) {
            return AronPodcastFeeds(
                valid = valid ?: throw Util.missingProperty("valid", "valid", reader),
                feed = feed,
                deezer = deezer,
                spotify = spotify,
                itunes = itunes,
            )
        } else {
            // Cached in constructorRef after the first lookup. The parameter list must match the
            // five properties followed by the int mask and the marker, or getDeclaredConstructor
            // throws.
            val localConstructor = constructorRef ?: AronPodcastFeeds::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            return localConstructor.newInstance(
                valid ?: throw Util.missingProperty("valid", "valid", reader),
                feed,
                deezer,
                spotify,
                itunes,
                flags,
                null,
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; fields are written in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value: AronPodcastFeeds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("valid")
        booleanAdapter.toJson(writer, value.valid)

        writer.name("feed")
        nullableStringAdapter.toJson(writer, value.feed)

        writer.name("deezer")
        nullableStringAdapter.toJson(writer, value.deezer)

        writer.name("spotify")
        nullableStringAdapter.toJson(writer, value.spotify)

        writer.name("itunes")
        nullableStringAdapter.toJson(writer, value.itunes)

        writer.endObject()
    }
}
