// Stand-in for the Usercentrics consent SDK (not served): the order of the fields in each segment (IAB TCF v2).
package com.usercentrics.tcf.core.encoder.sequence

import com.usercentrics.tcf.core.model.Segment

/**
 * Only the version 2 order is kept here; the SDK's FieldSequence also holds a version 1 order.
 */
class FieldSequence {
    val two: SequenceVersionMapType = SequenceVersionMapType.SVMItemMap(
        mapOf(
            Segment.CORE to listOf(
                "version", "created", "lastUpdated", "cmpId", "cmpVersion", "consentScreen", "consentLanguage",
                "vendorListVersion", "policyVersion", "isServiceSpecific", "useNonStandardStacks", "specialFeatureOptins",
                "purposeConsents", "purposeLegitimateInterests", "purposeOneTreatment", "publisherCountryCode",
                "vendorConsents", "vendorLegitimateInterests", "publisherRestrictions",
            ),
            Segment.PUBLISHER_TC to listOf(
                "publisherConsents", "publisherLegitimateInterests", "numCustomPurposes",
                "publisherCustomConsents", "publisherCustomLegitimateInterests",
            ),
            Segment.VENDORS_ALLOWED to listOf("vendorsAllowed"),
            Segment.VENDORS_DISCLOSED to listOf("vendorsDisclosed"),
        )
    )
}
