/*
 * Reads and writes ILAnalyticsData as a flat JSON object of 42 string properties whose JSON names
 * equal the Kotlin property names. fromJson walks the object once and turns each name into an
 * index through the options table. It decodes the value with one shared nullable String adapter
 * and skips unknown names. toJson writes the same names in the same order. The options list, the
 * numbered branches in fromJson and the write sequence in toJson must stay in step: a name added
 * to one but not the others is dropped or read into the wrong property.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for ILAnalyticsData, in the form of the generated ones: every property may be absent or null and
 * then keeps its default, null.
 */
class ILAnalyticsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILAnalyticsData>() {
    /**
     * selectName returns a name's position in this list, so this order is the contract with the
     * numbered branches below: "nsStPl" sits at position 3 and is read by branch 3. New names go
     * at the end; inserting one in the middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "srgPrId",
        "nsStEp",
        "srgPlid",
        "nsStPl",
        "nsStPr",
        "nsStTy",
        "nsStCi",
        "nsStEl",
        "nsStCl",
        "nsStSl",
        "nsStDt",
        "nsStDdt",
        "nsStTdt",
        "nsStTm",
        "nsStTep",
        "srgMgeobl",
        "nsStLi",
        "nsStTp",
        "nsStCn",
        "nsStCt",
        "nsStPn",
        "nsStStc",
        "nsStSt",
        "nsStTpr",
        "nsStEn",
        "nsStGe",
        "nsStIa",
        "nsStCe",
        "nsStCdm",
        "nsStCmt",
        "srgUnit",
        "srgC1",
        "srgC2",
        "srgC3",
        "srgWo",
        "srgMqual",
        "srgMpres",
        "srgEnc",
        "srgTvId",
        "srgTvsvizzera",
        "srgAodPrid",
        "srgFullLength",
    )

    /**
     * One String adapter serves all 42 properties and is looked up once, when this adapter is
     * built; the "srgPrId" argument is only a field-name hint Moshi puts into lookup error
     * messages, not a restriction to that property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "srgPrId")

    override fun fromJson(reader: JsonReader): ILAnalyticsData {
        var srgPrId: String? = null
        var nsStEp: String? = null
        var srgPlid: String? = null
        var nsStPl: String? = null
        var nsStPr: String? = null
        var nsStTy: String? = null
        var nsStCi: String? = null
        var nsStEl: String? = null
        var nsStCl: String? = null
        var nsStSl: String? = null
        var nsStDt: String? = null
        var nsStDdt: String? = null
        var nsStTdt: String? = null
        var nsStTm: String? = null
        var nsStTep: String? = null
        var srgMgeobl: String? = null
        var nsStLi: String? = null
        var nsStTp: String? = null
        var nsStCn: String? = null
        var nsStCt: String? = null
        var nsStPn: String? = null
        var nsStStc: String? = null
        var nsStSt: String? = null
        var nsStTpr: String? = null
        var nsStEn: String? = null
        var nsStGe: String? = null
        var nsStIa: String? = null
        var nsStCe: String? = null
        var nsStCdm: String? = null
        var nsStCmt: String? = null
        var srgUnit: String? = null
        var srgC1: String? = null
        var srgC2: String? = null
        var srgC3: String? = null
        var srgWo: String? = null
        var srgMqual: String? = null
        var srgMpres: String? = null
        var srgEnc: String? = null
        var srgTvId: String? = null
        var srgTvsvizzera: String? = null
        var srgAodPrid: String? = null
        var srgFullLength: String? = null
        // beginObject requires the reader to be at an object; a top-level JSON null or array makes
        // it throw, so a nullable field needs this adapter wrapped with nullSafe().
        reader.beginObject()
        while (reader.hasNext()) {
            // Each matched value overwrites its local, so a repeated name such as two "srgC1"
            // entries leaves the later value.
            when (reader.selectName(options)) {
                // The nullable adapter returns null for a JSON null, the text of a JSON string and
                // the literal text of a number (42 becomes "42"); a boolean, array or object makes
                // it throw JsonDataException.
                0 -> srgPrId = nullableStringAdapter.fromJson(reader)
                1 -> nsStEp = nullableStringAdapter.fromJson(reader)
                2 -> srgPlid = nullableStringAdapter.fromJson(reader)
                3 -> nsStPl = nullableStringAdapter.fromJson(reader)
                4 -> nsStPr = nullableStringAdapter.fromJson(reader)
                5 -> nsStTy = nullableStringAdapter.fromJson(reader)
                6 -> nsStCi = nullableStringAdapter.fromJson(reader)
                7 -> nsStEl = nullableStringAdapter.fromJson(reader)
                8 -> nsStCl = nullableStringAdapter.fromJson(reader)
                9 -> nsStSl = nullableStringAdapter.fromJson(reader)
                10 -> nsStDt = nullableStringAdapter.fromJson(reader)
                11 -> nsStDdt = nullableStringAdapter.fromJson(reader)
                12 -> nsStTdt = nullableStringAdapter.fromJson(reader)
                13 -> nsStTm = nullableStringAdapter.fromJson(reader)
                14 -> nsStTep = nullableStringAdapter.fromJson(reader)
                15 -> srgMgeobl = nullableStringAdapter.fromJson(reader)
                16 -> nsStLi = nullableStringAdapter.fromJson(reader)
                17 -> nsStTp = nullableStringAdapter.fromJson(reader)
                18 -> nsStCn = nullableStringAdapter.fromJson(reader)
                19 -> nsStCt = nullableStringAdapter.fromJson(reader)
                20 -> nsStPn = nullableStringAdapter.fromJson(reader)
                21 -> nsStStc = nullableStringAdapter.fromJson(reader)
                22 -> nsStSt = nullableStringAdapter.fromJson(reader)
                23 -> nsStTpr = nullableStringAdapter.fromJson(reader)
                24 -> nsStEn = nullableStringAdapter.fromJson(reader)
                25 -> nsStGe = nullableStringAdapter.fromJson(reader)
                26 -> nsStIa = nullableStringAdapter.fromJson(reader)
                27 -> nsStCe = nullableStringAdapter.fromJson(reader)
                28 -> nsStCdm = nullableStringAdapter.fromJson(reader)
                29 -> nsStCmt = nullableStringAdapter.fromJson(reader)
                30 -> srgUnit = nullableStringAdapter.fromJson(reader)
                31 -> srgC1 = nullableStringAdapter.fromJson(reader)
                32 -> srgC2 = nullableStringAdapter.fromJson(reader)
                33 -> srgC3 = nullableStringAdapter.fromJson(reader)
                34 -> srgWo = nullableStringAdapter.fromJson(reader)
                35 -> srgMqual = nullableStringAdapter.fromJson(reader)
                36 -> srgMpres = nullableStringAdapter.fromJson(reader)
                37 -> srgEnc = nullableStringAdapter.fromJson(reader)
                38 -> srgTvId = nullableStringAdapter.fromJson(reader)
                39 -> srgTvsvizzera = nullableStringAdapter.fromJson(reader)
                40 -> srgAodPrid = nullableStringAdapter.fromJson(reader)
                41 -> srgFullLength = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name was skipped just above because selectName leaves an unmatched name
                    // unread; skipValue now drops its value, nested objects and arrays included,
                    // so the loop lands on the next name. A reader set to failOnUnknown throws in
                    // skipName instead.
                    reader.skipValue()
                }
            }
        }
        // The loop ends only when hasNext sees the closing brace, which endObject then consumes,
        // leaving the reader just past this object for whatever encloses it.
        reader.endObject()
        // The result is built once, after the whole object has been read; for example
        // {"srgC1":"a","x":1} yields srgC1 = "a" and every other property null.
        return ILAnalyticsData(
            srgPrId = srgPrId,
            nsStEp = nsStEp,
            srgPlid = srgPlid,
            nsStPl = nsStPl,
            nsStPr = nsStPr,
            nsStTy = nsStTy,
            nsStCi = nsStCi,
            nsStEl = nsStEl,
            nsStCl = nsStCl,
            nsStSl = nsStSl,
            nsStDt = nsStDt,
            nsStDdt = nsStDdt,
            nsStTdt = nsStTdt,
            nsStTm = nsStTm,
            nsStTep = nsStTep,
            srgMgeobl = srgMgeobl,
            nsStLi = nsStLi,
            nsStTp = nsStTp,
            nsStCn = nsStCn,
            nsStCt = nsStCt,
            nsStPn = nsStPn,
            nsStStc = nsStStc,
            nsStSt = nsStSt,
            nsStTpr = nsStTpr,
            nsStEn = nsStEn,
            nsStGe = nsStGe,
            nsStIa = nsStIa,
            nsStCe = nsStCe,
            nsStCdm = nsStCdm,
            nsStCmt = nsStCmt,
            srgUnit = srgUnit,
            srgC1 = srgC1,
            srgC2 = srgC2,
            srgC3 = srgC3,
            srgWo = srgWo,
            srgMqual = srgMqual,
            srgMpres = srgMpres,
            srgEnc = srgEnc,
            srgTvId = srgTvId,
            srgTvsvizzera = srgTvsvizzera,
            srgAodPrid = srgAodPrid,
            srgFullLength = srgFullLength,
        )
    }

    /**
     * value_ is typed nullable to match JsonAdapter, but this adapter refuses null itself; a
     * wrapping nullSafe() adapter writes JSON null without calling in here.
     */
    override fun toJson(writer: JsonWriter, value_: ILAnalyticsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, null or not. Whether a null one shows up depends on the
        // writer: with serializeNulls off, JsonWriter drops the pending name together with the
        // null, so an instance with only srgPrId null loses that key, and reading it back gives
        // the same null.
        writer.beginObject()
        // Names follow options order; reading does not depend on order, but keeping it lets the
        // two lists be checked against each other pair by pair.
        writer.name("srgPrId")
        nullableStringAdapter.toJson(writer, value_.srgPrId)
        writer.name("nsStEp")
        nullableStringAdapter.toJson(writer, value_.nsStEp)
        writer.name("srgPlid")
        nullableStringAdapter.toJson(writer, value_.srgPlid)
        writer.name("nsStPl")
        nullableStringAdapter.toJson(writer, value_.nsStPl)
        writer.name("nsStPr")
        nullableStringAdapter.toJson(writer, value_.nsStPr)
        writer.name("nsStTy")
        nullableStringAdapter.toJson(writer, value_.nsStTy)
        writer.name("nsStCi")
        nullableStringAdapter.toJson(writer, value_.nsStCi)
        writer.name("nsStEl")
        nullableStringAdapter.toJson(writer, value_.nsStEl)
        writer.name("nsStCl")
        nullableStringAdapter.toJson(writer, value_.nsStCl)
        writer.name("nsStSl")
        nullableStringAdapter.toJson(writer, value_.nsStSl)
        writer.name("nsStDt")
        nullableStringAdapter.toJson(writer, value_.nsStDt)
        writer.name("nsStDdt")
        nullableStringAdapter.toJson(writer, value_.nsStDdt)
        writer.name("nsStTdt")
        nullableStringAdapter.toJson(writer, value_.nsStTdt)
        writer.name("nsStTm")
        nullableStringAdapter.toJson(writer, value_.nsStTm)
        writer.name("nsStTep")
        nullableStringAdapter.toJson(writer, value_.nsStTep)
        writer.name("srgMgeobl")
        nullableStringAdapter.toJson(writer, value_.srgMgeobl)
        writer.name("nsStLi")
        nullableStringAdapter.toJson(writer, value_.nsStLi)
        writer.name("nsStTp")
        nullableStringAdapter.toJson(writer, value_.nsStTp)
        writer.name("nsStCn")
        nullableStringAdapter.toJson(writer, value_.nsStCn)
        writer.name("nsStCt")
        nullableStringAdapter.toJson(writer, value_.nsStCt)
        writer.name("nsStPn")
        nullableStringAdapter.toJson(writer, value_.nsStPn)
        writer.name("nsStStc")
        nullableStringAdapter.toJson(writer, value_.nsStStc)
        writer.name("nsStSt")
        nullableStringAdapter.toJson(writer, value_.nsStSt)
        writer.name("nsStTpr")
        nullableStringAdapter.toJson(writer, value_.nsStTpr)
        writer.name("nsStEn")
        nullableStringAdapter.toJson(writer, value_.nsStEn)
        writer.name("nsStGe")
        nullableStringAdapter.toJson(writer, value_.nsStGe)
        writer.name("nsStIa")
        nullableStringAdapter.toJson(writer, value_.nsStIa)
        writer.name("nsStCe")
        nullableStringAdapter.toJson(writer, value_.nsStCe)
        writer.name("nsStCdm")
        nullableStringAdapter.toJson(writer, value_.nsStCdm)
        writer.name("nsStCmt")
        nullableStringAdapter.toJson(writer, value_.nsStCmt)
        writer.name("srgUnit")
        nullableStringAdapter.toJson(writer, value_.srgUnit)
        writer.name("srgC1")
        nullableStringAdapter.toJson(writer, value_.srgC1)
        writer.name("srgC2")
        nullableStringAdapter.toJson(writer, value_.srgC2)
        writer.name("srgC3")
        nullableStringAdapter.toJson(writer, value_.srgC3)
        writer.name("srgWo")
        nullableStringAdapter.toJson(writer, value_.srgWo)
        writer.name("srgMqual")
        nullableStringAdapter.toJson(writer, value_.srgMqual)
        writer.name("srgMpres")
        nullableStringAdapter.toJson(writer, value_.srgMpres)
        writer.name("srgEnc")
        nullableStringAdapter.toJson(writer, value_.srgEnc)
        writer.name("srgTvId")
        nullableStringAdapter.toJson(writer, value_.srgTvId)
        writer.name("srgTvsvizzera")
        nullableStringAdapter.toJson(writer, value_.srgTvsvizzera)
        writer.name("srgAodPrid")
        nullableStringAdapter.toJson(writer, value_.srgAodPrid)
        writer.name("srgFullLength")
        nullableStringAdapter.toJson(writer, value_.srgFullLength)
        // Each name above must be followed by exactly one value call; otherwise JsonWriter throws
        // on the next name or here at endObject.
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter wherever it is printed, such as in logs or a
     * debugger.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ILAnalyticsData)"
}
