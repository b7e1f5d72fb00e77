/*
 * Namespace identifiers. Their lowercased names start every Play nss string.
 */
package ch.srf.android.network

enum class NID {
    SRF, RTR, RTS, RSI, SWI, SWISSTXT
}
