/*
 * Converts AronMobileTeaser objects to and from JSON objects through Moshi. fromJson matches each
 * key against a fixed option table and hands each value to a per-type adapter that is built once
 * in the constructor. It then builds the teaser either directly or through Kotlin's
 * default-argument constructor, depending on whether the "image" key appeared. toJson writes the
 * same ten keys in table order. The only state shared between calls is the reflective constructor,
 * which is looked up lazily and then cached.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class AronMobileTeaserJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AronMobileTeaser>() {

    /**
     * The position of each key here is the index that selectName returns, so the branches in
     * fromJson must follow this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urn", "title",
        "kicker", "shortLead", "url", "isBreaking", "mediaIcon", "publishedAt",
        "modifiedAt", "image")

    /**
     * The five text fields share this one String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "urn")

    /**
     * This adapter is built for the primitive boolean type, which matches the primitive parameter
     * in the constructor lookup below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBreaking")

    private val aronMediaIconAdapter: JsonAdapter<AronMediaIcon> = moshi.adapter(AronMediaIcon::class.java,
        emptySet(), "mediaIcon")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    /**
     * This is the only adapter whose result may be null and still be stored.
     */
    private val nullableAronMobileTeaserImageAdapter: JsonAdapter<AronMobileTeaserImage?> =
        moshi.adapter(AronMobileTeaserImage::class.java, emptySet(), "image")

    /**
     * The field is volatile so that a constructor found on one thread is visible to other threads.
     * If two threads race, both simply perform the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AronMobileTeaser>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AronMobileTeaser)"

    override fun fromJson(reader: JsonReader): AronMobileTeaser {
        var urn: String? = null
        var title: String? = null
        var kicker: String? = null
        var shortLead: String? = null
        var url: String? = null
        var isBreaking: Boolean? = null
        var mediaIcon: AronMediaIcon? = null
        var publishedAt: OffsetDateTime? = null
        var modifiedAt: OffsetDateTime? = null
        var image: AronMobileTeaserImage? = null
        // The mask starts with every bit set, and bit i set means that constructor parameter i
        // takes its declared default. Only bit 9, which is image, is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for this non-null field throws instead of being
                    // stored. A duplicate key simply overwrites the earlier value.
                    urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    kicker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kicker", "kicker", reader)
                }
                3 -> {
                    shortLead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortLead", "shortLead", reader)
                }
                4 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
                5 -> {
                    isBreaking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBreaking", "isBreaking", reader)
                }
                6 -> {
                    mediaIcon = aronMediaIconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaIcon", "mediaIcon", reader)
                }
                7 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                }
                8 -> {
                    modifiedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
                }
                9 -> {
                    // Unlike the other fields, an explicit null is accepted here and still counts
                    // as present.
                    image = nullableAronMobileTeaserImageAdapter.fromJson(reader)
                    // Nullable; clear its bit to mark the value as present instead of defaulted
                    mask = mask and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when the "image" key was read. In that case every
        // argument is known and the primary constructor can be called directly; for example, JSON
        // that carries all ten keys takes this path.
        if (mask == 0xFFFFFDFF.toInt()) {
            // The required fields are checked in declaration order, so only the first missing one
            // is reported.
            if (urn == null) {
                throw Util.missingProperty("urn", "urn", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (kicker == null) {
                throw Util.missingProperty("kicker", "kicker", reader)
            }
            if (shortLead == null) {
                throw Util.missingProperty("shortLead", "shortLead", reader)
            }
            if (url == null) {
                throw Util.missingProperty("url", "url", reader)
            }
            if (isBreaking == null) {
                throw Util.missingProperty("isBreaking", "isBreaking", reader)
            }
            if (mediaIcon == null) {
                throw Util.missingProperty("mediaIcon", "mediaIcon", reader)
            }
            if (publishedAt == null) {
                throw Util.missingProperty("publishedAt", "publishedAt", reader)
            }
            if (modifiedAt == null) {
                throw Util.missingProperty("modifiedAt", "modifiedAt", reader)
            }
            return AronMobileTeaser(
                urn = urn,
                title = title,
                kicker = kicker,
                shortLead = shortLead,
                url = url,
                isBreaking = isBreaking,
                mediaIcon = mediaIcon,
                publishedAt = publishedAt,
                modifiedAt = modifiedAt,
                image = image
            )
        }
        // This point is reached only when "image" was absent. The mask is still -1, so bit 9 tells
        // the constructor to use image's declared default.
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The argument types must match the class's properties in order, followed by the int
            // mask and the marker type; any change to the class's properties requires the same
            // change here.
            localConstructor = AronMobileTeaser::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, AronMediaIcon::class.java,
                OffsetDateTime::class.java, OffsetDateTime::class.java,
                AronMobileTeaserImage::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The array holds the ten field values, then the mask, then the marker slot.
        val localConstructorArgs: Array<Any?> = arrayOfNulls(12)
        // The required-field checks are repeated here because this path skips the block above.
        localConstructorArgs[0] = urn ?: throw Util.missingProperty("urn", "urn", reader)
        localConstructorArgs[1] = title ?: throw Util.missingProperty("title", "title", reader)
        localConstructorArgs[2] = kicker ?: throw Util.missingProperty("kicker", "kicker", reader)
        localConstructorArgs[3] = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader)
        localConstructorArgs[4] = url ?: throw Util.missingProperty("url", "url", reader)
        localConstructorArgs[5] = isBreaking ?: throw Util.missingProperty("isBreaking", "isBreaking", reader)
        localConstructorArgs[6] = mediaIcon ?: throw Util.missingProperty("mediaIcon", "mediaIcon", reader)
        localConstructorArgs[7] = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader)
        localConstructorArgs[8] = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader)
        // This value is always null here, and the constructor ignores it because bit 9 is still
        // set.
        localConstructorArgs[9] = image
        localConstructorArgs[10] = mask
        // The marker slot only selects the overload, so it is always passed as null.
        localConstructorArgs[11] = null
        return localConstructor.newInstance(*localConstructorArgs)
    }

    override fun toJson(
            writer: JsonWriter,
            value_: AronMobileTeaser?
    ) {
        // A null top-level value is rejected here; callers must wrap this adapter with nullSafe()
        // to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value_.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("kicker")
        stringAdapter.toJson(writer, value_.kicker)
        writer.name("shortLead")
        stringAdapter.toJson(writer, value_.shortLead)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("isBreaking")
        booleanAdapter.toJson(writer, value_.isBreaking)
        writer.name("mediaIcon")
        aronMediaIconAdapter.toJson(writer, value_.mediaIcon)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
        writer.name("modifiedAt")
        offsetDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("image")
        // A null image is passed to the nullable adapter rather than being skipped here.
        nullableAronMobileTeaserImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
