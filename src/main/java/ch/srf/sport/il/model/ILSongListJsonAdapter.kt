/*
 * Converts between JSON objects and ILSongList values with Moshi. Both fields are optional, so
 * fromJson only records which keys it saw in mask0 and uses the primary constructor when both
 * appeared, otherwise a reflective defaults constructor cached in constructorRef. toJson writes
 * next and then songList.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSongListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILSongList>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "next",
            "songList",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "next",
        )

    /**
     * The parameterized List<ILSong> type makes Moshi build a list adapter that reads and writes
     * each element through the ILSong adapter.
     */
    private val nullableListOfILSongAdapter: JsonAdapter<List<ILSong>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ILSong::class.java),
            emptySet(),
            "songList",
        )

    @Volatile
    private var constructorRef: Constructor<ILSongList>? = null

    override fun fromJson(reader: JsonReader): ILSongList {
        // Bit 1 marks next and bit 2 marks songList; a key present with a JSON null still clears
        // its bit, so null then replaces the default.
        var mask0 = -1
        var next: String? = null
        var songList: List<ILSong>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    next = nullableStringAdapter.fromJson(reader)
                    // Unset bits indicate uninitialized arguments.
                    // Set the first argument bit to zero.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    songList = nullableListOfILSongAdapter.fromJson(reader)
                    // Unset bits indicate uninitialized arguments.
                    // Set the second argument bit to zero.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared; an object holding only next leaves -2, so songList
        // falls back to its default through the else branch.
        return if (mask0 == -4) {
            // All non-primitive arguments were present, call the primary constructor.
            ILSongList(
                next = next,
                songList = songList,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor lazily.
            val localConstructor =
                this.constructorRef
                    ?: ILSongList::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                        .also {
                            this.constructorRef = it
                        }
            // No field is required, so nothing is checked before the call; the trailing null fills
            // the marker parameter of the defaults constructor.
            localConstructor.newInstance(
                next,
                songList,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ILSongList?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        nullableStringAdapter.toJson(
            writer,
            value_.next,
        )
        writer.name("songList")
        nullableListOfILSongAdapter.toJson(
            writer,
            value_.songList,
        )
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) {
            // Capacity 32 matches the result's length: 21 prefix characters, 10 for the name and
            // the closing parenthesis.
            append("GeneratedJsonAdapter(").append("ILSongList").append(')')
        }
}
