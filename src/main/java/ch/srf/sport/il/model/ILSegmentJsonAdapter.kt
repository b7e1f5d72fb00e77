/*
 * Converts ILSegment objects to and from JSON objects with Moshi, reading keys in any order and
 * skipping unknown ones. fromJson gathers each recognised key into a local and rejects JSON null
 * for the fifteen required properties. It also records in two bit masks which of the twenty-two
 * optional keys appeared. If all optional keys appeared, it calls the ILSegment constructor
 * directly. Otherwise it looks up the constructor that takes those masks, caches it in
 * constructorRef and invokes it, so ILSegment's own defaults fill the absent keys. toJson writes
 * all thirty-seven properties back out in a fixed order, using the same per-type adapters.
 */
package ch.srf.sport.il.model

import ch.srf.sport.il.model.ILSegment.AssignedBy
import ch.srf.sport.il.model.ILSegment.BlockReason
import ch.srf.sport.il.model.ILSegment.MediaType
import ch.srf.sport.il.model.ILSegment.Type
import ch.srf.sport.il.model.ILSegment.Vendor
import ch.srf.sport.il.model.ILSegment.YouthProtectionColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Holds one delegate adapter per property type, all resolved from the given Moshi instance once at
 * construction, so one adapter instance serves many reads and writes. Construction fails if that
 * Moshi instance cannot supply an adapter for one of these types, for example OffsetDateTime.
 */
public class ILSegmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILSegment>() {
  /**
   * The position of each name here is the index selectName returns in fromJson. This order must
   * therefore stay in step with the when branches and with the constructor parameter order that
   * the mask bits follow: indices 0 to 31 map to bits 0 to 31 of mask0, and indices 32 to 36 map
   * to bits 0 to 4 of mask1.
   */
  private val options: Options = Options.of("id", "mediaType", "vendor", "urn", "title", "imageUrl",
      "type", "date", "duration", "playableAbroad", "displayable", "position", "noEmbed",
      "markIn", "markOut", "lead", "description", "mediaDescription", "imageTitle",
      "imageCopyright", "blockReason", "youthProtectionColor", "podcastSdUrl", "podcastHdUrl",
      "validFrom", "validTo", "assignedBy", "relatedContentList", "socialCountList",
      "fullLengthUrn", "subtitleList", "analyticsData", "analyticsMetadata", "eventData",
      "playerProperties", "tagList", "label")

  /**
   * Shared by id, urn, title and imageUrl; the last argument only names a property for Moshi's
   * error reporting, so the first user is named.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Serves the required mediaType; like vendor and type below, a JSON null for it is rejected at
   * the call site in fromJson, not by the adapter.
   */
  private val mediaTypeAdapter: JsonAdapter<MediaType> =
      moshi.adapter(MediaType::class.java, emptySet(), "mediaType")

  private val vendorAdapter: JsonAdapter<Vendor> = moshi.adapter(Vendor::class.java, emptySet(),
      "vendor")

  private val typeAdapter: JsonAdapter<Type> = moshi.adapter(Type::class.java, emptySet(), "type")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

  /**
   * Serves duration, position, markIn and markOut; a JSON null for any of them throws in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

  /**
   * Serves playableAbroad, displayable and noEmbed, all required.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "playableAbroad")

  /**
   * Requests the same String type as stringAdapter; the only difference is its nullable declared
   * type, which lets the optional string fields keep a JSON null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "lead")

  private val nullableBlockReasonAdapter: JsonAdapter<BlockReason?> =
      moshi.adapter(BlockReason::class.java, emptySet(), "blockReason")

  private val nullableYouthProtectionColorAdapter: JsonAdapter<YouthProtectionColor?> =
      moshi.adapter(YouthProtectionColor::class.java, emptySet(), "youthProtectionColor")

  /**
   * Requests the same type as offsetDateTimeAdapter, but for validFrom and validTo, which may hold
   * null.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "validFrom")

  private val nullableAssignedByAdapter: JsonAdapter<AssignedBy?> =
      moshi.adapter(AssignedBy::class.java, emptySet(), "assignedBy")

  /**
   * Built from a parameterized List type, so Moshi resolves a list adapter that reads each element
   * with the adapter for ILRelatedContent.
   */
  private val nullableListOfILRelatedContentAdapter: JsonAdapter<List<ILRelatedContent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILRelatedContent::class.java),
      emptySet(), "relatedContentList")

  private val nullableListOfILSocialCountEntryAdapter: JsonAdapter<List<ILSocialCountEntry>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILSocialCountEntry::class.java),
      emptySet(), "socialCountList")

  private val nullableListOfILSubtitleAdapter: JsonAdapter<List<ILSubtitle>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILSubtitle::class.java),
      emptySet(), "subtitleList")

  private val nullableILAnalyticsDataAdapter: JsonAdapter<ILAnalyticsData?> =
      moshi.adapter(ILAnalyticsData::class.java, emptySet(), "analyticsData")

  private val nullableILAnalyticsMetadataAdapter: JsonAdapter<ILAnalyticsMetadata?> =
      moshi.adapter(ILAnalyticsMetadata::class.java, emptySet(), "analyticsMetadata")

  private val nullableListOfILPlayerPropertyAdapter: JsonAdapter<List<ILPlayerProperty>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILPlayerProperty::class.java),
      emptySet(), "playerProperties")

  /**
   * Serves tagList, a list of plain strings, which may itself be null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tagList")

  /**
   * Cached reflective handle to the mask-taking constructor, filled on first use in fromJson.
   * Volatile makes a stored handle visible to other threads. Two threads racing on first use may
   * each look it up, and either stored result is the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ILSegment>? = null

  /**
   * Reads one JSON object. Each local starts null, so a required key that never appeared can be
   * told apart from one that did. A duplicate key overwrites the earlier value, so the last
   * occurrence wins. A required key that holds JSON null throws through Util.unexpectedNull, and
   * one that is absent throws through Util.missingProperty.
   */
  override fun fromJson(reader: JsonReader): ILSegment {
    var id: String? = null
    var mediaType: MediaType? = null
    var vendor: Vendor? = null
    var urn: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var type: Type? = null
    var date: OffsetDateTime? = null
    var duration: Int? = null
    var playableAbroad: Boolean? = null
    var displayable: Boolean? = null
    var position: Int? = null
    var noEmbed: Boolean? = null
    var markIn: Int? = null
    var markOut: Int? = null
    var lead: String? = null
    var description: String? = null
    var mediaDescription: String? = null
    var imageTitle: String? = null
    var imageCopyright: String? = null
    var blockReason: BlockReason? = null
    var youthProtectionColor: YouthProtectionColor? = null
    var podcastSdUrl: String? = null
    var podcastHdUrl: String? = null
    var validFrom: OffsetDateTime? = null
    var validTo: OffsetDateTime? = null
    var assignedBy: AssignedBy? = null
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
    // Both masks start with every bit set. Each optional key clears its own bit when read, even
    // when its value is JSON null. Required keys clear nothing, so bits 0 to 14 of mask0 always
    // stay set.
    var mask0 = -1
    var mask1 = -1
    // Input that is not a JSON object fails here; the endObject after the loop closes this call.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, which the last branch handles.
      when (reader.selectName(options)) {
        0 -> {
          // A present but null "id" throws here, before the loop goes on; an absent "id" is only
          // caught when the instance is built.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          mediaType = mediaTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType",
              "mediaType", reader)
        }
        2 -> {
          vendor = vendorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor", "vendor",
              reader)
        }
        3 -> {
          urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        }
        4 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        5 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
        }
        6 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        7 -> {
          date = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
        }
        8 -> {
          // Goes through the Int adapter, so a JSON number that does not fit an Int is rejected by
          // that adapter.
          duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration",
              reader)
        }
        9 -> {
          playableAbroad = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playableAbroad", "playableAbroad", reader)
        }
        10 -> {
          displayable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayable",
              "displayable", reader)
        }
        11 -> {
          position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position",
              reader)
        }
        12 -> {
          noEmbed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noEmbed",
              "noEmbed", reader)
        }
        13 -> {
          markIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markIn", "markIn",
              reader)
        }
        14 -> {
          markOut = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markOut", "markOut",
              reader)
        }
        15 -> {
          lead = nullableStringAdapter.fromJson(reader)
          // 0xffff7fff has only bit 15 clear, matching lead's parameter position 15. After this,
          // lead is passed as read, so an explicit JSON null replaces any default with null.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          mediaDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          imageTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          imageCopyright = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          blockReason = nullableBlockReasonAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          youthProtectionColor = nullableYouthProtectionColorAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          podcastSdUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          podcastHdUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          validTo = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          assignedBy = nullableAssignedByAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          relatedContentList = nullableListOfILRelatedContentAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          socialCountList = nullableListOfILSocialCountEntryAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          fullLengthUrn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          subtitleList = nullableListOfILSubtitleAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          analyticsData = nullableILAnalyticsDataAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so 0x7fffffff already fits in an Int and, unlike the other
          // literals here, needs no toInt conversion.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          analyticsMetadata = nullableILAnalyticsMetadataAdapter.fromJson(reader)
          // Parameter 32 starts the second mask and takes bit 0 of mask1; label, at parameter 36,
          // takes bit 4 (0xffffffef).
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          eventData = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          playerProperties = nullableListOfILPlayerPropertyAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          tagList = nullableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so unknown
          // keys are tolerated rather than rejected.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the masks and locals are final from here on.
    reader.endObject()
    // If all 22 optional keys were read, mask0 is exactly 0x00007fff (bits 0 to 14 set) and mask1
    // is 0xffffffe0 (bits 0 to 4 cleared). For example, an object without "label" leaves bit 4 of
    // mask1 set, so mask1 becomes 0xfffffff0. The else branch then runs and ILSegment's default
    // for label applies.
    if (mask0 == 0x00007fff && mask1 == 0xffffffe0.toInt()) {
      // Every parameter has a value from the input, so the ordinary constructor is called with no
      // reflection. Required values are still checked for absence here.
      return ILSegment(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
        vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        playableAbroad = playableAbroad ?: throw Util.missingProperty("playableAbroad",
            "playableAbroad", reader),
        displayable = displayable ?: throw Util.missingProperty("displayable", "displayable",
            reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        noEmbed = noEmbed ?: throw Util.missingProperty("noEmbed", "noEmbed", reader),
        markIn = markIn ?: throw Util.missingProperty("markIn", "markIn", reader),
        markOut = markOut ?: throw Util.missingProperty("markOut", "markOut", reader),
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
        label = label
      )
    } else {
      // Looked up by exact JVM signature: the 37 property types in declaration order, with Int and
      // Boolean properties as primitives, then one Int per mask and the marker type. Any change to
      // ILSegment's parameters must be mirrored here, or getDeclaredConstructor throws
      // NoSuchMethodException.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ILSegment> =
          this.constructorRef ?: ILSegment::class.java.getDeclaredConstructor(
              String::class.java,
              MediaType::class.java,
              Vendor::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Type::class.java,
              OffsetDateTime::class.java,
              Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              BlockReason::class.java,
              YouthProtectionColor::class.java,
              String::class.java,
              String::class.java,
              OffsetDateTime::class.java,
              OffsetDateTime::class.java,
              AssignedBy::class.java,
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
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stores the handle so later calls skip the reflective lookup.
            this.constructorRef = it
          }
      // Arguments follow the same order as the lookup. mask0 and mask1 tell the constructor which
      // parameters to replace with their defaults, and the final null fills the marker slot.
      // Arguments are evaluated left to right, so a missing required key throws before any
      // instance is made. An exception thrown inside the constructor arrives wrapped in
      // InvocationTargetException.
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
          displayable ?: throw Util.missingProperty("displayable", "displayable", reader),
          position ?: throw Util.missingProperty("position", "position", reader),
          noEmbed ?: throw Util.missingProperty("noEmbed", "noEmbed", reader),
          markIn ?: throw Util.missingProperty("markIn", "markIn", reader),
          markOut ?: throw Util.missingProperty("markOut", "markOut", reader),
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
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Writes value_ as one JSON object, with keys in the same order as options. A null value_ is
   * refused; the message points to nullSafe(), the Moshi wrapper that writes JSON null for it
   * instead.
   */
  override fun toJson(writer: JsonWriter, value_: ILSegment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including the nullable ones. Whether a null one appears as a key
    // with null or is dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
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
    writer.name("displayable")
    booleanAdapter.toJson(writer, value_.displayable)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("noEmbed")
    booleanAdapter.toJson(writer, value_.noEmbed)
    writer.name("markIn")
    intAdapter.toJson(writer, value_.markIn)
    writer.name("markOut")
    intAdapter.toJson(writer, value_.markOut)
    // From here on, properties may be null and go through the nullable adapters; fromJson accepts
    // null for each of these keys, so written output reads back.
    writer.name("lead")
    nullableStringAdapter.toJson(writer, value_.lead)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("mediaDescription")
    nullableStringAdapter.toJson(writer, value_.mediaDescription)
    writer.name("imageTitle")
    nullableStringAdapter.toJson(writer, value_.imageTitle)
    writer.name("imageCopyright")
    nullableStringAdapter.toJson(writer, value_.imageCopyright)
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
    writer.name("relatedContentList")
    nullableListOfILRelatedContentAdapter.toJson(writer, value_.relatedContentList)
    writer.name("socialCountList")
    nullableListOfILSocialCountEntryAdapter.toJson(writer, value_.socialCountList)
    writer.name("fullLengthUrn")
    nullableStringAdapter.toJson(writer, value_.fullLengthUrn)
    writer.name("subtitleList")
    nullableListOfILSubtitleAdapter.toJson(writer, value_.subtitleList)
    writer.name("analyticsData")
    nullableILAnalyticsDataAdapter.toJson(writer, value_.analyticsData)
    writer.name("analyticsMetadata")
    nullableILAnalyticsMetadataAdapter.toJson(writer, value_.analyticsMetadata)
    writer.name("eventData")
    nullableStringAdapter.toJson(writer, value_.eventData)
    writer.name("playerProperties")
    nullableListOfILPlayerPropertyAdapter.toJson(writer, value_.playerProperties)
    writer.name("tagList")
    nullableListOfStringAdapter.toJson(writer, value_.tagList)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  /**
   * The initial capacity of 31 equals the result's length: 21 characters for
   * "GeneratedJsonAdapter(", 9 for "ILSegment" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ILSegment").append(')') }
}
