/*
 * Business units, matched lowercased in SWISSTXT play URNs; SRF also supplies the "srf" identifier
 * when rendering.
 */
package ch.srf.android.network

enum class SwissTxtBu {
    SRF,
    RTS,
    RSI
}
