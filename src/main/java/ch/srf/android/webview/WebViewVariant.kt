package ch.srf.android.webview

/**
 * The variant to use for rendering contents in the web view.
 */
enum class WebViewVariant(internal val value: String) {
  /**
   * Cms parcels the enum name, so value can change freely.
   */
  Standard(value = "webview"),
  Light(value = "webview-light"),
}
