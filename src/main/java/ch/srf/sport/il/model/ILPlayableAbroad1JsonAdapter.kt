/*
 * Converts ILPlayableAbroad1 to and from JSON with Moshi. fromJson reads the object key by key
 * into nullable locals and skips unknown keys. It builds the value only once both playableAbroad
 * and count were found. toJson writes both keys back in the same order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated class mapping JSON data to class 'ILPlayableAbroad1'
 */
class ILPlayableAbroad1JsonAdapter(moshi: Moshi) : JsonAdapter<ILPlayableAbroad1>() {
    /**
     * selectName returns 0 for playableAbroad and 1 for count, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "playableAbroad", "count"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "playableAbroad"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "count"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ILPlayableAbroad1)"
    }

    override fun fromJson(reader: JsonReader): ILPlayableAbroad1 {
        var playableAbroad: Boolean? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val result: Int = reader.selectName(options)
            when (result) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here, a missing key fails after the loop, and a
                    // repeated key keeps its last value.
                    playableAbroad = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "playableAbroad", "playableAbroad",
                            reader
                        )
                }

                1 -> {
                    count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"count": 3} reaches this point with playableAbroad still null, so
        // missingProperty is thrown for it before count is checked.
        return ILPlayableAbroad1(
            playableAbroad ?: throw Util.missingProperty(
                "playableAbroad",
                "playableAbroad", reader
            ),
            count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ILPlayableAbroad1?) {
        // A null value is rejected instead of being written as JSON null; wrap the adapter with
        // nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playableAbroad")
        booleanAdapter.toJson(writer, value_.playableAbroad)

        writer.name("count")
        intAdapter.toJson(writer, value_.count)

        writer.endObject()
    }
}
