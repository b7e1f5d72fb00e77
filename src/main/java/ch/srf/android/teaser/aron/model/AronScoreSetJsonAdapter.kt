/*
 * Converts AronScoreSet to and from JSON objects with the keys state, scores, title and
 * winnerIndex, each handled by an adapter taken from the Moshi instance. fromJson accepts keys in
 * any order, skips unknown ones, and throws when state, scores or title is missing or JSON null.
 * Only winnerIndex may be null or absent. A bit mask records whether it was seen, so absence
 * yields the declared default -1 while an explicit null stays null. toJson writes the four keys in
 * declaration order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AronScoreSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronScoreSet>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("state", "scores", "title", "winnerIndex")

    private val aronScoreSetStateAdapter: JsonAdapter<AronScoreSetState> =
        moshi.adapter(AronScoreSetState::class.java, emptySet(), "state")

    /**
     * The element type is the boxed Integer class, which is how List<Int> appears to reflection.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Integer::class.java),
            emptySet(),
            "scores",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The boxed Int type is used so that a JSON null can be read into the nullable winnerIndex.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "winnerIndex")

    // Cached constructor taking the defaults mask, used when "winnerIndex" is absent
    @Volatile
    private var constructorRef: Constructor<AronScoreSet>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AronScoreSet)"

    override fun fromJson(reader: JsonReader): AronScoreSet? {
        var state: AronScoreSetState? = null
        var scores: List<Int>? = null
        var title: String? = null
        var winnerIndex: Int? = null
        // Every bit starts set, but winnerIndex at bit 3 is the only parameter with a default for
        // the synthetic constructor to apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> state = aronScoreSetStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> scores = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scores", "scores", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> {
                    winnerIndex = nullableIntAdapter.fromJson(reader)
                    // -9 clears bit 3 (value 8). For example, {"winnerIndex": null} gives mask -9
                    // and winnerIndex null, while leaving out the key keeps -1 and the constructor
                    // substitutes -1.
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // The mask equals -9 exactly when winnerIndex was present, so the ordinary constructor can
        // take the parsed value as it is.
        return if (mask0 == -9) {
            AronScoreSet(
                state = state ?: throw Util.missingProperty("state", "state", reader),
                scores = scores ?: throw Util.missingProperty("scores", "scores", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                winnerIndex = winnerIndex,
            )
        } else {
            // The parameter list mirrors the synthetic default constructor: the four properties,
            // then the Int mask, then the marker.
            val localConstructor: Constructor<AronScoreSet> = this.constructorRef
                ?: AronScoreSet::class.java.getDeclaredConstructor(
                    AronScoreSetState::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Required fields are still checked before the reflective call; the final null fills
            // the marker argument.
            localConstructor.newInstance(
                state ?: throw Util.missingProperty("state", "state", reader),
                scores ?: throw Util.missingProperty("scores", "scores", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                winnerIndex,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AronScoreSet?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("state")
        aronScoreSetStateAdapter.toJson(writer, value_.state)
        writer.name("scores")
        listOfIntAdapter.toJson(writer, value_.scores)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("winnerIndex")
        // winnerIndex is written even when null, and the writer's serializeNulls setting decides
        // whether that pair appears.
        nullableIntAdapter.toJson(writer, value_.winnerIndex)
        writer.endObject()
    }
}
