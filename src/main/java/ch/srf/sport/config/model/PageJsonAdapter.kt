/*
 * Converts Page objects to and from JSON objects with the keys title, urn and isLight, passing
 * each value to an adapter taken from the given Moshi instance. toJson writes the three keys in a
 * fixed order through one small helper per field. fromJson reads the keys in any order and skips
 * unknown ones. It then builds a Page either directly or through a reflective constructor that
 * fills in defaults. The only mutable state is a cached Constructor reference that is shared
 * across calls.
 */
package ch.srf.sport.config.model

import ch.srf.android.network.UrnResource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageJsonAdapter(moshi: Moshi) : JsonAdapter<Page>() {
    /**
     * The order of names here fixes the index that selectName returns in fromJson: 0 is title, 1
     * is urn and 2 is isLight.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title",
            "urn",
            "isLight")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "title"
        )

    private val nullableUrnResourceAdapter: JsonAdapter<UrnResource?> =
        moshi.adapter(UrnResource::class.java, emptySet(),
            "urn"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(),
            "isLight"
        )

    /**
     * Volatile so that a constructor looked up on one thread is seen by the others; two threads
     * racing here may each do the reflective lookup once.
     */
    @Volatile
    private var constructorRef: Constructor<Page>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Page"})"
    }

    /**
     * A null value throws instead of writing JSON null, and title, urn and isLight are always
     * written in that order.
     */
    override fun toJson(writer: JsonWriter, value: Page?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        delegateToStringAdapterWithCorrectKey(writer, value)

        delegateToUrnResourceAdapterWithCorrectKey(writer, value)

        nameAndDelegateBooleanAdapter(writer, value)

        writer.endObject()
    }

    private fun nameAndDelegateBooleanAdapter(writer: JsonWriter, value: Page) {
        writer.name("isLight")
        booleanAdapter.toJson(writer, value.isLight)
    }

    private fun delegateToUrnResourceAdapterWithCorrectKey(writer: JsonWriter, value: Page) {
        writer.name("urn")
        nullableUrnResourceAdapter.toJson(writer, value.urn)
    }

    private fun delegateToStringAdapterWithCorrectKey(writer: JsonWriter, value: Page) {
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
    }

    override fun fromJson(reader: JsonReader): Page {
        var title: String? = null
        var urn: UrnResource? = null
        // This false is only a placeholder: when the key is absent, bit 2 of the mask stays set
        // and the constructor substitutes its own default.
        var isLight: Boolean? = false
        // Bit 2 is cleared once "isLight" was read; while set, the constructor default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    title = decodeStringFromJsonReader(reader)

                1 ->
                    urn = decodeUrnResourceFromJsonReader(reader)
                2 -> {
                    isLight = decodeBooleanFromJsonReader(reader)
                    // Starting from -1 (all bits set), clearing bit 2 gives (1 shl 2).inv(), which
                    // is -5.
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 2 marks a defaultable parameter, so a mask of -5 means isLight was read and the
        // plain constructor can be called. A mask still at -1 goes through the default-filling
        // constructor below. Title is required on both paths.
        if (mask0 == (1 shl 2).inv()) {
            return Page(title ?: throw Util.missingProperty("title", "title", reader),
                urn,
                isLight as Boolean)
        }
        // The lookup takes the three fields plus an int mask and the marker type, and it runs only
        // while constructorRef is still null.
        val localConstructor: Constructor<Page> = this.constructorRef
            ?: Page::class.java.getDeclaredConstructor(
                String::class.java,
                UrnResource::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor to use the declared default for every parameter whose bit
        // is set, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            urn,
            isLight,
            mask0,
            null
        )
    }

    /**
     * A JSON null for isLight throws unexpectedNull instead of falling back to the default.
     */
    private fun decodeBooleanFromJsonReader(
        reader: JsonReader,
    ): Boolean = booleanAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("isLight", "isLight", reader)

    /**
     * Unlike title and isLight, urn accepts JSON null and keeps it as null.
     */
    private fun decodeUrnResourceFromJsonReader(reader: JsonReader): UrnResource? = nullableUrnResourceAdapter.fromJson(reader)

    private fun decodeStringFromJsonReader(reader: JsonReader): String = stringAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("title", "title", reader)
}
