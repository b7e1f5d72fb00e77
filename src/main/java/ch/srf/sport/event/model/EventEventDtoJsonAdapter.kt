/*
 * Reads and writes EventEventDto as a JSON object with nineteen named properties, each of which
 * may be null. fromJson walks the object once and hands each known name to a delegate adapter for
 * its type. The delegates are obtained from Moshi when the adapter is built, and unknown names are
 * skipped. A bitmask records which properties were present. If all were present, the primary
 * constructor is called directly; otherwise a reflectively found and cached constructor fills
 * absent properties with their declared defaults.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class EventEventDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventEventDto>() {
    /**
     * The position of each name here is the index selectName returns for it and the bit cleared in
     * mask0, so reordering or inserting a name must be matched in the when branches and the mask
     * constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "use",
        "tit",
        "dur",
        "des",
        "med",
        "sta",
        "sto",
        "ces",
        "client",
        "cre",
        "hls",
        "imageUrl",
        "src",
        "type",
        "sys",
        "gbo",
        "firstLiveSegmentStartTime",
        "segmentDuration",
    )

    /**
     * The id property may hold any JSON value; with Moshi's built-in object adapter a string stays
     * a String, a number becomes a Double, and objects and arrays become maps and lists.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "use")

    /**
     * The boxed class is requested here and for Boolean and Int so the delegate can yield null
     * instead of requiring a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "dur")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "med")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java,
        emptySet(), "sta")

    private val nullableEventSysAdapter: JsonAdapter<EventSys?> = moshi.adapter<EventSys?>(EventSys::class.java,
        emptySet(), "sys")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "segmentDuration")

    @Volatile
    private var constructorRef: Constructor<EventEventDto>? = null

    /**
     * 35 is the exact length of the resulting text: 21 for the prefix, 13 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("EventEventDto").append(')')
    }

    /**
     * beginObject fails unless the next token is an object, so a JSON null must be handled by a
     * nullSafe wrapper; otherwise this returns a new instance or throws.
     */
    override fun fromJson(reader: JsonReader): EventEventDto? {
        var id: Any? = null
        var use: String? = null
        var tit: String? = null
        var dur: Long? = null
        var des: String? = null
        var med: Boolean? = null
        var sta: OffsetDateTime? = null
        var sto: OffsetDateTime? = null
        var ces: String? = null
        var client: String? = null
        var cre: String? = null
        var hls: String? = null
        var imageUrl: String? = null
        var src: String? = null
        var type: String? = null
        var sys: EventSys? = null
        var gbo: Boolean? = null
        var firstLiveSegmentStartTime: OffsetDateTime? = null
        var segmentDuration: Int? = null
        // Starts with all 32 bits set, and each property read clears its own bit; after reading
        // only id and tit the value is 0xfffffffa, with bits 0 and 2 cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableAnyAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is JSON null, so an
                    // explicit null overrides the default while a missing key keeps it; a repeated
                    // key overwrites the earlier value and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    use = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    dur = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    des = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    med = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    sta = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sto = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    ces = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    client = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    cre = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    hls = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    src = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    sys = nullableEventSysAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    gbo = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    firstLiveSegmentStartTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    segmentDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unmatched name's whole value, including nested objects or
                    // arrays, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that any enclosing adapter continues reading after this
        // object.
        reader.endObject()
        // 0xfff80000 is the mask with its 19 low bits cleared, meaning every property appeared;
        // only then can all values be passed straight to the constructor without consulting
        // defaults.
        if (mask0 == 0xfff80000.toInt()) {
            return EventEventDto(
                id = id,
                use = use,
                tit = tit,
                dur = dur,
                des = des,
                med = med,
                sta = sta,
                sto = sto,
                ces = ces,
                client = client,
                cre = cre,
                hls = hls,
                imageUrl = imageUrl,
                src = src,
                type = type,
                sys = sys,
                gbo = gbo,
                firstLiveSegmentStartTime = firstLiveSegmentStartTime,
                segmentDuration = segmentDuration,
            )
        } else {
            // Otherwise this uses the constructor that takes the nineteen values plus an Int mask
            // and a marker argument; Kotlin applies the declared default for each parameter whose
            // mask bit is still set. The listed classes are the boxed types, matching the nullable
            // parameters.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    EventEventDto::class.java.getDeclaredConstructor(
                        Any::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Long::class.java,
                        String::class.java,
                        java.lang.Boolean::class.java,
                        OffsetDateTime::class.java,
                        OffsetDateTime::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        EventSys::class.java,
                        java.lang.Boolean::class.java,
                        OffsetDateTime::class.java,
                        java.lang.Integer::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // mask0 is passed unchanged, so with only id and tit read (0xfffffffa) the other
            // seventeen parameters take their defaults; the marker argument is passed as null.
            return localConstructor.newInstance(
                id,
                use,
                tit,
                dur,
                des,
                med,
                sta,
                sto,
                ces,
                client,
                cre,
                hls,
                imageUrl,
                src,
                type,
                sys,
                gbo,
                firstLiveSegmentStartTime,
                segmentDuration,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all nineteen names in the order of options, each followed by its delegate's output;
     * whether null-valued entries appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: EventEventDto?,
    ) {
        // A null instance is rejected rather than written as JSON null; callers needing that must
        // wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableAnyAdapter.toJson(writer, value.id)
        writer.name("use")
        nullableStringAdapter.toJson(writer, value.use)
        writer.name("tit")
        nullableStringAdapter.toJson(writer, value.tit)
        writer.name("dur")
        nullableLongAdapter.toJson(writer, value.dur)
        writer.name("des")
        nullableStringAdapter.toJson(writer, value.des)
        writer.name("med")
        nullableBooleanAdapter.toJson(writer, value.med)
        writer.name("sta")
        nullableOffsetDateTimeAdapter.toJson(writer, value.sta)
        writer.name("sto")
        nullableOffsetDateTimeAdapter.toJson(writer, value.sto)
        writer.name("ces")
        nullableStringAdapter.toJson(writer, value.ces)
        writer.name("client")
        nullableStringAdapter.toJson(writer, value.client)
        writer.name("cre")
        nullableStringAdapter.toJson(writer, value.cre)
        writer.name("hls")
        nullableStringAdapter.toJson(writer, value.hls)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("src")
        nullableStringAdapter.toJson(writer, value.src)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("sys")
        nullableEventSysAdapter.toJson(writer, value.sys)
        writer.name("gbo")
        nullableBooleanAdapter.toJson(writer, value.gbo)
        writer.name("firstLiveSegmentStartTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.firstLiveSegmentStartTime)
        writer.name("segmentDuration")
        nullableIntAdapter.toJson(writer, value.segmentDuration)
        writer.endObject()
    }
}
