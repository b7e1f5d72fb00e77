/*
 * Converts ILEpisodeComposition to and from JSON with Moshi, delegating the show, channel, next
 * and episodeList values to adapters obtained from the Moshi instance. fromJson walks the object
 * once, keeps each value in a local and clears a mask bit for every optional key it meets. Once
 * the object is closed, the mask decides between the direct constructor and a reflectively found
 * default-argument constructor cached in constructorRef. The show value is required on both paths.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILEpisodeCompositionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ILEpisodeComposition>() {
    /**
     * Position in this list is the index selectName yields, so show is 0 and episodeList is 3 in
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "show",
        "channel",
        "next",
        "episodeList"
    )

    private val iLShowAdapter: JsonAdapter<ILShow> =
        moshi.adapter(ILShow::class.java, setOf<Annotation>(), "show")
    private val nullableILChannelAdapter: JsonAdapter<ILChannel?> =
        moshi.adapter(ILChannel::class.java, setOf<Annotation>(), "channel")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf<Annotation>(), "next")
    /**
     * Built from the parameterized List<ILEpisodeWithMedias> type so that every element goes
     * through the adapter Moshi provides for that element type.
     */
    private val nullableListOfILEpisodeWithMediasAdapter: JsonAdapter<List<ILEpisodeWithMedias>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ILEpisodeWithMedias::class.java),
            setOf<Annotation>(),
            "episodeList"
        )

    @Volatile
    private var constructorRef: Constructor<ILEpisodeComposition>? = null

    override fun fromJson(reader: JsonReader): ILEpisodeComposition {
        var show: ILShow? = null
        var channel: ILChannel? = null
        var next: String? = null
        var episodeList: List<ILEpisodeWithMedias>? = null
        // Bits 1, 2 and 3 track channel, next and episodeList; bit 0 belongs to show, has no
        // default and is never cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    show = iLShowAdapter.fromJson(reader)
                    // An explicit null for show is reported as an unexpected null, while a missing
                    // show key is reported as a missing property after endObject.
                    if (show == null) {
                        throw Util.unexpectedNull("show", "show", reader)
                    }
                }

                1 -> {
                    channel = nullableILChannelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    next = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    episodeList = nullableListOfILEpisodeWithMediasAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only reached with channel, next and episodeList all present: -1 masked with 0xfffffffd,
        // 0xfffffffb and 0xfffffff7 gives 0xfffffff1.
        if (mask == 0xfffffff1.toInt()) {
            // All parameters present
            if (show == null) {
                throw Util.missingProperty("show", "show", reader)
            }
            return ILEpisodeComposition(show, channel, next, episodeList)
        } else {
            // The parameter types must match the constructor exactly; MutableList::class.java
            // resolves to java.util.List, the runtime type of the episodeList parameter.
            val localConstructor: Constructor<ILEpisodeComposition> = this.constructorRef
                ?: ILEpisodeComposition::class.java.getDeclaredConstructor(
                    ILShow::class.java,
                    ILChannel::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // This check runs after the constructor lookup, so a read missing show can still fill
            // constructorRef before it throws.
            if (show == null) {
                throw Util.missingProperty("show", "show", reader)
            }
            // If only show and next were present, mask is 0xfffffffb, so bits 1 and 3 remain set
            // and channel and episodeList take their null defaults; the trailing null is the
            // marker argument.
            return localConstructor.newInstance(
                show,
                channel,
                next,
                episodeList,
                mask,
                null
            )
        }
    }

    /**
     * All four keys are written in declaration order whatever their values; a null
     * ILEpisodeComposition throws, so a nullSafe() wrapper is needed for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: ILEpisodeComposition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        iLShowAdapter.toJson(writer, value.show)
        writer.name("channel")
        nullableILChannelAdapter.toJson(writer, value.channel)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("episodeList")
        nullableListOfILEpisodeWithMediasAdapter.toJson(writer, value.episodeList)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("ILEpisodeComposition").append(')') }
}
