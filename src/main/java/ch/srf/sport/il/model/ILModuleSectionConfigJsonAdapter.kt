/*
 * Converts ILModuleSectionConfig objects to and from JSON objects by hand with Moshi's streaming
 * reader and writer, delegating each field to a per-type adapter fetched once from the Moshi
 * instance at construction. fromJson first collects every field into a local nullable variable,
 * then picks a constructor. It calls the primary constructor when both optional keys were present.
 * Otherwise it calls Kotlin's synthetic defaults constructor, resolved once by reflection and
 * cached in constructorRef. toJson writes all ten keys in declaration order and rejects a null
 * root value.
 */
package ch.srf.sport.il.model

import ch.srf.sport.il.model.ILModuleSectionConfig.ModuleConfigType
import ch.srf.sport.il.model.ILModuleSectionConfig.Vendor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILModuleSectionConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILModuleSectionConfig>() {

    /**
     * Lazily filled on the first parse that lacks lead or description. Concurrent first parses may
     * each look the constructor up, and every lookup yields the same constructor.
     */
    @Volatile
    var constructorRef: Constructor<ILModuleSectionConfig>? = null

    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * indexes 0 to 9 in fromJson's when branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "moduleId", "vendor",
        "moduleConfigType", "urn", "title", "publishStartTimestamp", "publishEndTimestamp", "lead",
        "description")

    /**
     * One String adapter serves id, moduleId, urn and title, all of which reject JSON null.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    val vendorAdapter: JsonAdapter<Vendor> = moshi.adapter(Vendor::class.java, emptySet(), "vendor")

    val moduleConfigTypeAdapter: JsonAdapter<ModuleConfigType> =
        moshi.adapter(ModuleConfigType::class.java, emptySet(), "moduleConfigType")

    val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishStartTimestamp")

    /**
     * Used for lead and description, where a JSON null is a legal value and is stored as null.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lead")

    /**
     * A duplicate key overwrites the earlier value. A required key whose value is JSON null throws
     * unexpectedNull at once. A required key that never appears throws missingProperty only after
     * the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): ILModuleSectionConfig {
        var id: String? = null
        var moduleId: String? = null
        var vendor: Vendor? = null
        var moduleConfigType: ModuleConfigType? = null
        var urn: String? = null
        var title: String? = null
        var publishStartTimestamp: OffsetDateTime? = null
        var publishEndTimestamp: OffsetDateTime? = null
        var lead: String? = null
        var description: String? = null

        // Starts with all bits set. Bits 8 and 9 match the constructor positions of lead and
        // description, and a set bit means that parameter should take its default.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> moduleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleId", "moduleId",
                    reader)
                2 -> vendor = vendorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                3 -> moduleConfigType = moduleConfigTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleConfigType",
                    "moduleConfigType", reader)
                4 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                6 -> publishStartTimestamp = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishStartTimestamp",
                    "publishStartTimestamp", reader)
                7 -> publishEndTimestamp = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishEndTimestamp",
                    "publishEndTimestamp", reader)
                // Even an explicit "lead": null clears bit 8, so the primary constructor receives
                // null, which matches the default value.
                8 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    // Unset nullable property
                    _mask = _mask and 0x100.inv()
                }
                9 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Unset nullable property
                    _mask = _mask and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their values, so unexpected fields
                    // in the input are ignored instead of failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 8 and 9 cleared is 0xFFFFFCFF. This only holds when both lead and
        // description keys appeared, and then no defaults are needed.
        if (_mask == 0xfffffcff.toInt()) {
            // Required fields are checked in parameter order, so when several are missing the
            // error names the first one in that order.
            return ILModuleSectionConfig(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                moduleId = moduleId ?: throw Util.missingProperty("moduleId",
                    "moduleId", reader),
                vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                moduleConfigType = moduleConfigType ?: throw Util.missingProperty("moduleConfigType",
                    "moduleConfigType", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                publishStartTimestamp = publishStartTimestamp ?: throw Util.missingProperty("publishStartTimestamp",
                    "publishStartTimestamp", reader),
                publishEndTimestamp = publishEndTimestamp ?: throw Util.missingProperty("publishEndTimestamp",
                    "publishEndTimestamp", reader),
                lead = lead,
                description = description
            )
        } else {
            // The synthetic constructor takes the ten properties, then the mask as an int, then a
            // marker parameter. This signature must track the data class's parameter list exactly,
            // or the reflection lookup fails.
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?:
                ILModuleSectionConfig::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Vendor::class.java, ModuleConfigType::class.java, String::class.java,
                    String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, when only lead is missing the mask is 0xFFFFFDFF. Bit 8 is still set,
            // so the constructor uses lead's default null, while the parsed description is kept.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                moduleId ?: throw Util.missingProperty("moduleId",
                    "moduleId", reader),
                vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                moduleConfigType ?: throw Util.missingProperty("moduleConfigType",
                    "moduleConfigType", reader),
                urn ?: throw Util.missingProperty("urn", "urn", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                publishStartTimestamp ?: throw Util.missingProperty("publishStartTimestamp",
                    "publishStartTimestamp", reader),
                publishEndTimestamp ?: throw Util.missingProperty("publishEndTimestamp",
                    "publishEndTimestamp", reader),
                lead,
                description,
                _mask,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ILModuleSectionConfig?) {
        if (value == null) {
            // A null root can only be written if the caller wraps this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("moduleId")
        stringAdapter.toJson(writer, value.moduleId)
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
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ILModuleSectionConfig)"
}
