package ch.srf.android.tracking.metadata

/**
 * Business units with their key value
 */

enum class BusinessUnit(val value: String) {
    /**
     * The key value is the string sent, not the enum name.
     */
    SRF("SRF")
}
