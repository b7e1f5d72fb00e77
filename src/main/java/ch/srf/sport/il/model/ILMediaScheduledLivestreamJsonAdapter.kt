/*
 * Converts ILMediaScheduledLivestream values to and from JSON objects with Moshi, mapping 43 keys
 * to 43 constructor values. The constructor asks the supplied Moshi instance for one delegate
 * adapter per field type. fromJson and toJson then hand each key's value to the matching delegate.
 * fromJson collects values into locals and records in two bit masks which of the later 33 keys
 * appeared. It then picks either the primary constructor or a reflectively found defaults
 * constructor, cached in a volatile field shared by all calls. toJson writes every key in the same
 * fixed order that the reader's options list uses.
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
 * Holds no per-value state apart from the cached constructor, so one instance serves any number of
 * reads and writes. Every delegate is resolved once here from the Moshi passed in, so that Moshi
 * must be able to supply each listed type when this adapter is created.
 */
class ILMediaScheduledLivestreamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILMediaScheduledLivestream>() {
  /**
   * The position of each name is the index selectName returns, and the when branches and mask bits
   * in fromJson depend on it. Indexes 0 to 9 are the keys that must be present and non-null.
   * Indexes 10 to 31 map to the bit of the same number in mask0, and indexes 32 to 42 map to bit
   * index minus 32 in mask1. Inserting or reordering a name shifts all of these at once.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mediaType", "vendor", "urn",
      "title", "imageUrl", "type", "date", "duration", "playableAbroad", "lead", "description",
      "mediaDescription", "label", "imageTitle", "imageCopyright", "imageFocalPoint",
      "blockReason", "youthProtectionColor", "podcastSdUrl", "podcastHdUrl", "validFrom", "validTo",
      "assignedBy", "subtitlesAvailable", "subtitleInformationList", "relatedContentList",
      "socialCountList", "episode", "show", "channel", "userProperties", "playerProperties",
      "presentation", "audioTrackList", "possibleBlockReasons", "aspectRatio", "preTrailerStart",
      "postTrailerStop", "cesimId", "hbbtvProperties", "creatorName", "creatorUser")

  /**
   * Shared by id, urn, title and imageUrl. The delegate itself returns null on a JSON null, so
   * fromJson checks each of those four results and throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val mediaTypeAdapter: JsonAdapter<ILMediaScheduledLivestream.MediaType> =
      moshi.adapter(ILMediaScheduledLivestream.MediaType::class.java, emptySet(), "mediaType")

  private val vendorAdapter: JsonAdapter<ILMediaScheduledLivestream.Vendor> =
      moshi.adapter(ILMediaScheduledLivestream.Vendor::class.java, emptySet(), "vendor")

  private val typeAdapter: JsonAdapter<ILMediaScheduledLivestream.Type> =
      moshi.adapter(ILMediaScheduledLivestream.Type::class.java, emptySet(), "type")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

  /**
   * Requested for the primitive int type, which matches the primitive int slot for duration in the
   * reflective constructor signature; fromJson still guards the result against null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "duration")

  /**
   * Primitive boolean, which matches the primitive slot for playableAbroad in the reflective
   * signature; that key is required, unlike subtitlesAvailable, which uses the boxed
   * nullableBooleanAdapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "playableAbroad")

  /**
   * Same lookup as stringAdapter but typed as nullable, so a JSON null simply becomes a null
   * field; it serves every optional string key from lead through creatorUser.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lead")

  private val nullableILImageFocalPointAdapter: JsonAdapter<ILImageFocalPoint?> =
      moshi.adapter(ILImageFocalPoint::class.java, emptySet(), "imageFocalPoint")

  private val nullableBlockReasonAdapter: JsonAdapter<ILMediaScheduledLivestream.BlockReason?> =
      moshi.adapter(ILMediaScheduledLivestream.BlockReason::class.java, emptySet(), "blockReason")

  private val nullableYouthProtectionColorAdapter:
      JsonAdapter<ILMediaScheduledLivestream.YouthProtectionColor?> =
      moshi.adapter(ILMediaScheduledLivestream.YouthProtectionColor::class.java, emptySet(),
          "youthProtectionColor")

  /**
   * Shared by validFrom, validTo, preTrailerStart and postTrailerStop, while the non-null
   * offsetDateTimeAdapter above serves only date.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "validFrom")

  private val nullableAssignedByAdapter: JsonAdapter<ILMediaScheduledLivestream.AssignedBy?> =
      moshi.adapter(ILMediaScheduledLivestream.AssignedBy::class.java, emptySet(), "assignedBy")

  /**
   * Requested for the boxed Boolean type because subtitlesAvailable can hold null, and the
   * reflective signature lists Boolean's object type in the same slot.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "subtitlesAvailable")

  /**
   * The element type is built with Types.newParameterizedType so that Moshi resolves an adapter
   * for the element class rather than for a raw List; each list adapter below follows the same
   * pattern.
   */
  private val nullableListOfILSubtitleInformationAdapter:
      JsonAdapter<List<ILSubtitleInformation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILSubtitleInformation::class.java),
      emptySet(), "subtitleInformationList")

  private val nullableListOfILRelatedContentAdapter:
      JsonAdapter<List<ILRelatedContent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILRelatedContent::class.java),
      emptySet(), "relatedContentList")

  private val nullableListOfILSocialCountEntryAdapter:
      JsonAdapter<List<ILSocialCountEntry>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILSocialCountEntry::class.java),
      emptySet(), "socialCountList")

  private val nullableILEpisodeAdapter: JsonAdapter<ILEpisode?> =
      moshi.adapter(ILEpisode::class.java, emptySet(), "episode")

  private val nullableILShowAdapter: JsonAdapter<ILShow?> = moshi.adapter(ILShow::class.java,
      emptySet(), "show")

  private val nullableILChannelAdapter: JsonAdapter<ILChannel?> =
      moshi.adapter(ILChannel::class.java, emptySet(), "channel")

  private val nullableILUserPropertiesAdapter: JsonAdapter<ILUserProperties?> =
      moshi.adapter(ILUserProperties::class.java, emptySet(), "userProperties")

  private val nullableListOfILPlayerPropertyAdapter:
      JsonAdapter<List<ILPlayerProperty>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILPlayerProperty::class.java),
      emptySet(), "playerProperties")

  private val nullablePresentationAdapter:
      JsonAdapter<ILMediaScheduledLivestream.Presentation?> =
      moshi.adapter(ILMediaScheduledLivestream.Presentation::class.java, emptySet(),
      "presentation")

  private val nullableListOfILAudioTrackAdapter:
      JsonAdapter<List<ILAudioTrack>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILAudioTrack::class.java),
      emptySet(), "audioTrackList")

  private val nullableListOfPossibleBlockReasonsAdapter:
      JsonAdapter<List<ILMediaScheduledLivestream.PossibleBlockReasons>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ILMediaScheduledLivestream.PossibleBlockReasons::class.java), emptySet(),
      "possibleBlockReasons")

  private val nullableAspectRatioAdapter: JsonAdapter<ILMediaScheduledLivestream.AspectRatio?> =
      moshi.adapter(ILMediaScheduledLivestream.AspectRatio::class.java, emptySet(), "aspectRatio")

  private val nullableListOfILHbbtvPropertiesAdapter:
      JsonAdapter<List<ILHbbtvProperties>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILHbbtvProperties::class.java),
      emptySet(), "hbbtvProperties")

  @Volatile
  private var constructorRef: Constructor<ILMediaScheduledLivestream>? = null

  /**
   * Reads one JSON object into locals, throwing on a null or absent required key and skipping
   * unknown keys. Optional keys that are absent stay null until construction decides whether
   * defaults apply. A key that appears twice keeps its later value, and its mask bit simply stays
   * cleared.
   */
  override fun fromJson(reader: JsonReader): ILMediaScheduledLivestream {
    var id: String? = null
    var mediaType: ILMediaScheduledLivestream.MediaType? = null
    var vendor: ILMediaScheduledLivestream.Vendor? = null
    var urn: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var type: ILMediaScheduledLivestream.Type? = null
    var date: OffsetDateTime? = null
    var duration: Int? = null
    var playableAbroad: Boolean? = null
    var lead: String? = null
    var description: String? = null
    var mediaDescription: String? = null
    var label: String? = null
    var imageTitle: String? = null
    var imageCopyright: String? = null
    var imageFocalPoint: ILImageFocalPoint? = null
    var blockReason: ILMediaScheduledLivestream.BlockReason? = null
    var youthProtectionColor: ILMediaScheduledLivestream.YouthProtectionColor? = null
    var podcastSdUrl: String? = null
    var podcastHdUrl: String? = null
    var validFrom: OffsetDateTime? = null
    var validTo: OffsetDateTime? = null
    var assignedBy: ILMediaScheduledLivestream.AssignedBy? = null
    var subtitlesAvailable: Boolean? = null
    var subtitleInformationList: List<ILSubtitleInformation>? = null
    var relatedContentList: List<ILRelatedContent>? = null
    var socialCountList: List<ILSocialCountEntry>? = null
    var episode: ILEpisode? = null
    var show: ILShow? = null
    var channel: ILChannel? = null
    var userProperties: ILUserProperties? = null
    var playerProperties: List<ILPlayerProperty>? = null
    var presentation: ILMediaScheduledLivestream.Presentation? = null
    var audioTrackList: List<ILAudioTrack>? = null
    var possibleBlockReasons:
        List<ILMediaScheduledLivestream.PossibleBlockReasons>? = null
    var aspectRatio: ILMediaScheduledLivestream.AspectRatio? = null
    var preTrailerStart: OffsetDateTime? = null
    var postTrailerStop: OffsetDateTime? = null
    var cesimId: String? = null
    var hbbtvProperties: List<ILHbbtvProperties>? = null
    var creatorName: String? = null
    var creatorUser: String? = null
    // A cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    // mask0 covers key indexes 10 to 31 at the bit of the same number and keeps bits 0 to 9 always
    // set. mask1 covers indexes 32 to 42 at bits 0 to 10 and keeps bits 11 to 31 always set.
    var mask1 = -1
    // beginObject throws unless the next token opens an object, so a JSON null, array or scalar in
    // this position fails before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 when nothing
      // matches, which leads to the skip branch.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            // Reached only when the JSON holds an explicit null for id. An absent id passes this
            // loop untouched and fails later with missingProperty. The other required keys through
            // playableAbroad follow the same two-step check.
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          mediaType = mediaTypeAdapter.fromJson(reader)
          if (mediaType == null) {
            throw Util.unexpectedNull("mediaType", "mediaType", reader)
          }
        }
        2 -> {
          vendor = vendorAdapter.fromJson(reader)
          if (vendor == null) {
            throw Util.unexpectedNull("vendor", "vendor", reader)
          }
        }
        3 -> {
          urn = stringAdapter.fromJson(reader)
          if (urn == null) {
            throw Util.unexpectedNull("urn", "urn", reader)
          }
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        5 -> {
          imageUrl = stringAdapter.fromJson(reader)
          if (imageUrl == null) {
            throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
          }
        }
        6 -> {
          type = typeAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        7 -> {
          date = offsetDateTimeAdapter.fromJson(reader)
          if (date == null) {
            throw Util.unexpectedNull("date", "date", reader)
          }
        }
        8 -> {
          duration = intAdapter.fromJson(reader)
          if (duration == null) {
            throw Util.unexpectedNull("duration", "duration", reader)
          }
        }
        9 -> {
          playableAbroad = booleanAdapter.fromJson(reader)
          if (playableAbroad == null) {
            throw Util.unexpectedNull("playableAbroad", "playableAbroad", reader)
          }
        }
        10 -> {
          lead = nullableStringAdapter.fromJson(reader)
          // The bit is cleared whether the value read is null or not. So an explicit JSON null
          // counts as present and reaches the constructor as null rather than being marked for its
          // default. The same holds for every optional key below.
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          mediaDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          imageTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          imageCopyright = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          imageFocalPoint = nullableILImageFocalPointAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          blockReason = nullableBlockReasonAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          youthProtectionColor = nullableYouthProtectionColorAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          podcastSdUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          podcastHdUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          validTo = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          assignedBy = nullableAssignedByAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          subtitlesAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          subtitleInformationList = nullableListOfILSubtitleInformationAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          relatedContentList = nullableListOfILRelatedContentAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          socialCountList = nullableListOfILSocialCountEntryAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          episode = nullableILEpisodeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          show = nullableILShowAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          channel = nullableILChannelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          userProperties = nullableILUserPropertiesAdapter.fromJson(reader)
          // Index 31 uses the last bit of mask0; 1 shl 31 is the sign bit, so clearing it is what
          // makes mask0 non-negative.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          playerProperties = nullableListOfILPlayerPropertyAdapter.fromJson(reader)
          // From index 32 the count restarts at bit 0 of mask1, since an Int holds only 32 bits;
          // key index 32 plus n maps to mask1 bit n.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          presentation = nullablePresentationAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          audioTrackList = nullableListOfILAudioTrackAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          possibleBlockReasons = nullableListOfPossibleBlockReasonsAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          aspectRatio = nullableAspectRatioAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          preTrailerStart = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          postTrailerStop = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
        39 -> {
          cesimId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 7).inv()
        }
        40 -> {
          hbbtvProperties = nullableListOfILHbbtvPropertiesAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 8).inv()
        }
        41 -> {
          creatorName = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 9).inv()
        }
        42 -> {
          creatorUser = nullableStringAdapter.fromJson(reader)
          // creatorUser, at index 42, takes mask1 bit 10, the highest bit either mask uses.
          mask1 = mask1 and (1 shl 10).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so an unknown
          // key neither fails the read nor reaches the result.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace and leaves the reader just past this object, so a
    // caller reading an enclosing array or object can continue from there.
    reader.endObject()
    // Both masks match only when every optional key appeared. Clearing bits 10 to 31 of -1 leaves
    // bits 0 to 9, which is 1023, and clearing bits 0 to 10 of -1 leaves -2048. If only lead is
    // absent, bit 10 stays set and mask0 is 2047, so the reflective branch runs.
    if (mask0 == 1023 && mask1 == -2048) {
      // Every parameter with a default was present, so the primary constructor is used.
      return ILMediaScheduledLivestream(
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
          socialCountList = socialCountList,
          episode = episode,
          show = show,
          channel = channel,
          userProperties = userProperties,
          playerProperties = playerProperties,
          presentation = presentation,
          audioTrackList = audioTrackList,
          possibleBlockReasons = possibleBlockReasons,
          aspectRatio = aspectRatio,
          preTrailerStart = preTrailerStart,
          postTrailerStop = postTrailerStop,
          cesimId = cesimId,
          hbbtvProperties = hbbtvProperties,
          creatorName = creatorName,
          creatorUser = creatorUser
      )
    } else {
      // Some defaults are needed, so the synthetic defaults constructor is invoked reflectively.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILMediaScheduledLivestream> = this.constructorRef
          ?: ILMediaScheduledLivestream::class.java.getDeclaredConstructor(String::class.java,
          ILMediaScheduledLivestream.MediaType::class.java,
          ILMediaScheduledLivestream.Vendor::class.java, String::class.java, String::class.java,
          String::class.java, ILMediaScheduledLivestream.Type::class.java,
          OffsetDateTime::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ILImageFocalPoint::class.java, ILMediaScheduledLivestream.BlockReason::class.java,
          ILMediaScheduledLivestream.YouthProtectionColor::class.java, String::class.java,
          String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
          ILMediaScheduledLivestream.AssignedBy::class.java, Boolean::class.javaObjectType,
          List::class.java, List::class.java, List::class.java, ILEpisode::class.java,
          ILShow::class.java, ILChannel::class.java, ILUserProperties::class.java,
          List::class.java, ILMediaScheduledLivestream.Presentation::class.java, List::class.java,
          List::class.java, ILMediaScheduledLivestream.AspectRatio::class.java,
          OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The parameter types follow the order of the values passed to newInstance below, then
          // two Int slots for the masks and the marker class. Any change to the constructor's
          // parameters must be mirrored here, or getDeclaredConstructor throws
          // NoSuchMethodException. The found constructor is then stored for later calls.
          this.constructorRef = it }
      // Passes the collected values, then mask0 and mask1 so the constructor knows which slots
      // still carry set bits, then null for the marker slot. Boxed duration and playableAbroad are
      // unboxed by reflection for their primitive slots. An exception thrown by the constructor
      // arrives wrapped in InvocationTargetException, as Java reflection does.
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
          socialCountList,
          episode,
          show,
          channel,
          userProperties,
          playerProperties,
          presentation,
          audioTrackList,
          possibleBlockReasons,
          aspectRatio,
          preTrailerStart,
          postTrailerStop,
          cesimId,
          hbbtvProperties,
          creatorName,
          creatorUser,
          mask0,
          mask1,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all 43 keys in options order, including optional ones whose value is null. Whether
   * those null pairs reach the output is left to the writer, since Moshi's JsonWriter drops null
   * values unless serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value_: ILMediaScheduledLivestream?) {
    // A null value is rejected rather than written as JSON null; wrapping this adapter with
    // Moshi's nullSafe() handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    // From lead onward the nullable delegates are used, so a null property goes to the writer as a
    // null value instead of being rejected.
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
    nullableListOfILSubtitleInformationAdapter.toJson(writer, value_.subtitleInformationList)
    writer.name("relatedContentList")
    nullableListOfILRelatedContentAdapter.toJson(writer, value_.relatedContentList)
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
    nullableListOfPossibleBlockReasonsAdapter.toJson(writer, value_.possibleBlockReasons)
    writer.name("aspectRatio")
    nullableAspectRatioAdapter.toJson(writer, value_.aspectRatio)
    writer.name("preTrailerStart")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.preTrailerStart)
    writer.name("postTrailerStop")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.postTrailerStop)
    writer.name("cesimId")
    nullableStringAdapter.toJson(writer, value_.cesimId)
    writer.name("hbbtvProperties")
    nullableListOfILHbbtvPropertiesAdapter.toJson(writer, value_.hbbtvProperties)
    writer.name("creatorName")
    nullableStringAdapter.toJson(writer, value_.creatorName)
    writer.name("creatorUser")
    nullableStringAdapter.toJson(writer, value_.creatorUser)
    // Closes the object opened by beginObject above; if a delegate throws midway, the writer is
    // left inside an unfinished object.
    writer.endObject()
  }

  /**
   * Names the target type so that this adapter can be told apart from others in logs and while
   * debugging.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ILMediaScheduledLivestream)"
}
