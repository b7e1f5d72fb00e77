/*
 * Converts ILValidatorResult to and from a JSON object with five optional keys, and reads or
 * writes each value through a Moshi adapter obtained once in the constructor. fromJson records
 * each key it finds as a cleared bit in mask0 and skips unknown keys. If all five keys appeared it
 * calls the normal constructor; otherwise it passes the mask to Kotlin's default-argument
 * constructor, looked up by reflection and cached in constructorRef, so absent fields take their
 * defaults. toJson emits all five keys in declaration order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILValidatorResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILValidatorResult>() {
    /**
     * The order of these names fixes the index that selectName returns, and the when branches and
     * mask bits rely on that index; reordering one without the others sends values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("validatedClass", "status",
        "errors", "input", "output")

    /**
     * Shared by validatedClass, input and output; the last argument only labels the adapter in
     * lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "validatedClass")

    private val nullableStatusAdapter: JsonAdapter<ILValidatorResult.Status?> =
        moshi.adapter(ILValidatorResult.Status::class.java, emptySet(), "status")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<ILValidatorResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ILValidatorResult)"

    override fun fromJson(reader: JsonReader): ILValidatorResult {
        var validatedClass: String? = null
        var status: ILValidatorResult.Status? = null
        var errors: List<String>? = null
        var input: String? = null
        var output: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    validatedClass = nullableStringAdapter.fromJson(reader)
                    // Each branch clears the bit for its parameter position, here bit 0; a
                    // duplicate key overwrites the earlier value and clears the same bit again.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    status = nullableStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    errors = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    input = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    output = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with all five keys present, -1 loses bits 0 to 4 and becomes 0xFFFFFFE0; if
        // only output is missing, bit 4 stays set and the reflective call substitutes its null
        // default.
        return if (mask0 == 0xFFFFFFE0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ILValidatorResult(
                validatedClass = validatedClass,
                status = status,
                errors = errors,
                input = input,
                output = output
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ILValidatorResult> =
                this.constructorRef ?: ILValidatorResult::class.java.getDeclaredConstructor(
                    String::class.java,
                    ILValidatorResult.Status::class.java,
                    List::class.java, String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, and the bits of mask0
            // must line up with the five parameters in declaration order.
            localConstructor.newInstance(
                validatedClass,
                status,
                errors,
                input,
                output,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ILValidatorResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to their adapters; whether the key then appears with a null
        // value depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("validatedClass")
        nullableStringAdapter.toJson(writer, value.validatedClass)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value.status)
        writer.name("errors")
        nullableListOfStringAdapter.toJson(writer, value.errors)
        writer.name("input")
        nullableStringAdapter.toJson(writer, value.input)
        writer.name("output")
        nullableStringAdapter.toJson(writer, value.output)
        writer.endObject()
    }
}
