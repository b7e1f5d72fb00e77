/*
 * Converts between JSON objects and ILSpriteSheet values with Moshi. fromJson reads five required
 * integers and the optional urn and url strings, tracking in mask0 which optional keys appeared.
 * After the loop it throws for any missing required key, then builds the value through the primary
 * constructor when both optional keys appeared, otherwise through a reflective defaults
 * constructor cached in constructorRef. toJson writes all seven fields in declaration order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSpriteSheetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILSpriteSheet>() {
    /**
     * The indices 0 to 6 in fromJson's when branches are positions in this list, so reordering
     * names here would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rows",
            "columns",
            "thumbnailHeight",
            "thumbnailWidth",
            "interval",
            "urn",
            "url",
        )

    /**
     * A single int adapter serves all five integer fields in both directions, even though it was
     * requested under the rows name.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "rows",
        )

    /**
     * Shared by urn and url; a JSON null comes back as a null string instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "urn",
        )

    @Volatile
    private var constructorRef: Constructor<ILSpriteSheet>? = null

    override fun fromJson(reader: JsonReader): ILSpriteSheet {
        // All bits start set; bit 32 is urn and bit 64 is url, each cleared when its key appears
        // even if the value is null.
        var mask0 = -1
        // Required values stay null until read, which lets the checks after the loop spot a
        // missing key; a repeated key keeps its last value.
        var rows: Int? = null
        var columns: Int? = null
        var thumbnailHeight: Int? = null
        var thumbnailWidth: Int? = null
        var interval: Int? = null
        var urn: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any required integer fails immediately with a message naming
                    // the field.
                    rows =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "rows",
                                "rows",
                                reader,
                            )
                }

                1 -> {
                    columns =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "columns",
                                "columns",
                                reader,
                            )
                }

                2 -> {
                    thumbnailHeight =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "thumbnailHeight",
                                "thumbnailHeight",
                                reader,
                            )
                }

                3 -> {
                    thumbnailWidth =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "thumbnailWidth",
                                "thumbnailWidth",
                                reader,
                            )
                }

                4 -> {
                    interval =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "interval",
                                "interval",
                                reader,
                            )
                }

                5 -> {
                    urn = nullableStringAdapter.fromJson(reader)
                    // Unset bits indicate uninitialized arguments.
                    // Set the sixth argument bit to zero.
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    // Unset bits indicate uninitialized arguments.
                    // Set the seventh argument bit to zero.
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // -97 is -1 minus 32 and 64, so both optional keys were seen; an object lacking url leaves
        // mask0 at -33 and goes to the else branch.
        return if (mask0 == -97) {
            // All optional arguments were present, call the primary constructor.
            if (rows == null) {
                throw Util.missingProperty("rows", "rows", reader)
            }
            if (columns == null) {
                throw Util.missingProperty("columns", "columns", reader)
            }
            if (thumbnailHeight == null) {
                throw Util.missingProperty("thumbnailHeight", "thumbnailHeight", reader)
            }
            if (thumbnailWidth == null) {
                throw Util.missingProperty("thumbnailWidth", "thumbnailWidth", reader)
            }
            if (interval == null) {
                throw Util.missingProperty("interval", "interval", reader)
            }
            // The checks above smart-cast the five boxed locals to non-null Int, which the primary
            // constructor requires.
            ILSpriteSheet(
                rows = rows,
                columns = columns,
                thumbnailHeight = thumbnailHeight,
                thumbnailWidth = thumbnailWidth,
                interval = interval,
                urn = urn,
                url = url,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor lazily.
            val localConstructor =
                this.constructorRef
                    ?: ILSpriteSheet::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                        .also {
                            this.constructorRef = it
                        }
            // The required checks repeat here after the constructor lookup, so reflection and
            // caching run even for input that then fails on a missing key.
            if (rows == null) {
                throw Util.missingProperty("rows", "rows", reader)
            }
            if (columns == null) {
                throw Util.missingProperty("columns", "columns", reader)
            }
            if (thumbnailHeight == null) {
                throw Util.missingProperty("thumbnailHeight", "thumbnailHeight", reader)
            }
            if (thumbnailWidth == null) {
                throw Util.missingProperty("thumbnailWidth", "thumbnailWidth", reader)
            }
            if (interval == null) {
                throw Util.missingProperty("interval", "interval", reader)
            }
            // The integers go in boxed and reflection unboxes them for the primitive int
            // parameters; mask0's set bits tell Kotlin's defaults constructor which parameters
            // take their defaults, and the final null fills the marker parameter.
            localConstructor.newInstance(
                rows,
                columns,
                thumbnailHeight,
                thumbnailWidth,
                interval,
                urn,
                url,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ILSpriteSheet?,
    ) {
        // Writing a null sheet is refused here; a nullSafe wrapper would write the JSON null
        // before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rows")
        intAdapter.toJson(
            writer,
            value_.rows,
        )
        writer.name("columns")
        intAdapter.toJson(
            writer,
            value_.columns,
        )
        writer.name("thumbnailHeight")
        intAdapter.toJson(
            writer,
            value_.thumbnailHeight,
        )
        writer.name("thumbnailWidth")
        intAdapter.toJson(
            writer,
            value_.thumbnailWidth,
        )
        writer.name("interval")
        intAdapter.toJson(
            writer,
            value_.interval,
        )
        // urn and url are written even when null; whether they then appear in the output depends
        // on the writer's null setting.
        writer.name("urn")
        nullableStringAdapter.toJson(
            writer,
            value_.urn,
        )
        writer.name("url")
        nullableStringAdapter.toJson(
            writer,
            value_.url,
        )
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            // Capacity 35 equals the result's length: 21 prefix characters, 13 for the name and
            // one closing parenthesis.
            append("GeneratedJsonAdapter(").append("ILSpriteSheet").append(')')
        }
}
