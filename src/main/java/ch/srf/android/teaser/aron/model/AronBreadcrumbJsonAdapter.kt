/*
 * Reads and writes AronBreadcrumb as a JSON object with the keys name, url and urn, passing each
 * field to an adapter taken from the supplied Moshi. fromJson gathers the fields and tracks in a
 * bit mask whether urn appeared. If urn appeared, the primary constructor is called directly. If
 * not, a reflected synthetic constructor applies the default for urn. That constructor is looked
 * up once and cached in constructorRef for later calls.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AronBreadcrumbJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronBreadcrumb>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is name, 1 is url and 2 is
     * urn.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "url",
            "urn")

    /**
     * One adapter serves both name and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableAronRadioEpisodeAssetUrnAdapter: JsonAdapter<AronRadioEpisodeAssetUrn?> =
            moshi.adapter(AronRadioEpisodeAssetUrn::class.java, emptySet(), "urn")

    @Volatile
    private var constructorRef: Constructor<AronBreadcrumb>? = null

    public override fun toJson(writer: JsonWriter, value_: AronBreadcrumb?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("urn")
        nullableAronRadioEpisodeAssetUrnAdapter.toJson(writer, value_.urn)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): AronBreadcrumb? {
        var name: kotlin.String? = null
        var url: kotlin.String? = null
        var urn: AronRadioEpisodeAssetUrn? = null
        // All 32 bits start set, which means every defaultable parameter takes its default. Only
        // bit 2, for the third constructor parameter urn, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A name key holding JSON null throws unexpectedNull here, while a missing key
                // throws missingProperty later. Repeated keys overwrite each other, so the last
                // one wins.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                2 -> {
                    urn = nullableAronRadioEpisodeAssetUrnAdapter.fromJson(reader)
                    // Clears bit 2 even when the urn value is JSON null, so an explicit null
                    // counts as provided. For example, -1 and 0xfffffffb gives 0xfffffffb, which
                    // is -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips each unknown key together with its value, so extra fields in the
                    // payload are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this only when urn was read, because no other bit ever changes. In that
        // case a plain constructor call is enough.
        if (mask0 == 0xfffffffb.toInt()) {
            return AronBreadcrumb(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                urn = urn
            )
        } else {
            // Looks up the synthetic constructor that takes the three fields plus an int mask and
            // a DefaultConstructorMarker. Bit 2, still set in the mask, tells it to use urn's
            // default.
            val localConstructor: Constructor<AronBreadcrumb> = this.constructorRef ?:
                    AronBreadcrumb::class.java.getDeclaredConstructor(kotlin.String::class.java,
                    kotlin.String::class.java, AronRadioEpisodeAssetUrn::class.java, kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The urn passed here is null and gets replaced by the default. The trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                urn,
                mask0,
                null
            )
        }
    }

    /**
     * A capacity of 36 fits the fixed text GeneratedJsonAdapter(AronBreadcrumb) exactly.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AronBreadcrumb").append(')') }
}
