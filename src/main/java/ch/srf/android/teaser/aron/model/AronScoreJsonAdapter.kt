/*
 * Converts AronScore to and from JSON objects with the keys value, isWinner and state, handing
 * each field to an adapter taken from the Moshi instance at construction. fromJson reads keys in
 * any order, skips unknown ones, and throws when value or isWinner is missing or JSON null. It
 * then builds the object directly when state appeared, or otherwise through a cached reflective
 * constructor that applies the state default. toJson writes all three keys in a fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AronScoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronScore>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "isWinner", "state")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isWinner")

    private val nullableAronScoreStateAdapter: JsonAdapter<AronScoreState?> =
        moshi.adapter(AronScoreState::class.java, emptySet(), "state")

    // Cached constructor taking the defaults mask, used when "state" is absent
    @Volatile
    private var constructorRef: Constructor<AronScore>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AronScore)"

    override fun fromJson(reader: JsonReader): AronScore? {
        var value: String? = null
        var isWinnerBool: Boolean? = null
        var state: AronScoreState? = null
        // Each bit stands for one constructor parameter, and a set bit asks the synthetic
        // constructor to use that parameter's default; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                1 -> isWinnerBool = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isWinner", "isWinner", reader)
                2 -> {
                    state = nullableAronScoreStateAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), the third parameter state, even when the JSON value
                    // is null, so an explicit null stays null rather than taking the default.
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // -1 with bit 4 cleared is -5, so this branch runs exactly when state appeared in the
        // JSON.
        return if (mask0 == -5) {
            AronScore(
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                isWinner = isWinnerBool ?: throw Util.missingProperty("isWinner", "isWinner", reader),
                state = state,
            )
        } else {
            // The lookup is lazy; two threads may both resolve it, and either result can be used.
            val localConstructor: Constructor<AronScore> = this.constructorRef
                ?: AronScore::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    AronScoreState::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // With mask0 still -1, the constructor substitutes the declared default null for
            // state; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                value ?: throw Util.missingProperty("value__", "value", reader),
                isWinnerBool ?: throw Util.missingProperty("isWinner", "isWinner", reader),
                state,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AronScore?) {
        // A null AronScore is refused here; wrapping this adapter with nullSafe() handles that
        // case.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("isWinner")
        booleanAdapter.toJson(writer, value_.isWinner)
        writer.name("state")
        // A null state reaches the writer as a null value, and the writer's serializeNulls setting
        // decides whether the key is emitted.
        nullableAronScoreStateAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
