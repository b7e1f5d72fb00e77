package ch.srf.android.tracking.service

/**
 * Each event carries a fixed priority from 1 to 9 that is unique among the subtypes, plus a
 * modLevel1 label.
 */
public sealed class NavigationEvent private constructor(
    public val priority: Int,
    public open val modLevel1: String,
) {
    public data object WebViewReload : NavigationEvent(priority = 4, modLevel1 = "webview_reload")

    /**
     * The only subtype whose modLevel1 is set by the caller; levels two to four are optional.
     */
    public data class WebView(
        override val modLevel1: String,
        val modLevel2: String? = null,
        val modLevel3: String? = null,
        val modLevel4: String? = null,
    ) : NavigationEvent(priority = 3, modLevel1 = modLevel1)

    public data object Column : NavigationEvent(priority = 2, modLevel1 = "Column-Navigation")
    public data object NavigationBar : NavigationEvent(priority = 1, modLevel1 = "Bottom-Navigation")

    // When pressing the back button
    public data object Back : NavigationEvent(priority = 5, modLevel1 = "back")

    // When the app is freshly opened
    public data object AppStart : NavigationEvent(priority = 7, modLevel1 = "app_start")

    // When the app is brought to the front without having changed any pageview
    public data object AppResume : NavigationEvent(priority = 6, modLevel1 = "app_resume")

    public data object Push : NavigationEvent(priority = 8, modLevel1 = "Push")

    public data object NativeNavigation : NavigationEvent(priority = 9, modLevel1 = "Native-Navigation")
}
