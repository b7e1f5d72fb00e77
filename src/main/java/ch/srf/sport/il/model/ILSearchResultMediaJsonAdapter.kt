/*
 * Converts between JSON objects and ILSearchResultMedia using Moshi's streaming reader and writer.
 * Adapters for each property type are fetched once from the supplied Moshi instance and reused in
 * both directions. fromJson matches names against a fixed option table and records in a bit mask
 * which optional properties appeared. It then builds the result through the primary constructor,
 * or, when any optional property was absent, through a reflectively found constructor that takes
 * the mask. toJson writes every property in a fixed order, and the reflective constructor is
 * cached in a field shared across calls.
 */
package ch.srf.sport.il.model

import ch.srf.sport.il.model.ILSearchResultMedia.MediaType
import ch.srf.sport.il.model.ILSearchResultMedia.PossibleBlockReasons
import ch.srf.sport.il.model.ILSearchResultMedia.Presentation
import ch.srf.sport.il.model.ILSearchResultMedia.Vendor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILSearchResultMediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILSearchResultMedia>() {

    /**
     * Positions in this table are the values selectName returns, so each name's position must
     * match its branch in fromJson; for optional properties it must also match its bit in mask0
     * (position 7 "lead" pairs with bit 7, and so on up to position 28 "channelUrn" with bit 28).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl", "id",
        "mediaType", "vendor", "urn", "duration", "lead", "description", "imageTitle",
        "imageCopyright", "date", "validFrom", "validTo", "presentation", "subtitlesAvailable",
        "downloadAvailable", "playableAbroad", "podcastSdUrl", "podcastHdUrl", "entities",
        "episode", "show", "channelId", "subtitleEntryList", "episodeNumber", "seasonNumber",
        "possibleBlockReasons", "channelUrn")

    /**
     * Shared by every non-null String property (title, imageUrl, id, urn); a JSON null read
     * through it is rejected by the checks in fromJson, not by this field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val mediaTypeAdapter: JsonAdapter<MediaType> =
        moshi.adapter(MediaType::class.java, emptySet(), "mediaType")

    private val vendorAdapter: JsonAdapter<Vendor> =
        moshi.adapter(Vendor::class.java, emptySet(), "vendor")

    /**
     * Looked up with the primitive Int type for duration; the optional episodeNumber and
     * seasonNumber use the boxed-type adapter further down.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "duration")

    /**
     * Same String type as stringAdapter, but used for the optional properties, whose null results
     * are kept instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "lead")

    /**
     * Moshi has no built-in java.time adapter, so the Moshi passed in must already have one
     * registered for OffsetDateTime, or building this adapter fails.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

    private val nullablePresentationAdapter: JsonAdapter<Presentation?> =
        moshi.adapter(Presentation::class.java, emptySet(), "presentation")

    /**
     * Looked up with the boxed Boolean type so that a JSON null can come back as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "subtitlesAvailable")

    private val nullableILSearchResultEntitiesAdapter: JsonAdapter<ILSearchResultEntities?> =
        moshi.adapter(ILSearchResultEntities::class.java, emptySet(), "entities")

    private val nullableILEpisode1Adapter: JsonAdapter<ILEpisode1?> =
        moshi.adapter(ILEpisode1::class.java, emptySet(), "episode")

    private val nullableILShow1Adapter: JsonAdapter<ILShow1?> =
        moshi.adapter(ILShow1::class.java, emptySet(), "show")

    /**
     * The element class is carried in a parameterized List type, so Moshi picks an adapter for the
     * elements instead of treating the list as raw.
     */
    private val nullableListOfILSubtitleEntryAdapter: JsonAdapter<List<ILSubtitleEntry>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILSubtitleEntry::class.java),
            emptySet(), "subtitleEntryList")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "episodeNumber")

    private val nullableListOfPossibleBlockReasonsAdapter: JsonAdapter<List<PossibleBlockReasons>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ILSearchResultMedia.PossibleBlockReasons::class.java), emptySet(),
            "possibleBlockReasons")

    @Volatile
    private var constructorRef: Constructor<ILSearchResultMedia>? = null

    /**
     * Every local starts as null, so after the loop null means the key was absent or, for optional
     * properties, present as JSON null; mask0 tells these two cases apart for the optional ones.
     */
    override fun fromJson(reader: JsonReader): ILSearchResultMedia {
        var title: String? = null
        var imageUrl: String? = null
        var id: String? = null
        var mediaType: MediaType? = null
        var vendor: Vendor? = null
        var urn: String? = null
        var duration: Int? = null
        var lead: String? = null
        var description: String? = null
        var imageTitle: String? = null
        var imageCopyright: String? = null
        var date: OffsetDateTime? = null
        var validFrom: OffsetDateTime? = null
        var validTo: OffsetDateTime? = null
        var presentation: Presentation? = null
        var subtitlesAvailable: Boolean? = null
        var downloadAvailable: Boolean? = null
        var playableAbroad: Boolean? = null
        var podcastSdUrl: String? = null
        var podcastHdUrl: String? = null
        var entities: ILSearchResultEntities? = null
        var episode: ILEpisode1? = null
        var show: ILShow1? = null
        var channelId: String? = null
        var subtitleEntryList: List<ILSubtitleEntry>? = null
        var episodeNumber: Int? = null
        var seasonNumber: Int? = null
        var possibleBlockReasons: List<ILSearchResultMedia.PossibleBlockReasons>? = null
        var channelUrn: String? = null
        // All 32 bits start set, and reading optional property n clears bit n; after the loop, any
        // bit among 7 to 28 that is still set marks an optional key that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names return -1; both the name and its whole value, nested or not,
                    // must be skipped so the reader stays positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Required property: a JSON null fails at once with unexpectedNull, while a
                    // missing key is only caught after the loop with missingProperty.
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                    }
                }

                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                3 -> {
                    mediaType = mediaTypeAdapter.fromJson(reader)
                    if (mediaType == null) {
                        throw Util.unexpectedNull("mediaType", "mediaType", reader)
                    }
                }

                4 -> {
                    vendor = vendorAdapter.fromJson(reader)
                    if (vendor == null) {
                        throw Util.unexpectedNull("vendor", "vendor", reader)
                    }
                }

                5 -> {
                    urn = stringAdapter.fromJson(reader)
                    if (urn == null) {
                        throw Util.unexpectedNull("urn", "urn", reader)
                    }
                }

                6 -> {
                    duration = intAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }

                7 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // reaches the object as null instead of being replaced by the constructor
                    // default.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Each later optional branch clears the bit equal to its option position:
                    // 0xfffffeff clears bit 8 for description, and so on up to bit 28.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    imageTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    date = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    validTo = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    presentation = nullablePresentationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    subtitlesAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    downloadAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    playableAbroad = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    podcastSdUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    podcastHdUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    entities = nullableILSearchResultEntitiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    episode = nullableILEpisode1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    show = nullableILShow1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    subtitleEntryList = nullableListOfILSubtitleEntryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    episodeNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    seasonNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    possibleBlockReasons =
                        nullableListOfPossibleBlockReasonsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    channelUrn = nullableStringAdapter.fromJson(reader)
                    // Bit 28 is the highest bit used; bits 29 to 31 are never cleared.
                    mask0 = mask0 and 0xefffffff.toInt()
                }
            }
        }
        // Consumes the closing brace, so the checks below run only after the whole object has been
        // read.
        reader.endObject()
        // 0xe000007f has bits 0 to 6 (the required properties, never cleared) and bits 29 to 31
        // set, with bits 7 to 28 clear, so it matches only when all 22 optional keys appeared.
        // Example: an object that lacks only "lead" leaves bit 7 set, so mask0 is 0xe00000ff and
        // the else branch runs.
        if (mask0 == 0xe000007f.toInt()) {
            // The required properties still need checking here because the mask tracks only the
            // optional ones.
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (imageUrl == null) {
                throw Util.missingProperty("imageUrl", "imageUrl", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (mediaType == null) {
                throw Util.missingProperty("mediaType", "mediaType", reader)
            }
            if (vendor == null) {
                throw Util.missingProperty("vendor", "vendor", reader)
            }
            if (urn == null) {
                throw Util.missingProperty("urn", "urn", reader)
            }
            if (duration == null) {
                throw Util.missingProperty("duration", "duration", reader)
            }
            // Every property was supplied, so the primary constructor is called directly and no
            // defaults are involved.
            return ILSearchResultMedia(
                title,
                imageUrl,
                id,
                mediaType,
                vendor,
                urn,
                duration,
                lead,
                description,
                imageTitle,
                imageCopyright,
                date,
                validFrom,
                validTo,
                presentation,
                subtitlesAvailable,
                downloadAvailable,
                playableAbroad,
                podcastSdUrl,
                podcastHdUrl,
                entities,
                episode,
                show,
                channelId,
                subtitleEntryList,
                episodeNumber,
                seasonNumber,
                possibleBlockReasons,
                channelUrn
            )
        } else {
            // The volatile field is read once into a local, so the null test and the later use see
            // the same value.
            val localConstructor: Constructor<ILSearchResultMedia>? = constructorRef
            // The parameter list is the 29 properties in declaration order, then an Int for the
            // mask and the marker type, which is Kotlin's defaults-constructor form. duration is
            // given as primitive int, while episodeNumber and seasonNumber are given as boxed
            // Integer.
            val constructor: Constructor<ILSearchResultMedia> = localConstructor ?:
                    ILSearchResultMedia::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        MediaType::class.java, Vendor::class.java, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, String::class.java, OffsetDateTime::class.java,
                        OffsetDateTime::class.java, OffsetDateTime::class.java,
                        Presentation::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        String::class.java, String::class.java, ILSearchResultEntities::class.java,
                        ILEpisode1::class.java, ILShow1::class.java, String::class.java,
                        List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The constructor is cached for later calls; this lookup happens before
                        // the required-property checks, so it also runs for input that then fails.
                        constructorRef = it
                    }
            // Check nonnull properties for null and throw if missing
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (imageUrl == null) {
                throw Util.missingProperty("imageUrl", "imageUrl", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (mediaType == null) {
                throw Util.missingProperty("mediaType", "mediaType", reader)
            }
            if (vendor == null) {
                throw Util.missingProperty("vendor", "vendor", reader)
            }
            if (urn == null) {
                throw Util.missingProperty("urn", "urn", reader)
            }
            if (duration == null) {
                throw Util.missingProperty("duration", "duration", reader)
            }
            // Each set bit in mask0 makes the constructor use the matching parameter's declared
            // default, where one exists, in place of the passed argument; the trailing null fills
            // the marker slot.
            return constructor.newInstance(
                title,
                imageUrl,
                id,
                mediaType,
                vendor,
                urn,
                duration,
                lead,
                description,
                imageTitle,
                imageCopyright,
                date,
                validFrom,
                validTo,
                presentation,
                subtitlesAvailable,
                downloadAvailable,
                playableAbroad,
                podcastSdUrl,
                podcastHdUrl,
                entities,
                episode,
                show,
                channelId,
                subtitleEntryList,
                episodeNumber,
                seasonNumber,
                possibleBlockReasons,
                channelUrn,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 29 names in declaration order, and pairs each with the same adapter that fromJson
     * uses for that property.
     */
    override fun toJson(writer: JsonWriter, value_: ILSearchResultMedia?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("mediaType")
        mediaTypeAdapter.toJson(writer, value_.mediaType)
        writer.name("vendor")
        vendorAdapter.toJson(writer, value_.vendor)
        writer.name("urn")
        stringAdapter.toJson(writer, value_.urn)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("lead")
        // Optional values are passed to their nullable adapters even when null; whether the name
        // and a null are then emitted depends on the writer's settings.
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageTitle")
        nullableStringAdapter.toJson(writer, value_.imageTitle)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value_.imageCopyright)
        writer.name("date")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.date)
        writer.name("validFrom")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.validFrom)
        writer.name("validTo")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.validTo)
        writer.name("presentation")
        nullablePresentationAdapter.toJson(writer, value_.presentation)
        writer.name("subtitlesAvailable")
        nullableBooleanAdapter.toJson(writer, value_.subtitlesAvailable)
        writer.name("downloadAvailable")
        nullableBooleanAdapter.toJson(writer, value_.downloadAvailable)
        writer.name("playableAbroad")
        nullableBooleanAdapter.toJson(writer, value_.playableAbroad)
        writer.name("podcastSdUrl")
        nullableStringAdapter.toJson(writer, value_.podcastSdUrl)
        writer.name("podcastHdUrl")
        nullableStringAdapter.toJson(writer, value_.podcastHdUrl)
        writer.name("entities")
        nullableILSearchResultEntitiesAdapter.toJson(writer, value_.entities)
        writer.name("episode")
        nullableILEpisode1Adapter.toJson(writer, value_.episode)
        writer.name("show")
        nullableILShow1Adapter.toJson(writer, value_.show)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("subtitleEntryList")
        nullableListOfILSubtitleEntryAdapter.toJson(writer, value_.subtitleEntryList)
        writer.name("episodeNumber")
        nullableIntAdapter.toJson(writer, value_.episodeNumber)
        writer.name("seasonNumber")
        nullableIntAdapter.toJson(writer, value_.seasonNumber)
        writer.name("possibleBlockReasons")
        nullableListOfPossibleBlockReasonsAdapter.toJson(writer, value_.possibleBlockReasons)
        writer.name("channelUrn")
        nullableStringAdapter.toJson(writer, value_.channelUrn)
        writer.endObject()
    }

    /**
     * The capacity of 41 is exactly the length of "GeneratedJsonAdapter(ILSearchResultMedia)" (21
     * + 19 + 1 characters), so the builder never has to grow.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ILSearchResultMedia").append(')')
    }
}
