/*
 * Inline string wrapper; an empty value throws IllegalArgumentException on construction.
 */
package ch.srf.android.webview

@JvmInline
value class Anchor(val value: String) {
    init {
        require(value.isNotEmpty())
    }
}
