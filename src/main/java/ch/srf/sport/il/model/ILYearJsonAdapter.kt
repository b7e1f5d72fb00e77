/*
 * Converts ILYear to and from a JSON object that requires year and count and allows monthList to
 * be absent or null. fromJson stores the values it recognises, skips other keys and tracks only
 * monthList in mask0, since the two required fields have no defaults to fall back on. When
 * monthList appeared it calls the constructor directly; otherwise it calls Kotlin's
 * default-argument constructor, looked up by reflection and cached in constructorRef. toJson
 * always writes all three keys.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILYearJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILYear>() {
    private val options: JsonReader.Options = JsonReader.Options.of("year", "count", "monthList")

    /**
     * One adapter serves both year and count; its name argument only labels lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "year")

    private val nullableListOfILMonthAdapter: JsonAdapter<List<ILMonth>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILMonth::class.java), emptySet(),
        "monthList")

    @Volatile
    private var constructorRef: Constructor<ILYear>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ILYear)"

    override fun fromJson(reader: JsonReader): ILYear {
        var year: Int? = null
        var count: Int? = null
        var monthList: List<ILMonth>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    year = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here with the field name
                    // and reader path; an absent key is caught later by missingProperty.
                    if (year == null) {
                        throw Util.unexpectedNull("year", "year", reader)
                    }
                }
                1 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }
                2 -> {
                    monthList = nullableListOfILMonthAdapter.fromJson(reader)
                    // Only monthList clears a bit, bit 2 for its position, so the bits for year
                    // and count stay set on both paths.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with monthList present the mask is -1 with bit 2 cleared, 0xFFFFFFFB, and the
        // direct call is used; without it the mask stays -1 and the reflective constructor fills
        // monthList with null.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ILYear(
                year = year ?: throw Util.missingProperty("year", "year", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader),
                monthList = monthList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ILYear> =
                this.constructorRef ?: ILYear::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The bits for year and count are set here, but those parameters have no defaults, so
            // the values passed in are used for them.
            localConstructor.newInstance(
                year ?: throw Util.missingProperty("year", "year", reader),
                count ?: throw Util.missingProperty("count", "count", reader),
                monthList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ILYear?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("year")
        intAdapter.toJson(writer, value.year)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("monthList")
        nullableListOfILMonthAdapter.toJson(writer, value.monthList)
        writer.endObject()
    }
}
