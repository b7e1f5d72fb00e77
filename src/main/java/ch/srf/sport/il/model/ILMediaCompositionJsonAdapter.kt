/*
 * Converts ILMediaComposition to and from a JSON object with nine named members, each handled by a
 * delegate adapter taken from the Moshi instance. fromJson matches keys against a fixed name table
 * and records in a bitmask which of the seven optional keys appeared. If all of them appeared, it
 * calls the primary constructor; otherwise it calls the Kotlin default-arguments constructor,
 * found by reflection and cached. toJson writes every member in declaration order. The name table
 * order, the mask bits and the constructor parameter order must stay aligned.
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
 * Delegate adapters are resolved when this adapter is built, so a Moshi lacking an adapter for any
 * member type fails here rather than on the first parse.
 */
class ILMediaCompositionJsonAdapter(moshi: Moshi) : JsonAdapter<ILMediaComposition>() {

    /**
     * Filled lazily by the first parse that misses an optional key and reused afterwards. Two
     * threads arriving together may each look it up, and whichever stores last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ILMediaComposition>? = null

    /**
     * The position of each name here is the index selectName returns and the when branches below
     * match, so reordering it means reordering those branches.
     */
    private val options = JsonReader.Options
        .of("chapterUrn", "chapterList", "segmentUrn", "episode", "show", "channel", "topicList", "analyticsData", "analyticsMetadata")

    /**
     * No qualifier annotations are requested, and the trailing name only labels the member in
     * errors raised while looking the adapter up.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "chapterUrn")

    /**
     * MutableList and List both map to java.util.List, so this adapter and the topic list adapter
     * request the same raw collection type.
     */
    private val listOfILChapterAdapter = moshi.adapter<List<ILChapter>>(
        Types.newParameterizedType(
            MutableList::class.java,
            ILChapter::class.java
        ), emptySet(), "chapterList"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "segmentUrn")

    private val nullableILEpisodeAdapter = moshi.adapter<ILEpisode?>(ILEpisode::class.java, emptySet(), "episode")

    private val nullableILShowAdapter = moshi.adapter<ILShow?>(ILShow::class.java, emptySet(), "show")

    private val nullableILChannelAdapter = moshi.adapter<ILChannel?>(ILChannel::class.java, emptySet(), "channel")

    private val nullableListOfILTopicAdapter = moshi.adapter<List<ILTopic>?>(
        Types.newParameterizedType(
            List::class.java,
            ILTopic::class.java
        ), emptySet(), "topicList"
    )

    private val nullableILAnalyticsDataAdapter = moshi.adapter<ILAnalyticsData?>(ILAnalyticsData::class.java, emptySet(), "analyticsData")

    private val nullableILAnalyticsMetadataAdapter =
        moshi.adapter<ILAnalyticsMetadata?>(ILAnalyticsMetadata::class.java, emptySet(), "analyticsMetadata")

    override fun fromJson(reader: JsonReader): ILMediaComposition {
        // Bit n stands for constructor parameter n, and a set bit means use its default. Only bits
        // 2 to 8 are ever cleared; bits 0 and 1 belong to the required members and stay set.
        var mask = 0xFFFFFFFF.toInt()  // binary 11111111 11111111 11111111 11111111
        var chapterUrn: String? = null
        var chapterList: List<ILChapter>? = null
        var segmentUrn: String? = null
        var episode: ILEpisode? = null
        var show: ILShow? = null
        var channel: ILChannel? = null
        var topicList: List<ILTopic>? = null
        var analyticsData: ILAnalyticsData? = null
        var analyticsMetadata: ILAnalyticsMetadata? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Yields the index of the next key in options, or -1 when the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName() // Unknown name, skip it.
                    reader.skipValue() // Skip value of unknown name.
                }

                // For required members, a JSON null throws at once, while an absent key is only
                // caught when the object is built.
                0 -> {
                    chapterUrn = stringAdapter.fromJson(reader)
                    if (chapterUrn == null) throw Util.unexpectedNull("chapterUrn", "chapterUrn", reader)
                }

                1 -> {
                    chapterList = listOfILChapterAdapter.fromJson(reader)
                    if (chapterList == null) throw Util.unexpectedNull("chapterList", "chapterList", reader)
                }

                // Bit 2 (value 4) is cleared even for an explicit null, so a present null is
                // passed as given rather than treated as missing. A repeated key just overwrites
                // the earlier value, and clearing the bit again changes nothing.
                2 -> {
                    segmentUrn = nullableStringAdapter.fromJson(reader)
                    mask = (mask and -5) // optional nullable property with default value
                }

                3 -> {
                    episode = nullableILEpisodeAdapter.fromJson(reader)
                    mask = (mask and -9)  // optional nullable property with default value
                }

                4 -> {
                    show = nullableILShowAdapter.fromJson(reader)
                    mask = (mask and -17)  // optional nullable property with default value
                }

                5 -> {
                    channel = nullableILChannelAdapter.fromJson(reader)
                    mask = (mask and -33)  // optional nullable property with default value
                }

                6 -> {
                    topicList = nullableListOfILTopicAdapter.fromJson(reader)
                    mask = (mask and -65)  // optional nullable property with default value
                }

                7 -> {
                    analyticsData = nullableILAnalyticsDataAdapter.fromJson(reader)
                    mask = (mask and -129) // optional property with default value
                }

                8 -> {
                    analyticsMetadata = nullableILAnalyticsMetadataAdapter.fromJson(reader)
                    mask = (mask and -257)  // optional nullable property with default value
                }
            }
        }
        reader.endObject()
        // Example: all seven optional keys present clears 4+8+16+32+64+128+256 = 508 from -1,
        // giving -509. Missing only "show" leaves bit 4 set, giving -493 and the else branch.
        return if (mask == -509) { // all fields have value (no default value => each bit = 0)
            ILMediaComposition(
                chapterUrn = chapterUrn ?: throw Util.missingProperty("chapterUrn", "chapterUrn", reader),
                chapterList = chapterList ?: throw Util.missingProperty("chapterList", "chapterList", reader),
                segmentUrn = segmentUrn,
                episode = episode,
                show = show,
                channel = channel,
                topicList = topicList,
                analyticsData = analyticsData,
                analyticsMetadata = analyticsMetadata
            )
        } else {
            // use the synthetic defaults constructor, filling missing values with default values
            val constructor: Constructor<ILMediaComposition> = this.constructorRef
                ?: ILMediaComposition::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    ILEpisode::class.java,
                    ILShow::class.java,
                    ILChannel::class.java,
                    List::class.java,
                    ILAnalyticsData::class.java,
                    ILAnalyticsMetadata::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Missing required keys throw missingProperty before this call. The mask tells the
            // constructor which parameters take their declared defaults; for example, -5 (only
            // segmentUrn seen) gives episode through analyticsMetadata their defaults. The
            // parameter types looked up above must match the primary constructor, followed by the
            // int mask and the marker.
            constructor.newInstance(
                chapterUrn ?: throw Util.missingProperty("chapterUrn", "chapterUrn", reader),
                chapterList ?: throw Util.missingProperty("chapterList", "chapterList", reader),
                segmentUrn, // default value
                episode,    // default value
                show,       // default value
                channel,    // default value
                topicList,  // default value
                analyticsData,
                analyticsMetadata,
                mask,       // bitmask of parameters that take their default value
                null        // DefaultConstructorMarker
            )
        }
    }

    /**
     * All nine names are written in a fixed order whatever their values. Whether null members
     * appear in the output depends on the writer's null-serialization setting. A null top-level
     * value is rejected.
     */
    override fun toJson(writer: JsonWriter, value: ILMediaComposition?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("chapterUrn")
        stringAdapter.toJson(writer, value.chapterUrn)
        writer.name("chapterList")
        listOfILChapterAdapter.toJson(writer, value.chapterList)
        writer.name("segmentUrn")
        nullableStringAdapter.toJson(writer, value.segmentUrn)
        writer.name("episode")
        nullableILEpisodeAdapter.toJson(writer, value.episode)
        writer.name("show")
        nullableILShowAdapter.toJson(writer, value.show)
        writer.name("channel")
        nullableILChannelAdapter.toJson(writer, value.channel)
        writer.name("topicList")
        nullableListOfILTopicAdapter.toJson(writer, value.topicList)
        writer.name("analyticsData")
        nullableILAnalyticsDataAdapter.toJson(writer, value.analyticsData)
        writer.name("analyticsMetadata")
        nullableILAnalyticsMetadataAdapter.toJson(writer, value.analyticsMetadata)
        writer.endObject()
    }

    /**
     * Fixed label, the same for every instance, returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ILMediaComposition)"
}
