/*
 * Converts a teaser container, holding optional article, video and audio teasers, between JSON and
 * AronMobileTeaserContainer. fromJson records in a bit mask which of the three keys appeared. If
 * any key is absent, it builds the object through Kotlin's synthetic defaults constructor, which
 * is found by reflection and cached in constructorRef, so absent keys take the class's default
 * values. toJson writes the three keys in a fixed order, passing null values on to the child
 * adapters.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**@see AronMobileTeaserContainer */
public class AronMobileTeaserContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronMobileTeaserContainer>() {
    /**
     * Index order must match the when branches and the mask bits: article is bit 0, video bit 1,
     * audio bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("article", "video", "audio")

    private val nullableAronMobileTeaserContainerArticleAdapter: JsonAdapter<AronMobileTeaserContainerArticle?> =
            moshi.adapter(AronMobileTeaserContainerArticle::class.java, emptySet(), "article")

    private val nullableAronMobileTeaserContainerVideoAdapter: JsonAdapter<AronMobileTeaserContainerVideo?> =
            moshi.adapter(AronMobileTeaserContainerVideo::class.java, emptySet(), "video")

    private val nullableAronMobileTeaserContainerAudioAdapter: JsonAdapter<AronMobileTeaserContainerAudio?> =
            moshi.adapter(AronMobileTeaserContainerAudio::class.java, emptySet(), "audio")

    @Volatile
    private var constructorRef: Constructor<AronMobileTeaserContainer>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AronMobileTeaserContainer)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AronMobileTeaserContainer {
        var article: AronMobileTeaserContainerArticle? = null
        var video: AronMobileTeaserContainerVideo? = null
        var audio: AronMobileTeaserContainerAudio? = null
        // Every bit starts set, meaning the key has not been seen, and each branch clears its own
        // bit; for example, when only audio is present, the mask is -1 and ~4 = 0xfffffffb.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    article = nullableAronMobileTeaserContainerArticleAdapter.fromJson(reader)
                    // A key given as JSON null still clears its bit, so that property becomes null
                    // instead of taking its default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    video = nullableAronMobileTeaserContainerVideoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    audio = nullableAronMobileTeaserContainerAudioAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties present: use the primary constructor, otherwise the defaults constructor.
        return if (mask0 == 0xfffffff8.toInt()) {
            AronMobileTeaserContainer(
                    article = article,
                    video = video,
                    audio = audio
            )
        } else {
            // The defaults constructor takes the three values, the mask and a marker; its
            // still-set bits tell it which parameters to replace with defaults, which would be
            // bits 0 and 1 in the audio-only example.
            val localConstructor: Constructor<AronMobileTeaserContainer>? = constructorRef
                    ?: AronMobileTeaserContainer::class.java.getDeclaredConstructor(AronMobileTeaserContainerArticle::class.java, AronMobileTeaserContainerVideo::class.java, AronMobileTeaserContainerAudio::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The final null fills the marker parameter, which only distinguishes this
            // constructor's signature.
            localConstructor!!.newInstance(article, video, audio, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AronMobileTeaserContainer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        nullableAronMobileTeaserContainerArticleAdapter.toJson(writer, value_.article)
        writer.name("video")
        nullableAronMobileTeaserContainerVideoAdapter.toJson(writer, value_.video)
        writer.name("audio")
        nullableAronMobileTeaserContainerAudioAdapter.toJson(writer, value_.audio)
        writer.endObject()
    }
}
