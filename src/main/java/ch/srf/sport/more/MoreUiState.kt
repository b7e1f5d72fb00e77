/*
 * Immutable state for the More screen: its content entries, settings and about sections, app info,
 * and settings or debug values.
 */
package ch.srf.sport.more

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import kotlin.time.Duration

data class MoreUiState(
    val contentItems: List<MoreEntry>,

    val settingsSection: MoreSection,
    val aboutSection: MoreSection,

    val appInfoEntry: MoreEntry.Static,


    val autoReloadTimeout: Duration,
    val srfEnv: CommonPreferences.SrfEnvironment?,
    val isChangingEnv: Boolean,
    val mockData: Boolean,
    val showWebviewUrl: Boolean,
    val playerDebugView: Boolean,
    val fullyReadArticleCount: Int,
)
