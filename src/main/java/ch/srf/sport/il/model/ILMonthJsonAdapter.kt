/*
 * Parses and writes ILMonth JSON objects with Moshi's streaming API, reading month and count as
 * required ints and dayList as an optional list of ILDay. Fields are gathered into locals first.
 * When the dayList key was seen, the primary constructor is used; otherwise the reflected defaults
 * constructor, cached in constructorRef, fills in dayList's default.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILMonthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILMonth>() {

    /**
     * Resolved by reflection on the first parse whose input has no dayList key, then reused for
     * later parses.
     */
    @Volatile
    var constructorRef: Constructor<ILMonth>? = null

    val options: JsonReader.Options = JsonReader.Options.of("month", "count", "dayList")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "month")

    /**
     * Builds the List<ILDay> type at runtime so Moshi can supply an element adapter for ILDay.
     */
    val nullableListOfILDayAdapter: JsonAdapter<List<ILDay>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILDay::class.java), emptySet(), "dayList")

    override fun fromJson(reader: JsonReader): ILMonth {
        var month: Int? = null
        var count: Int? = null
        var dayList: List<ILDay>? = null

        // Bit 2 (0x4) stands for dayList, the third constructor parameter. A set bit tells the
        // defaults constructor to use dayList's default.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> month = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month", "month",
                    reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                    reader)
                // A present "dayList": null still clears the bit and gives null, the same value as
                // the default.
                2 -> {
                    dayList = nullableListOfILDayAdapter.fromJson(reader)
                    // Unset nullable property
                    _mask = _mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is 0xFFFFFFFB, which is -5. This means the dayList key was present
        // in the input.
        if (_mask == -5) {
            return ILMonth(
                month = month ?: throw Util.missingProperty("month", "month", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader),
                dayList = dayList
            )
        } else {
            // The lookup matches two primitive ints, the erased List, the int mask and the marker
            // parameter, in the same order as ILMonth's parameters.
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?:
                ILMonth::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructor.newInstance(
                month ?: throw Util.missingProperty("month", "month", reader),
                count ?: throw Util.missingProperty("count", "count", reader),
                dayList,
                _mask,
                /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Always emits all three keys, with dayList passed to the list adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: ILMonth?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month")
        intAdapter.toJson(writer, value.month)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("dayList")
        nullableListOfILDayAdapter.toJson(writer, value.dayList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ILMonth)"
}
