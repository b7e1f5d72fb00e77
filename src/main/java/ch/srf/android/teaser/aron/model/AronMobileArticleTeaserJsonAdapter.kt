/*
 * Converts between JSON objects and AronMobileArticleTeaser with Moshi, using one delegate adapter
 * per value type and a shared option table that maps keys to positions. fromJson gathers each key
 * into a nullable local. It then calls the primary constructor when both the mediaIcon and image
 * keys were seen, and otherwise a cached reflective constructor that receives a bitmask naming the
 * parameters to fill with their Kotlin defaults. toJson writes all ten keys back in a fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Generated Moshi adapter for [AronMobileArticleTeaser].
 * Absent optional [AronMediaIcon] and [AronMobileImage] values fall back to the constructor defaults.
 */
class AronMobileArticleTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronMobileArticleTeaser>() {

    /**
     * Each name's position here is the number selectName returns and the when branch in fromJson
     * that handles it, so adding or reordering names means renumbering those branches and the mask
     * bits for mediaIcon (8) and image (9).
     */
    private val options = JsonReader.Options.of(
        "urn", "title", "kicker", "shortLead", "url",
        "isBreaking", "publishedAt", "modifiedAt", "mediaIcon", "image"
    )

    /**
     * Delegate adapters are looked up once per adapter instance and reused on every call; the
     * string adapter serves all five string fields, and the last argument only names the field
     * Moshi reports if a lookup fails.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "urn")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isBreaking")
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "publishedAt")
    private val mediaIconAdapter = moshi.adapter<AronMediaIcon>(AronMediaIcon::class.java, emptySet(), "mediaIcon")
    private val imageAdapter = moshi.adapter<AronMobileImage>(AronMobileImage::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<AronMobileArticleTeaser>? = null

    override fun fromJson(reader: JsonReader): AronMobileArticleTeaser {
        reader.beginObject()
        // Bits 8 and 9 are cleared when mediaIcon and image are present
        var mask0 = -1
        var urn: String? = null
        var title: String? = null
        var kicker: String? = null
        var shortLead: String? = null
        var url: String? = null
        var isBreaking: Boolean? = null
        var publishedAt: OffsetDateTime? = null
        var modifiedAt: OffsetDateTime? = null
        var mediaIcon: AronMediaIcon? = null
        var image: AronMobileImage? = null
        // Each present key overwrites its local, so a duplicated key keeps its last value; a
        // required key that carries an explicit JSON null fails at once with unexpectedNull, while
        // an absent one is only caught after the object ends.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> kicker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kicker", "kicker", reader)
                3 -> shortLead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortLead", "shortLead", reader)
                4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                5 -> isBreaking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBreaking", "isBreaking", reader)
                6 -> publishedAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                7 -> modifiedAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
                // Unlike the required fields, an explicit null is accepted here and still clears
                // the bit, so a JSON null yields a null mediaIcon instead of the constructor
                // default; image below follows the same rule with bit 9.
                8 -> {
                    mediaIcon = mediaIconAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    image = imageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown keys are consumed along with their values so the reader moves on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bits 8 and 9 leaves exactly ~0x300, so equality means no
        // defaults are needed; with only mediaIcon present, mask0 is 0xFFFFFEFF, which differs,
        // and the synthetic path supplies the default for image.
        if (mask0 == 0x300.inv()) {
            return AronMobileArticleTeaser(
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
                shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                isBreaking = isBreaking ?: throw Util.missingProperty("isBreaking", "isBreaking", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
                mediaIcon = mediaIcon,
                image = image
            )
        }
        // Some optional values were absent: use the synthetic defaults constructor
        val localConstructor: Constructor<AronMobileArticleTeaser> = this.constructorRef
            ?: AronMobileArticleTeaser::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, OffsetDateTime::class.java, OffsetDateTime::class.java,
                AronMediaIcon::class.java, AronMobileImage::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments are the ten values, then mask0, whose still-set bits mark defaulted
        // parameters, then null for the marker; the constructor is fetched before the required
        // checks, so an empty object triggers the lookup before failing on urn.
        return localConstructor.newInstance(
            urn ?: throw Util.missingProperty("urn", "urn", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
            shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            isBreaking ?: throw Util.missingProperty("isBreaking", "isBreaking", reader),
            publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
            mediaIcon,
            image,
            mask0,
            null
        )
    }

    /**
     * Keys are written in option-table order, and mediaIcon and image are always emitted by
     * handing their current values to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: AronMobileArticleTeaser?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("urn"); stringAdapter.toJson(writer, value.urn)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("kicker"); stringAdapter.toJson(writer, value.kicker)
        writer.name("shortLead"); stringAdapter.toJson(writer, value.shortLead)
        writer.name("url"); stringAdapter.toJson(writer, value.url)
        writer.name("isBreaking"); booleanAdapter.toJson(writer, value.isBreaking)
        writer.name("publishedAt"); offsetDateTimeAdapter.toJson(writer, value.publishedAt)
        writer.name("modifiedAt"); offsetDateTimeAdapter.toJson(writer, value.modifiedAt)
        writer.name("mediaIcon"); mediaIconAdapter.toJson(writer, value.mediaIcon)
        writer.name("image"); imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronMobileArticleTeaser)"
}
