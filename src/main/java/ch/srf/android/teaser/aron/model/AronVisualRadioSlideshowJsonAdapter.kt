/*
 * Reads and writes AronVisualRadioSlideshow as a JSON object with a single slides property,
 * handing the list to the adapter Moshi resolves for a list of AronVisualRadioSlide. fromJson
 * clears bit 0 of mask0 when slides appears. If slides is absent, it builds the object through a
 * defaults constructor, found by reflection and cached in constructorRef, which supplies the empty
 * list.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AronVisualRadioSlideshowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronVisualRadioSlideshow>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "slides"
    )

    private val nullableListOfAronVisualRadioSlideAdapter: JsonAdapter<List<AronVisualRadioSlide>?>
        = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AronVisualRadioSlide::class.java
            ),
            emptySet(),
            "slides"
        )

    @Volatile
    private var constructorRef: Constructor<AronVisualRadioSlideshow>? = null

    override fun fromJson(reader: JsonReader): AronVisualRadioSlideshow? {
        var slides: List<AronVisualRadioSlide>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    slides = nullableListOfAronVisualRadioSlideAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null is kept
                    // instead of being swapped for the empty default list.
                    mask0 = (mask0 and -2)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so slides was present; when it is absent mask0 stays -1, and
        // the set bit makes the defaults constructor use the empty list.
        return if (mask0 == -2) {
            AronVisualRadioSlideshow(
                slides = slides
            )
        } else {
            // "slides" is absent, so let the defaults constructor fill it in.
            val localConstructor: Constructor<AronVisualRadioSlideshow> = this.constructorRef
                ?: AronVisualRadioSlideshow::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // slides is still null here and is ignored because mask bit 0 is set; the trailing
            // null fills the marker parameter.
            val constructorResult = localConstructor.newInstance(
                slides,
                mask0,
                null
            )
            constructorResult
        }
    }

    override fun toJson(writer: JsonWriter, value: AronVisualRadioSlideshow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slides")
        nullableListOfAronVisualRadioSlideAdapter.toJson(writer, value.slides)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronVisualRadioSlideshow)"
}
