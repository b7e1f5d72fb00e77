/*
 * Converts between JSON objects and ILModuleConfig values with Moshi, using one nested adapter per
 * value type, each taken from the Moshi instance passed in. Reading walks the object once, matches
 * each key to its index in a fixed name table, keeps the value in a local and skips unknown keys.
 * Eleven keys must be present and non-null, while the thirteen after them may be absent, and a bit
 * mask records which of those appeared. If all appeared, the primary constructor builds the
 * result; otherwise a reflectively found, cached constructor gets the mask so the class's own
 * defaults fill the gaps.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every nested adapter is resolved once, at construction, so if the Moshi instance cannot supply
 * one of these types, creating this adapter throws instead of the first read failing.
 */
internal class ILModuleConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ILModuleConfig>() {

    /**
     * A name's position here is the index selectName returns, and for lead onward it is also the
     * mask bit cleared in fromJson, so reordering or inserting names shifts both the when branches
     * and the bit layout compared against 0xff0007ff.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "vendor",
        "moduleConfigType",
        "urn",
        "title",
        "publishStartTimestamp",
        "publishEndTimestamp",
        "seoName",
        "headerBackgroundColor",
        "headerTitleColor",
        "bgColor",
        "lead",
        "description",
        "bgImageUrl",
        "bgImageExtId",
        "textColor",
        "linkColor",
        "logoImageUrl",
        "logoImageExtId",
        "keyVisualImageUrl",
        "keyVisualImageExtId",
        "microSiteTitle",
        "microSiteUrl",
        "sectionList",
    )

    /**
     * Shared by all seven required string keys, not just id; it is typed non-null, so each read in
     * fromJson is paired with its own null check.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * How an unrecognised vendor name is treated is decided by the adapter Moshi supplies for
     * Vendor, not by this class; the same holds for ModuleConfigType below.
     */
    private val vendorAdapter: JsonAdapter<ILModuleConfig.Vendor> =
        moshi.adapter(ILModuleConfig.Vendor::class.java, emptySet(), "vendor")

    private val moduleConfigTypeAdapter: JsonAdapter<ILModuleConfig.ModuleConfigType> =
        moshi.adapter(
            ILModuleConfig.ModuleConfigType::class.java,
            emptySet(),
            "moduleConfigType",
        )

    /**
     * Used for both publish timestamps; the accepted text format depends entirely on the adapter
     * the Moshi instance has for OffsetDateTime.
     */
    private val offsetDateTimeAdapter: JsonAdapter<java.time.OffsetDateTime> =
        moshi.adapter(java.time.OffsetDateTime::class.java, emptySet(), "publishStartTimestamp")

    /**
     * Same String type as stringAdapter but typed nullable, so the twelve optional string keys
     * keep a JSON null as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lead")

    /**
     * The List<ILModuleSectionConfig> type is built at runtime because a class literal cannot
     * carry its element type; each element is parsed by whatever adapter Moshi has for
     * ILModuleSectionConfig.
     */
    private val nullableListOfILModuleSectionConfigAdapter:
        JsonAdapter<List<ILModuleSectionConfig>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ILModuleSectionConfig::class.java,
            ),
            emptySet(),
            "sectionList",
        )

    @Volatile
    private var constructorRef: Constructor<ILModuleConfig>? = null

    /**
     * Locals start null, so after the loop a null required value means its key never appeared; a
     * JSON null for a required key is rejected earlier, inside the loop.
     */
    override fun fromJson(reader: JsonReader): ILModuleConfig {
        var id: String? = null
        var vendor: ILModuleConfig.Vendor? = null
        var moduleConfigType: ILModuleConfig.ModuleConfigType? = null
        var urn: String? = null
        var title: String? = null
        var publishStartTimestamp: java.time.OffsetDateTime? = null
        var publishEndTimestamp: java.time.OffsetDateTime? = null
        var seoName: String? = null
        var headerBackgroundColor: String? = null
        var headerTitleColor: String? = null
        var bgColor: String? = null
        var lead: String? = null
        var description: String? = null
        var bgImageUrl: String? = null
        var bgImageExtId: String? = null
        var textColor: String? = null
        var linkColor: String? = null
        var logoImageUrl: String? = null
        var logoImageExtId: String? = null
        var keyVisualImageUrl: String? = null
        var keyVisualImageExtId: String? = null
        var microSiteTitle: String? = null
        var microSiteUrl: String? = null
        var sectionList: List<ILModuleSectionConfig>? = null
        // Each cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for any other name. A key seen
            // twice is read twice and the later value wins; for an optional key its bit just stays
            // cleared.
            when (reader.selectName(options)) {
                // Required key: a JSON null throws here, naming the key, instead of being reported
                // later as a missing property.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> vendor = vendorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vendor",
                    "vendor",
                    reader,
                )

                2 -> moduleConfigType = moduleConfigTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "moduleConfigType",
                    "moduleConfigType",
                    reader,
                )

                3 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "urn",
                    "urn",
                    reader,
                )

                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )

                // A present but null timestamp throws here; text the OffsetDateTime adapter cannot
                // parse fails inside that adapter instead.
                5 -> publishStartTimestamp = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publishStartTimestamp",
                    "publishStartTimestamp",
                    reader,
                )

                6 -> publishEndTimestamp = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publishEndTimestamp",
                    "publishEndTimestamp",
                    reader,
                )

                7 -> seoName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "seoName",
                    "seoName",
                    reader,
                )

                8 -> headerBackgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "headerBackgroundColor",
                    "headerBackgroundColor",
                    reader,
                )

                9 -> headerTitleColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "headerTitleColor",
                    "headerTitleColor",
                    reader,
                )

                10 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bgColor",
                    "bgColor",
                    reader,
                )

                // Optional key: an explicit JSON null still clears the bit, so null is passed on
                // and overrides the class default, whereas an absent key leaves its bit set and
                // gets the default.
                11 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    // Bit n pairs with options index n: for lead, 1 shl 11 is 0x800, and clearing
                    // it turns -1 (0xffffffff) into 0xfffff7ff.
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    bgImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    bgImageExtId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    textColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    linkColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    logoImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    logoImageExtId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    keyVisualImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    keyVisualImageExtId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    microSiteTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    microSiteUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                // sectionList owns bit 23, the highest optional bit; an optional key added after
                // it would also change the mask constant checked after the loop.
                23 -> {
                    sectionList = nullableListOfILModuleSectionConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before any required-key check, so a missing-property error
        // is thrown with the reader already past the closing brace.
        reader.endObject()
        // 0xff0007ff has bits 0–10 and 24–31 set and bits 11–23 clear, which is what remains once
        // all thirteen optional keys cleared their bits; JSON lacking only microSiteUrl leaves bit
        // 22 set, gives 0xff4007ff and falls through to the reflective path.
        if (mask0 == 0xff0007ff.toInt()) {
            // All optional properties were present, so the primary constructor is enough.
            return ILModuleConfig(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                moduleConfigType = moduleConfigType ?: throw Util.missingProperty(
                    "moduleConfigType",
                    "moduleConfigType",
                    reader,
                ),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                publishStartTimestamp = publishStartTimestamp ?: throw Util.missingProperty(
                    "publishStartTimestamp",
                    "publishStartTimestamp",
                    reader,
                ),
                publishEndTimestamp = publishEndTimestamp ?: throw Util.missingProperty(
                    "publishEndTimestamp",
                    "publishEndTimestamp",
                    reader,
                ),
                seoName = seoName ?: throw Util.missingProperty("seoName", "seoName", reader),
                headerBackgroundColor = headerBackgroundColor ?: throw Util.missingProperty(
                    "headerBackgroundColor",
                    "headerBackgroundColor",
                    reader,
                ),
                headerTitleColor = headerTitleColor ?: throw Util.missingProperty(
                    "headerTitleColor",
                    "headerTitleColor",
                    reader,
                ),
                bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bgColor", reader),
                lead = lead,
                description = description,
                bgImageUrl = bgImageUrl,
                bgImageExtId = bgImageExtId,
                textColor = textColor,
                linkColor = linkColor,
                logoImageUrl = logoImageUrl,
                logoImageExtId = logoImageExtId,
                keyVisualImageUrl = keyVisualImageUrl,
                keyVisualImageExtId = keyVisualImageExtId,
                microSiteTitle = microSiteTitle,
                microSiteUrl = microSiteUrl,
                sectionList = sectionList,
            )
        }
        // Some optional properties were absent; the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<ILModuleConfig> = this.constructorRef
            ?: ILModuleConfig::class.java.getDeclaredConstructor(
                String::class.java,
                ILModuleConfig.Vendor::class.java,
                ILModuleConfig.ModuleConfigType::class.java,
                String::class.java,
                String::class.java,
                java.time.OffsetDateTime::class.java,
                java.time.OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then the mask and a null marker. Kotlin's
        // default-argument constructor reads a set bit as "use the default" only for parameters
        // that declare one, so bits 0–10, still set for required fields, do not replace the values
        // passed. The required values are checked again here because this path skips the primary
        // constructor.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
            moduleConfigType ?: throw Util.missingProperty(
                "moduleConfigType",
                "moduleConfigType",
                reader,
            ),
            urn ?: throw Util.missingProperty("urn", "urn", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            publishStartTimestamp ?: throw Util.missingProperty(
                "publishStartTimestamp",
                "publishStartTimestamp",
                reader,
            ),
            publishEndTimestamp ?: throw Util.missingProperty(
                "publishEndTimestamp",
                "publishEndTimestamp",
                reader,
            ),
            seoName ?: throw Util.missingProperty("seoName", "seoName", reader),
            headerBackgroundColor ?: throw Util.missingProperty(
                "headerBackgroundColor",
                "headerBackgroundColor",
                reader,
            ),
            headerTitleColor ?: throw Util.missingProperty(
                "headerTitleColor",
                "headerTitleColor",
                reader,
            ),
            bgColor ?: throw Util.missingProperty("bgColor", "bgColor", reader),
            lead,
            description,
            bgImageUrl,
            bgImageExtId,
            textColor,
            linkColor,
            logoImageUrl,
            logoImageExtId,
            keyVisualImageUrl,
            keyVisualImageExtId,
            microSiteTitle,
            microSiteUrl,
            sectionList,
            mask0,
            null,
        )
    }

    /**
     * Writes all 24 keys in the order of the options table, each through the adapter used to read
     * it, regardless of the key order in any JSON this value came from.
     */
    override fun toJson(writer: JsonWriter, `value`: ILModuleConfig?) {
        // This adapter does not accept a null root value itself; a nullable write needs the
        // nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("vendor")
        vendorAdapter.toJson(writer, value.vendor)
        writer.name("moduleConfigType")
        moduleConfigTypeAdapter.toJson(writer, value.moduleConfigType)
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("publishStartTimestamp")
        offsetDateTimeAdapter.toJson(writer, value.publishStartTimestamp)
        writer.name("publishEndTimestamp")
        offsetDateTimeAdapter.toJson(writer, value.publishEndTimestamp)
        writer.name("seoName")
        stringAdapter.toJson(writer, value.seoName)
        writer.name("headerBackgroundColor")
        stringAdapter.toJson(writer, value.headerBackgroundColor)
        writer.name("headerTitleColor")
        stringAdapter.toJson(writer, value.headerTitleColor)
        writer.name("bgColor")
        stringAdapter.toJson(writer, value.bgColor)
        writer.name("lead")
        // A null optional value goes to the writer as JSON null; whether its name is kept or
        // dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("bgImageUrl")
        nullableStringAdapter.toJson(writer, value.bgImageUrl)
        writer.name("bgImageExtId")
        nullableStringAdapter.toJson(writer, value.bgImageExtId)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.name("linkColor")
        nullableStringAdapter.toJson(writer, value.linkColor)
        writer.name("logoImageUrl")
        nullableStringAdapter.toJson(writer, value.logoImageUrl)
        writer.name("logoImageExtId")
        nullableStringAdapter.toJson(writer, value.logoImageExtId)
        writer.name("keyVisualImageUrl")
        nullableStringAdapter.toJson(writer, value.keyVisualImageUrl)
        writer.name("keyVisualImageExtId")
        nullableStringAdapter.toJson(writer, value.keyVisualImageExtId)
        writer.name("microSiteTitle")
        nullableStringAdapter.toJson(writer, value.microSiteTitle)
        writer.name("microSiteUrl")
        nullableStringAdapter.toJson(writer, value.microSiteUrl)
        writer.name("sectionList")
        nullableListOfILModuleSectionConfigAdapter.toJson(writer, value.sectionList)
        writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(ILModuleConfig): 21 characters of prefix with
     * its parenthesis, 14 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ILModuleConfig").append(')')
    }
}
