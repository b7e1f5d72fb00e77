/*
 * Converts Special objects to and from JSON objects keyed title, titleShort, imageKey, specialKey
 * and pages. toJson writes every key in that fixed order through one helper per field. fromJson
 * accepts the keys in any order, skips unknown ones and then calls the Special constructor
 * directly. Nested pages go through a List<Page> adapter from Moshi, which relies on the Page
 * adapter Moshi supplies. Unlike PageJsonAdapter there are no defaulted parameters, so there is no
 * mask or constructor cache.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpecialJsonAdapter(moshi: Moshi) : JsonAdapter<Special>() {
    /**
     * The order of names fixes the indexes 0 to 4 matched in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title",
            "titleShort",
            "imageKey",
            "specialKey",
            "pages")

    /**
     * This one non-null adapter serves title, imageKey and specialKey, although the lookup is made
     * under the name title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "title"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "titleShort")

    /**
     * newParameterizedType builds the List<Page> type, so Moshi returns a list adapter whose
     * elements go through the Page adapter.
     */
    private val listOfPageAdapter: JsonAdapter<List<Page>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(), "pages")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Special"})"
    }

    /**
     * A null value throws, and only titleShort is written through the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value: Special?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        delegateToStringAdapterWithCorrectKey(writer, value)

        delegateToNullableStringAdapterWithCorrectKey(writer, value)

        nameAndDelegateToStringAdapter(writer, value)

        nameAndDelegateToStringAdapterAgain(writer, value)

        nameAndDelegateToListOfPageAdapter(writer, value)

        writer.endObject()
    }

    private fun nameAndDelegateToListOfPageAdapter(writer: JsonWriter, value: Special) {
        writer.name("pages")
        listOfPageAdapter.toJson(writer, value.pages)
    }

    private fun nameAndDelegateToStringAdapterAgain(writer: JsonWriter, value: Special) {
        writer.name("specialKey")
        stringAdapter.toJson(writer, value.specialKey)
    }

    private fun nameAndDelegateToStringAdapter(writer: JsonWriter, value: Special) {
        writer.name("imageKey")
        stringAdapter.toJson(writer, value.imageKey)
    }

    private fun delegateToNullableStringAdapterWithCorrectKey(writer: JsonWriter, value: Special) {
        writer.name("titleShort")
        nullableStringAdapter.toJson(writer, value.titleShort)
    }

    private fun delegateToStringAdapterWithCorrectKey(writer: JsonWriter, value: Special) {
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
    }

    /**
     * If a key appears more than once, each case simply reassigns, so the last value wins.
     */
    override fun fromJson(reader: JsonReader): Special {
        var title: String? = null
        var titleShort: String? = null
        var imageKey: String? = null
        var specialKey: String? = null
        var pages: List<Page>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    title = decodeStringFromJsonReader(reader, "title")

                1 ->
                    titleShort = decodeNullableStringFromJsonReader(reader)

                2 ->
                    imageKey = decodeStringFromJsonReader(reader, "imageKey")

                3 ->
                    specialKey = decodeStringFromJsonReader(reader, "specialKey")

                4 ->
                    pages = decodeListOfPageFromJsonReader(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Title, imageKey, specialKey and pages are required, and any one of them that never
        // appeared throws missingProperty, while titleShort stays null when absent. For example,
        // {"title":"A","imageKey":"i","specialKey":"s"} fails on pages.
        return Special(title ?: throw Util.missingProperty("title", "title", reader),
            titleShort,
            imageKey ?: throw Util.missingProperty("imageKey", "imageKey", reader),
            specialKey ?: throw Util.missingProperty("specialKey", "specialKey", reader),
            pages ?: throw Util.missingProperty("pages", "pages", reader))
    }

    /**
     * Pages that are present but JSON null throw unexpectedNull, which is a different error from a
     * missing key.
     */
    private fun decodeListOfPageFromJsonReader(reader: JsonReader): List<Page> = listOfPageAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("pages", "pages", reader)

    private fun decodeNullableStringFromJsonReader(reader: JsonReader): String? = nullableStringAdapter.fromJson(reader)

    /**
     * The name only shapes the error message, which lets one helper serve three required string
     * fields.
     */
    private fun decodeStringFromJsonReader(
        reader: JsonReader,
        name: String,
    ): String = stringAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull(name, name, reader)
}
