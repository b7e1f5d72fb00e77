/*
 * Converts AronRadioEpisodePart objects to and from JSON objects with Moshi, handing each property
 * to a child adapter for its type that is fetched once from the Moshi instance. Reading walks the
 * object's keys and matches each one by index against a fixed name table. It keeps each decoded
 * value in a local variable and, for properties that have constructor defaults, clears a bit in
 * one of two masks. Once the object is closed, the masks decide between calling the primary
 * constructor with every value and using a defaults constructor found by reflection and cached in
 * a volatile field, which fills in the absent ones. Writing emits all 36 properties in the same
 * order as the name table.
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

/**
 * Child adapters are looked up eagerly in the property initializers, so creating this adapter
 * throws if the Moshi instance cannot supply an adapter for one of the property types.
 */
class AronRadioEpisodePartJsonAdapter(moshi: Moshi) : JsonAdapter<AronRadioEpisodePart>() {
    /**
     * The position of each name is both the index selectName returns and the branch number in
     * fromJson. Names 0 to 15 are the non-null properties without defaults, and 16 to 35 are the
     * nullable ones with defaults. Inserting or reordering a name shifts every later branch and
     * mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "urn", "title",
        "showTitle", "portal", "contentType", "publishedAt", "identifier", "currentTitle",
        "initialTitle", "version", "businessUnit", "breadCrumbsNames", "tagNames",
        "embeddedElements", "assetId", "assetUrn", "text", "altText", "imageLegend",
        "imageCopyright", "downloadUrl", "durationMs", "contributors", "parent", "date",
        "breadcrumbs", "bannerImageUrl", "bannerImageProvider", "squareImageUrl",
        "squareImageProvider", "sharingInfo", "modifiedAt", "author", "userNeed")

    /**
     * Shared by every non-null String property, not just id; the name argument labels Moshi's
     * lookup errors. The null check for these properties happens in fromJson, not in this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Reused for both urn and portal.
     */
    private val aronUrnAdapter: JsonAdapter<AronUrn> = moshi.adapter(AronUrn::class.java,
        emptySet(), "urn")

    /**
     * Decodes only the required publishedAt; date and modifiedAt go through the separately
     * declared nullable adapter for the same type.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    private val aronBusinessUnitAdapter: JsonAdapter<AronBusinessUnit> =
        moshi.adapter(AronBusinessUnit::class.java, emptySet(), "businessUnit")

    /**
     * Elements are typed as Any, so each one takes whatever shape Moshi's Object adapter gives it,
     * such as a map, list, string or double; used for breadCrumbsNames, tagNames and
     * embeddedElements.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Any::class.java), emptySet(), "breadCrumbsNames")

    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java,
        emptySet(), "assetId")

    private val nullableAronRadioEpisodeAssetUrnAdapter: JsonAdapter<AronRadioEpisodeAssetUrn?> =
        moshi.adapter(AronRadioEpisodeAssetUrn::class.java, emptySet(), "assetUrn")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null can come back
     * as null for durationMs.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "durationMs")

    /**
     * Same parameterized List type as listOfAnyAdapter but declared nullable, for contributors and
     * breadcrumbs, where a JSON null is kept instead of rejected.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "contributors")

    private val nullableAronRadioEpisodePartParentAdapter:
        JsonAdapter<AronRadioEpisodePartParent?> = moshi.adapter(AronRadioEpisodePartParent::class.java,
        emptySet(), "parent")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

    /**
     * Shared by bannerImageProvider and squareImageProvider.
     */
    private val nullableAronImageProviderAdapter: JsonAdapter<AronImageProvider?> =
        moshi.adapter(AronImageProvider::class.java, emptySet(), "bannerImageProvider")

    private val nullableAronRadioEpisodePartSharingInfoAdapter:
        JsonAdapter<AronRadioEpisodePartSharingInfo?> =
        moshi.adapter(AronRadioEpisodePartSharingInfo::class.java, emptySet(), "sharingInfo")

    @Volatile
    private var constructorRef: Constructor<AronRadioEpisodePart>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AronRadioEpisodePart)"

    /**
     * A required property that is explicitly null fails as soon as it is read, while one that is
     * absent fails only after the whole object has been consumed. Failures from child adapters
     * propagate unchanged.
     */
    override fun fromJson(reader: JsonReader): AronRadioEpisodePart {
        // Bit i of mask0 stands for constructor parameter i, and a set bit means "use the
        // default". Starting at -1 sets all 32 bits, and reading a key clears its bit. Bits 0 to
        // 15 belong to parameters without defaults, so they are never cleared.
        var mask0 = -1
        // Continues the numbering: bit 0 is parameter 32 (sharingInfo) up to bit 3 for parameter
        // 35 (userNeed). Bits 4 to 31 have no parameter and stay set.
        var mask1 = -1

        // Every property starts as null so an absent key can be detected after the loop. For the
        // required properties null can only mean missing, because explicit nulls are rejected
        // while reading.
        var id: String? = null
        var url: String? = null
        var urn: AronUrn? = null
        var title: String? = null
        var showTitle: String? = null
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
        var text: String? = null
        var altText: String? = null
        var imageLegend: String? = null
        var imageCopyright: String? = null
        var downloadUrl: String? = null
        var durationMs: Int? = null
        var contributors: List<Any>? = null
        var parent: AronRadioEpisodePartParent? = null
        var date: OffsetDateTime? = null
        var breadcrumbs: List<Any>? = null
        var bannerImageUrl: String? = null
        var bannerImageProvider: AronImageProvider? = null
        var squareImageUrl: String? = null
        var squareImageProvider: AronImageProvider? = null
        var sharingInfo: AronRadioEpisodePartSharingInfo? = null
        var modifiedAt: OffsetDateTime? = null
        var author: String? = null
        var userNeed: String? = null

        // Fails in the reader if the next token does not start an object, for example when the
        // payload is an array or a bare string.
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key simply overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are tolerated: both the name and its whole value, however
                    // deeply nested, are consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null value for a required property is rejected here, naming
                    // the key as both property and JSON name, and reading stops at that point.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url", "url", reader)
                }
                2 -> {
                    urn = aronUrnAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "urn", "urn", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader)
                }
                4 -> {
                    showTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showTitle", "showTitle", reader)
                }
                5 -> {
                    portal = aronUrnAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "portal", "portal", reader)
                }
                6 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentType", "contentType", reader)
                }
                7 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publishedAt", "publishedAt", reader)
                }
                8 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "identifier", "identifier", reader)
                }
                9 -> {
                    currentTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentTitle", "currentTitle", reader)
                }
                10 -> {
                    initialTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "initialTitle", "initialTitle", reader)
                }
                11 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "version", "version", reader)
                }
                12 -> {
                    businessUnit = aronBusinessUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "businessUnit", "businessUnit", reader)
                }
                13 -> {
                    // An explicit null list is rejected, while an empty JSON array is accepted and
                    // yields an empty list.
                    breadCrumbsNames = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "breadCrumbsNames", "breadCrumbsNames", reader)
                }
                14 -> {
                    tagNames = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagNames", "tagNames", reader)
                }
                15 -> {
                    embeddedElements = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "embeddedElements", "embeddedElements", reader)
                }
                16 -> {
                    // Optional values accept null as they are. Clearing bit 16 marks assetId as
                    // supplied even when the JSON value was null, so an explicit null replaces the
                    // property's default instead of restoring it.
                    assetId = nullableUUIDAdapter.fromJson(reader)
                    // 0xfffeffff is all ones except bit 16, the position of assetId among the
                    // constructor parameters. The following branches clear bits 17 to 31 the same
                    // way.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    assetUrn = nullableAronRadioEpisodeAssetUrnAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    altText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    imageLegend = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    // A JSON number that is not a whole value in Int range fails in the reader
                    // rather than being rounded or truncated.
                    durationMs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    contributors = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    parent = nullableAronRadioEpisodePartParentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    date = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    breadcrumbs = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    bannerImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    bannerImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    squareImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    squareImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so the literal 0x7fffffff already fits in an Int and
                    // needs no toInt() conversion.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    sharingInfo = nullableAronRadioEpisodePartSharingInfoAdapter.fromJson(reader)
                    // Parameters past index 31 move to mask1, restarting at bit 0 for sharingInfo.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    modifiedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    userNeed = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
            }
        }
        // Reached only after hasNext reports no more keys; the reader checks that the current
        // token closes the object.
        reader.endObject()
        // 0x0000ffff means bits 16 to 31 were all cleared, and -16 (0xfffffff0) means bits 0 to 3
        // were cleared, so all 20 optional keys appeared. For example, if only author is absent,
        // mask1 keeps bit 2 and ends as 0xfffffff4, which is -12, so the reflective branch runs.
        if (mask0 == 0x0000ffff && mask1 == -16) {
            // Every parameter with a default value was present, call the constructor directly.
            return AronRadioEpisodePart(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                showTitle = showTitle ?: throw Util.missingProperty("showTitle",
                    "showTitle", reader),
                portal = portal ?: throw Util.missingProperty("portal", "portal", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType",
                    "contentType", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt",
                    "publishedAt", reader),
                identifier = identifier ?: throw Util.missingProperty("identifier",
                    "identifier", reader),
                currentTitle = currentTitle ?: throw Util.missingProperty("currentTitle",
                    "currentTitle", reader),
                initialTitle = initialTitle ?: throw Util.missingProperty("initialTitle",
                    "initialTitle", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                businessUnit = businessUnit ?: throw Util.missingProperty("businessUnit",
                    "businessUnit", reader),
                breadCrumbsNames = breadCrumbsNames ?: throw Util.missingProperty(
                    "breadCrumbsNames", "breadCrumbsNames", reader),
                tagNames = tagNames ?: throw Util.missingProperty("tagNames",
                    "tagNames", reader),
                embeddedElements = embeddedElements ?: throw Util.missingProperty(
                    "embeddedElements", "embeddedElements", reader),
                assetId = assetId,
                assetUrn = assetUrn,
                text = text,
                altText = altText,
                imageLegend = imageLegend,
                imageCopyright = imageCopyright,
                downloadUrl = downloadUrl,
                durationMs = durationMs,
                contributors = contributors,
                parent = parent,
                date = date,
                breadcrumbs = breadcrumbs,
                bannerImageUrl = bannerImageUrl,
                bannerImageProvider = bannerImageProvider,
                squareImageUrl = squareImageUrl,
                squareImageProvider = squareImageProvider,
                sharingInfo = sharingInfo,
                modifiedAt = modifiedAt,
                author = author,
                userNeed = userNeed
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: run {
                // The lookup order must match the constructor parameters exactly: the 36 property
                // types, then one primitive int per mask, then the marker type. durationMs is
                // Int?, so it is looked up as the boxed type. Adding or reordering a property
                // without updating this list makes the lookup throw NoSuchMethodException.
                val constructor = AronRadioEpisodePart::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    AronUrn::class.java,
                    String::class.java,
                    String::class.java,
                    AronUrn::class.java,
                    String::class.java,
                    OffsetDateTime::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AronBusinessUnit::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    UUID::class.java,
                    AronRadioEpisodeAssetUrn::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    AronRadioEpisodePartParent::class.java,
                    OffsetDateTime::class.java,
                    List::class.java,
                    String::class.java,
                    AronImageProvider::class.java,
                    String::class.java,
                    AronImageProvider::class.java,
                    AronRadioEpisodePartSharingInfo::class.java,
                    OffsetDateTime::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Caching spares later reads the reflective lookup. The local value is returned,
                // so this call does not read the volatile field again.
                this.constructorRef = constructor
                constructor
            }
            // Required values are still checked for absence here, because the masks do not track
            // them. The two masks tell the defaults constructor which parameters to replace with
            // their declared defaults; in the author example only author gets its default. The
            // trailing null fills the marker parameter, and exceptions thrown inside the
            // constructor arrive wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                urn ?: throw Util.missingProperty("urn", "urn", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
                portal ?: throw Util.missingProperty("portal", "portal", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                currentTitle ?: throw Util.missingProperty("currentTitle", "currentTitle", reader),
                initialTitle ?: throw Util.missingProperty("initialTitle", "initialTitle", reader),
                version ?: throw Util.missingProperty("version", "version", reader),
                businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit", reader),
                breadCrumbsNames ?: throw Util.missingProperty(
                    "breadCrumbsNames", "breadCrumbsNames", reader),
                tagNames ?: throw Util.missingProperty("tagNames", "tagNames", reader),
                embeddedElements ?: throw Util.missingProperty(
                    "embeddedElements", "embeddedElements", reader),
                assetId,
                assetUrn,
                text,
                altText,
                imageLegend,
                imageCopyright,
                downloadUrl,
                durationMs,
                contributors,
                parent,
                date,
                breadcrumbs,
                bannerImageUrl,
                bannerImageProvider,
                squareImageUrl,
                squareImageProvider,
                sharingInfo,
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
     * Each property is written under its JSON name, in the options order. A null value is refused,
     * so callers that need null support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AronRadioEpisodePart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional values are passed to the nullable adapters. Whether their names then
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value_.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value_.showTitle)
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
        // Each list is written element by element through the Object adapter, which picks an
        // adapter from each element's runtime type.
        listOfAnyAdapter.toJson(writer, value_.breadCrumbsNames)
        writer.name("tagNames")
        listOfAnyAdapter.toJson(writer, value_.tagNames)
        writer.name("embeddedElements")
        listOfAnyAdapter.toJson(writer, value_.embeddedElements)
        writer.name("assetId")
        nullableUUIDAdapter.toJson(writer, value_.assetId)
        writer.name("assetUrn")
        nullableAronRadioEpisodeAssetUrnAdapter.toJson(writer, value_.assetUrn)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("altText")
        nullableStringAdapter.toJson(writer, value_.altText)
        writer.name("imageLegend")
        nullableStringAdapter.toJson(writer, value_.imageLegend)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value_.imageCopyright)
        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, value_.downloadUrl)
        writer.name("durationMs")
        // An absent duration is written as null, never as zero.
        nullableIntAdapter.toJson(writer, value_.durationMs)
        writer.name("contributors")
        nullableListOfAnyAdapter.toJson(writer, value_.contributors)
        writer.name("parent")
        nullableAronRadioEpisodePartParentAdapter.toJson(writer, value_.parent)
        writer.name("date")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.date)
        writer.name("breadcrumbs")
        nullableListOfAnyAdapter.toJson(writer, value_.breadcrumbs)
        writer.name("bannerImageUrl")
        nullableStringAdapter.toJson(writer, value_.bannerImageUrl)
        writer.name("bannerImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value_.bannerImageProvider)
        writer.name("squareImageUrl")
        nullableStringAdapter.toJson(writer, value_.squareImageUrl)
        writer.name("squareImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value_.squareImageProvider)
        writer.name("sharingInfo")
        // The nested sharing info is written by whatever adapter the Moshi instance supplied for
        // its type, so its JSON shape is decided there.
        nullableAronRadioEpisodePartSharingInfoAdapter.toJson(writer, value_.sharingInfo)
        writer.name("modifiedAt")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("userNeed")
        nullableStringAdapter.toJson(writer, value_.userNeed)
        // Closes the object opened above, so each call emits exactly one JSON object value.
        writer.endObject()
    }
}
