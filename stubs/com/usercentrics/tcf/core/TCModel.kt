// Stand-in for the Usercentrics consent SDK (not served): the fields of a TC string (IAB TCF v2).
package com.usercentrics.tcf.core

import com.usercentrics.tcf.core.errors.DecodingError
import com.usercentrics.tcf.core.model.PurposeRestrictionVector
import com.usercentrics.tcf.core.model.Vector

class TCModel {
    var version_: Int = 2
    var created: Long? = null
    var lastUpdated: Long? = null
    /**
     * These fields are plain vars with no checks, whereas the SDK's TCModel setters reject invalid
     * values, such as a non-positive cmpId.
     */
    var cmpId: StringOrNumber = StringOrNumber.Int(0)
    var cmpVersion: StringOrNumber = StringOrNumber.Int(0)
    var consentScreen: StringOrNumber = StringOrNumber.Int(0)
    var consentLanguage: String = "EN"
    var vendorListVersion: StringOrNumber = StringOrNumber.Int(0)
    var policyVersion: StringOrNumber = StringOrNumber.Int(2)
    var isServiceSpecific: Boolean = false
    var useNonStandardStacks: Boolean = false
    var purposeOneTreatment: Boolean = false
    var publisherCountryCode: String = "AA"
    var numCustomPurposes: StringOrNumber.Int = StringOrNumber.Int(0)
    var specialFeatureOptins = Vector()
    var purposeConsents = Vector()
    var purposeLegitimateInterests = Vector()
    var vendorConsents = Vector()
    var vendorLegitimateInterests = Vector()
    var publisherConsents = Vector()
    var publisherLegitimateInterests = Vector()
    var publisherCustomConsents = Vector()
    var publisherCustomLegitimateInterests = Vector()
    var vendorsDisclosed = Vector()
    var vendorsAllowed = Vector()
    var publisherRestrictions = PurposeRestrictionVector()

    /** The field of variable length that the name gives. */
    fun getFieldByName(name: String): TCModelPropType = when (name) {
        "specialFeatureOptins" -> TCModelPropType.Vector(specialFeatureOptins)
        "purposeConsents" -> TCModelPropType.Vector(purposeConsents)
        "purposeLegitimateInterests" -> TCModelPropType.Vector(purposeLegitimateInterests)
        "vendorConsents" -> TCModelPropType.Vector(vendorConsents)
        "vendorLegitimateInterests" -> TCModelPropType.Vector(vendorLegitimateInterests)
        "publisherConsents" -> TCModelPropType.Vector(publisherConsents)
        "publisherLegitimateInterests" -> TCModelPropType.Vector(publisherLegitimateInterests)
        "publisherCustomConsents" -> TCModelPropType.Vector(publisherCustomConsents)
        "publisherCustomLegitimateInterests" -> TCModelPropType.Vector(publisherCustomLegitimateInterests)
        "vendorsDisclosed" -> TCModelPropType.Vector(vendorsDisclosed)
        "vendorsAllowed" -> TCModelPropType.Vector(vendorsAllowed)
        "publisherRestrictions" -> TCModelPropType.PurposeRestrictionVector(publisherRestrictions)
        else -> throw DecodingError("No field of variable length: $name")
    }
}
