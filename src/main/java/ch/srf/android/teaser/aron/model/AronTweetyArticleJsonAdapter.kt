/*
 * Converts AronTweetyArticle to and from a JSON object with Moshi, passing each property to a
 * sub-adapter looked up once when the adapter is built. Reading collects the seven fields into
 * local variables and skips unknown keys. It then builds the article through the primary
 * constructor when teaserImage was present. Otherwise it uses a cached defaults constructor that
 * fills teaserImage from its declared default. Six fields are required: a JSON null for one throws
 * at once, while an absent one throws after the object ends. Writing emits all seven keys in a
 * fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("unused")
internal class AronTweetyArticleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronTweetyArticle>() {

    /**
     * selectName returns the index of a key in this list, so this order must match the numbered
     * branches in fromJson; any other key gives -1.
     */
    private val options = JsonReader.Options.of("urn", "title", "kicker", "permalink", "publicationDate", "portalUrn", "teaserImage")
    private val aronUrnAdapter = moshi.adapter<AronUrn>(AronUrn::class.java, setOf(), "urn")
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "title")
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, setOf(), "publicationDate")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "teaserImage")
    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * reflective lookup, which yields an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AronTweetyArticle>? = null

    /**
     * Null input throws instead of writing JSON null, so callers that need nullable output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AronTweetyArticle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value_.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("kicker")
        stringAdapter.toJson(writer, value_.kicker)
        writer.name("permalink")
        stringAdapter.toJson(writer, value_.permalink)
        writer.name("publicationDate")
        offsetDateTimeAdapter.toJson(writer, value_.publicationDate)
        writer.name("portalUrn")
        aronUrnAdapter.toJson(writer, value_.portalUrn)
        writer.name("teaserImage")
        nullableStringAdapter.toJson(writer, value_.teaserImage)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AronTweetyArticle? {
        var result: AronTweetyArticle? = null
        reader.beginObject()
        var urn: AronUrn? = null
        var title: String? = null
        var kicker: String? = null
        var permalink: String? = null
        var publicationDate: OffsetDateTime? = null
        var portalUrn: AronUrn? = null
        var teaserImage: String? = null
        // Bit 6 cleared once teaserImage has been read; otherwise the default constructor fills it in
        var seenMask: Int = -1
        // A key that appears twice is assigned again, so its last occurrence wins.
        while (reader.hasNext()) {
            val name: Int = reader.selectName(this@AronTweetyArticleJsonAdapter.options)
            when (name) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A required field given as JSON null fails here, naming the key, before the rest
                // of the object is read.
                0 -> urn = this@AronTweetyArticleJsonAdapter.aronUrnAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urn", "urn", reader)
                1 -> title = this@AronTweetyArticleJsonAdapter.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> kicker = this@AronTweetyArticleJsonAdapter.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("kicker", "kicker", reader)
                3 -> permalink = this@AronTweetyArticleJsonAdapter.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("permalink", "permalink", reader)
                4 -> publicationDate = this@AronTweetyArticleJsonAdapter.offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publicationDate", "publicationDate", reader)
                5 -> portalUrn = this@AronTweetyArticleJsonAdapter.aronUrnAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("portalUrn", "portalUrn", reader)
                6 -> {
                    // An explicit JSON null still counts as present: the bit is cleared and null
                    // is kept instead of the declared default.
                    teaserImage = this@AronTweetyArticleJsonAdapter.nullableStringAdapter.fromJson(reader)
                    seenMask = seenMask and (64).inv()
                }
            }
        }
        reader.endObject()
        // Worked value: -1 with bit 6 (64) cleared is -65, so this branch means teaserImage was
        // read and the primary constructor can be called directly. The nested checks report the
        // first absent required field in parameter order.
        if (seenMask == -65) {
            if (urn != null) {
                if (title != null) {
                    if (kicker != null) {
                        if (permalink != null) {
                            if (publicationDate != null) {
                                if (portalUrn != null) {
                                    result = AronTweetyArticle(urn, title, kicker, permalink, publicationDate, portalUrn, teaserImage)
                                } else {
                                    throw Util.missingProperty("portalUrn", "portalUrn", reader)
                                }
                            } else {
                                throw Util.missingProperty("publicationDate", "publicationDate", reader)
                            }
                        } else {
                            throw Util.missingProperty("permalink", "permalink", reader)
                        }
                    } else {
                        throw Util.missingProperty("kicker", "kicker", reader)
                    }
                } else {
                    throw Util.missingProperty("title", "title", reader)
                }
            } else {
                throw Util.missingProperty("urn", "urn", reader)
            }
        } else {
            // Here seenMask is still -1. The constructor taking an extra Int mask and a
            // DefaultConstructorMarker is looked up on first use and cached, and the set bits tell
            // it which parameters to replace with their defaults.
            var localConstructor = this.constructorRef
            if (localConstructor === null) {
                localConstructor = AronTweetyArticle::class.java.getDeclaredConstructor(
                    AronUrn::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    OffsetDateTime::class.java,
                    AronUrn::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }

            // when(null) matches the first variable that is still null, so absent required fields
            // are reported in the same order as in the branch above.
            when (null) {
                urn -> throw Util.missingProperty("urn", "urn", reader)
                title -> throw Util.missingProperty("title", "title", reader)
                kicker -> throw Util.missingProperty("kicker", "kicker", reader)
                permalink -> throw Util.missingProperty("permalink", "permalink", reader)
                publicationDate -> throw Util.missingProperty("publicationDate", "publicationDate", reader)
                portalUrn -> throw Util.missingProperty("portalUrn", "portalUrn", reader)
            }

            // The trailing null fills the DefaultConstructorMarker slot.
            result = localConstructor.newInstance(urn, title, kicker, permalink, publicationDate, portalUrn, teaserImage, seenMask, null)
        }

        return result
    }

    override fun toString(): String {
        // The capacity 39 is the exact length of the two appended parts, 20 plus 19 characters.
        return buildString(39) {
            append("GeneratedJsonAdapter")
            append("(AronTweetyArticle)")
        }
    }

}
