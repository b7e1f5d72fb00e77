/*
 * Reads and writes ILShowStatistic as a JSON object with five required keys, using one Moshi
 * adapter per value type. fromJson collects each value into a nullable local and throws at once
 * when a present key holds JSON null. It skips unknown keys, and after the object closes it throws
 * for any key that never appeared. Only when all five values are set does it call the constructor.
 * toJson writes the keys in declaration order and refuses a null ILShowStatistic.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILShowStatisticJsonAdapter(moshi: Moshi) : JsonAdapter<ILShowStatistic>() {
    /**
     * The position of each name is the index that selectName returns, and the branches 0 to 4 in
     * fromJson match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "vendor", "transmission", "urn", "searchResultClicked")

    /**
     * Serves both id and urn, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    private val vendorAdapter: JsonAdapter<ILShowStatistic.Vendor> =
        moshi.adapter(
            ILShowStatistic.Vendor::class.java,
            emptySet(),
            "vendor"
        )
    private val transmissionAdapter: JsonAdapter<ILShowStatistic.Transmission> =
        moshi.adapter(
            ILShowStatistic.Transmission::class.java,
            emptySet(),
            "transmission"
        )
    /**
     * Obtained for the primitive int type; the local searchResultClicked is a nullable Int only so
     * that it can mark whether the key was seen.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "searchResultClicked")

    override fun fromJson(reader: JsonReader): ILShowStatistic {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent.
        var id: String? = null
        var vendor: ILShowStatistic.Vendor? = null
        var transmission: ILShowStatistic.Transmission? = null
        var urn: String? = null
        var searchResultClicked: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key that is present with JSON null fails here, naming both the property
                    // and the JSON key, before any later keys are read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    vendor = vendorAdapter.fromJson(reader)
                    if (vendor == null) {
                        throw Util.unexpectedNull("vendor", "vendor", reader)
                    }
                }
                2 -> {
                    transmission = transmissionAdapter.fromJson(reader)
                    if (transmission == null) {
                        throw Util.unexpectedNull("transmission",
                            "transmission", reader)
                    }
                }
                3 -> {
                    urn = stringAdapter.fromJson(reader)
                    if (urn == null) {
                        throw Util.unexpectedNull("urn", "urn", reader)
                    }
                }
                4 -> {
                    searchResultClicked = intAdapter.fromJson(reader)
                    if (searchResultClicked == null) {
                        throw Util.unexpectedNull("searchResultClicked",
                            "searchResultClicked", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a missing key is reported as missing rather
        // than as null. If a key appears twice, its last value wins, because each read overwrites
        // the local.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (vendor == null) {
            throw Util.missingProperty("vendor", "vendor", reader)
        }
        if (transmission == null) {
            throw Util.missingProperty("transmission", "transmission", reader)
        }
        if (urn == null) {
            throw Util.missingProperty("urn", "urn", reader)
        }
        if (searchResultClicked == null) {
            throw Util.missingProperty("searchResultClicked",
                "searchResultClicked", reader)
        }
        return ILShowStatistic(
            id = id,
            vendor = vendor,
            transmission = transmission,
            urn = urn,
            searchResultClicked = searchResultClicked
        )
    }

    /**
     * Every property is non-null, so each of the five keys is always written with a value.
     */
    override fun toJson(writer: JsonWriter, value: ILShowStatistic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("vendor")
        vendorAdapter.toJson(writer, value.vendor)
        writer.name("transmission")
        transmissionAdapter.toJson(writer, value.transmission)
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("searchResultClicked")
        intAdapter.toJson(writer, value.searchResultClicked)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ILShowStatistic)"
}
