package ch.srf.sport.appinfo

import androidx.compose.runtime.compositionLocalOf
import ch.srf.android.webview.AppInfo

/**
 * Null when no provider is set higher in the composition, and until the app info is known.
 */
val LocalAppInfo = compositionLocalOf<AppInfo?> { null }
