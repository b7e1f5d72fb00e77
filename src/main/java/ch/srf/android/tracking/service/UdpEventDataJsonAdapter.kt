/*
 * Converts UdpEventData to and from a JSON object with Moshi. Reading walks the object key by key,
 * keeps each value in a local and clears one mask bit for every optional key seen. Once the object
 * closes, the mask chooses between the plain constructor and a cached reflective call to Kotlin's
 * default-argument constructor. Writing emits all nine names in declaration order.
 */
package ch.srf.android.tracking.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi serialization adapter for `UdpEventData`. Specifies how the payload is serialized.
 */
@Suppress("unused")
class UdpEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<UdpEventData>() {
    /**
     * selectName returns indices 0 to 8 in this order, which must match the when branches and the
     * constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionName", "actionSource", "actionType",
        "actionElement", "actionValue", "actionLocation",
        "itemUrn", "showName", "episodeName"
    )
    /**
     * fromJson turns a null result from this adapter into an error for actionName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionName")

    /**
     * A null result is kept here, so an explicit JSON null leaves the optional property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "actionSource")

    /**
     * Filled on the first read that lacks an optional key and reused afterwards; racing threads
     * may both look it up, with the same result.
     */
    @Volatile
    private var constructorRef: Constructor<UdpEventData>? = null

    override fun fromJson(reader: JsonReader): UdpEventData {
        // Starts with every bit set; bit i is cleared once parameter i is read, so a bit still set
        // later means "use the default".
        var mask0 = -1
        var actionName: String? = null
        var actionSource: String? = null
        var actionType: String? = null
        var actionElement: String? = null
        var actionValue: String? = null
        var actionLocation: String? = null
        var itemUrn: String? = null
        var showName: String? = null
        var episodeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here at once, while an absent key is caught only after the
                // loop.
                0 -> actionName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionName", "actionName", reader)
                1 -> {
                    actionSource = nullableStringAdapter.fromJson(reader)
                    // Example: mask0 goes from -1 to 0xfffffffd, even when the value is a JSON
                    // null.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    actionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    actionElement = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    actionValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    actionLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    itemUrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    showName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    episodeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: use the primary constructor directly
        if (mask0 == 0xfffffe01.toInt()) {
            // actionName can still be absent here, which throws a missing-property error.
            return UdpEventData(
                actionName = actionName ?: throw Util.missingProperty(
                    "actionName",
                    "actionName",
                    reader
                ),
                actionSource = actionSource,
                actionType = actionType,
                actionElement = actionElement,
                actionValue = actionValue,
                actionLocation = actionLocation,
                itemUrn = itemUrn,
                showName = showName,
                episodeName = episodeName
            )
        } else {
            // Example: if only actionName and actionType were read, mask0 is 0xfffffffb, so bits 1
            // and 3 to 8 give those seven parameters their null defaults.
            val localConstructor = this.constructorRef ?: UdpEventData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                actionName ?: throw Util.missingProperty("actionName", "actionName", reader)
                , actionSource, actionType, actionElement, actionValue,
                actionLocation, itemUrn, showName, episodeName, mask0, null
            )
        }
    }

    /**
     * Null is refused; callers wrap the adapter with nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: UdpEventData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optionals are passed on too; whether their names appear depends on the writer's
        // null-serialization setting.
        writer.beginObject()
        writer.name("actionName")
        stringAdapter.toJson(writer, value_.actionName)
        writer.name("actionSource")
        nullableStringAdapter.toJson(writer, value_.actionSource)
        writer.name("actionType")
        nullableStringAdapter.toJson(writer, value_.actionType)
        writer.name("actionElement")
        nullableStringAdapter.toJson(writer, value_.actionElement)
        writer.name("actionValue")
        nullableStringAdapter.toJson(writer, value_.actionValue)
        writer.name("actionLocation")
        nullableStringAdapter.toJson(writer, value_.actionLocation)
        writer.name("itemUrn")
        nullableStringAdapter.toJson(writer, value_.itemUrn)
        writer.name("showName")
        nullableStringAdapter.toJson(writer, value_.showName)
        writer.name("episodeName")
        nullableStringAdapter.toJson(writer, value_.episodeName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UdpEventData)"
}
