/*
 * Supplies the fixed "scheduled_livestream" segment in livestream nss strings.
 */
package ch.srf.android.network

enum class PlaySpecialContentType {
    SCHEDULED_LIVESTREAM
}
