/*
 * Decodes one JSON object into an ILChapter and encodes an ILChapter back, using Moshi delegate
 * adapters resolved once in the constructor. fromJson matches each key against the options list by
 * index and decodes its value with the adapter for that property's type. It records in two int
 * masks which optional keys appeared; the thirteen keys at indices 0 to 12 are required and fail
 * on null or absence. When all 36 optional keys appeared it calls the ILChapter constructor
 * directly; otherwise it looks up, caches and invokes the default-arguments constructor by
 * reflection with the masks, so absent properties get their declared defaults. toJson writes all
 * 49 properties in options order.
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
 * Every moshi.adapter lookup below runs in the constructor, so a property type Moshi cannot adapt
 * makes creating this adapter fail rather than the first read. No per-call state is kept in
 * fields; the only mutable field is the cached constructor.
 */
class ILChapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILChapter>() {

    /**
     * The position of a name here is the index selectName returns, and both the when branches in
     * fromJson and the mask bits are keyed to that index. Adding a name anywhere but the end, or
     * reordering names, shifts every later branch and bit, and all of them must be moved to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "mediaType", "vendor", "urn", "title", "imageUrl", "type",
        "date", "duration", "playableAbroad", "displayable", "position", "noEmbed",
        "lead", "description", "mediaDescription", "imageTitle", "imageCopyright",
        "blockReason", "youthProtectionColor", "podcastSdUrl", "podcastHdUrl",
        "validFrom", "validTo", "assignedBy", "relatedContentList",
        "socialCountList", "fullLengthUrn", "subtitleList", "analyticsData",
        "analyticsMetadata", "eventData", "playerProperties", "tagList", "label",
        "fullLengthMarkIn", "fullLengthMarkOut", "resourceList", "segmentList",
        "preTrailerStart", "postTrailerStop", "cesimId", "hbbtvProperties",
        "creatorName", "creatorUser", "aspectRatio", "dvrReferenceDate",
        "timeIntervalList", "spriteSheet"
    )

    /**
     * One adapter per distinct type is shared by every property of that type; this one reads and
     * writes id, urn, title and imageUrl. The trailing name is only the label Moshi uses when
     * describing this lookup, not a binding to one property.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val mediaTypeAdapter = moshi.adapter<ILChapter.MediaType>(ILChapter.MediaType::class.java, emptySet(), "mediaType")
    private val vendorAdapter = moshi.adapter<ILChapter.Vendor>(ILChapter.Vendor::class.java, emptySet(), "vendor")
    private val typeAdapter = moshi.adapter<ILChapter.Type>(ILChapter.Type::class.java, emptySet(), "type")
    /**
     * Used only for the required date; the optional date-time properties go through
     * nullableOffsetDateTimeAdapter.
     */
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "date")
    /**
     * Int::class.java is the primitive int class; this serves the required duration and position,
     * whose branches turn a JSON null into unexpectedNull.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "duration")
    /**
     * Shared by the three required flags playableAbroad, displayable and noEmbed.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "playableAbroad")
    /**
     * Serves every optional String property, lead through creatorUser; the difference from
     * stringAdapter lies in the callers, which keep a JSON null as null instead of throwing.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "lead")
    private val nullableBlockReasonAdapter =
        moshi.adapter<ILChapter.BlockReason?>(ILChapter.BlockReason::class.java, emptySet(), "blockReason")
    private val nullableYouthProtectionColorAdapter =
        moshi.adapter<ILChapter.YouthProtectionColor?>(ILChapter.YouthProtectionColor::class.java, emptySet(), "youthProtectionColor")
    /**
     * Shared by validFrom, validTo, preTrailerStart, postTrailerStop and dvrReferenceDate.
     */
    private val nullableOffsetDateTimeAdapter =
        moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "validFrom")
    private val nullableAssignedByAdapter =
        moshi.adapter<ILChapter.AssignedBy?>(ILChapter.AssignedBy::class.java, emptySet(), "assignedBy")
    /**
     * A class literal cannot carry List's element type, so Types.newParameterizedType builds
     * List<ILRelatedContent> for Moshi to pick the element adapter; the other list adapters below
     * are built the same way.
     */
    private val nullableListOfILRelatedContentAdapter =
        moshi.adapter<List<ILRelatedContent>?>(
            Types.newParameterizedType(List::class.java, ILRelatedContent::class.java),
            emptySet(),
            "relatedContentList"
        )
    private val nullableListOfILSocialCountEntryAdapter =
        moshi.adapter<List<ILSocialCountEntry>?>(
            Types.newParameterizedType(List::class.java, ILSocialCountEntry::class.java),
            emptySet(),
            "socialCountList"
        )
    private val nullableListOfILSubtitleAdapter =
        moshi.adapter<List<ILSubtitle>?>(
            Types.newParameterizedType(List::class.java, ILSubtitle::class.java),
            emptySet(),
            "subtitleList"
        )
    private val nullableILAnalyticsDataAdapter =
        moshi.adapter<ILAnalyticsData?>(ILAnalyticsData::class.java, emptySet(), "analyticsData")
    private val nullableILAnalyticsMetadataAdapter =
        moshi.adapter<ILAnalyticsMetadata?>(ILAnalyticsMetadata::class.java, emptySet(), "analyticsMetadata")
    private val nullableListOfILPlayerPropertyAdapter =
        moshi.adapter<List<ILPlayerProperty>?>(
            Types.newParameterizedType(List::class.java, ILPlayerProperty::class.java),
            emptySet(),
            "playerProperties"
        )
    /**
     * tagList is the only property of type List<String>.
     */
    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "tagList"
        )
    /**
     * javaObjectType is the boxed Integer, the type the nullable fullLengthMarkIn and
     * fullLengthMarkOut need; it also matches the boxed Integer parameters in the reflective
     * constructor lookup.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "fullLengthMarkIn")
    private val nullableListOfILResourceAdapter =
        moshi.adapter<List<ILResource>?>(
            Types.newParameterizedType(List::class.java, ILResource::class.java),
            emptySet(),
            "resourceList"
        )
    private val nullableListOfILSegmentAdapter =
        moshi.adapter<List<ILSegment>?>(
            Types.newParameterizedType(List::class.java, ILSegment::class.java),
            emptySet(),
            "segmentList"
        )
    private val nullableListOfILHbbtvPropertiesAdapter =
        moshi.adapter<List<ILHbbtvProperties>?>(
            Types.newParameterizedType(List::class.java, ILHbbtvProperties::class.java),
            emptySet(),
            "hbbtvProperties"
        )
    private val nullableAspectRatioAdapter =
        moshi.adapter<ILChapter.AspectRatio?>(ILChapter.AspectRatio::class.java, emptySet(), "aspectRatio")
    private val nullableListOfILTimeIntervalAdapter =
        moshi.adapter<List<ILTimeInterval>?>(
            Types.newParameterizedType(List::class.java, ILTimeInterval::class.java),
            emptySet(),
            "timeIntervalList"
        )
    private val nullableILSpriteSheetAdapter =
        moshi.adapter<ILSpriteSheet?>(ILSpriteSheet::class.java, emptySet(), "spriteSheet")

    /**
     * Caches the default-arguments constructor found on the first decode that misses an optional
     * key. Volatile makes a stored reference visible to other threads; two threads that both see
     * null each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ILChapter>? = null

    /**
     * Reads one object and never returns null: a JSON null at this position fails at beginObject,
     * so nullable use needs Moshi's nullSafe wrapper. Required keys are checked twice: a JSON null
     * throws while reading, and a missing key throws when the values are handed to the
     * constructor.
     */
    override fun fromJson(reader: JsonReader): ILChapter? {
        reader.beginObject()

        // Every local starts null and stays null while its key is absent; for the required
        // properties that null is what later raises missingProperty.
        var id: String? = null
        var mediaType: ILChapter.MediaType? = null
        var vendor: ILChapter.Vendor? = null
        var urn: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var type: ILChapter.Type? = null
        var date: OffsetDateTime? = null
        var duration: Int? = null
        var playableAbroad: Boolean? = null
        var displayable: Boolean? = null
        var position: Int? = null
        var noEmbed: Boolean? = null
        var lead: String? = null
        var description: String? = null
        var mediaDescription: String? = null
        var imageTitle: String? = null
        var imageCopyright: String? = null
        var blockReason: ILChapter.BlockReason? = null
        var youthProtectionColor: ILChapter.YouthProtectionColor? = null
        var podcastSdUrl: String? = null
        var podcastHdUrl: String? = null
        var validFrom: OffsetDateTime? = null
        var validTo: OffsetDateTime? = null
        var assignedBy: ILChapter.AssignedBy? = null
        var relatedContentList: List<ILRelatedContent>? = null
        var socialCountList: List<ILSocialCountEntry>? = null
        var fullLengthUrn: String? = null
        var subtitleList: List<ILSubtitle>? = null
        var analyticsData: ILAnalyticsData? = null
        var analyticsMetadata: ILAnalyticsMetadata? = null
        var eventData: String? = null
        var playerProperties: List<ILPlayerProperty>? = null
        var tagList: List<String>? = null
        var label: String? = null
        var fullLengthMarkIn: Int? = null
        var fullLengthMarkOut: Int? = null
        var resourceList: List<ILResource>? = null
        var segmentList: List<ILSegment>? = null
        var preTrailerStart: OffsetDateTime? = null
        var postTrailerStop: OffsetDateTime? = null
        var cesimId: String? = null
        var hbbtvProperties: List<ILHbbtvProperties>? = null
        var creatorName: String? = null
        var creatorUser: String? = null
        var aspectRatio: ILChapter.AspectRatio? = null
        var dvrReferenceDate: OffsetDateTime? = null
        var timeIntervalList: List<ILTimeInterval>? = null
        var spriteSheet: ILSpriteSheet? = null

        // A bit stays set for each optional property missing from the JSON, so its default is used
        var mask0 = -1
        // mask0 holds option indices 0 to 31 at the same bit numbers, and mask1 holds indices 32
        // to 48 at bit index minus 32. Bits 0 to 12 of mask0 belong to required keys and are never
        // cleared, and bits 17 to 31 of mask1 stand for no property.
        var mask1 = -1

        // Keys may come in any order. A key seen twice is decoded twice and the later value wins;
        // clearing its mask bit again changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When selectName returns -1 no name is consumed, so both the unknown name and
                    // its value must be skipped, or the next selectName would meet the value where
                    // a name should be.
                    reader.skipName()
                    reader.skipValue()
                }
                // Indices 0 to 12 are required and touch no mask bit: an explicit JSON null throws
                // here with the property and JSON names, while an absent key is left null and
                // caught after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> mediaType = mediaTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mediaType", "mediaType", reader)
                2 -> vendor = vendorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                3 -> urn = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urn", "urn", reader)
                4 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                6 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                7 -> date = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                8 -> duration = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                9 -> playableAbroad = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playableAbroad", "playableAbroad", reader)
                10 -> displayable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayable", "displayable", reader)
                11 -> position = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("position", "position", reader)
                12 -> noEmbed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("noEmbed", "noEmbed", reader)

                // Each optional key clears the mask0 bit numbered like its option index; lead at
                // index 13 clears 0x2000, which is 1 shl 13. The bit is cleared even when the
                // decoded value is null, so an explicit "lead": null passes null to the
                // constructor instead of the default.
                13 -> { lead = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x2000.inv() }
                14 -> { description = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x4000.inv() }
                15 -> { mediaDescription = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x8000.inv() }
                16 -> { imageTitle = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x10000.inv() }
                17 -> { imageCopyright = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x20000.inv() }
                18 -> { blockReason = nullableBlockReasonAdapter.fromJson(reader); mask0 = mask0 and 0x40000.inv() }
                19 -> { youthProtectionColor = nullableYouthProtectionColorAdapter.fromJson(reader); mask0 = mask0 and 0x80000.inv() }
                20 -> { podcastSdUrl = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x100000.inv() }
                21 -> { podcastHdUrl = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x200000.inv() }
                22 -> { validFrom = nullableOffsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 0x400000.inv() }
                23 -> { validTo = nullableOffsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 0x800000.inv() }
                24 -> { assignedBy = nullableAssignedByAdapter.fromJson(reader); mask0 = mask0 and 0x1000000.inv() }
                25 -> { relatedContentList = nullableListOfILRelatedContentAdapter.fromJson(reader); mask0 = mask0 and 0x2000000.inv() }
                26 -> { socialCountList = nullableListOfILSocialCountEntryAdapter.fromJson(reader); mask0 = mask0 and 0x4000000.inv() }
                27 -> { fullLengthUrn = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x8000000.inv() }
                28 -> { subtitleList = nullableListOfILSubtitleAdapter.fromJson(reader); mask0 = mask0 and 0x10000000.inv() }
                29 -> { analyticsData = nullableILAnalyticsDataAdapter.fromJson(reader); mask0 = mask0 and 0x20000000.inv() }
                30 -> { analyticsMetadata = nullableILAnalyticsMetadataAdapter.fromJson(reader); mask0 = mask0 and 0x40000000.inv() }
                // Index 31 is the sign bit. 0x80000000 does not fit an Int literal in Kotlin, so
                // its inverse is written directly as 0x7FFFFFFF, which clears bit 31 just as the
                // other branches clear theirs.
                31 -> { eventData = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x7FFFFFFF }

                // mask1 starts over at bit 0: playerProperties at index 32 clears 0x1, and
                // spriteSheet at index 48 clears 0x10000, which is 1 shl 16.
                32 -> { playerProperties = nullableListOfILPlayerPropertyAdapter.fromJson(reader); mask1 = mask1 and 0x1.inv() }
                33 -> { tagList = nullableListOfStringAdapter.fromJson(reader); mask1 = mask1 and 0x2.inv() }
                34 -> { label = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x4.inv() }
                35 -> { fullLengthMarkIn = nullableIntAdapter.fromJson(reader); mask1 = mask1 and 0x8.inv() }
                36 -> { fullLengthMarkOut = nullableIntAdapter.fromJson(reader); mask1 = mask1 and 0x10.inv() }
                37 -> { resourceList = nullableListOfILResourceAdapter.fromJson(reader); mask1 = mask1 and 0x20.inv() }
                38 -> { segmentList = nullableListOfILSegmentAdapter.fromJson(reader); mask1 = mask1 and 0x40.inv() }
                39 -> { preTrailerStart = nullableOffsetDateTimeAdapter.fromJson(reader); mask1 = mask1 and 0x80.inv() }
                40 -> { postTrailerStop = nullableOffsetDateTimeAdapter.fromJson(reader); mask1 = mask1 and 0x100.inv() }
                41 -> { cesimId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x200.inv() }
                42 -> { hbbtvProperties = nullableListOfILHbbtvPropertiesAdapter.fromJson(reader); mask1 = mask1 and 0x400.inv() }
                43 -> { creatorName = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x800.inv() }
                44 -> { creatorUser = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x1000.inv() }
                45 -> { aspectRatio = nullableAspectRatioAdapter.fromJson(reader); mask1 = mask1 and 0x2000.inv() }
                46 -> { dvrReferenceDate = nullableOffsetDateTimeAdapter.fromJson(reader); mask1 = mask1 and 0x4000.inv() }
                47 -> { timeIntervalList = nullableListOfILTimeIntervalAdapter.fromJson(reader); mask1 = mask1 and 0x8000.inv() }
                48 -> { spriteSheet = nullableILSpriteSheetAdapter.fromJson(reader); mask1 = mask1 and 0x10000.inv() }
            }
        }

        // Consumes the closing brace before any constructor runs, so the reader is already past
        // this object even when a missingProperty error is thrown below.
        reader.endObject()

        // True only when every optional key appeared: clearing all 19 optional bits 13 to 31 of
        // mask0 leaves 0x1FFF, the 13 required bits, and clearing all 17 bits 0 to 16 of mask1
        // leaves 0xFFFE0000 (the infix and binds tighter than ==). Example: a payload with all 49
        // keys gives exactly these values; one lacking label keeps bit 2 of mask1 set, giving
        // 0xFFFE0004, and takes the reflective path.
        if (mask0 == 0x1FFF && mask1 == 0.inv() and 0xFFFE0000.toInt()) {
            // Direct call with no reflection; the required values still need their null checks,
            // since the mask test above says nothing about keys 0 to 12.
            return ILChapter(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
                vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                playableAbroad = playableAbroad ?: throw Util.missingProperty("playableAbroad", "playableAbroad", reader),
                displayable = displayable ?: throw Util.missingProperty("displayable", "displayable", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                noEmbed = noEmbed ?: throw Util.missingProperty("noEmbed", "noEmbed", reader),
                lead = lead,
                description = description,
                mediaDescription = mediaDescription,
                imageTitle = imageTitle,
                imageCopyright = imageCopyright,
                blockReason = blockReason,
                youthProtectionColor = youthProtectionColor,
                podcastSdUrl = podcastSdUrl,
                podcastHdUrl = podcastHdUrl,
                validFrom = validFrom,
                validTo = validTo,
                assignedBy = assignedBy,
                relatedContentList = relatedContentList,
                socialCountList = socialCountList,
                fullLengthUrn = fullLengthUrn,
                subtitleList = subtitleList,
                analyticsData = analyticsData,
                analyticsMetadata = analyticsMetadata,
                eventData = eventData,
                playerProperties = playerProperties,
                tagList = tagList,
                label = label,
                fullLengthMarkIn = fullLengthMarkIn,
                fullLengthMarkOut = fullLengthMarkOut,
                resourceList = resourceList,
                segmentList = segmentList,
                preTrailerStart = preTrailerStart,
                postTrailerStop = postTrailerStop,
                cesimId = cesimId,
                hbbtvProperties = hbbtvProperties,
                creatorName = creatorName,
                creatorUser = creatorUser,
                aspectRatio = aspectRatio,
                dvrReferenceDate = dvrReferenceDate,
                timeIntervalList = timeIntervalList,
                spriteSheet = spriteSheet
            )
        }

        // Reached when at least one optional key was absent. Reading the field once into a local
        // avoids a second volatile read and lets Kotlin treat the result as non-null after the
        // lookup.
        var ctor = constructorRef
        if (ctor == null) {
            // Matches the default-arguments constructor Kotlin provides for a class with default
            // parameter values: the 49 property types in ILChapter's constructor order, then one
            // int mask per 32 parameters, two here, then the marker type. Non-null Int and Boolean
            // are primitives while the nullable mark-in and mark-out are boxed Integer, and lists
            // are the erased List; any change to ILChapter's parameters or their order must be
            // copied here or the lookup throws NoSuchMethodException.
            ctor = ILChapter::class.java.getDeclaredConstructor(
                String::class.java,
                ILChapter.MediaType::class.java,
                ILChapter.Vendor::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ILChapter.Type::class.java,
                OffsetDateTime::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ILChapter.BlockReason::class.java,
                ILChapter.YouthProtectionColor::class.java,
                String::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                ILChapter.AssignedBy::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                ILAnalyticsData::class.java,
                ILAnalyticsMetadata::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                List::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                ILChapter.AspectRatio::class.java,
                OffsetDateTime::class.java,
                List::class.java,
                ILSpriteSheet::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // Arguments are evaluated left to right, so when several required keys are missing the
        // first one in this order is reported. The masks are passed unchanged, so which defaults
        // apply depends only on which keys appeared, not on their values; the trailing null fills
        // the marker slot. An exception thrown inside ILChapter's constructor arrives wrapped in
        // InvocationTargetException.
        return ctor.newInstance(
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
            displayable ?: throw Util.missingProperty("displayable", "displayable", reader),
            position ?: throw Util.missingProperty("position", "position", reader),
            noEmbed ?: throw Util.missingProperty("noEmbed", "noEmbed", reader),
            lead,
            description,
            mediaDescription,
            imageTitle,
            imageCopyright,
            blockReason,
            youthProtectionColor,
            podcastSdUrl,
            podcastHdUrl,
            validFrom,
            validTo,
            assignedBy,
            relatedContentList,
            socialCountList,
            fullLengthUrn,
            subtitleList,
            analyticsData,
            analyticsMetadata,
            eventData,
            playerProperties,
            tagList,
            label,
            fullLengthMarkIn,
            fullLengthMarkOut,
            resourceList,
            segmentList,
            preTrailerStart,
            postTrailerStop,
            cesimId,
            hbbtvProperties,
            creatorName,
            creatorUser,
            aspectRatio,
            dvrReferenceDate,
            timeIntervalList,
            spriteSheet,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes all 49 names in options order, required ones first, each through the same delegate
     * adapter that fromJson uses for it.
     */
    override fun toJson(writer: JsonWriter, value: ILChapter?) {
        // Throws before beginObject, so nothing reaches the writer for a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("mediaType")
        mediaTypeAdapter.toJson(writer, value.mediaType)
        writer.name("vendor")
        vendorAdapter.toJson(writer, value.vendor)
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("date")
        offsetDateTimeAdapter.toJson(writer, value.date)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("playableAbroad")
        booleanAdapter.toJson(writer, value.playableAbroad)
        writer.name("displayable")
        booleanAdapter.toJson(writer, value.displayable)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("noEmbed")
        booleanAdapter.toJson(writer, value.noEmbed)
        // A null optional value goes through the delegate's null handling; with the writer's
        // serializeNulls off Moshi drops both the name and the null, so reading that output back
        // gives the property whatever default the constructor declares rather than an explicit
        // null.
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("mediaDescription")
        nullableStringAdapter.toJson(writer, value.mediaDescription)
        writer.name("imageTitle")
        nullableStringAdapter.toJson(writer, value.imageTitle)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value.imageCopyright)
        writer.name("blockReason")
        nullableBlockReasonAdapter.toJson(writer, value.blockReason)
        writer.name("youthProtectionColor")
        nullableYouthProtectionColorAdapter.toJson(writer, value.youthProtectionColor)
        writer.name("podcastSdUrl")
        nullableStringAdapter.toJson(writer, value.podcastSdUrl)
        writer.name("podcastHdUrl")
        nullableStringAdapter.toJson(writer, value.podcastHdUrl)
        writer.name("validFrom")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validFrom)
        writer.name("validTo")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validTo)
        writer.name("assignedBy")
        nullableAssignedByAdapter.toJson(writer, value.assignedBy)
        writer.name("relatedContentList")
        nullableListOfILRelatedContentAdapter.toJson(writer, value.relatedContentList)
        writer.name("socialCountList")
        nullableListOfILSocialCountEntryAdapter.toJson(writer, value.socialCountList)
        writer.name("fullLengthUrn")
        nullableStringAdapter.toJson(writer, value.fullLengthUrn)
        writer.name("subtitleList")
        nullableListOfILSubtitleAdapter.toJson(writer, value.subtitleList)
        writer.name("analyticsData")
        nullableILAnalyticsDataAdapter.toJson(writer, value.analyticsData)
        writer.name("analyticsMetadata")
        nullableILAnalyticsMetadataAdapter.toJson(writer, value.analyticsMetadata)
        writer.name("eventData")
        nullableStringAdapter.toJson(writer, value.eventData)
        writer.name("playerProperties")
        nullableListOfILPlayerPropertyAdapter.toJson(writer, value.playerProperties)
        writer.name("tagList")
        nullableListOfStringAdapter.toJson(writer, value.tagList)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("fullLengthMarkIn")
        nullableIntAdapter.toJson(writer, value.fullLengthMarkIn)
        writer.name("fullLengthMarkOut")
        nullableIntAdapter.toJson(writer, value.fullLengthMarkOut)
        writer.name("resourceList")
        nullableListOfILResourceAdapter.toJson(writer, value.resourceList)
        writer.name("segmentList")
        nullableListOfILSegmentAdapter.toJson(writer, value.segmentList)
        writer.name("preTrailerStart")
        nullableOffsetDateTimeAdapter.toJson(writer, value.preTrailerStart)
        writer.name("postTrailerStop")
        nullableOffsetDateTimeAdapter.toJson(writer, value.postTrailerStop)
        writer.name("cesimId")
        nullableStringAdapter.toJson(writer, value.cesimId)
        writer.name("hbbtvProperties")
        nullableListOfILHbbtvPropertiesAdapter.toJson(writer, value.hbbtvProperties)
        writer.name("creatorName")
        nullableStringAdapter.toJson(writer, value.creatorName)
        writer.name("creatorUser")
        nullableStringAdapter.toJson(writer, value.creatorUser)
        writer.name("aspectRatio")
        nullableAspectRatioAdapter.toJson(writer, value.aspectRatio)
        writer.name("dvrReferenceDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dvrReferenceDate)
        writer.name("timeIntervalList")
        nullableListOfILTimeIntervalAdapter.toJson(writer, value.timeIntervalList)
        writer.name("spriteSheet")
        nullableILSpriteSheetAdapter.toJson(writer, value.spriteSheet)
        writer.endObject()
    }

    /**
     * Shown wherever this adapter is printed, such as in logs or a debugger.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ILChapter)"
}
