/*
 * Converts between JSON objects and ILProgram values for Moshi. The constructor looks up one
 * delegate adapter per property type from the supplied Moshi. A Moshi that lacks an adapter for
 * one of these types therefore fails when this adapter is built, not while parsing. fromJson walks
 * the object's keys once, matches each against options by position and keeps the value in a local,
 * then builds ILProgram after the object closes. toJson writes the same keys in the same order.
 * The options list, the numbered when branches and the constructor arguments must stay aligned.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * Moshi adapter for ILProgram, in the form of the generated ones: title, startTime, endTime must
 * be present and non-null; the other properties may be absent or null and then keep their default,
 * null.
 */
class ILProgramJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILProgram>() {
    /**
     * Key names in index order: selectName returns the position of the matched key in this list,
     * so title is 0, endTime 2 and headlineList 42. The branches of the when in fromJson are
     * numbered to match. Adding, removing or reordering a key means renumbering those branches, or
     * values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "startTime",
        "endTime",
        "lead",
        "description",
        "imageUrl",
        "imageIsFallbackUrl",
        "imageTitle",
        "imageCopyright",
        "url",
        "show",
        "programTitle",
        "programUrl",
        "episodeTitle",
        "episodeUrl",
        "episodeImageTitle",
        "episodeImageUrl",
        "mediaUrn",
        "genre",
        "seasonNumber",
        "episodeNumber",
        "episodesTotal",
        "productionYear",
        "productionCountry",
        "youthProtectionColor",
        "subtitle",
        "blockTitle",
        "originalTitle",
        "creditList",
        "subProgramList",
        "subtitlesAvailable",
        "isLive",
        "hasTwoLanguages",
        "hasSignLanguage",
        "hasVisualDescription",
        "isFollowUp",
        "isDolbyDigital",
        "isRepetition",
        "repetitionDescription",
        "broadcastInfo",
        "channelTitle",
        "channelUrn",
        "headlineList",
    )

    /**
     * The third argument of moshi.adapter only names the property in lookup error messages; it
     * does not change how values are read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Moshi has no built-in adapter for java.time types, so the Moshi passed in must have one
     * registered for OffsetDateTime or construction throws; this one delegate serves both
     * startTime and endTime.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "startTime")
    /**
     * This is the same String lookup as stringAdapter and differs only in declared nullability.
     * Rejecting a null title is done by the ?: throw in fromJson, not by the delegate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lead")
    /**
     * javaObjectType asks for the boxed Boolean adapter, which accepts a JSON null; it is shared
     * by imageIsFallbackUrl and every is/has/subtitlesAvailable flag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "imageIsFallbackUrl")
    private val nullableILShowAdapter: JsonAdapter<ILShow?> = moshi.adapter(ILShow::class.java, emptySet(), "show")
    /**
     * Boxed Int adapter shared by seasonNumber, episodeNumber, episodesTotal and productionYear,
     * so a JSON null gives null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonNumber")
    private val nullableILProgramYouthProtectionColorAdapter: JsonAdapter<ILProgram.YouthProtectionColor?> = moshi.adapter(ILProgram.YouthProtectionColor::class.java, emptySet(), "youthProtectionColor")
    /**
     * Types.newParameterizedType builds List<ILCredit>, so Moshi supplies its collection adapter
     * and reads each element with the ILCredit adapter.
     */
    private val nullableListOfILCreditAdapter: JsonAdapter<List<ILCredit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ILCredit::class.java), emptySet(), "creditList")
    /**
     * Elements of subProgramList are ILProgram again, so nested programmes are read by an
     * ILProgram adapter from the same Moshi, as deep as the JSON nests them.
     */
    private val nullableListOfILProgramAdapter: JsonAdapter<List<ILProgram>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ILProgram::class.java), emptySet(), "subProgramList")
    private val nullableListOfILHeadlineAdapter: JsonAdapter<List<ILHeadline>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ILHeadline::class.java), emptySet(), "headlineList")

    /**
     * Required properties are checked in two places. An explicit null throws at once inside its
     * branch (unexpectedNull). A key that never appears throws only after the object ends
     * (missingProperty). Both failures carry the reader's path. Optional properties end as null
     * whether absent or null in the JSON, so the two cases cannot be told apart afterwards.
     */
    override fun fromJson(reader: JsonReader): ILProgram {
        // Every local starts as null, meaning not seen yet; for title, startTime and endTime a
        // remaining null can only mean the key was absent.
        var title: String? = null
        var startTime: OffsetDateTime? = null
        var endTime: OffsetDateTime? = null
        var lead: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var imageIsFallbackUrl: Boolean? = null
        var imageTitle: String? = null
        var imageCopyright: String? = null
        var url: String? = null
        var show: ILShow? = null
        var programTitle: String? = null
        var programUrl: String? = null
        var episodeTitle: String? = null
        var episodeUrl: String? = null
        var episodeImageTitle: String? = null
        var episodeImageUrl: String? = null
        var mediaUrn: String? = null
        var genre: String? = null
        var seasonNumber: Int? = null
        var episodeNumber: Int? = null
        var episodesTotal: Int? = null
        var productionYear: Int? = null
        var productionCountry: String? = null
        var youthProtectionColor: ILProgram.YouthProtectionColor? = null
        var subtitle: String? = null
        var blockTitle: String? = null
        var originalTitle: String? = null
        var creditList: List<ILCredit>? = null
        var subProgramList: List<ILProgram>? = null
        var subtitlesAvailable: Boolean? = null
        var isLive: Boolean? = null
        var hasTwoLanguages: Boolean? = null
        var hasSignLanguage: Boolean? = null
        var hasVisualDescription: Boolean? = null
        var isFollowUp: Boolean? = null
        var isDolbyDigital: Boolean? = null
        var isRepetition: Boolean? = null
        var repetitionDescription: String? = null
        var broadcastInfo: String? = null
        var channelTitle: String? = null
        var channelUrn: String? = null
        var headlineList: List<ILHeadline>? = null
        // beginObject throws when the next token is not an object, so a JSON array or null here
        // fails instead of returning a value.
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value:
            // {"title":"A","title":"B"} yields title B.
            when (reader.selectName(options)) {
                // Only null is rejected here; any string value is accepted as the title.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // Each time is parsed on its own; no ordering between startTime and endTime is
                // enforced in this adapter.
                1 -> startTime = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                2 -> endTime = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                // From here on a JSON null just stores null, the same result as leaving the key
                // out.
                3 -> lead = nullableStringAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                6 -> imageIsFallbackUrl = nullableBooleanAdapter.fromJson(reader)
                7 -> imageTitle = nullableStringAdapter.fromJson(reader)
                8 -> imageCopyright = nullableStringAdapter.fromJson(reader)
                9 -> url = nullableStringAdapter.fromJson(reader)
                10 -> show = nullableILShowAdapter.fromJson(reader)
                11 -> programTitle = nullableStringAdapter.fromJson(reader)
                12 -> programUrl = nullableStringAdapter.fromJson(reader)
                13 -> episodeTitle = nullableStringAdapter.fromJson(reader)
                14 -> episodeUrl = nullableStringAdapter.fromJson(reader)
                15 -> episodeImageTitle = nullableStringAdapter.fromJson(reader)
                16 -> episodeImageUrl = nullableStringAdapter.fromJson(reader)
                17 -> mediaUrn = nullableStringAdapter.fromJson(reader)
                18 -> genre = nullableStringAdapter.fromJson(reader)
                // A fractional number or one outside the Int range makes the Int adapter throw
                // rather than round or wrap.
                19 -> seasonNumber = nullableIntAdapter.fromJson(reader)
                20 -> episodeNumber = nullableIntAdapter.fromJson(reader)
                21 -> episodesTotal = nullableIntAdapter.fromJson(reader)
                22 -> productionYear = nullableIntAdapter.fromJson(reader)
                23 -> productionCountry = nullableStringAdapter.fromJson(reader)
                24 -> youthProtectionColor = nullableILProgramYouthProtectionColorAdapter.fromJson(reader)
                25 -> subtitle = nullableStringAdapter.fromJson(reader)
                26 -> blockTitle = nullableStringAdapter.fromJson(reader)
                27 -> originalTitle = nullableStringAdapter.fromJson(reader)
                28 -> creditList = nullableListOfILCreditAdapter.fromJson(reader)
                29 -> subProgramList = nullableListOfILProgramAdapter.fromJson(reader)
                30 -> subtitlesAvailable = nullableBooleanAdapter.fromJson(reader)
                31 -> isLive = nullableBooleanAdapter.fromJson(reader)
                32 -> hasTwoLanguages = nullableBooleanAdapter.fromJson(reader)
                33 -> hasSignLanguage = nullableBooleanAdapter.fromJson(reader)
                34 -> hasVisualDescription = nullableBooleanAdapter.fromJson(reader)
                35 -> isFollowUp = nullableBooleanAdapter.fromJson(reader)
                36 -> isDolbyDigital = nullableBooleanAdapter.fromJson(reader)
                37 -> isRepetition = nullableBooleanAdapter.fromJson(reader)
                38 -> repetitionDescription = nullableStringAdapter.fromJson(reader)
                39 -> broadcastInfo = nullableStringAdapter.fromJson(reader)
                40 -> channelTitle = nullableStringAdapter.fromJson(reader)
                41 -> channelUrn = nullableStringAdapter.fromJson(reader)
                42 -> headlineList = nullableListOfILHeadlineAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array, so
                    // unknown keys of any shape are ignored; without both calls the reader would
                    // be misaligned for the next hasNext.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object, where an enclosing
        // list adapter expects to read the next element.
        reader.endObject()
        // Arguments are passed by name, so the call does not depend on ILProgram's parameter
        // order. A new property needs a local, an options entry, a branch and an argument here.
        return ILProgram(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            lead = lead,
            description = description,
            imageUrl = imageUrl,
            imageIsFallbackUrl = imageIsFallbackUrl,
            imageTitle = imageTitle,
            imageCopyright = imageCopyright,
            url = url,
            show = show,
            programTitle = programTitle,
            programUrl = programUrl,
            episodeTitle = episodeTitle,
            episodeUrl = episodeUrl,
            episodeImageTitle = episodeImageTitle,
            episodeImageUrl = episodeImageUrl,
            mediaUrn = mediaUrn,
            genre = genre,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            episodesTotal = episodesTotal,
            productionYear = productionYear,
            productionCountry = productionCountry,
            youthProtectionColor = youthProtectionColor,
            subtitle = subtitle,
            blockTitle = blockTitle,
            originalTitle = originalTitle,
            creditList = creditList,
            subProgramList = subProgramList,
            subtitlesAvailable = subtitlesAvailable,
            isLive = isLive,
            hasTwoLanguages = hasTwoLanguages,
            hasSignLanguage = hasSignLanguage,
            hasVisualDescription = hasVisualDescription,
            isFollowUp = isFollowUp,
            isDolbyDigital = isDolbyDigital,
            isRepetition = isRepetition,
            repetitionDescription = repetitionDescription,
            broadcastInfo = broadcastInfo,
            channelTitle = channelTitle,
            channelUrn = channelUrn,
            headlineList = headlineList,
        )
    }

    /**
     * Writes all 43 keys in the order of options. Null optional values go to the delegates like
     * any other value. The writer's serializeNulls setting decides whether they appear as null or
     * are dropped.
     */
    override fun toJson(writer: JsonWriter, value_: ILProgram?) {
        // The check runs before anything is written, so a refused null leaves the writer
        // untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("startTime")
        offsetDateTimeAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        offsetDateTimeAdapter.toJson(writer, value_.endTime)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("imageIsFallbackUrl")
        nullableBooleanAdapter.toJson(writer, value_.imageIsFallbackUrl)
        writer.name("imageTitle")
        nullableStringAdapter.toJson(writer, value_.imageTitle)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value_.imageCopyright)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("show")
        nullableILShowAdapter.toJson(writer, value_.show)
        writer.name("programTitle")
        nullableStringAdapter.toJson(writer, value_.programTitle)
        writer.name("programUrl")
        nullableStringAdapter.toJson(writer, value_.programUrl)
        writer.name("episodeTitle")
        nullableStringAdapter.toJson(writer, value_.episodeTitle)
        writer.name("episodeUrl")
        nullableStringAdapter.toJson(writer, value_.episodeUrl)
        writer.name("episodeImageTitle")
        nullableStringAdapter.toJson(writer, value_.episodeImageTitle)
        writer.name("episodeImageUrl")
        nullableStringAdapter.toJson(writer, value_.episodeImageUrl)
        writer.name("mediaUrn")
        nullableStringAdapter.toJson(writer, value_.mediaUrn)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value_.genre)
        writer.name("seasonNumber")
        nullableIntAdapter.toJson(writer, value_.seasonNumber)
        writer.name("episodeNumber")
        nullableIntAdapter.toJson(writer, value_.episodeNumber)
        writer.name("episodesTotal")
        nullableIntAdapter.toJson(writer, value_.episodesTotal)
        writer.name("productionYear")
        nullableIntAdapter.toJson(writer, value_.productionYear)
        writer.name("productionCountry")
        nullableStringAdapter.toJson(writer, value_.productionCountry)
        writer.name("youthProtectionColor")
        nullableILProgramYouthProtectionColorAdapter.toJson(writer, value_.youthProtectionColor)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("blockTitle")
        nullableStringAdapter.toJson(writer, value_.blockTitle)
        writer.name("originalTitle")
        nullableStringAdapter.toJson(writer, value_.originalTitle)
        writer.name("creditList")
        nullableListOfILCreditAdapter.toJson(writer, value_.creditList)
        writer.name("subProgramList")
        // Nested programmes are written through the list adapter, which sends each element back
        // through an ILProgram adapter.
        nullableListOfILProgramAdapter.toJson(writer, value_.subProgramList)
        writer.name("subtitlesAvailable")
        nullableBooleanAdapter.toJson(writer, value_.subtitlesAvailable)
        writer.name("isLive")
        nullableBooleanAdapter.toJson(writer, value_.isLive)
        writer.name("hasTwoLanguages")
        nullableBooleanAdapter.toJson(writer, value_.hasTwoLanguages)
        writer.name("hasSignLanguage")
        nullableBooleanAdapter.toJson(writer, value_.hasSignLanguage)
        writer.name("hasVisualDescription")
        nullableBooleanAdapter.toJson(writer, value_.hasVisualDescription)
        writer.name("isFollowUp")
        nullableBooleanAdapter.toJson(writer, value_.isFollowUp)
        writer.name("isDolbyDigital")
        nullableBooleanAdapter.toJson(writer, value_.isDolbyDigital)
        writer.name("isRepetition")
        nullableBooleanAdapter.toJson(writer, value_.isRepetition)
        writer.name("repetitionDescription")
        nullableStringAdapter.toJson(writer, value_.repetitionDescription)
        writer.name("broadcastInfo")
        nullableStringAdapter.toJson(writer, value_.broadcastInfo)
        writer.name("channelTitle")
        nullableStringAdapter.toJson(writer, value_.channelTitle)
        writer.name("channelUrn")
        nullableStringAdapter.toJson(writer, value_.channelUrn)
        writer.name("headlineList")
        nullableListOfILHeadlineAdapter.toJson(writer, value_.headlineList)
        // Closing the object keeps the writer balanced for an enclosing list or object.
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed, for example in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ILProgram)"
}
