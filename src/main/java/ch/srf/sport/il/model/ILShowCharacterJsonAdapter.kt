/*
 * Reads and writes ILShowCharacter as a JSON object with a string under character and an integer
 * under count. Both directions share field adapters resolved from Moshi at construction. fromJson
 * accepts the keys in any order and throws if either one is missing or null, and toJson always
 * writes both.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILShowCharacterJsonAdapter(moshi: Moshi) : JsonAdapter<ILShowCharacter>() {
    /**
     * selectName returns 0 for character and 1 for count, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("character", "count")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "character")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ILShowCharacter").append(')')
    }

    override fun fromJson(reader: JsonReader): ILShowCharacter {
        var character: String? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> character = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "character",
                    "character", reader
                )

                // A JSON null here throws instead of defaulting to zero.
                1 -> count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count",
                    "count", reader
                )

                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until endObject so that every key, whatever its position, has been
        // seen.
        return ILShowCharacter(
            character = character ?: throw Util.missingProperty(
                "character", "character", reader
            ), count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ILShowCharacter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("character")
        this.stringAdapter.toJson(writer, value_.character)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
