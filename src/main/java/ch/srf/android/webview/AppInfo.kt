/*
 * Carries app identity, tracking metadata, a debug flag and consent session data; data-class
 * equality compares all five fields.
 */
package ch.srf.android.webview

import ch.srf.android.tracking.metadata.AppMetaData
import java.util.UUID

data class AppInfo(
    val uuid: UUID,
    val webtrekkAppName: String,
    val metadata: AppMetaData,
    val isDebugMode: Boolean,
    val consentSessionData: String,
)
