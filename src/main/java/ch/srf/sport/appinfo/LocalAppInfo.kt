package ch.srf.sport.appinfo

import androidx.compose.runtime.compositionLocalOf

/**
 * Default used when no provider is set higher in the composition; "?" stands in for an unknown
 * value.
 */
val LocalAppInfo = compositionLocalOf { AppInfo(null, "?") }
