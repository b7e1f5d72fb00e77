/*
 * Inline wrapper that gives a landing page title string its own type.
 */
package ch.srf.android.webview

@JvmInline
value class LandingPageTitle(val value: String)
