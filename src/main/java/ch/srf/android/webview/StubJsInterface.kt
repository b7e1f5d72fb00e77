/*
 * Declares an empty internal class with no members.
 */
package ch.srf.android.webview

internal class StubJsInterface
