/*
 * Converts JSON objects to AronGame instances and back through Moshi, handing each property to a
 * delegate adapter that is looked up once when this adapter is built. Reading matches each name in
 * the object against a fixed option list and keeps each decoded value in a local. It also records,
 * in a bitmask, which of the eleven optional properties appeared. A required property that is
 * absent or null raises an error. If every optional property was present, the constructor is
 * called directly; otherwise a cached reflective constructor lets Kotlin fill the absent ones with
 * their defaults. Writing emits all twenty-five properties in the same fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Every delegate adapter is resolved from the given Moshi at construction, so later reads and
 * writes do no adapter lookups.
 */
class AronGameJsonAdapter(moshi: Moshi) : JsonAdapter<AronGame>() {

    /**
     * The position of each name is the index that selectName returns. Both the when branches in
     * fromJson and the mask bits 14 to 24 depend on these positions, so inserting or reordering a
     * name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "state", "startTime", "endTime", "todayStartTime", "sport", "competitionInfo", "hasLivestream", "stateDetail", "sportDisplayName", "competitionDisplayName", "category", "tableHeading", "columnHeadings", "title", "lead", "competitors", "scoreSets", "winnerIndex", "times", "isCancelled", "isPostponed", "isAfterOvertime", "isAfterPenalty", "isQualifying")

    private val aronGameTypeAdapter: JsonAdapter<AronGameType> = moshi.adapter(AronGameType::class.java, emptySet(), "type")

    private val aronGameStateAdapter: JsonAdapter<AronGameState> = moshi.adapter(AronGameState::class.java, emptySet(), "state")

    /**
     * Shared by startTime and endTime; both are required, so a JSON null for either throws.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "startTime")

    /**
     * Used for todayStartTime and the five other required string properties. Non-null results are
     * enforced by the callers' null checks, not by this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "todayStartTime")

    private val aronSportAdapter: JsonAdapter<AronSport> = moshi.adapter(AronSport::class.java, emptySet(), "sport")

    private val aronCompetitionInfoAdapter: JsonAdapter<AronCompetitionInfo> = moshi.adapter(AronCompetitionInfo::class.java, emptySet(), "competitionInfo")

    /**
     * Looked up with the primitive boolean type, matching hasLivestream's role as a required,
     * non-null value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasLivestream")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "columnHeadings")

    /**
     * Obtained by the same lookup as stringAdapter; only the declared nullable type differs, so
     * title and lead accept JSON null without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The list type is built with Types.newParameterizedType so Moshi supplies a list adapter that
     * decodes each element with the element type's adapter.
     */
    private val nullableListOfAronCompetitorAdapter: JsonAdapter<List<AronCompetitor>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AronCompetitor::class.java), emptySet(), "competitors")

    private val nullableListOfAronScoreSetAdapter: JsonAdapter<List<AronScoreSet>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AronScoreSet::class.java), emptySet(), "scoreSets")

    /**
     * Uses the boxed Int type so winnerIndex can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "winnerIndex")

    private val nullableListOfAronTimeAdapter: JsonAdapter<List<AronTime>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AronTime::class.java), emptySet(), "times")

    /**
     * Shared by the five optional flags from isCancelled to isQualifying.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCancelled")

    /**
     * Caches the reflective constructor after its first lookup. Volatile makes a stored value
     * visible to other threads, but two threads may both perform the lookup before either one
     * stores its result.
     */
    @Volatile
    private var constructorRef: Constructor<AronGame>? = null

    /**
     * Reads one JSON object. When a required value is null or absent, it throws an exception
     * naming the property. Unknown names are skipped, and a repeated name keeps its last value.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AronGame {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared; for optional values the mask tells absence apart from an explicit null.
        var type: AronGameType? = null
        var state: AronGameState? = null
        var startTime: OffsetDateTime? = null
        var endTime: OffsetDateTime? = null
        var todayStartTime: String? = null
        var sport: AronSport? = null
        var competitionInfo: AronCompetitionInfo? = null
        var hasLivestream: Boolean? = null
        var stateDetail: String? = null
        var sportDisplayName: String? = null
        var competitionDisplayName: String? = null
        var category: String? = null
        var tableHeading: String? = null
        var columnHeadings: List<String>? = null
        var title: String? = null
        var lead: String? = null
        var competitors: List<AronCompetitor>? = null
        var scoreSets: List<AronScoreSet>? = null
        var winnerIndex: Int? = null
        var times: List<AronTime>? = null
        var isCancelled: Boolean? = null
        var isPostponed: Boolean? = null
        var isAfterOvertime: Boolean? = null
        var isAfterPenalty: Boolean? = null
        var isQualifying: Boolean? = null
        // Starts with all 32 bits set. Each optional property read clears the bit equal to its
        // option index (14 to 24). Required properties never touch the mask, so bits 0 to 13 and
        // 25 to 31 stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, including any
                    // nested object or array, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A JSON null for a required property fails immediately here; an absent
                    // required key is only caught after the object has ended.
                    type = aronGameTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    continue
                }
                1 -> {
                    state = aronGameStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                    continue
                }
                2 -> {
                    startTime = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                    continue
                }
                3 -> {
                    endTime = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                    continue
                }
                4 -> {
                    todayStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayStartTime", "todayStartTime", reader)
                    continue
                }
                5 -> {
                    sport = aronSportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sport", "sport", reader)
                    continue
                }
                6 -> {
                    competitionInfo = aronCompetitionInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("competitionInfo", "competitionInfo", reader)
                    continue
                }
                7 -> {
                    hasLivestream = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasLivestream", "hasLivestream", reader)
                    continue
                }
                8 -> {
                    stateDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateDetail", "stateDetail", reader)
                    continue
                }
                9 -> {
                    sportDisplayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sportDisplayName", "sportDisplayName", reader)
                    continue
                }
                10 -> {
                    competitionDisplayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("competitionDisplayName", "competitionDisplayName", reader)
                    continue
                }
                11 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                    continue
                }
                12 -> {
                    tableHeading = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tableHeading", "tableHeading", reader)
                    continue
                }
                13 -> {
                    columnHeadings = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columnHeadings", "columnHeadings", reader)
                    continue
                }
                14 -> {
                    // Optional properties accept null and still clear their bit, so an explicit
                    // null is passed on as null rather than replaced by the constructor's default.
                    title = nullableStringAdapter.fromJson(reader)
                    // 0xffffbfff has only bit 14 (0x4000) clear, so ANDing it leaves every other
                    // bit alone and the order in which optional keys arrive does not change the
                    // result.
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    competitors = nullableListOfAronCompetitorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    scoreSets = nullableListOfAronScoreSetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    winnerIndex = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    times = nullableListOfAronTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    isCancelled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    isPostponed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    isAfterOvertime = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    isAfterPenalty = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    isQualifying = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // reads next.
        reader.endObject()
        // 0xfe003fff is the starting mask with exactly bits 14 to 24 cleared, meaning all eleven
        // optional keys were present. For example, JSON that contains only title and lead among
        // them leaves mask0 at 0xffff3fff, which differs, so the reflective branch runs.
        return if (mask0 == 0xfe003fff.toInt()) {
            // Every optional value came from the JSON, so the plain constructor is enough. The
            // required checks are still needed because a missing key leaves its local null.
            AronGame(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    state = state ?: throw Util.missingProperty("state", "state", reader),
                    startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                    endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                    todayStartTime = todayStartTime ?: throw Util.missingProperty("todayStartTime", "todayStartTime", reader),
                    sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
                    competitionInfo = competitionInfo ?: throw Util.missingProperty("competitionInfo", "competitionInfo", reader),
                    hasLivestream = hasLivestream ?: throw Util.missingProperty("hasLivestream", "hasLivestream", reader),
                    stateDetail = stateDetail ?: throw Util.missingProperty("stateDetail", "stateDetail", reader),
                    sportDisplayName = sportDisplayName ?: throw Util.missingProperty("sportDisplayName", "sportDisplayName", reader),
                    competitionDisplayName = competitionDisplayName ?: throw Util.missingProperty("competitionDisplayName", "competitionDisplayName", reader),
                    category = category ?: throw Util.missingProperty("category", "category", reader),
                    tableHeading = tableHeading ?: throw Util.missingProperty("tableHeading", "tableHeading", reader),
                    columnHeadings = columnHeadings ?: throw Util.missingProperty("columnHeadings", "columnHeadings", reader),
                    title = title,
                    lead = lead,
                    competitors = competitors,
                    scoreSets = scoreSets,
                    winnerIndex = winnerIndex,
                    times = times,
                    isCancelled = isCancelled,
                    isPostponed = isPostponed,
                    isAfterOvertime = isAfterOvertime,
                    isAfterPenalty = isAfterPenalty,
                    isQualifying = isQualifying
            )
        } else {
            // Looks up the constructor that takes all 25 values plus an int mask and Kotlin's
            // default-constructor marker, then stores it so later reads skip the reflection.
            val localConstructor = this.constructorRef ?: AronGame::class.java.getDeclaredConstructor(
                    AronGameType::class.java,
                    AronGameState::class.java,
                    OffsetDateTime::class.java,
                    OffsetDateTime::class.java,
                    String::class.java,
                    AronSport::class.java,
                    AronCompetitionInfo::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Passes mask0 so that each still-set optional bit tells Kotlin to use that
            // parameter's declared default instead of the null given here; the final null fills
            // the marker slot. With the 0xffff3fff example, competitors through isQualifying get
            // their defaults while title and lead keep the values that were read.
            localConstructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    state ?: throw Util.missingProperty("state", "state", reader),
                    startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                    endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                    todayStartTime ?: throw Util.missingProperty("todayStartTime", "todayStartTime", reader),
                    sport ?: throw Util.missingProperty("sport", "sport", reader),
                    competitionInfo ?: throw Util.missingProperty("competitionInfo", "competitionInfo", reader),
                    hasLivestream ?: throw Util.missingProperty("hasLivestream", "hasLivestream", reader),
                    stateDetail ?: throw Util.missingProperty("stateDetail", "stateDetail", reader),
                    sportDisplayName ?: throw Util.missingProperty("sportDisplayName", "sportDisplayName", reader),
                    competitionDisplayName ?: throw Util.missingProperty("competitionDisplayName", "competitionDisplayName", reader),
                    category ?: throw Util.missingProperty("category", "category", reader),
                    tableHeading ?: throw Util.missingProperty("tableHeading", "tableHeading", reader),
                    columnHeadings ?: throw Util.missingProperty("columnHeadings", "columnHeadings", reader),
                    title,
                    lead,
                    competitors,
                    scoreSets,
                    winnerIndex,
                    times,
                    isCancelled,
                    isPostponed,
                    isAfterOvertime,
                    isAfterPenalty,
                    isQualifying,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes one AronGame as a JSON object. A null value is rejected, because only a nullSafe
     * wrapper around this adapter may turn it into JSON null.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AronGame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options and no property is skipped, so output
        // produced here reads back through fromJson's fast path.
        writer.beginObject()
        writer.name("type")
        aronGameTypeAdapter.toJson(writer, value_.type)
        writer.name("state")
        aronGameStateAdapter.toJson(writer, value_.state)
        writer.name("startTime")
        offsetDateTimeAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        offsetDateTimeAdapter.toJson(writer, value_.endTime)
        writer.name("todayStartTime")
        stringAdapter.toJson(writer, value_.todayStartTime)
        writer.name("sport")
        aronSportAdapter.toJson(writer, value_.sport)
        writer.name("competitionInfo")
        aronCompetitionInfoAdapter.toJson(writer, value_.competitionInfo)
        writer.name("hasLivestream")
        booleanAdapter.toJson(writer, value_.hasLivestream)
        writer.name("stateDetail")
        stringAdapter.toJson(writer, value_.stateDetail)
        writer.name("sportDisplayName")
        stringAdapter.toJson(writer, value_.sportDisplayName)
        writer.name("competitionDisplayName")
        stringAdapter.toJson(writer, value_.competitionDisplayName)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("tableHeading")
        stringAdapter.toJson(writer, value_.tableHeading)
        writer.name("columnHeadings")
        listOfStringAdapter.toJson(writer, value_.columnHeadings)
        writer.name("title")
        // Nullable properties go to their adapters even when null; whether the writer then emits a
        // null entry or drops the name depends on its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("competitors")
        nullableListOfAronCompetitorAdapter.toJson(writer, value_.competitors)
        writer.name("scoreSets")
        nullableListOfAronScoreSetAdapter.toJson(writer, value_.scoreSets)
        writer.name("winnerIndex")
        nullableIntAdapter.toJson(writer, value_.winnerIndex)
        writer.name("times")
        nullableListOfAronTimeAdapter.toJson(writer, value_.times)
        writer.name("isCancelled")
        nullableBooleanAdapter.toJson(writer, value_.isCancelled)
        writer.name("isPostponed")
        nullableBooleanAdapter.toJson(writer, value_.isPostponed)
        writer.name("isAfterOvertime")
        nullableBooleanAdapter.toJson(writer, value_.isAfterOvertime)
        writer.name("isAfterPenalty")
        nullableBooleanAdapter.toJson(writer, value_.isAfterPenalty)
        writer.name("isQualifying")
        nullableBooleanAdapter.toJson(writer, value_.isQualifying)
        writer.endObject()
    }

    /**
     * Returns a fixed label that identifies this adapter and its target class when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AronGame)"
    }
}
