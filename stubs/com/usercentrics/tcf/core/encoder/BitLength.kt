// Stand-in for the Usercentrics consent SDK (not served): the fixed bit lengths of the TC string fields (IAB TCF v2).
package com.usercentrics.tcf.core.encoder

@Suppress("EnumEntryName")
enum class BitLength(val integer: Int) {
    version(6),
    created(36),
    lastUpdated(36),
    cmpId(12),
    cmpVersion(12),
    consentScreen(6),
    consentLanguage(12),
    vendorListVersion(12),
    policyVersion(6),
    isServiceSpecific(1),
    useNonStandardStacks(1),
    specialFeatureOptins(12),
    purposeConsents(24),
    purposeLegitimateInterests(24),
    purposeOneTreatment(1),
    publisherCountryCode(12),
    publisherConsents(24),
    publisherLegitimateInterests(24),
    numCustomPurposes(6);

    companion object {
        fun getByName(name: String): BitLength? = entries.firstOrNull { it.name == name }
    }
}
