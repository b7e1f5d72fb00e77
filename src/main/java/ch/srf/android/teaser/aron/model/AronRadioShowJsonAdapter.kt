/*
 * Converts AronRadioShow objects to and from JSON objects with Moshi, handing each property value
 * to a child adapter looked up once from the Moshi instance at construction. Reading matches each
 * name in the object against a fixed option list, stores the value in a local, rejects explicit
 * nulls for the twenty-five non-null properties, and records in a bit mask which of the last five
 * nullable properties were seen. Once the object closes, a missing non-null property raises an
 * error. Otherwise the show is built directly when all five optional properties appeared, or
 * through a cached reflective constructor that fills in defaults for the rest. Writing emits all
 * thirty properties in that same fixed order.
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
 * Holds only child adapters fixed at construction plus one cached constructor, so a single
 * instance can be reused for many reads and writes.
 */
class AronRadioShowJsonAdapter(moshi: Moshi): JsonAdapter<AronRadioShow>() {
    /**
     * The position of each name here is the index selectName returns, so the when-branches in
     * fromJson and the bit numbers in the read mask depend on this order. For example,
     * "podcastImageUrl" sits at index 25 and is tracked by bit 25, so reordering or inserting
     * names means changing both.
     */
    private val options = JsonReader.Options.of("id", "aisShowId", "urn", "conceptId", "channels", "url", "title", "description", "pictureUrl", "showInAToZ", "slug", "topicList", "links", "podcastFeeds", "portal", "contentType", "publishedAt", "breadCrumbsNames", "identifier", "currentTitle", "initialTitle", "version", "businessUnit", "tagNames", "embeddedElements", "podcastImageUrl", "primaryChannel", "modifiedAt", "author", "userNeed")

    /**
     * One String adapter serves every non-null String property, not only id; the callers enforce
     * non-null by throwing when it returns null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val uUIDAdapter = moshi.adapter<UUID>(UUID::class.java, emptySet(), "aisShowId")

    private val aronUrnAdapter = moshi.adapter<AronUrn>(AronUrn::class.java, emptySet(), "urn")

    /**
     * Shared by channels, breadCrumbsNames, tagNames and embeddedElements, whose elements are read
     * as untyped values.
     */
    private val listOfAnyAdapter = moshi.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "channels")

    /**
     * Looked up with the primitive boolean type; because the property is non-null, a JSON null is
     * rejected in fromJson.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "showInAToZ")

    private val listOfAronTopicAdapter = moshi.adapter<List<AronTopic>>(Types.newParameterizedType(List::class.java, AronTopic::class.java), emptySet(), "topicList")

    private val listOfAronLinkAdapter = moshi.adapter<List<AronLink>>(Types.newParameterizedType(List::class.java, AronLink::class.java), emptySet(), "links")

    private val aronPodcastFeedsAdapter = moshi.adapter<AronPodcastFeeds>(AronPodcastFeeds::class.java, emptySet(), "podcastFeeds")

    /**
     * The text formats accepted for publishedAt and modifiedAt depend on whichever OffsetDateTime
     * adapter the Moshi instance supplies.
     */
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "publishedAt")

    private val aronBusinessUnitAdapter = moshi.adapter<AronBusinessUnit>(AronBusinessUnit::class.java, emptySet(), "businessUnit")

    /**
     * Same lookup as stringAdapter. The difference lies in the callers, which keep a null result
     * for the five optional properties instead of throwing.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "podcastImageUrl")

    private val nullableOffsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "modifiedAt")

    /**
     * Caches the reflective constructor used when some optional property is absent. It stays null
     * until that case first happens, and the volatile field makes a stored constructor visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AronRadioShow>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AronRadioShow)"

    /**
     * Reads one JSON object into an AronRadioShow. It throws if a non-null property is null or
     * absent, skips unknown names, and lets a later duplicate name overwrite an earlier value.
     */
    override fun fromJson(reader: JsonReader): AronRadioShow {
        // A set bit means the optional property at that index was absent and takes its default
        var readToken = -1

        // Every property starts as null, so after the loop null means the name never appeared. For
        // the optional ones an explicit JSON null also leaves null, which is why their presence is
        // tracked separately in readToken.
        var id: String? = null
        var aisShowId: UUID? = null
        var urn: AronUrn? = null
        var conceptId: String? = null
        var channels: List<Any?>? = null
        var url: String? = null
        var title: String? = null
        var description: String? = null
        var pictureUrl: String? = null
        var showInAToZ: Boolean? = null
        var slug: String? = null
        var topicList: List<AronTopic>? = null
        var links: List<AronLink>? = null
        var podcastFeeds: AronPodcastFeeds? = null
        var portal: AronUrn? = null
        var contentType: String? = null
        var publishedAt: OffsetDateTime? = null
        var breadCrumbsNames: List<Any?>? = null
        var identifier: String? = null
        var currentTitle: String? = null
        var initialTitle: String? = null
        var version: String? = null
        var businessUnit: AronBusinessUnit? = null
        var tagNames: List<Any?>? = null
        var embeddedElements: List<Any?>? = null
        var podcastImageUrl: String? = null
        var primaryChannel: String? = null
        var modifiedAt: OffsetDateTime? = null
        var author: String? = null
        var userNeed: String? = null

        // beginObject fails unless the next token opens an object, so an array or scalar at this
        // position is rejected before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the next name within options, or -1 when the name is
            // not in the list.
            when (reader.selectName(options)) {
                -1 -> {

                    // Skipping both the name and its whole value, including any nested objects or
                    // arrays, keeps the reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here at once and is reported with the reader's
                    // position, whereas an absent id is only caught after endObject.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    aisShowId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aisShowId", "aisShowId", reader)
                }
                2 -> {
                    urn = aronUrnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
                }
                3 -> {
                    conceptId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conceptId", "conceptId", reader)
                }
                4 -> {
                    channels = listOfAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channels", "channels", reader)
                }
                5 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                7 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                8 -> {
                    pictureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pictureUrl", "pictureUrl", reader)
                }
                9 -> {
                    // A JSON null for showInAToZ throws; JSON true or false becomes the boxed
                    // local.
                    showInAToZ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showInAToZ", "showInAToZ", reader)
                }
                10 -> {
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                }
                11 -> {
                    topicList = listOfAronTopicAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topicList", "topicList", reader)
                }
                12 -> {
                    links = listOfAronLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                }
                13 -> {
                    podcastFeeds = aronPodcastFeedsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("podcastFeeds", "podcastFeeds", reader)
                }
                14 -> {
                    // portal reuses the urn adapter, so both are decoded the same way.
                    portal = aronUrnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portal", "portal", reader)
                }
                15 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                }
                16 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                }
                17 -> {
                    breadCrumbsNames = listOfAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("breadCrumbsNames", "breadCrumbsNames", reader)
                }
                18 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }
                19 -> {
                    currentTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentTitle", "currentTitle", reader)
                }
                20 -> {
                    initialTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialTitle", "initialTitle", reader)
                }
                21 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                22 -> {
                    businessUnit = aronBusinessUnitAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("businessUnit", "businessUnit", reader)
                }
                23 -> {
                    tagNames = listOfAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tagNames", "tagNames", reader)
                }
                24 -> {
                    embeddedElements = listOfAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeddedElements", "embeddedElements", reader)
                }
                25 -> {

                    // The nullable adapter keeps an explicit JSON null as null instead of
                    // rejecting it.
                    podcastImageUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 25 to mark podcastImageUrl as present even when its value was
                    // null, so that null is passed on instead of the default. The literal exceeds
                    // Int range as written, and toInt() turns it into the matching negative Int
                    // mask.
                    readToken = readToken and 0xfdffffff.toInt()
                }
                26 -> {

                    primaryChannel = nullableStringAdapter.fromJson(reader)
                    // Clears bit 26 for primaryChannel, in the same way as bit 25 above.
                    readToken = readToken and 0xfbffffff.toInt()
                }
                27 -> {

                    modifiedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
                    // Clears bit 27 for modifiedAt; the nullable date adapter likewise keeps an
                    // explicit null.
                    readToken = readToken and 0xf7ffffff.toInt()
                }
                28 -> {

                    author = nullableStringAdapter.fromJson(reader)
                    // Clears bit 28 for author.
                    readToken = readToken and 0xefffffff.toInt()
                }
                29 -> {

                    userNeed = nullableStringAdapter.fromJson(reader)
                    // Clears bit 29 for userNeed, the last optional property.
                    readToken = readToken and 0xdfffffff.toInt()
                }
            }
        }
        // Runs before any missing-property check, so a malformed or unclosed object fails here
        // first.
        reader.endObject()
        // 0xc1ffffff is -1 with bits 25 through 29 cleared, so it matches only when all five
        // optional properties were read. For example, reading only podcastImageUrl and author
        // gives 0xedffffff, which fails this test and takes the default path.
        if (readToken == 0xc1ffffff.toInt()) {

            // With every optional property present, the primary constructor is called directly and
            // no reflection is needed. Each non-null property still throws a missing-property
            // error if its name never appeared, checked in declaration order, so the first absent
            // one is the one reported.
            return AronRadioShow(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                aisShowId = aisShowId ?: throw Util.missingProperty("aisShowId", "aisShowId", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                conceptId = conceptId ?: throw Util.missingProperty("conceptId", "conceptId", reader),
                channels = channels ?: throw Util.missingProperty("channels", "channels", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                pictureUrl = pictureUrl ?: throw Util.missingProperty("pictureUrl", "pictureUrl", reader),
                showInAToZ = showInAToZ ?: throw Util.missingProperty("showInAToZ", "showInAToZ", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                topicList = topicList ?: throw Util.missingProperty("topicList", "topicList", reader),
                links = links ?: throw Util.missingProperty("links", "links", reader),
                podcastFeeds = podcastFeeds ?: throw Util.missingProperty("podcastFeeds", "podcastFeeds", reader),
                portal = portal ?: throw Util.missingProperty("portal", "portal", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                breadCrumbsNames = breadCrumbsNames ?: throw Util.missingProperty("breadCrumbsNames", "breadCrumbsNames", reader),
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                currentTitle = currentTitle ?: throw Util.missingProperty("currentTitle", "currentTitle", reader),
                initialTitle = initialTitle ?: throw Util.missingProperty("initialTitle", "initialTitle", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                businessUnit = businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit", reader),
                tagNames = tagNames ?: throw Util.missingProperty("tagNames", "tagNames", reader),
                embeddedElements = embeddedElements
                    ?: throw Util.missingProperty("embeddedElements", "embeddedElements", reader),
                podcastImageUrl = podcastImageUrl,
                primaryChannel = primaryChannel,
                modifiedAt = modifiedAt,
                author = author,
                userNeed = userNeed
            )
        } else {

            // Looks up the constructor that takes every property followed by a primitive Int mask
            // and a marker parameter, and stores it so later reads skip the lookup. The class list
            // must match the property order and types of AronRadioShow exactly, including
            // primitive boolean for showInAToZ, or getDeclaredConstructor throws.
            @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?: AronRadioShow::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    UUID::class.java,
                    AronUrn::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    AronPodcastFeeds::class.java,
                    AronUrn::class.java,
                    String::class.java,
                    OffsetDateTime::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AronBusinessUnit::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    OffsetDateTime::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments follow the same order as the class list above. readToken goes in the mask
            // slot, so its set bits among 25 to 29 mark which optional properties take their
            // defaults, and null fills the marker slot. The same missing-property checks run here,
            // so a required property absent from the JSON fails on both paths.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                aisShowId ?: throw Util.missingProperty("aisShowId", "aisShowId", reader),
                urn ?: throw Util.missingProperty("urn", "urn", reader),
                conceptId ?: throw Util.missingProperty("conceptId", "conceptId", reader),
                channels ?: throw Util.missingProperty("channels", "channels", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                pictureUrl ?: throw Util.missingProperty("pictureUrl", "pictureUrl", reader),
                showInAToZ ?: throw Util.missingProperty("showInAToZ", "showInAToZ", reader),
                slug ?: throw Util.missingProperty("slug", "slug", reader),
                topicList ?: throw Util.missingProperty("topicList", "topicList", reader),
                links ?: throw Util.missingProperty("links", "links", reader),
                podcastFeeds ?: throw Util.missingProperty("podcastFeeds", "podcastFeeds", reader),
                portal ?: throw Util.missingProperty("portal", "portal", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                breadCrumbsNames ?: throw Util.missingProperty("breadCrumbsNames", "breadCrumbsNames", reader),
                identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                currentTitle ?: throw Util.missingProperty("currentTitle", "currentTitle", reader),
                initialTitle ?: throw Util.missingProperty("initialTitle", "initialTitle", reader),
                version ?: throw Util.missingProperty("version", "version", reader),
                businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit", reader),
                tagNames ?: throw Util.missingProperty("tagNames", "tagNames", reader),
                embeddedElements
                    ?: throw Util.missingProperty("embeddedElements", "embeddedElements", reader),
                podcastImageUrl,
                primaryChannel,
                modifiedAt,
                author,
                userNeed,
                readToken,
                null
            )
        }
    }

    /**
     * Writes the show as one JSON object with all thirty names in options order, each value passed
     * to the same child adapter used for reading.
     */
    override fun toJson(writer: JsonWriter, value_: AronRadioShow?) {
        // Null is rejected with a message pointing at nullSafe(), which wraps this adapter so that
        // null is handled before it is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("aisShowId")
        uUIDAdapter.toJson(writer, value_.aisShowId)

        writer.name("urn")
        aronUrnAdapter.toJson(writer, value_.urn)

        writer.name("conceptId")
        stringAdapter.toJson(writer, value_.conceptId)

        writer.name("channels")
        listOfAnyAdapter.toJson(writer, value_.channels)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("pictureUrl")
        stringAdapter.toJson(writer, value_.pictureUrl)

        writer.name("showInAToZ")
        booleanAdapter.toJson(writer, value_.showInAToZ)

        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)

        writer.name("topicList")
        listOfAronTopicAdapter.toJson(writer, value_.topicList)

        writer.name("links")
        listOfAronLinkAdapter.toJson(writer, value_.links)

        writer.name("podcastFeeds")
        aronPodcastFeedsAdapter.toJson(writer, value_.podcastFeeds)

        writer.name("portal")
        aronUrnAdapter.toJson(writer, value_.portal)

        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)

        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value_.publishedAt)

        writer.name("breadCrumbsNames")
        listOfAnyAdapter.toJson(writer, value_.breadCrumbsNames)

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

        writer.name("tagNames")
        listOfAnyAdapter.toJson(writer, value_.tagNames)

        writer.name("embeddedElements")
        listOfAnyAdapter.toJson(writer, value_.embeddedElements)

        // The five optional properties go through nullable adapters, so a null value is handed to
        // the writer as null rather than rejected.
        writer.name("podcastImageUrl")
        nullableStringAdapter.toJson(writer, value_.podcastImageUrl)

        writer.name("primaryChannel")
        nullableStringAdapter.toJson(writer, value_.primaryChannel)

        writer.name("modifiedAt")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.modifiedAt)

        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)

        writer.name("userNeed")
        nullableStringAdapter.toJson(writer, value_.userNeed)

        writer.endObject()
    }
}
