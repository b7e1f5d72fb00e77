/*
 * Converts ContestSeason objects to and from JSON objects through Moshi. fromJson reads each known
 * key into a nullable local, skips unknown keys, and rejects explicit nulls. It records in mask0
 * whether ignoreLiveTodayTitle was present. That mask decides whether the constructor is called
 * directly or the defaults constructor is called reflectively; the reflectively found constructor
 * is cached in constructorRef across calls. toJson writes all five properties in a fixed order.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContestSeasonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContestSeason>() {
    /**
     * The position of each name here is the index selectName returns, so the names must stay in
     * the same order as the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "name", "season",
            "ignoreLiveTodayTitle")

    /**
     * One String adapter serves id, key, name and season.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "ignoreLiveTodayTitle")

    @Volatile
    private var constructorRef: Constructor<ContestSeason>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ContestSeason").append(')')
    }

    override fun fromJson(reader: JsonReader): ContestSeason {
        var id: String? = null
        var key: String? = null
        var name: String? = null
        var season: String? = null
        // The false here is only a placeholder: when the key is absent, the constructor supplies
        // the default instead.
        var ignoreLiveTodayTitle: Boolean? = false
        // The bits of -1 are all set, meaning every defaultable parameter uses its default. Bit 4
        // (value 16) stands for ignoreLiveTodayTitle, the fifth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is dropped together with its value, so extra JSON
                    // fields do not cause errors.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required string fails at once. A repeated key overwrites the
                // earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> key = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("key", "key", reader)
                2 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                3 -> season = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("season", "season", reader)
                4 -> {
                    ignoreLiveTodayTitle = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("ignoreLiveTodayTitle",
                                    "ignoreLiveTodayTitle", reader)
                    // -17 has every bit set except bit 4, so this marks ignoreLiveTodayTitle as
                    // given: -1 and -17 gives -17.
                    mask0 = mask0 and -17
                }
            }
        }
        reader.endObject()
        // The mask equals -17 only if ignoreLiveTodayTitle was read, so the non-null assertion
        // below cannot fail. Required strings that are still null throw missingProperty in either
        // branch.
        if (mask0 == -17) {
            // All parameters with defaults are set, invoke the constructor directly
            return ContestSeason(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    key = key ?: throw Util.missingProperty("key", "key", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    season = season ?: throw Util.missingProperty("season", "season", reader),
                    ignoreLiveTodayTitle = ignoreLiveTodayTitle!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ContestSeason> = this.constructorRef ?:
            ContestSeason::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Passing mask0 = -1 makes the constructor ignore the placeholder false and use the
            // declared default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    key ?: throw Util.missingProperty("key", "key", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    season ?: throw Util.missingProperty("season", "season", reader),
                    ignoreLiveTodayTitle,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContestSeason?) {
        // A null value is rejected; writing a nullable ContestSeason requires the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // ignoreLiveTodayTitle is written even when it holds its default, so output always has all
        // five keys.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("season")
        stringAdapter.toJson(writer, value_.season)
        writer.name("ignoreLiveTodayTitle")
        booleanAdapter.toJson(writer, value_.ignoreLiveTodayTitle)
        writer.endObject()
    }
}
