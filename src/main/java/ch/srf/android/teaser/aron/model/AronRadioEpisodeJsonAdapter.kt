/*
 * Converts AronRadioEpisode objects to and from JSON objects with Moshi, delegating each
 * property's value to a per-type adapter that is looked up once and kept in a field. fromJson maps
 * each key to an index through the options table, stores the decoded value in a local variable,
 * and records in two bit masks which optional properties appeared. The twenty properties read with
 * the non-null adapters reject a JSON null at once and are checked again for absence when the
 * object closes, while the nineteen optional ones accept null. If every optional key was present,
 * the primary constructor is called; otherwise a cached reflective constructor receives the masks
 * so that the absent properties take their Kotlin defaults. toJson writes all thirty-nine keys in
 * a fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import java.util.UUID

class AronRadioEpisodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronRadioEpisode>() {
    /**
     * The position of each name in this list is the index selectName returns, and it must match
     * both the when branch in fromJson and the mask bit for that property; inserting or reordering
     * a name without updating those branches sends values into the wrong properties. Keys are
     * matched exactly, and any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "urn", "conceptId",
        "title", "showTitle", "url", "date", "episodeParts", "additionalLinks", "portal",
        "contentType", "publishedAt", "identifier", "currentTitle", "initialTitle", "version",
        "businessUnit", "breadCrumbsNames", "tagNames", "embeddedElements", "assetId", "assetUrn",
        "lead", "text", "downloadUrl", "durationMs", "altText", "imageLegend", "imageCopyright",
        "contributors", "primaryChannel", "breadcrumbs", "bannerImageUrl", "bannerImageProvider",
        "squareImageUrl", "squareImageProvider", "modifiedAt", "author", "userNeed")

    /**
     * One instance serves every String property that may not be null; a JSON null still comes back
     * as null here, and each caller turns that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Shared by urn and portal, which are both required AronUrn values.
     */
    private val aronUrnAdapter: JsonAdapter<AronUrn> = moshi.adapter(AronUrn::class.java,
        emptySet(), "urn")

    /**
     * All adapters are resolved in this constructor, so the Moshi instance must already be able to
     * handle OffsetDateTime, or building this adapter fails before any JSON is read.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

    /**
     * The parameterized List type makes Moshi decode each element with the AronRadioEpisodePart
     * adapter rather than as a generic map.
     */
    private val listOfAronRadioEpisodePartAdapter:
            JsonAdapter<List<AronRadioEpisodePart>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, AronRadioEpisodePart::class.java), emptySet(), "episodeParts")

    private val listOfAronLinkAdapter: JsonAdapter<List<AronLink>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AronLink::class.java), emptySet(),
            "additionalLinks")

    private val aronBusinessUnitAdapter: JsonAdapter<AronBusinessUnit> =
        moshi.adapter(AronBusinessUnit::class.java, emptySet(), "businessUnit")

    /**
     * Element type Any means the elements become Moshi's generic values: maps, lists, strings,
     * booleans, and numbers as Double.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Any::class.java), emptySet(), "breadCrumbsNames")

    /**
     * This uses the same UUID lookup a non-null adapter would use; the nullable declared type only
     * lets a null result pass through without the unexpectedNull check.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
        "assetId")

    private val nullableAronRadioEpisodeAssetUrnAdapter:
            JsonAdapter<AronRadioEpisodeAssetUrn?> = moshi.adapter(AronRadioEpisodeAssetUrn::class.java,
        emptySet(), "assetUrn")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "lead")

    /**
     * javaObjectType requests boxed Integer so that a JSON null can be held, matching the
     * Int::class.javaObjectType slot in the reflective constructor signature.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "durationMs")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
            "contributors")

    /**
     * The nullable counterpart of a typed list adapter, used only for breadcrumbs, where null is
     * stored instead of raising an error.
     */
    private val nullableListOfAronBreadcrumbAdapter: JsonAdapter<List<AronBreadcrumb>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AronBreadcrumb::class.java),
            emptySet(), "breadcrumbs")

    /**
     * Shared by bannerImageProvider and squareImageProvider.
     */
    private val nullableAronImageProviderAdapter: JsonAdapter<AronImageProvider?> =
        moshi.adapter(AronImageProvider::class.java, emptySet(), "bannerImageProvider")

    /**
     * This is the same type as offsetDateTimeAdapter but is kept for modifiedAt, whose null is
     * accepted rather than rejected.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "modifiedAt")

    /**
     * Holds the default-filling constructor after the first lookup so that reflection runs only
     * once. It is volatile so a value written by one thread is seen by others; two threads may
     * both look it up, and the later write simply replaces an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AronRadioEpisode>? = null

    /**
     * Reads one JSON object into an AronRadioEpisode. Values are stored as keys arrive in any
     * order, and a repeated key overwrites the earlier value. The constructor is chosen only after
     * endObject, because only then is it known which keys were present.
     */
    override fun fromJson(reader: JsonReader): AronRadioEpisode {
        // Every local starts as null so that a required key that never appeared can be told apart
        // after the loop.
        var id: String? = null
        var urn: AronUrn? = null
        var conceptId: String? = null
        var title: String? = null
        var showTitle: String? = null
        var url: String? = null
        var date: OffsetDateTime? = null
        var episodeParts: List<AronRadioEpisodePart>? = null
        var additionalLinks: List<AronLink>? = null
        var portal: AronUrn? = null
        var contentType: String? = null
        var publishedAt: OffsetDateTime? = null
        var identifier: String? = null
        var currentTitle: String? = null
        var initialTitle: String? = null
        var version: String? = null
        var businessUnit: AronBusinessUnit? = null
        var breadCrumbsNames: List<Any>? = null
        var tagNames: List<Any>? = null
        var embeddedElements: List<Any>? = null
        var assetId: UUID? = null
        var assetUrn: AronRadioEpisodeAssetUrn? = null
        var lead: String? = null
        var text: String? = null
        var downloadUrl: String? = null
        var durationMs: Int? = null
        var altText: String? = null
        var imageLegend: String? = null
        var imageCopyright: String? = null
        var contributors: List<Any>? = null
        var primaryChannel: String? = null
        var breadcrumbs: List<AronBreadcrumb>? = null
        var bannerImageUrl: String? = null
        var bannerImageProvider: AronImageProvider? = null
        var squareImageUrl: String? = null
        var squareImageProvider: AronImageProvider? = null
        var modifiedAt: OffsetDateTime? = null
        var author: String? = null
        var userNeed: String? = null
        // Bit i of mask0 stands for property index i, and bit i-32 of mask1 stands for index i
        // from 32 on. All bits start set, meaning "absent, use default"; each optional branch
        // clears its own bit.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key when it matches and returns its index in options; on no
            // match it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name has not been consumed, so both the name and its whole
                    // value, including nested objects, are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required property fails here, naming the property and the
                    // reader's path, rather than waiting until the end of the object.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    urn = aronUrnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn",
                        reader)
                }
                2 -> {
                    conceptId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("conceptId", "conceptId", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("title", "title", reader)
                }
                4 -> {
                    showTitle = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("showTitle", "showTitle", reader)
                }
                5 -> {
                    url = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("url", "url", reader)
                }
                6 -> {
                    date = offsetDateTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("date", "date", reader)
                }
                7 -> {
                    episodeParts = listOfAronRadioEpisodePartAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("episodeParts", "episodeParts", reader)
                }
                8 -> {
                    additionalLinks = listOfAronLinkAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("additionalLinks", "additionalLinks", reader)
                }
                9 -> {
                    portal = aronUrnAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("portal", "portal", reader)
                }
                10 -> {
                    contentType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("contentType", "contentType", reader)
                }
                11 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                }
                12 -> {
                    identifier = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("identifier", "identifier", reader)
                }
                13 -> {
                    currentTitle = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("currentTitle", "currentTitle", reader)
                }
                14 -> {
                    initialTitle = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("initialTitle", "initialTitle", reader)
                }
                15 -> {
                    version = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("version", "version", reader)
                }
                16 -> {
                    businessUnit = aronBusinessUnitAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("businessUnit", "businessUnit", reader)
                }
                17 -> {
                    breadCrumbsNames = listOfAnyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("breadCrumbsNames", "breadCrumbsNames", reader)
                }
                18 -> {
                    tagNames = listOfAnyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tagNames", "tagNames", reader)
                }
                19 -> {
                    embeddedElements = listOfAnyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("embeddedElements", "embeddedElements", reader)
                }
                20 -> {
                    // Clearing bit 20 happens even when the value read was null, so an explicit
                    // JSON null replaces the constructor default instead of falling back to it.
                    assetId = nullableUUIDAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    assetUrn = nullableAronRadioEpisodeAssetUrnAdapter.fromJson(reader)
                    // Index 21 clears bit 21 (0xFFDFFFFF); every branch down to index 31 follows
                    // the same pattern, one bit higher each time.
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    durationMs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    altText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    imageLegend = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }
                28 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }
                29 -> {
                    contributors = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }
                30 -> {
                    primaryChannel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xBFFFFFFF.toInt()
                }
                31 -> {
                    breadcrumbs = nullableListOfAronBreadcrumbAdapter.fromJson(reader)
                    // Index 31 clears the top bit; 0x7FFFFFFF already fits in a positive Int, so
                    // no toInt conversion is needed.
                    mask0 = mask0 and 0x7FFFFFFF
                }
                32 -> {
                    bannerImageUrl = nullableStringAdapter.fromJson(reader)
                    // Index 32 moves to mask1, whose bit 0 is cleared, so indices 32 to 38 use
                    // bits 0 to 6 of mask1.
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                33 -> {
                    bannerImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                34 -> {
                    squareImageUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
                35 -> {
                    squareImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFF7.toInt()
                }
                36 -> {
                    modifiedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
                37 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFDF.toInt()
                }
                38 -> {
                    userNeed = nullableStringAdapter.fromJson(reader)
                    // Index 38 clears bit 6, the last one used; bits 7 to 31 of mask1 are never
                    // cleared.
                    mask1 = mask1 and 0xFFFFFFBF.toInt()
                }
            }
        }
        // endObject has to run before any missingProperty check, so a required key that appears
        // late in the object is still seen.
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask0 == 0x000FFFFF && mask1 == 0xFFFFFF80.toInt()) {
            // Optional values are passed as read, including explicit nulls, because the mask test
            // has shown that every optional key was present.
            return AronRadioEpisode(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                conceptId = conceptId ?: throw Util.missingProperty("conceptId", "conceptId",
                    reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle",
                    reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                episodeParts = episodeParts ?: throw Util.missingProperty("episodeParts",
                    "episodeParts", reader),
                additionalLinks = additionalLinks ?: throw Util.missingProperty("additionalLinks",
                    "additionalLinks", reader),
                portal = portal ?: throw Util.missingProperty("portal", "portal", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType",
                    "contentType", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt",
                    "publishedAt", reader),
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier",
                    reader),
                currentTitle = currentTitle ?: throw Util.missingProperty("currentTitle",
                    "currentTitle", reader),
                initialTitle = initialTitle ?: throw Util.missingProperty("initialTitle",
                    "initialTitle", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                businessUnit = businessUnit ?: throw Util.missingProperty("businessUnit",
                    "businessUnit", reader),
                breadCrumbsNames = breadCrumbsNames ?: throw Util.missingProperty("breadCrumbsNames",
                    "breadCrumbsNames", reader),
                tagNames = tagNames ?: throw Util.missingProperty("tagNames", "tagNames", reader),
                embeddedElements = embeddedElements ?: throw Util.missingProperty("embeddedElements",
                    "embeddedElements", reader),
                assetId = assetId,
                assetUrn = assetUrn,
                lead = lead,
                text = text,
                downloadUrl = downloadUrl,
                durationMs = durationMs,
                altText = altText,
                imageLegend = imageLegend,
                imageCopyright = imageCopyright,
                contributors = contributors,
                primaryChannel = primaryChannel,
                breadcrumbs = breadcrumbs,
                bannerImageUrl = bannerImageUrl,
                bannerImageProvider = bannerImageProvider,
                squareImageUrl = squareImageUrl,
                squareImageProvider = squareImageProvider,
                modifiedAt = modifiedAt,
                author = author,
                userNeed = userNeed
            )
        } else {
            // The parameter list must follow the property declaration order and types exactly: the
            // thirty-nine properties, then one Int mask per 32 properties (two here), then the
            // marker type. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException
            // on the first object that omits an optional key.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AronRadioEpisode> = this.constructorRef
                ?: AronRadioEpisode::class.java.getDeclaredConstructor(
                    String::class.java, AronUrn::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, OffsetDateTime::class.java,
                    List::class.java, List::class.java, AronUrn::class.java, String::class.java,
                    OffsetDateTime::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, AronBusinessUnit::class.java, List::class.java, List::class.java,
                    List::class.java, UUID::class.java, AronRadioEpisodeAssetUrn::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, List::class.java,
                    String::class.java, List::class.java, String::class.java, AronImageProvider::class.java,
                    String::class.java, AronImageProvider::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup result is stored only after it succeeds, so a failed lookup is
                    // tried again on the next call.
                    this.constructorRef = it
                }
            // Required arguments are checked in argument order, so the first absent one, in
            // declaration order, is the one reported. Each optional property whose mask bit is
            // still set gets its default in place of the null passed here. The final null fills
            // the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                urn ?: throw Util.missingProperty("urn", "urn", reader),
                conceptId ?: throw Util.missingProperty("conceptId", "conceptId", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                episodeParts ?: throw Util.missingProperty("episodeParts", "episodeParts", reader),
                additionalLinks ?: throw Util.missingProperty("additionalLinks",
                    "additionalLinks", reader),
                portal ?: throw Util.missingProperty("portal", "portal", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                currentTitle ?: throw Util.missingProperty("currentTitle", "currentTitle", reader),
                initialTitle ?: throw Util.missingProperty("initialTitle", "initialTitle", reader),
                version ?: throw Util.missingProperty("version", "version", reader),
                businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit", reader),
                breadCrumbsNames ?: throw Util.missingProperty("breadCrumbsNames",
                    "breadCrumbsNames", reader),
                tagNames ?: throw Util.missingProperty("tagNames", "tagNames", reader),
                embeddedElements ?: throw Util.missingProperty("embeddedElements",
                    "embeddedElements", reader),
                assetId,
                assetUrn,
                lead,
                text,
                downloadUrl,
                durationMs,
                altText,
                imageLegend,
                imageCopyright,
                contributors,
                primaryChannel,
                breadcrumbs,
                bannerImageUrl,
                bannerImageProvider,
                squareImageUrl,
                squareImageProvider,
                modifiedAt,
                author,
                userNeed,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes one AronRadioEpisode as a JSON object with every key in the same order as options.
     * Whether a null optional value appears as an explicit null or is left out depends on the
     * writer's serializeNulls setting, not on this method.
     */
    override fun toJson(writer: JsonWriter, value_: AronRadioEpisode?) {
        // A null episode cannot be written as an object, so it throws; callers that need a JSON
        // null must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        // The required properties are written with the same non-null adapters that fromJson uses
        // for reading, so the output reads back through the same branches.
        stringAdapter.toJson(writer, value_.id)
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value_.urn)
        writer.name("conceptId")
        stringAdapter.toJson(writer, value_.conceptId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value_.showTitle)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("date")
        offsetDateTimeAdapter.toJson(writer, value_.date)
        writer.name("episodeParts")
        listOfAronRadioEpisodePartAdapter.toJson(writer, value_.episodeParts)
        writer.name("additionalLinks")
        listOfAronLinkAdapter.toJson(writer, value_.additionalLinks)
        writer.name("portal")
        aronUrnAdapter.toJson(writer, value_.portal)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("currentTitle")
        stringAdapter.toJson(writer, value_.currentTitle)
        writer.name("initialTitle")
        stringAdapter.toJson(writer, value_.initialTitle)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("businessUnit")
        aronBusinessUnitAdapter.toJson(writer, value_.businessUnit)
        writer.name("breadCrumbsNames")
        listOfAnyAdapter.toJson(writer, value_.breadCrumbsNames)
        writer.name("tagNames")
        listOfAnyAdapter.toJson(writer, value_.tagNames)
        writer.name("embeddedElements")
        listOfAnyAdapter.toJson(writer, value_.embeddedElements)
        writer.name("assetId")
        // From assetId onward, the nullable adapters are used, so a null property value is handed
        // to the writer instead of raising an error.
        nullableUUIDAdapter.toJson(writer, value_.assetId)
        writer.name("assetUrn")
        nullableAronRadioEpisodeAssetUrnAdapter.toJson(writer, value_.assetUrn)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, value_.downloadUrl)
        writer.name("durationMs")
        nullableIntAdapter.toJson(writer, value_.durationMs)
        writer.name("altText")
        nullableStringAdapter.toJson(writer, value_.altText)
        writer.name("imageLegend")
        nullableStringAdapter.toJson(writer, value_.imageLegend)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value_.imageCopyright)
        writer.name("contributors")
        nullableListOfAnyAdapter.toJson(writer, value_.contributors)
        writer.name("primaryChannel")
        nullableStringAdapter.toJson(writer, value_.primaryChannel)
        writer.name("breadcrumbs")
        nullableListOfAronBreadcrumbAdapter.toJson(writer, value_.breadcrumbs)
        writer.name("bannerImageUrl")
        nullableStringAdapter.toJson(writer, value_.bannerImageUrl)
        writer.name("bannerImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value_.bannerImageProvider)
        writer.name("squareImageUrl")
        nullableStringAdapter.toJson(writer, value_.squareImageUrl)
        writer.name("squareImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value_.squareImageProvider)
        writer.name("modifiedAt")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("userNeed")
        nullableStringAdapter.toJson(writer, value_.userNeed)
        // Closing the object after the last key is required before the writer accepts another
        // top-level value.
        writer.endObject()
    }

    /**
     * Returns a fixed label that identifies this adapter in Moshi's debug and error output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AronRadioEpisode)"
    }
}
