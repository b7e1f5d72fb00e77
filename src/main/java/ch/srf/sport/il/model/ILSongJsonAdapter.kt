/*
 * Converts between JSON objects and ILSong values with Moshi. The constructor asks the given Moshi
 * for one delegate adapter per field type, and both directions route each field through those
 * delegates. fromJson walks the object once, storing each recognised field in a local, then
 * requires isPlayingNow, date, title and artist. It builds the result through the primary
 * constructor when duration and cd both appeared, otherwise through a reflective defaults
 * constructor cached in constructorRef. toJson writes all six fields in a fixed order and refuses
 * a null value.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILSongJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILSong>() {
    /**
     * selectName returns a name's position in this list, so the indices 0 to 5 in fromJson depend
     * on this order; a name not listed yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isPlayingNow",
            "date",
            "title",
            "artist",
            "duration",
            "cd",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "isPlayingNow",
        )

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "date",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    private val iLArtistAdapter: JsonAdapter<ILArtist> =
        moshi.adapter(
            ILArtist::class.java,
            emptySet(),
            "artist",
        )

    /**
     * Requested with the boxed Integer type so a JSON null for duration comes back as null instead
     * of failing, unlike the non-null field adapters.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "duration",
        )

    private val nullableILCdAdapter: JsonAdapter<ILCd?> =
        moshi.adapter(
            ILCd::class.java,
            emptySet(),
            "cd",
        )

    @Volatile
    private var constructorRef: Constructor<ILSong>? = null

    override fun fromJson(reader: JsonReader): ILSong {
        // Starts with all bits set; bit 16 stands for duration and bit 32 for cd, and each is
        // cleared only when its key appears, even with a null value, so an explicit null replaces
        // a default while an absent key keeps it.
        var mask0 = -1
        // Required values stay null until read, which is how the checks after the loop detect a
        // missing key; a repeated key overwrites the earlier value.
        var isPlayingNow: Boolean? = null
        var date: OffsetDateTime? = null
        var title: String? = null
        var artist: ILArtist? = null
        var duration: Int? = null
        var cd: ILCd? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required field fails here at once, naming the field,
                    // instead of later as a missing property.
                    isPlayingNow =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isPlayingNow",
                                "isPlayingNow",
                                reader,
                            )
                }

                1 -> {
                    date =
                        offsetDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "date",
                                "date",
                                reader,
                            )
                }

                2 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                }

                3 -> {
                    artist =
                        iLArtistAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "artist",
                                "artist",
                                reader,
                            )
                }

                4 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    // Unset bits indicate uninitialized arguments.
                    // Set the fifth argument bit to zero.
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    cd = nullableILCdAdapter.fromJson(reader)
                    // Unset bits indicate uninitialized arguments.
                    // Set the sixth argument bit to zero.
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // -49 is -1 with bits 16 and 32 cleared, so both optional keys were read; an object with
        // duration but no cd leaves mask0 at -17 and takes the else branch.
        return if (mask0 == -49) {
            // All optional arguments were present, call the primary constructor.
            if (isPlayingNow == null) {
                throw Util.missingProperty("isPlayingNow", "isPlayingNow", reader)
            }
            if (date == null) {
                throw Util.missingProperty("date", "date", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (artist == null) {
                throw Util.missingProperty("artist", "artist", reader)
            }
            ILSong(
                isPlayingNow = isPlayingNow,
                date = date,
                title = title,
                artist = artist,
                duration = duration,
                cd = cd,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor lazily.
            val localConstructor =
                this.constructorRef
                    ?: ILSong::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        OffsetDateTime::class.java,
                        String::class.java,
                        ILArtist::class.java,
                        Int::class.javaObjectType,
                        ILCd::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                        .also {
                            this.constructorRef = it
                        }
            // The required checks repeat here after the constructor lookup, so reflection and
            // caching run even for input that then fails on a missing key.
            if (isPlayingNow == null) {
                throw Util.missingProperty("isPlayingNow", "isPlayingNow", reader)
            }
            if (date == null) {
                throw Util.missingProperty("date", "date", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (artist == null) {
                throw Util.missingProperty("artist", "artist", reader)
            }
            // Arguments follow the looked-up signature: the six values, then mask0, whose set bits
            // make Kotlin's defaults constructor use the declared defaults for those parameters,
            // then null for the marker parameter that only sets this signature apart.
            localConstructor.newInstance(
                isPlayingNow,
                date,
                title,
                artist,
                duration,
                cd,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ILSong?,
    ) {
        // Writing a null ILSong is refused here; a nullSafe wrapper would write the JSON null
        // before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isPlayingNow")
        booleanAdapter.toJson(
            writer,
            value_.isPlayingNow,
        )
        writer.name("date")
        offsetDateTimeAdapter.toJson(
            writer,
            value_.date,
        )
        writer.name("title")
        stringAdapter.toJson(
            writer,
            value_.title,
        )
        writer.name("artist")
        iLArtistAdapter.toJson(
            writer,
            value_.artist,
        )
        writer.name("duration")
        nullableIntAdapter.toJson(
            writer,
            value_.duration,
        )
        writer.name("cd")
        nullableILCdAdapter.toJson(
            writer,
            value_.cd,
        )
        writer.endObject()
    }

    /**
     * Capacity 28 equals the result's length: 21 characters of prefix, 6 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("ILSong").append(')')
        }
}
