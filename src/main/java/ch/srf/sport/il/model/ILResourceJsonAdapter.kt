/*
 * Converts ILResource to and from a JSON object with nineteen named members, using one Moshi
 * adapter per member type. fromJson reads members in any order into local variables. It rejects
 * null or missing values for the twelve required members, and records in a bit mask which of the
 * seven optional members appeared. If all seven appeared it calls the ILResource constructor
 * directly; otherwise it calls the defaults-bearing constructor through reflection, cached in
 * constructorRef, so absent members take their defaults. toJson writes every member in one fixed
 * order, the same order as the names in options.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state besides the cached constructor, so one instance can be reused for many
 * reads and writes.
 */
class ILResourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILResource>() {
    /**
     * Index order here is the contract with the when branches in fromJson: selectName returns a
     * name's position, so "url" is 0 and "streamOffset" is 18. Inserting or reordering a name
     * means renumbering the branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url", "quality", "protocol", "encoding", "presentation", "streaming",
        "dvr", "live", "mediaContainer", "audioCodec", "videoCodec", "tokenType",
        "drmList", "mimeType", "audioTrackList", "subtitleInformationList",
        "analyticsData", "analyticsMetadata", "streamOffset",
    )
    /**
     * Used only for url, which must be non-null; mimeType uses the separate nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "url",
    )
    private val qualityAdapter: JsonAdapter<ILResource.Quality> = moshi.adapter(
        ILResource.Quality::class.java, emptySet(), "quality",
    )
    private val protocolAdapter: JsonAdapter<ILResource.Protocol> = moshi.adapter(
        ILResource.Protocol::class.java, emptySet(), "protocol",
    )
    private val encodingAdapter: JsonAdapter<ILResource.Encoding> = moshi.adapter(
        ILResource.Encoding::class.java, emptySet(), "encoding",
    )
    private val presentationAdapter: JsonAdapter<ILResource.Presentation> = moshi.adapter(
        ILResource.Presentation::class.java, emptySet(), "presentation",
    )
    private val streamingAdapter: JsonAdapter<ILResource.Streaming> = moshi.adapter(
        ILResource.Streaming::class.java, emptySet(), "streaming",
    )
    /**
     * Shared by dvr and live, and built for the primitive boolean type, so a value can never be
     * stored as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "dvr",
    )
    private val mediaContainerAdapter: JsonAdapter<ILResource.MediaContainer> = moshi.adapter(
        ILResource.MediaContainer::class.java, emptySet(), "mediaContainer",
    )
    private val audioCodecAdapter: JsonAdapter<ILResource.AudioCodec> = moshi.adapter(
        ILResource.AudioCodec::class.java, emptySet(), "audioCodec",
    )
    private val videoCodecAdapter: JsonAdapter<ILResource.VideoCodec> = moshi.adapter(
        ILResource.VideoCodec::class.java, emptySet(), "videoCodec",
    )
    private val tokenTypeAdapter: JsonAdapter<ILResource.TokenType> = moshi.adapter(
        ILResource.TokenType::class.java, emptySet(), "tokenType",
    )
    /**
     * The three list adapters are built from a parameterized List type so element types are known
     * to Moshi; their results may be null.
     */
    private val nullableListOfILDrmAdapter: JsonAdapter<List<ILDrm>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ILDrm::class.java), emptySet(), "drmList",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "mimeType",
    )
    private val nullableListOfILAudioTrackAdapter: JsonAdapter<List<ILAudioTrack>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ILAudioTrack::class.java), emptySet(), "audioTrackList",
    )
    private val nullableListOfILSubtitleInformationAdapter: JsonAdapter<List<ILSubtitleInformation>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ILSubtitleInformation::class.java),
            emptySet(), "subtitleInformationList",
        )
    private val nullableILAnalyticsDataAdapter: JsonAdapter<ILAnalyticsData?> = moshi.adapter(
        ILAnalyticsData::class.java, emptySet(), "analyticsData",
    )
    private val nullableILAnalyticsMetadataAdapter: JsonAdapter<ILAnalyticsMetadata?> = moshi.adapter(
        ILAnalyticsMetadata::class.java, emptySet(), "analyticsMetadata",
    )
    /**
     * Uses the boxed Integer type so streamOffset can be read and written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "streamOffset",
    )

    @Volatile
    private var constructorRef: Constructor<ILResource>? = null

    /**
     * Reads one object, leaving the reader positioned after its closing brace; throws on null or
     * absent required members.
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ILResource? {
        reader.beginObject()
        // All bits start set; each optional member that appears clears its own bit, bit 12 for
        // drmList up to bit 18 for streamOffset.
        var mask = -1

        // A null local means the member was not seen yet, which is how required members are later
        // found missing.
        var url: String? = null
        var quality: ILResource.Quality? = null
        var protocol: ILResource.Protocol? = null
        var encoding: ILResource.Encoding? = null
        var presentation: ILResource.Presentation? = null
        var streaming: ILResource.Streaming? = null
        var dvr: Boolean? = null
        var live: Boolean? = null
        var mediaContainer: ILResource.MediaContainer? = null
        var audioCodec: ILResource.AudioCodec? = null
        var videoCodec: ILResource.VideoCodec? = null
        var tokenType: ILResource.TokenType? = null
        var drmList: List<ILDrm>? = null
        var mimeType: String? = null
        var audioTrackList: List<ILAudioTrack>? = null
        var subtitleInformationList: List<ILSubtitleInformation>? = null
        var analyticsData: ILAnalyticsData? = null
        var analyticsMetadata: ILAnalyticsMetadata? = null
        var streamOffset: Int? = null

        // If a key repeats, the later value overwrites the earlier one, and a mask bit that is
        // already clear stays clear.
        while (reader.hasNext()) {
            // Names not in options give -1, and both the name and its value are skipped, so
            // unknown members are ignored.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null for a required member fails here with unexpectedNull; an
                // absent member fails later with missingProperty.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> quality = qualityAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quality", "quality", reader)
                2 -> protocol = protocolAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("protocol", "protocol", reader)
                3 -> encoding = encodingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("encoding", "encoding", reader)
                4 -> presentation = presentationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("presentation", "presentation", reader)
                5 -> streaming = streamingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("streaming", "streaming", reader)
                6 -> dvr = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dvr", "dvr", reader)
                7 -> live = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("live", "live", reader)
                8 -> mediaContainer = mediaContainerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mediaContainer", "mediaContainer", reader)
                9 -> audioCodec = audioCodecAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audioCodec", "audioCodec", reader)
                10 -> videoCodec = videoCodecAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoCodec", "videoCodec", reader)
                11 -> tokenType = tokenTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenType", "tokenType", reader)
                // An explicit null still clears the bit, so the member ends up null rather than
                // taking its default; only absence selects the default.
                12 -> {
                    drmList = nullableListOfILDrmAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    mimeType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    audioTrackList = nullableListOfILAudioTrackAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    subtitleInformationList = nullableListOfILSubtitleInformationAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    analyticsData = nullableILAnalyticsDataAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    analyticsMetadata = nullableILAnalyticsMetadataAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    streamOffset = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
            }
        }
        reader.endObject()

        // -520193 is ~0x7F000, that is -1 with bits 12 through 18 cleared, meaning every optional
        // member was present. For example, with only mimeType absent, bit 13 (0x2000) stays set
        // and the reflective path below runs.
        if (mask == -520193) {
            // All seven optional values were given explicitly, so no defaults are needed and the
            // plain constructor is called.
            return ILResource(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                quality = quality ?: throw Util.missingProperty("quality", "quality", reader),
                protocol = protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
                encoding = encoding ?: throw Util.missingProperty("encoding", "encoding", reader),
                presentation = presentation ?: throw Util.missingProperty("presentation", "presentation", reader),
                streaming = streaming ?: throw Util.missingProperty("streaming", "streaming", reader),
                dvr = dvr ?: throw Util.missingProperty("dvr", "dvr", reader),
                live = live ?: throw Util.missingProperty("live", "live", reader),
                mediaContainer = mediaContainer ?: throw Util.missingProperty("mediaContainer", "mediaContainer", reader),
                audioCodec = audioCodec ?: throw Util.missingProperty("audioCodec", "audioCodec", reader),
                videoCodec = videoCodec ?: throw Util.missingProperty("videoCodec", "videoCodec", reader),
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
                drmList = drmList,
                mimeType = mimeType,
                audioTrackList = audioTrackList,
                subtitleInformationList = subtitleInformationList,
                analyticsData = analyticsData,
                analyticsMetadata = analyticsMetadata,
                streamOffset = streamOffset,
            )
        }

        // The parameter list is the nineteen member types followed by a primitive int mask and the
        // default-constructor marker; it must stay in the same order as the arguments of
        // newInstance.
        @Suppress("UNCHECKED_CAST")
        val ctor = constructorRef ?: ILResource::class.java.getDeclaredConstructor(
            String::class.java, ILResource.Quality::class.java, ILResource.Protocol::class.java,
            ILResource.Encoding::class.java, ILResource.Presentation::class.java,
            ILResource.Streaming::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, ILResource.MediaContainer::class.java,
            ILResource.AudioCodec::class.java, ILResource.VideoCodec::class.java,
            ILResource.TokenType::class.java, List::class.java, String::class.java,
            List::class.java, List::class.java, ILAnalyticsData::class.java,
            ILAnalyticsMetadata::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Passes the mask as the int argument, where a set bit tells the constructor to use that
        // parameter's default, and null for the marker slot. In the mimeType example, mimeType is
        // passed as null but bit 13 makes the constructor use its default instead.
        return ctor.newInstance(
            url ?: throw Util.missingProperty("url", "url", reader),
            quality ?: throw Util.missingProperty("quality", "quality", reader),
            protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
            encoding ?: throw Util.missingProperty("encoding", "encoding", reader),
            presentation ?: throw Util.missingProperty("presentation", "presentation", reader),
            streaming ?: throw Util.missingProperty("streaming", "streaming", reader),
            dvr ?: throw Util.missingProperty("dvr", "dvr", reader),
            live ?: throw Util.missingProperty("live", "live", reader),
            mediaContainer ?: throw Util.missingProperty("mediaContainer", "mediaContainer", reader),
            audioCodec ?: throw Util.missingProperty("audioCodec", "audioCodec", reader),
            videoCodec ?: throw Util.missingProperty("videoCodec", "videoCodec", reader),
            tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
            drmList, mimeType, audioTrackList, subtitleInformationList,
            analyticsData, analyticsMetadata, streamOffset, mask, null,
        )
    }

    /**
     * Writes a non-null ILResource as one object with all nineteen names, regardless of which
     * members fromJson saw.
     */
    override fun toJson(writer: JsonWriter, value: ILResource?) {
        // Null values are refused here; callers that need null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in options order, so reading back what this writes fills every local
        // in fromJson.
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("quality")
        qualityAdapter.toJson(writer, value.quality)
        writer.name("protocol")
        protocolAdapter.toJson(writer, value.protocol)
        writer.name("encoding")
        encodingAdapter.toJson(writer, value.encoding)
        writer.name("presentation")
        presentationAdapter.toJson(writer, value.presentation)
        writer.name("streaming")
        streamingAdapter.toJson(writer, value.streaming)
        writer.name("dvr")
        booleanAdapter.toJson(writer, value.dvr)
        writer.name("live")
        booleanAdapter.toJson(writer, value.live)
        writer.name("mediaContainer")
        mediaContainerAdapter.toJson(writer, value.mediaContainer)
        writer.name("audioCodec")
        audioCodecAdapter.toJson(writer, value.audioCodec)
        writer.name("videoCodec")
        videoCodecAdapter.toJson(writer, value.videoCodec)
        writer.name("tokenType")
        tokenTypeAdapter.toJson(writer, value.tokenType)
        // Optional members are written even when null; whether a null name and value pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("drmList")
        nullableListOfILDrmAdapter.toJson(writer, value.drmList)
        writer.name("mimeType")
        nullableStringAdapter.toJson(writer, value.mimeType)
        writer.name("audioTrackList")
        nullableListOfILAudioTrackAdapter.toJson(writer, value.audioTrackList)
        writer.name("subtitleInformationList")
        nullableListOfILSubtitleInformationAdapter.toJson(writer, value.subtitleInformationList)
        writer.name("analyticsData")
        nullableILAnalyticsDataAdapter.toJson(writer, value.analyticsData)
        writer.name("analyticsMetadata")
        nullableILAnalyticsMetadataAdapter.toJson(writer, value.analyticsMetadata)
        writer.name("streamOffset")
        nullableIntAdapter.toJson(writer, value.streamOffset)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type for debugging and error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ILResource)"
}
