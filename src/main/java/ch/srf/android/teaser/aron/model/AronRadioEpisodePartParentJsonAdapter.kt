/*
 * Converts AronRadioEpisodePartParent values to and from JSON with Moshi by handing each property
 * to an adapter for its type, all resolved once when the adapter is built. fromJson reads the
 * object's keys in any order and matches each against a fixed name table, whose positions drive a
 * when-dispatch. It rejects a null or absent value for any of the first twenty properties. The
 * other nineteen properties are nullable, and two bitmasks record which of them appeared. Absent
 * ones then take the class's declared defaults through Kotlin's defaults constructor, which is
 * found by reflection once and cached, while toJson writes all thirty-nine properties back under
 * the same names in the same order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The Moshi instance is a plain constructor parameter, not a property, so it is used only while
 * the field initialisers below resolve their adapters and is not kept afterwards.
 */
class AronRadioEpisodePartParentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronRadioEpisodePartParent>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order: inserting or moving a name shifts every later index and its
     * mask bit. Indices 0 to 19 are the required properties and 20 to 38 the nullable ones.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "urn",
        "conceptId", "title", "showTitle", "url", "date", "episodeParts",
        "additionalLinks", "portal", "contentType", "publishedAt", "identifier",
        "currentTitle", "initialTitle", "version", "businessUnit", "breadCrumbsNames",
        "tagNames", "embeddedElements", "assetId", "assetUrn", "lead", "text",
        "downloadUrl", "durationMs", "altText", "imageLegend", "imageCopyright",
        "contributors", "primaryChannel", "breadcrumbs", "bannerImageUrl",
        "bannerImageProvider", "squareImageUrl", "squareImageProvider", "modifiedAt",
        "author", "userNeed")

    /**
     * An empty annotation set asks Moshi for its plain String adapter. This one instance serves
     * every non-null string property, not only id, and it can still return null for a JSON null,
     * which is why each required branch checks its result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "id")

    /**
     * Shared by both urn and portal, since both properties have the type AronUrn.
     */
    private val aronUrnAdapter: JsonAdapter<AronUrn> = moshi.adapter(AronUrn::class.java,
        kotlin.collections.emptySet(), "urn")

    /**
     * Used for the required date and publishedAt. The nullable modifiedAt has its own field below,
     * although both are asked of Moshi with the same type and no annotations.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, kotlin.collections.emptySet(),
            "date")

    /**
     * Types.newParameterizedType builds the runtime type List<AronRadioEpisodePart>, so Moshi can
     * supply a list adapter that decodes each element with the element type's own adapter.
     */
    private val listOfAronRadioEpisodePartAdapter:
        JsonAdapter<List<AronRadioEpisodePart>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AronRadioEpisodePart::class.java),
            kotlin.collections.emptySet(), "episodeParts")

    /**
     * Same construction as the episode-part list, with AronLink as the element type, used only for
     * additionalLinks.
     */
    private val listOfAronLinkAdapter: JsonAdapter<List<AronLink>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AronLink::class.java),
            kotlin.collections.emptySet(), "additionalLinks")

    /**
     * Used only for businessUnit, which is required, so a JSON null for it is rejected in
     * fromJson.
     */
    private val aronBusinessUnitAdapter: JsonAdapter<AronBusinessUnit> =
        moshi.adapter(AronBusinessUnit::class.java, kotlin.collections.emptySet(),
            "businessUnit")

    /**
     * Element type Any means list items come back as Moshi's generic values (maps, lists, strings,
     * numbers, booleans) rather than typed objects. The adapter is shared by breadCrumbsNames,
     * tagNames and embeddedElements.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
            kotlin.collections.emptySet(), "breadCrumbsNames")

    /**
     * The first of the nullable adapters. Here a JSON null is simply stored, and the property's
     * mask bit is still cleared.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java,
        kotlin.collections.emptySet(), "assetId")

    /**
     * Used only for assetUrn. A null result is accepted and passed on to the constructor
     * unchanged.
     */
    private val nullableAronRadioEpisodeAssetUrnAdapter:
        JsonAdapter<AronRadioEpisodeAssetUrn?> =
        moshi.adapter(AronRadioEpisodeAssetUrn::class.java, kotlin.collections.emptySet(),
            "assetUrn")

    /**
     * Serves every nullable string property, from lead through userNeed, so one instance handles
     * eleven keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "lead")

    /**
     * javaObjectType requests the boxed Integer type, so a JSON null can be held as a Kotlin null
     * instead of needing a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(),
            "durationMs")

    /**
     * Same List<Any> type as listOfAnyAdapter but typed as nullable, because contributors may be
     * null while the three other Any-lists may not.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
            kotlin.collections.emptySet(), "contributors")

    /**
     * Decodes breadcrumbs into typed AronBreadcrumb elements. Despite the similar name, this is
     * unrelated to breadCrumbsNames, which is a required list of untyped values.
     */
    private val nullableListOfAronBreadcrumbAdapter: JsonAdapter<List<AronBreadcrumb>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java, AronBreadcrumb::class.java)
        , kotlin.collections.emptySet(), "breadcrumbs")

    /**
     * Shared by bannerImageProvider and squareImageProvider.
     */
    private val nullableAronImageProviderAdapter:
        JsonAdapter<AronImageProvider?> =
        moshi.adapter(AronImageProvider::class.java, kotlin.collections.emptySet(),
            "bannerImageProvider")

    /**
     * Holds modifiedAt, which, unlike date and publishedAt, may be absent or null.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, kotlin.collections.emptySet(),
            "modifiedAt")

    @Volatile
    private var constructorRef: Constructor<AronRadioEpisodePartParent>? = null

    /**
     * Fixed label for debugging output. It does not reflect the adapter's state.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(AronRadioEpisodePartParent)"

    /**
     * Reads one JSON object and either builds the value or throws Moshi's data exception: for a
     * required key whose value is null, for a required key that never appears, or for anything the
     * property adapters reject. Unknown keys are skipped. If a key repeats, the last occurrence
     * wins, because each branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): AronRadioEpisodePartParent {
        // Both masks start at -1, with every bit set. Each nullable property clears its own bit
        // when its key is read, so after the loop a bit still set means that key never appeared.
        var mask0 = -1
        // mask1 continues the numbering past 32 properties: bit 0 stands for index 32
        // (bannerImageUrl), up to bit 6 for index 38 (userNeed). Its bits 7 to 31 are never
        // cleared.
        var mask1 = -1

        // Every local starts as null, even for non-null properties, so that "never seen" can be
        // told apart after the loop and reported through missingProperty.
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
        // beginObject makes the reader fail if the next token is not a JSON object, so arrays or
        // scalars at this position never reach the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the options table and returns its index, or
            // -1 if the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped before the value, since the unmatched name has not
                    // been consumed. Skipping both keeps the reader in step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required properties follow this pattern: decode, and throw unexpectedNull at
                    // once on a JSON null. The reader's current path goes into the error, and no
                    // mask bit is involved.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id",
                            "id", reader)
                    }
                }
                1 -> {
                    // A null AronUrn is rejected here, while an absent urn is only caught after
                    // the loop, when the value is built.
                    urn = aronUrnAdapter.fromJson(reader)
                    if (urn == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("urn",
                            "urn", reader)
                    }
                }
                2 -> {
                    conceptId = stringAdapter.fromJson(reader)
                    if (conceptId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("conceptId",
                            "conceptId", reader)
                    }
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("title",
                            "title", reader)
                    }
                }
                4 -> {
                    showTitle = stringAdapter.fromJson(reader)
                    if (showTitle == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("showTitle",
                            "showTitle", reader)
                    }
                }
                5 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("url",
                            "url", reader)
                    }
                }
                6 -> {
                    // The OffsetDateTime adapter comes from the Moshi instance, so the accepted
                    // date format depends on what that instance was configured with.
                    date = offsetDateTimeAdapter.fromJson(reader)
                    if (date == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("date",
                            "date", reader)
                    }
                }
                7 -> {
                    // A non-null empty JSON array passes this check and yields an empty list. Only
                    // a JSON null is refused.
                    episodeParts = listOfAronRadioEpisodePartAdapter.fromJson(reader)
                    if (episodeParts == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("episodeParts",
                            "episodeParts", reader)
                    }
                }
                8 -> {
                    additionalLinks = listOfAronLinkAdapter.fromJson(reader)
                    if (additionalLinks == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("additionalLinks",
                            "additionalLinks", reader)
                    }
                }
                9 -> {
                    portal = aronUrnAdapter.fromJson(reader)
                    if (portal == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("portal",
                            "portal", reader)
                    }
                }
                10 -> {
                    contentType = stringAdapter.fromJson(reader)
                    if (contentType == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("contentType",
                            "contentType", reader)
                    }
                }
                11 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader)
                    if (publishedAt == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("publishedAt",
                            "publishedAt", reader)
                    }
                }
                12 -> {
                    identifier = stringAdapter.fromJson(reader)
                    if (identifier == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("identifier",
                            "identifier", reader)
                    }
                }
                13 -> {
                    currentTitle = stringAdapter.fromJson(reader)
                    if (currentTitle == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("currentTitle",
                            "currentTitle", reader)
                    }
                }
                14 -> {
                    initialTitle = stringAdapter.fromJson(reader)
                    if (initialTitle == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("initialTitle",
                            "initialTitle", reader)
                    }
                }
                15 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("version",
                            "version", reader)
                    }
                }
                16 -> {
                    businessUnit = aronBusinessUnitAdapter.fromJson(reader)
                    if (businessUnit == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("businessUnit",
                            "businessUnit", reader)
                    }
                }
                17 -> {
                    // Values in these untyped lists are not checked beyond being valid JSON, so
                    // any element shape is accepted.
                    breadCrumbsNames = listOfAnyAdapter.fromJson(reader)
                    if (breadCrumbsNames == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("breadCrumbsNames",
                            "breadCrumbsNames", reader)
                    }
                }
                18 -> {
                    tagNames = listOfAnyAdapter.fromJson(reader)
                    if (tagNames == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("tagNames",
                            "tagNames", reader)
                    }
                }
                19 -> {
                    embeddedElements = listOfAnyAdapter.fromJson(reader)
                    if (embeddedElements == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("embeddedElements",
                            "embeddedElements", reader)
                    }
                }
                20 -> {
                    // For index 20 the bit is 0x100000, which is 1 shifted left by 20. Each
                    // nullable index n up to 31 clears bit n of mask0. The bit is cleared even
                    // when the value read is null, so an explicit JSON null replaces the class
                    // default with null.
                    assetId = nullableUUIDAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    assetUrn = nullableAronRadioEpisodeAssetUrnAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    // For index 25 the bit is 0x2000000, which is 1 shifted left by 25. A present
                    // key with value null still clears it, so the constructor receives null rather
                    // than a default duration.
                    durationMs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    altText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    imageLegend = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    contributors = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    primaryChannel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    breadcrumbs = nullableListOfAronBreadcrumbAdapter.fromJson(reader)
                    // 0x80000000 is too large for an Int literal and is a Long in Kotlin. toInt()
                    // turns it into Int.MIN_VALUE, the bit-31 pattern, so that inv() yields
                    // 0x7FFFFFFF and clears the top bit of mask0.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                32 -> {
                    bannerImageUrl = nullableStringAdapter.fromJson(reader)
                    // From index 32 on, the bits move to mask1, starting again at bit 0, because
                    // one Int holds only 32 flags.
                    mask1 = mask1 and 0x1.inv()
                }
                33 -> {
                    bannerImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }
                34 -> {
                    squareImageUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }
                35 -> {
                    squareImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }
                36 -> {
                    modifiedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                37 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }
                38 -> {
                    userNeed = nullableStringAdapter.fromJson(reader)
                    // userNeed is the last property, using bit 6 (0x40), which is why the
                    // full-presence test compares mask1 with 0x7F inverted: bits 0 to 6 cleared
                    // and bits 7 to 31 still set.
                    mask1 = mask1 and 0x40.inv()
                }
            }
        }
        // endObject consumes the closing brace. The checks for required properties come after it,
        // so every key has already been read when one is reported missing.
        reader.endObject()
        // All optional properties present: call the primary constructor directly
        if (mask0 == 0x000FFFFF && mask1 == 0x7F.inv()) {
            // This branch is reached only if all nineteen nullable keys appeared: mask0 then
            // equals 0x000FFFFF, with bits 20 to 31 cleared and bits 0 to 19 never touched, and
            // mask1 equals 0xFFFFFF80. Named arguments call the real constructor with no
            // reflection. Each required value still passes through an elvis that throws
            // missingProperty if its key never came.
            return AronRadioEpisodePartParent(
                id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id",
                    "id", reader),
                urn = urn ?: throw com.squareup.moshi.internal.Util.missingProperty("urn",
                    "urn", reader),
                conceptId = conceptId ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("conceptId",
                        "conceptId", reader),
                title = title ?: throw com.squareup.moshi.internal.Util.missingProperty("title",
                    "title", reader),
                showTitle = showTitle ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("showTitle",
                        "showTitle", reader),
                url = url ?: throw com.squareup.moshi.internal.Util.missingProperty("url",
                    "url", reader),
                date = date ?: throw com.squareup.moshi.internal.Util.missingProperty("date",
                    "date", reader),
                episodeParts = episodeParts ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("episodeParts",
                        "episodeParts", reader),
                additionalLinks = additionalLinks ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("additionalLinks",
                        "additionalLinks", reader),
                portal = portal ?: throw com.squareup.moshi.internal.Util.missingProperty("portal",
                    "portal", reader),
                contentType = contentType ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("contentType",
                        "contentType", reader),
                publishedAt = publishedAt ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("publishedAt",
                        "publishedAt", reader),
                identifier = identifier ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("identifier",
                        "identifier", reader),
                currentTitle = currentTitle ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("currentTitle",
                        "currentTitle", reader),
                initialTitle = initialTitle ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("initialTitle",
                        "initialTitle", reader),
                version = version ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("version","version",
                        reader),
                businessUnit = businessUnit ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("businessUnit",
                        "businessUnit", reader),
                breadCrumbsNames = breadCrumbsNames ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("breadCrumbsNames",
                        "breadCrumbsNames", reader),
                tagNames = tagNames ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("tagNames","tagNames",
                        reader),
                embeddedElements = embeddedElements ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("embeddedElements",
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
            // Some optional properties missing: use the synthetic defaults constructor with the masks
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AronRadioEpisodePartParent> =
                this.constructorRef ?: AronRadioEpisodePartParent::class.java.getDeclaredConstructor(
                    String::class.java, AronUrn::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    OffsetDateTime::class.java, List::class.java, List::class.java,
                    AronUrn::class.java, String::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, AronBusinessUnit::class.java, List::class.java,
                    List::class.java, List::class.java, UUID::class.java,
                    AronRadioEpisodeAssetUrn::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    List::class.java, String::class.java, AronImageProvider::class.java,
                    String::class.java, AronImageProvider::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The lookup result is stored so that later calls that also miss optional
                        // keys skip getDeclaredConstructor. The parameter list above must match
                        // the class's constructor exactly, or the lookup throws
                        // NoSuchMethodException.
                        this.constructorRef = it
                    }
            // Arguments are passed by position in declaration order, followed by mask0, mask1 and
            // a null marker. The constructor uses its declared default for each optional parameter
            // whose bit is still set. For example, if only lead (index 22) appeared, mask0 is -1
            // with bit 22 cleared, which is 0xFFBFFFFF: lead keeps the value read, and the other
            // eighteen optional parameters take their defaults. Exceptions thrown inside the
            // constructor arrive wrapped in Java reflection's InvocationTargetException.
            return localConstructor.newInstance(
                id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id",
                    reader),
                urn ?: throw com.squareup.moshi.internal.Util.missingProperty("urn", "urn",
                    reader),
                conceptId ?: throw com.squareup.moshi.internal.Util.missingProperty("conceptId",
                    "conceptId", reader),
                title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title",
                    reader),
                showTitle ?: throw com.squareup.moshi.internal.Util.missingProperty("showTitle",
                    "showTitle", reader),
                url ?: throw com.squareup.moshi.internal.Util.missingProperty("url", "url",
                    reader),
                date ?: throw com.squareup.moshi.internal.Util.missingProperty("date", "date",
                    reader),
                episodeParts ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("episodeParts",
                        "episodeParts", reader),
                additionalLinks ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("additionalLinks",
                        "additionalLinks", reader),
                portal ?: throw com.squareup.moshi.internal.Util.missingProperty("portal",
                    "portal", reader),
                contentType ?: throw com.squareup.moshi.internal.Util.missingProperty("contentType",
                    "contentType", reader),
                publishedAt ?: throw com.squareup.moshi.internal.Util.missingProperty("publishedAt",
                    "publishedAt", reader),
                identifier ?: throw com.squareup.moshi.internal.Util.missingProperty("identifier",
                    "identifier", reader),
                currentTitle ?: throw com.squareup.moshi.internal.Util.missingProperty("currentTitle",
                    "currentTitle", reader),
                initialTitle ?: throw com.squareup.moshi.internal.Util.missingProperty("initialTitle",
                    "initialTitle", reader),
                version ?: throw com.squareup.moshi.internal.Util.missingProperty("version","version",
                    reader),
                businessUnit ?: throw com.squareup.moshi.internal.Util.missingProperty("businessUnit",
                    "businessUnit", reader),
                breadCrumbsNames ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("breadCrumbsNames",
                        "breadCrumbsNames", reader),
                tagNames ?: throw com.squareup.moshi.internal.Util.missingProperty("tagNames","tagNames",
                    reader),
                embeddedElements ?:
                    throw com.squareup.moshi.internal.Util.missingProperty("embeddedElements",
                        "embeddedElements", reader),
                /* assetId = */ assetId,
                /* assetUrn = */ assetUrn,
                /* lead = */ lead,
                /* text = */ text,
                /* downloadUrl = */ downloadUrl,
                /* durationMs = */ durationMs,
                /* altText = */ altText,
                /* imageLegend = */ imageLegend,
                /* imageCopyright = */ imageCopyright,
                /* contributors = */ contributors,
                /* primaryChannel = */ primaryChannel,
                /* breadcrumbs = */ breadcrumbs,
                /* bannerImageUrl = */ bannerImageUrl,
                /* bannerImageProvider = */ bannerImageProvider,
                /* squareImageUrl = */ squareImageUrl,
                /* squareImageProvider = */ squareImageProvider,
                /* modifiedAt = */ modifiedAt,
                /* author = */ author,
                /* userNeed = */ userNeed,
                /* mask0 = */ mask0,
                /* mask1 = */ mask1,
                /* constructor marker = */ null)
        }
    }

    /**
     * Writes every property under the same keys that fromJson reads, in the order of the options
     * table, so a written value reads back through the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value: AronRadioEpisodePartParent?) {
        // A null value is refused rather than written as JSON null. Callers needing nulls must
        // wrap this adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are passed to the writer even when null. Whether those names appear
        // in the output depends on the JsonWriter's serializeNulls setting, which this method does
        // not change.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value.urn)
        writer.name("conceptId")
        stringAdapter.toJson(writer, value.conceptId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value.showTitle)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("date")
        offsetDateTimeAdapter.toJson(writer, value.date)
        writer.name("episodeParts")
        listOfAronRadioEpisodePartAdapter.toJson(writer, value.episodeParts)
        writer.name("additionalLinks")
        listOfAronLinkAdapter.toJson(writer, value.additionalLinks)
        writer.name("portal")
        aronUrnAdapter.toJson(writer, value.portal)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value.publishedAt)
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("currentTitle")
        stringAdapter.toJson(writer, value.currentTitle)
        writer.name("initialTitle")
        stringAdapter.toJson(writer, value.initialTitle)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("businessUnit")
        aronBusinessUnitAdapter.toJson(writer, value.businessUnit)
        writer.name("breadCrumbsNames")
        listOfAnyAdapter.toJson(writer, value.breadCrumbsNames)
        writer.name("tagNames")
        listOfAnyAdapter.toJson(writer, value.tagNames)
        writer.name("embeddedElements")
        listOfAnyAdapter.toJson(writer, value.embeddedElements)
        writer.name("assetId")
        // From here on, the nullable adapters are used, so null values are handed to the writer
        // instead of failing. Before this point, each required property is non-null by its Kotlin
        // type.
        nullableUUIDAdapter.toJson(writer, value.assetId)
        writer.name("assetUrn")
        nullableAronRadioEpisodeAssetUrnAdapter.toJson(writer, value.assetUrn)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value.lead)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, value.downloadUrl)
        writer.name("durationMs")
        nullableIntAdapter.toJson(writer, value.durationMs)
        writer.name("altText")
        nullableStringAdapter.toJson(writer, value.altText)
        writer.name("imageLegend")
        nullableStringAdapter.toJson(writer, value.imageLegend)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value.imageCopyright)
        writer.name("contributors")
        nullableListOfAnyAdapter.toJson(writer, value.contributors)
        writer.name("primaryChannel")
        nullableStringAdapter.toJson(writer, value.primaryChannel)
        writer.name("breadcrumbs")
        nullableListOfAronBreadcrumbAdapter.toJson(writer, value.breadcrumbs)
        writer.name("bannerImageUrl")
        nullableStringAdapter.toJson(writer, value.bannerImageUrl)
        writer.name("bannerImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value.bannerImageProvider)
        writer.name("squareImageUrl")
        nullableStringAdapter.toJson(writer, value.squareImageUrl)
        writer.name("squareImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value.squareImageProvider)
        writer.name("modifiedAt")
        nullableOffsetDateTimeAdapter.toJson(writer, value.modifiedAt)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("userNeed")
        nullableStringAdapter.toJson(writer, value.userNeed)
        // Closes the object opened at the start. Every name written above is followed by exactly
        // one value, which keeps the writer's name-value pairing valid.
        writer.endObject()
    }
}
