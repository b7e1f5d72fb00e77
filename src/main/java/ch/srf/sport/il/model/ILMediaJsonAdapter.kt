/*
 * Converts ILMedia to and from JSON objects through Moshi, using a fixed list of 37 property
 * names. The constructor looks up one delegate adapter per value type from the given Moshi
 * instance, and fromJson and toJson then hand each field to its delegate. fromJson gathers values
 * into locals and records in two bit masks which optional keys it saw. It then calls the ILMedia
 * constructor directly, or, when some optional key was absent, it calls the synthetic defaults
 * constructor, which it finds by reflection and caches in a volatile field. toJson writes every
 * field back in the order of the option list.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Instances hold only the delegate adapters and the cached constructor, so one adapter serves
 * repeated calls. Properties at indices 0 to 9 are required and non-null, and indices 10 to 36 are
 * read as optional.
 */
class ILMediaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILMedia>() {
    /**
     * A name's position in this list is the index selectName returns, which is also the case
     * number in fromJson and the mask bit it clears. Inserting or reordering a name shifts every
     * later case and bit, so all three must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "mediaType",
            "vendor",
            "urn",
            "title",
            "imageUrl",
            "type",
            "date",
            "duration",
            "playableAbroad",
            "lead",
            "description",
            "mediaDescription",
            "label",
            "imageTitle",
            "imageCopyright",
            "imageFocalPoint",
            "blockReason",
            "youthProtectionColor",
            "podcastSdUrl",
            "podcastHdUrl",
            "validFrom",
            "validTo",
            "assignedBy",
            "subtitlesAvailable",
            "subtitleInformationList",
            "relatedContentList",
            "socialCountList",
            "episode",
            "show",
            "channel",
            "userProperties",
            "playerProperties",
            "presentation",
            "audioTrackList",
            "possibleBlockReasons",
            "aspectRatio",
        )

    /**
     * This adapter is shared by id, urn, title and imageUrl. The trailing name only labels errors
     * from the adapter lookup and is not the JSON key being read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    private val mediaTypeAdapter: JsonAdapter<ILMedia.MediaType> =
        moshi.adapter(
            ILMedia.MediaType::class.java,
            emptySet(),
            "mediaType",
        )
    private val vendorAdapter: JsonAdapter<ILMedia.Vendor> =
        moshi.adapter(
            ILMedia.Vendor::class.java,
            emptySet(),
            "vendor",
        )
    private val typeAdapter: JsonAdapter<ILMedia.Type> =
        moshi.adapter(
            ILMedia.Type::class.java,
            emptySet(),
            "type",
        )
    /**
     * Used for the required date; validFrom and validTo share the type but use their own lookup,
     * and only fromJson decides whether a null is allowed.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "date",
        )
    /**
     * Looked up with the primitive int class, which matches the primitive duration slot in the
     * reflective constructor signature below.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "duration",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "playableAbroad",
        )
    /**
     * Same String type as stringAdapter. The split into nullable and non-null exists only in
     * fromJson, which stores this adapter's results as they are, null included.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "lead",
        )
    private val nullableILImageFocalPointAdapter: JsonAdapter<ILImageFocalPoint?> =
        moshi.adapter(
            ILImageFocalPoint::class.java,
            emptySet(),
            "imageFocalPoint",
        )
    private val nullableBlockReasonAdapter: JsonAdapter<ILMedia.BlockReason?> =
        moshi.adapter(
            ILMedia.BlockReason::class.java,
            emptySet(),
            "blockReason",
        )
    private val nullableYouthProtectionColorAdapter: JsonAdapter<ILMedia.YouthProtectionColor?> =
        moshi.adapter(
            ILMedia.YouthProtectionColor::class.java,
            emptySet(),
            "youthProtectionColor",
        )
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "validFrom",
        )
    private val nullableAssignedByAdapter: JsonAdapter<ILMedia.AssignedBy?> =
        moshi.adapter(
            ILMedia.AssignedBy::class.java,
            emptySet(),
            "assignedBy",
        )
    /**
     * Looked up with the boxed Boolean class, unlike the primitive booleanAdapter, so that
     * subtitlesAvailable can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "subtitlesAvailable",
        )
    /**
     * Types.newParameterizedType builds List<ILSubtitleInformation> so that the element type
     * reaches Moshi despite erasure; every list field below uses the same pattern.
     */
    private val nullableListOfILSubtitleInformationAdapter: JsonAdapter<List<ILSubtitleInformation>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ILSubtitleInformation::class.java,
            ),
            emptySet(),
            "subtitleInformationList",
        )
    private val nullableListOfILRelatedContentAdapter: JsonAdapter<List<ILRelatedContent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ILRelatedContent::class.java,
            ),
            emptySet(),
            "relatedContentList",
        )
    private val nullableListOfILSocialCountEntryAdapter: JsonAdapter<List<ILSocialCountEntry>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ILSocialCountEntry::class.java,
            ),
            emptySet(),
            "socialCountList",
        )
    private val nullableILEpisodeAdapter: JsonAdapter<ILEpisode?> =
        moshi.adapter(
            ILEpisode::class.java,
            emptySet(),
            "episode",
        )
    private val nullableILShowAdapter: JsonAdapter<ILShow?> =
        moshi.adapter(
            ILShow::class.java,
            emptySet(),
            "show",
        )
    private val nullableILChannelAdapter: JsonAdapter<ILChannel?> =
        moshi.adapter(
            ILChannel::class.java,
            emptySet(),
            "channel",
        )
    private val nullableILUserPropertiesAdapter: JsonAdapter<ILUserProperties?> =
        moshi.adapter(
            ILUserProperties::class.java,
            emptySet(),
            "userProperties",
        )
    private val nullableListOfILPlayerPropertyAdapter: JsonAdapter<List<ILPlayerProperty>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ILPlayerProperty::class.java,
            ), emptySet(), "playerProperties",
        )
    private val nullablePresentationAdapter: JsonAdapter<ILMedia.Presentation?> =
        moshi.adapter(
            ILMedia.Presentation::class.java,
            emptySet(),
            "presentation",
        )
    private val nullableListOfILAudioTrackAdapter: JsonAdapter<List<ILAudioTrack>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ILAudioTrack::class.java,
            ), emptySet(), "audioTrackList",
        )
    private val nullableListOfPossibleBlockReasonsAdapter: JsonAdapter<List<ILMedia.PossibleBlockReasons>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ILMedia.PossibleBlockReasons::class.java,
            ), emptySet(), "possibleBlockReasons",
        )
    private val nullableAspectRatioAdapter: JsonAdapter<ILMedia.AspectRatio?> =
        moshi.adapter(
            ILMedia.AspectRatio::class.java,
            emptySet(),
            "aspectRatio",
        )

    @Volatile
    private var constructorRef: Constructor<ILMedia>? = null

    /**
     * Reads one JSON object in a single pass. Unknown keys are skipped, an explicit null on a
     * required key throws at once, and a missing required key throws only after the whole object
     * has been consumed.
     */
    override fun fromJson(reader: JsonReader): ILMedia {
        // Every local starts as null. After the loop, a null required local therefore means its
        // key never appeared, because an explicit JSON null already threw in its case.
        var id: String? = null
        var mediaType: ILMedia.MediaType? = null
        var vendor: ILMedia.Vendor? = null
        var urn: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var type: ILMedia.Type? = null
        var date: OffsetDateTime? = null
        // Boxed here so that absence shows as null; the value is unboxed into the primitive int
        // slot when the object is built.
        var duration: Int? = null
        var playableAbroad: Boolean? = null
        var lead: String? = null
        var description: String? = null
        var mediaDescription: String? = null
        var label: String? = null
        var imageTitle: String? = null
        var imageCopyright: String? = null
        var imageFocalPoint: ILImageFocalPoint? = null
        var blockReason: ILMedia.BlockReason? = null
        var youthProtectionColor: ILMedia.YouthProtectionColor? = null
        var podcastSdUrl: String? = null
        var podcastHdUrl: String? = null
        var validFrom: OffsetDateTime? = null
        var validTo: OffsetDateTime? = null
        var assignedBy: ILMedia.AssignedBy? = null
        var subtitlesAvailable: Boolean? = null
        var subtitleInformationList: List<ILSubtitleInformation>? = null
        var relatedContentList: List<ILRelatedContent>? = null
        var socialCountEntries: List<ILSocialCountEntry>? = null
        var episode: ILEpisode? = null
        var show: ILShow? = null
        var channel: ILChannel? = null
        var userProperties: ILUserProperties? = null
        var playerProperties: List<ILPlayerProperty>? = null
        var presentation: ILMedia.Presentation? = null
        var audioTrackList: List<ILAudioTrack>? = null
        var possibleBlockReasons: List<ILMedia.PossibleBlockReasons>? = null
        var aspectRatio: ILMedia.AspectRatio? = null
        // Each bit stands for one constructor parameter: index i uses bit i of mask0 when i is
        // below 32, and bit i−32 of mask1 otherwise. All bits start set, and a set bit tells the
        // defaults constructor to use that parameter's default. Required fields 0 to 9 never clear
        // their bits.
        var mask0 = -0x1
        var mask1 = -0x1
        // beginObject throws if the next token is not an object, so arrays and scalars are
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1. A duplicate key runs its case again, so the last value wins
            // and its mask bit simply stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array as a whole, which leaves the
                    // reader on the next name.
                    reader.skipValue()
                }

                // Each required case turns a null result into unexpectedNull, which names the
                // property and the reader's path.
                0 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }

                1 -> {
                    mediaType =
                        mediaTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "mediaType",
                                "mediaType",
                                reader,
                            )
                }

                2 -> {
                    vendor =
                        vendorAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "vendor",
                                "vendor",
                                reader,
                            )
                }

                3 -> {
                    urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
                }

                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                5 -> {
                    imageUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "imageUrl",
                                "imageUrl",
                                reader,
                            )
                }

                6 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                7 -> {
                    date =
                        offsetDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "date",
                                "date",
                                reader,
                            )
                }

                8 -> {
                    duration =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "duration",
                                "duration",
                                reader,
                            )
                }

                9 -> {
                    playableAbroad =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "playableAbroad",
                                "playableAbroad",
                                reader,
                            )
                }

                // Optional cases store whatever the delegate returns, null included, and clear the
                // field's bit so the constructor takes the read value instead of its default. Here
                // 0x400 is 1 shl 10, which matches index 10.
                10 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    mediaDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    imageTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    imageFocalPoint = nullableILImageFocalPointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    blockReason = nullableBlockReasonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    youthProtectionColor = nullableYouthProtectionColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    podcastSdUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    podcastHdUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    validTo = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    assignedBy = nullableAssignedByAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    subtitlesAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    subtitleInformationList = nullableListOfILSubtitleInformationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }

                26 -> {
                    relatedContentList = nullableListOfILRelatedContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }

                27 -> {
                    socialCountEntries = nullableListOfILSocialCountEntryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }

                28 -> {
                    episode = nullableILEpisodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    show = nullableILShowAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    channel = nullableILChannelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    userProperties = nullableILUserPropertiesAdapter.fromJson(reader)
                    // 0x80000000 is a Long literal in Kotlin. toInt gives the sign bit, 1 shl 31,
                    // and inv leaves 0x7FFFFFFF, which clears bit 31 for index 31.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                32 -> {
                    playerProperties = nullableListOfILPlayerPropertyAdapter.fromJson(reader)
                    // Index 32 is the first field in mask1. 0xFFFFFFFE equals inv of 1, so it
                    // clears bit 0, and the following cases clear bits 1 to 4 in the same way,
                    // whether written in hex or as 8.inv().
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }

                33 -> {
                    presentation = nullablePresentationAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }

                34 -> {
                    audioTrackList = nullableListOfILAudioTrackAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }

                35 -> {
                    possibleBlockReasons = nullableListOfPossibleBlockReasonsAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }

                36 -> {
                    aspectRatio = nullableAspectRatioAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
            }
        }
        // Consumes the closing brace before any missing-property check, so the reader ends past
        // this object.
        reader.endObject()
        // Fast path, taken only when all 27 optional keys were present. Then mask0 keeps just bits
        // 0 to 9 set (0x3FF) and mask1 has bits 0 to 4 cleared (0xFFFFFFE0, which is -32 as an
        // Int), so no default is needed and no reflection is used.
        if (mask0 == 0x000003FF && mask1.toInt() == 0xFFFFFFE0.toInt()) {
            // Required values are checked here in parameter order. A key that never appeared
            // leaves its local null and throws missingProperty, so only the first missing key is
            // reported.
            return ILMedia(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
                vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                playableAbroad = playableAbroad ?: throw Util.missingProperty(
                    "playableAbroad",
                    "playableAbroad",
                    reader,
                ),
                lead = lead,
                description = description,
                mediaDescription = mediaDescription,
                label = label,
                imageTitle = imageTitle,
                imageCopyright = imageCopyright,
                imageFocalPoint = imageFocalPoint,
                blockReason = blockReason,
                youthProtectionColor = youthProtectionColor,
                podcastSdUrl = podcastSdUrl,
                podcastHdUrl = podcastHdUrl,
                validFrom = validFrom,
                validTo = validTo,
                assignedBy = assignedBy,
                subtitlesAvailable = subtitlesAvailable,
                subtitleInformationList = subtitleInformationList,
                relatedContentList = relatedContentList,
                socialCountList = socialCountEntries,
                episode = episode,
                show = show,
                channel = channel,
                userProperties = userProperties,
                playerProperties = playerProperties,
                presentation = presentation,
                audioTrackList = audioTrackList,
                possibleBlockReasons = possibleBlockReasons,
                aspectRatio = aspectRatio,
            )
        } else {
            // Slow path, for any object missing at least one optional key. Kotlin compiles a
            // constructor with default values into an extra synthetic one. It takes every
            // parameter, then one Int mask per 32 parameters (two for 37), then a
            // DefaultConstructorMarker. The class list must match ILMedia's parameter order and
            // types exactly, with list types erased to List, or getDeclaredConstructor throws
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ILMedia> =
                this.constructorRef
                    ?: ILMedia::class.java.getDeclaredConstructor(
                        String::class.java,
                        ILMedia.MediaType::class.java,
                        ILMedia.Vendor::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ILMedia.Type::class.java,
                        OffsetDateTime::class.java,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ILImageFocalPoint::class.java,
                        ILMedia.BlockReason::class.java,
                        ILMedia.YouthProtectionColor::class.java,
                        String::class.java,
                        String::class.java,
                        OffsetDateTime::class.java,
                        OffsetDateTime::class.java,
                        ILMedia.AssignedBy::class.java,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        ILEpisode::class.java,
                        ILShow::class.java,
                        ILChannel::class.java,
                        ILUserProperties::class.java,
                        List::class.java,
                        ILMedia.Presentation::class.java,
                        List::class.java,
                        List::class.java,
                        ILMedia.AspectRatio::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        // Cached after the first slow-path call. Concurrent first calls may each
                        // perform the lookup, and the later write replaces the earlier one with a
                        // constructor for the same signature.
                        this.constructorRef = it
                    }
            // Arguments follow the order of the class list, then the two masks and a null marker.
            // Example: an object with the ten required keys plus lead gives mask0 = -1 and
            // inv(0x400) = 0xFFFFFBFF, with mask1 still -1, so ILMedia gets the read lead and
            // defaults for every other optional field. An explicit null on an optional key clears
            // its bit, so null is passed instead of the default.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
                vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                urn ?: throw Util.missingProperty("urn", "urn", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                duration ?: throw Util.missingProperty("duration", "duration", reader),
                playableAbroad ?: throw Util.missingProperty("playableAbroad", "playableAbroad", reader),
                lead,
                description,
                mediaDescription,
                label,
                imageTitle,
                imageCopyright,
                imageFocalPoint,
                blockReason,
                youthProtectionColor,
                podcastSdUrl,
                podcastHdUrl,
                validFrom,
                validTo,
                assignedBy,
                subtitlesAvailable,
                subtitleInformationList,
                relatedContentList,
                socialCountEntries,
                episode,
                show,
                channel,
                userProperties,
                playerProperties,
                presentation,
                audioTrackList,
                possibleBlockReasons,
                aspectRatio,
                mask0,
                mask1,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Writes one object with all 37 keys in option-list order, each through the same delegate used
     * for reading. Whether keys with null values appear depends on the writer's serializeNulls
     * setting. When they are dropped, reading the output back takes the slow path and ILMedia's
     * defaults apply to those fields.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ILMedia?,
    ) {
        // A null root value is refused instead of being written as JSON null. Wrapping the adapter
        // with nullSafe() handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The required fields are written first, through the same delegates whose null results
        // fromJson rejects.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("mediaType")
        mediaTypeAdapter.toJson(writer, value_.mediaType)
        writer.name("vendor")
        vendorAdapter.toJson(writer, value_.vendor)
        writer.name("urn")
        stringAdapter.toJson(writer, value_.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("date")
        offsetDateTimeAdapter.toJson(writer, value_.date)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("playableAbroad")
        booleanAdapter.toJson(writer, value_.playableAbroad)
        // From here on, fields go through the nullable delegates, which are allowed to receive
        // null.
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("mediaDescription")
        nullableStringAdapter.toJson(writer, value_.mediaDescription)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("imageTitle")
        nullableStringAdapter.toJson(writer, value_.imageTitle)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value_.imageCopyright)
        writer.name("imageFocalPoint")
        nullableILImageFocalPointAdapter.toJson(writer, value_.imageFocalPoint)
        writer.name("blockReason")
        nullableBlockReasonAdapter.toJson(writer, value_.blockReason)
        writer.name("youthProtectionColor")
        nullableYouthProtectionColorAdapter.toJson(writer, value_.youthProtectionColor)
        writer.name("podcastSdUrl")
        nullableStringAdapter.toJson(writer, value_.podcastSdUrl)
        writer.name("podcastHdUrl")
        nullableStringAdapter.toJson(writer, value_.podcastHdUrl)
        writer.name("validFrom")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.validFrom)
        writer.name("validTo")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.validTo)
        writer.name("assignedBy")
        nullableAssignedByAdapter.toJson(writer, value_.assignedBy)
        writer.name("subtitlesAvailable")
        nullableBooleanAdapter.toJson(writer, value_.subtitlesAvailable)
        writer.name("subtitleInformationList")
        nullableListOfILSubtitleInformationAdapter.toJson(
            writer,
            value_.subtitleInformationList,
        )
        writer.name("relatedContentList")
        nullableListOfILRelatedContentAdapter.toJson(writer, value_.relatedContentList)
        // The JSON key is socialCountList, although fromJson stores it in a local named
        // socialCountEntries. This key must stay equal to the name at option index 27.
        writer.name("socialCountList")
        nullableListOfILSocialCountEntryAdapter.toJson(writer, value_.socialCountList)
        writer.name("episode")
        nullableILEpisodeAdapter.toJson(writer, value_.episode)
        writer.name("show")
        nullableILShowAdapter.toJson(writer, value_.show)
        writer.name("channel")
        nullableILChannelAdapter.toJson(writer, value_.channel)
        writer.name("userProperties")
        nullableILUserPropertiesAdapter.toJson(writer, value_.userProperties)
        writer.name("playerProperties")
        nullableListOfILPlayerPropertyAdapter.toJson(writer, value_.playerProperties)
        writer.name("presentation")
        nullablePresentationAdapter.toJson(writer, value_.presentation)
        writer.name("audioTrackList")
        nullableListOfILAudioTrackAdapter.toJson(writer, value_.audioTrackList)
        writer.name("possibleBlockReasons")
        nullableListOfPossibleBlockReasonsAdapter.toJson(
            writer,
            value_.possibleBlockReasons,
        )
        writer.name("aspectRatio")
        nullableAspectRatioAdapter.toJson(writer, value_.aspectRatio)
        writer.endObject()
    }

    /**
     * A fixed label that names only the target type and holds no field data.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ILMedia)"
}
