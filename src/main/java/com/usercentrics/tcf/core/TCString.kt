/*
 * Decodes a dot-separated TCF version 2 consent string into the TCModel passed in, filling that
 * same instance field by field and returning it. Each block is Base64Url-decoded into a string of
 * bits. Its segment type is read from the first three bits, and the type selects an ordered field
 * list from the version-two sequence map in SegmentEncoder. Fields are then read one after another
 * from a running bit cursor. Fixed-width fields take their width from BitLength. Variable-width
 * vectors and publisher restrictions advance the cursor by the bit length their decoded value
 * reports. Bounds checks in readBits and in the restriction parser turn short or malformed input
 * into a DecodingError.
 */
package com.usercentrics.tcf.core

import com.usercentrics.tcf.core.encoder.Base64Url
import com.usercentrics.tcf.core.encoder.BitLength
import com.usercentrics.tcf.core.encoder.SegmentEncoder
import com.usercentrics.tcf.core.encoder.field.BooleanEncoder
import com.usercentrics.tcf.core.encoder.field.DateEncoder
import com.usercentrics.tcf.core.encoder.field.FixedVectorEncoder
import com.usercentrics.tcf.core.encoder.field.IntEncoder
import com.usercentrics.tcf.core.encoder.field.LangEncoder
import com.usercentrics.tcf.core.encoder.field.VendorVectorEncoder
import com.usercentrics.tcf.core.encoder.sequence.SequenceVersionMapType
import com.usercentrics.tcf.core.model.PurposeRestriction
import com.usercentrics.tcf.core.model.PurposeRestrictionVector
import com.usercentrics.tcf.core.model.RestrictionType
import com.usercentrics.tcf.core.model.Segment
import com.usercentrics.tcf.core.model.SegmentIDs
import com.usercentrics.tcf.core.errors.DecodingError

internal class TCString {

    companion object {
        /**
         * Returns length bits starting at from, or throws DecodingError when the range does not
         * fit. The check compares from with bits.length - length instead of adding, so from +
         * length is never computed out of range. For example, with 10 bits available, from 8 and
         * length 3 fails because 8 > 7.
         */
        private fun readBits(bits: String, from: Int, length: Int): String {
            if (from < 0 || length < 0 || from > bits.length - length) {
                throw DecodingError("Bit range $from+$length exceeds available ${bits.length} bits")
            }
            return bits.substring(from, from + length)
        }

        /**
         * The model must already report version 2. Segments are applied in string order onto this
         * one model, so a later segment overwrites any field that an earlier one set.
         */
        internal fun decode(encodedTCString: String, tcModel: TCModel): TCModel {
            var returnElement: TCModel? = null

            if (tcModel.version_ == 2) {
                val tcStringBlocks = encodedTCString.split(".")

                tcStringBlocks.forEach { block ->
                    val firstChar = Base64Url.decode(block.substring(0, 1))
                    // the first three bits of a segment hold its type id
                    val segmentTypeCode = SegmentIDs.ID_TO_KEY[IntEncoder.decode(3, firstChar.substring(0, 3)).toInt()].type

                    val decodedString = Base64Url.decode(block)

                    if (segmentTypeCode == "core") {
                        // For the core segment, the version is taken from its first 6 bits before
                        // any field is parsed.
                        tcModel.version_ = IntEncoder.decode(6, decodedString.substring(0, 6)).toInt()
                    }

                    // The core segment has no type prefix and starts reading at bit 0. The other
                    // segments skip their 3 type bits.
                    val bitPos = when (segmentTypeCode) {
                        "core" -> 0
                        else -> 3
                    }

                    val fieldSequence = (SegmentEncoder.fieldSequence.two as SequenceVersionMapType.SVMItemMap).value

                    // Segment types outside these four throw, and so does a type whose field list
                    // is missing from the map.
                    val fieldSequenceSegment = when (segmentTypeCode) {
                        "core" -> fieldSequence[Segment.CORE]
                        "vendorsDisclosed" -> fieldSequence[Segment.VENDORS_DISCLOSED]
                        "vendorsAllowed" -> fieldSequence[Segment.VENDORS_ALLOWED]
                        "publisherTC" -> fieldSequence[Segment.PUBLISHER_TC]
                        else -> throw Throwable("Invalid Value for Segment Type: $segmentTypeCode")
                    } ?: throw IllegalStateException("Unable to find fieldSequence")

                    var bitFrom = bitPos

                    fieldSequenceSegment.map { fieldName ->
                        var fieldBitLength: Int? = BitLength.getByName(fieldName)?.integer

                        if (fieldBitLength == null) {
                            if (SegmentEncoder.isPublisherCustom(fieldName)) {
                                fieldBitLength = tcModel.numCustomPurposes.value
                            }
                        }

                        // A zero width reads nothing and moves the cursor by 0, for example when
                        // there are no custom purposes.
                        if (fieldBitLength != 0) {
                            // a field without a fixed length runs to the end of the segment
                            val fieldBits = readBits(
                                decodedString,
                                bitFrom,
                                if (fieldBitLength == null) decodedString.length - bitFrom else fieldBitLength
                            )
                            when (fieldName) {
                                "purposeOneTreatment" -> {
                                    tcModel.purposeOneTreatment = BooleanEncoder.decode(fieldBits)
                                }
                                "useNonStandardStacks" -> {
                                    tcModel.useNonStandardStacks = BooleanEncoder.decode(fieldBits)
                                }
                                "isServiceSpecific" -> {
                                    tcModel.isServiceSpecific = BooleanEncoder.decode(fieldBits)
                                }
                                "consentLanguage" -> {
                                    // For most of the fixed fields below, fieldBitLength is
                                    // non-null, so the ?: 0 fallback is not used for them.
                                    tcModel.consentLanguage = LangEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "vendorLegitimateInterests" -> {
                                    tcModel.vendorLegitimateInterests = VendorVectorEncoder.decode(fieldBits)
                                }
                                "vendorConsents" -> {
                                    tcModel.vendorConsents = VendorVectorEncoder.decode(fieldBits)
                                }
                                "publisherRestrictions" -> {
                                    // index counts bits within fieldBits. Its final value becomes
                                    // the vector's bitLength, which is what the cursor advance
                                    // after the when block reads back.
                                    var index = 0
                                    var retVal = PurposeRestrictionVector()
                                    val numRestrictions = IntEncoder.decode(12, readBits(fieldBits, index, 12)).toInt()
                                    index += 12
                                    // each restriction needs at least 20 bits (purpose id, type, entry count)
                                    if (numRestrictions < 0 || numRestrictions.toLong() * 20 > (fieldBits.length - index).toLong()) {
                                        throw DecodingError("Invalid number of publisher restrictions: $numRestrictions")
                                    }
                                    repeat((0 until numRestrictions).count()) {
                                        val purposeId =
                                            IntEncoder.decode(6, readBits(fieldBits, index, 6)).toInt()
                                        index += 6

                                        val restrictionType = RestrictionType.getRestrictionTypeByValue(
                                            IntEncoder.decode(2, readBits(fieldBits, index, 2)).toInt()
                                        )
                                        index += 2

                                        val purposeRestriction = PurposeRestriction(purposeId, restrictionType)
                                        val numEntries = IntEncoder.decode(12, readBits(fieldBits, index, 12)).toInt()
                                        index += 12
                                        // each entry needs at least 17 bits (range flag and vendor id)
                                        if (numEntries < 0 || numEntries.toLong() * 17 > (fieldBits.length - index).toLong()) {
                                            throw DecodingError("Invalid number of restriction entries: $numEntries")
                                        }

                                        repeat((0 until numEntries).count()) {
                                            // An entry is a 1-bit range flag followed by a 16-bit
                                            // vendor id, and ranges add a second 16-bit end id.
                                            // For example, one restriction with a single range
                                            // entry 10..12 uses 12+6+2+12+1+16+16 = 65 bits and
                                            // adds vendors 10, 11 and 12.
                                            val isARange = BooleanEncoder.decode(readBits(fieldBits, index, 1))
                                            index += 1
                                            val startOrOnlyVendorId =
                                                IntEncoder.decode(16, readBits(fieldBits, index, 16)).toInt()
                                            index += 16

                                            when (isARange) {
                                                true -> {
                                                    val endVendorId =
                                                        IntEncoder.decode(16, readBits(fieldBits, index, 16)).toInt()
                                                    index += 16

                                                    // A reversed range is rejected instead of being
                                                    // treated as empty.
                                                    if (endVendorId < startOrOnlyVendorId) {
                                                        throw DecodingError("Invalid RangeEntry: endVendorId $endVendorId is less than $startOrOnlyVendorId")
                                                    }

                                                    // Both ends are inclusive, and every vendor in the
                                                    // range gets the same PurposeRestriction.
                                                    for (i in startOrOnlyVendorId..endVendorId) {
                                                        retVal.add(i, purposeRestriction)
                                                    }
                                                }
                                                false -> {
                                                    retVal.add(startOrOnlyVendorId, purposeRestriction)
                                                }
                                            }
                                        }
                                    }
                                    // Stores the bits actually consumed, which is less than the
                                    // rest of the segment that was read into fieldBits.
                                    retVal.bitLength = index
                                    tcModel.publisherRestrictions = retVal
                                }
                                "purposeConsents" -> {
                                    tcModel.purposeConsents = FixedVectorEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "purposeLegitimateInterests" -> {
                                    tcModel.purposeLegitimateInterests = FixedVectorEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "specialFeatureOptins" -> {
                                    tcModel.specialFeatureOptins = FixedVectorEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "publisherConsents" -> {
                                    tcModel.publisherConsents = FixedVectorEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "publisherLegitimateInterests" -> {
                                    tcModel.publisherLegitimateInterests = FixedVectorEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "publisherCustomConsents" -> {
                                    tcModel.publisherCustomConsents = FixedVectorEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "publisherCustomLegitimateInterests" -> {
                                    tcModel.publisherCustomLegitimateInterests = FixedVectorEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "vendorsDisclosed" -> {
                                    tcModel.vendorsDisclosed = VendorVectorEncoder.decode(fieldBits)
                                }
                                "vendorsAllowed" -> {
                                    tcModel.vendorsAllowed = VendorVectorEncoder.decode(fieldBits)
                                }
                                "publisherCountryCode" -> {
                                    tcModel.publisherCountryCode = LangEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "created" -> {
                                    tcModel.created = DateEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "lastUpdated" -> {
                                    tcModel.lastUpdated = DateEncoder.decode(fieldBitLength ?: 0, fieldBits)
                                }
                                "version" -> {
                                    tcModel.version_ = IntEncoder.decode(fieldBitLength ?: 0, fieldBits).toInt()
                                }
                                "cmpId" -> {
                                    tcModel.cmpId = StringOrNumber.Int(IntEncoder.decode(fieldBitLength ?: 0, fieldBits).toInt())
                                }
                                "cmpVersion" -> {
                                    tcModel.cmpVersion = StringOrNumber.Int(IntEncoder.decode(fieldBitLength ?: 0, fieldBits).toInt())
                                }
                                "consentScreen" -> {
                                    tcModel.consentScreen = StringOrNumber.Int(IntEncoder.decode(fieldBitLength ?: 0, fieldBits).toInt())
                                }
                                "vendorListVersion" -> {
                                    tcModel.vendorListVersion = StringOrNumber.Int(IntEncoder.decode(fieldBitLength ?: 0, fieldBits).toInt())
                                }
                                "policyVersion" -> {
                                    tcModel.policyVersion = StringOrNumber.Int(IntEncoder.decode(fieldBitLength ?: 0, fieldBits).toInt())
                                }
                                "numCustomPurposes" -> {
                                    tcModel.numCustomPurposes = StringOrNumber.Int(IntEncoder.decode(fieldBitLength ?: 0, fieldBits).toInt())
                                }
                                else -> {
                                    // A field listed in the sequence that has no case here stops
                                    // decoding. Fields that were set before the error stay set on
                                    // the model.
                                    throw DecodingError("Unable to set decoded version of the key: $fieldName")
                                }
                            }
                        }

                        // Fixed-width fields advance by their width. Variable-width fields, which
                        // were read to the segment end, advance by the bitLength of the value just
                        // stored on the model, so the next field starts right after the real data.
                        bitFrom += fieldBitLength ?: run {
                            tcModel.getFieldByName(fieldName).let { propType ->
                                when (propType) {
                                    is TCModelPropType.Vector -> propType.value.bitLength
                                    is TCModelPropType.PurposeRestrictionVector -> propType.value.bitLength
                                    else -> throw DecodingError("Unable to increase bitLength for key: $fieldName")
                                }
                            }
                        }
                    }
                    // returnElement is set after each block, so it ends up holding the model
                    // filled by every segment.
                    returnElement = tcModel
                }
            } else {
                // Only the version already on the model is checked here. A version read from the
                // core segment is checked later by whoever uses the model.
                throw DecodingError("Unable TCF String with version ${tcModel.version_}")
            }
            // The fallback throw fires only if no block was processed.
            return returnElement ?: throw DecodingError("Unable to decode given TCModel")
        }
    }
}
