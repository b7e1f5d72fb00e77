/*
 * Moshi adapter for PushContest that applies the Kotlin default for competitors when the JSON
 * lacks it. fromJson maps names through the options index, skips unknown ones, and tracks in mask0
 * which defaulted parameters were supplied. If competitors arrived, the plain constructor is
 * called; otherwise a reflective constructor taking the mask lets Kotlin fill in emptyList().
 * toJson writes all three fields.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PushContestJsonAdapter(moshi: Moshi) : JsonAdapter<ch.srf.sport.more.push.swisstxt.PushContest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "competitors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val listOfPushCompetitorAdapter: JsonAdapter<List<ch.srf.sport.more.push.swisstxt.PushCompetitor>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ch.srf.sport.more.push.swisstxt.PushCompetitor::class.java), emptySet(), "competitors")

    /**
     * Volatile, so a constructor cached by one thread is visible to other threads parsing at the
     * same time.
     */
    @Volatile
    private var constructorRef: Constructor<ch.srf.sport.more.push.swisstxt.PushContest>? = null

    override fun fromJson(reader: JsonReader): ch.srf.sport.more.push.swisstxt.PushContest {
        var key: String? = null
        var name: String? = null
        var competitors: List<ch.srf.sport.more.push.swisstxt.PushCompetitor>? = null
        // All bits set means every defaulted parameter is still missing; bit 2 stands for
        // competitors, the third constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    competitors = listOfPushCompetitorAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("competitors", "competitors", reader)
                    // A JSON null for competitors throws rather than falling back to the default;
                    // only an absent field gets emptyList().
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"key":"a","name":"b","competitors":[]} clears bit 2, giving 0xfffffffb and the
        // direct call; without competitors, mask0 stays -1 and the reflective path runs with
        // competitors null.
        if (mask0 == 0xfffffffb.toInt()) {
            return ch.srf.sport.more.push.swisstxt.PushContest(
			key = key ?: throw Util.missingProperty("key", "key", reader),
			name = name ?: throw Util.missingProperty("name", "name", reader),
                competitors = competitors!!
            )
        } else {
            // The constructor with an extra Int mask and marker parameter is looked up once and
            // cached in constructorRef; the mask tells it to substitute the default for each set
            // bit.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ch.srf.sport.more.push.swisstxt.PushContest> =
                    this.constructorRef ?:
                    (ch.srf.sport.more.push.swisstxt.PushContest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                this.constructorRef = it
            })
            return localConstructor.newInstance(key ?: throw Util.missingProperty("key", "key", reader),
					name ?: throw Util.missingProperty("name", "name", reader), competitors, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ch.srf.sport.more.push.swisstxt.PushContest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("competitors")
        listOfPushCompetitorAdapter.toJson(writer, value_.competitors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PushContest)"
}
