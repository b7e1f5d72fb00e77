/*
 * Builds the more screen's entries: a content list that mixes betting games from the config client
 * in with fixed entries, a settings section, an about section and one app-info entry. Each value
 * is computed once, when the injected instance is constructed.
 */
package ch.srf.sport.more

import ch.srf.sport.R
import ch.srf.sport.config.ConfigClient
import javax.inject.Inject

class MoreEntries @Inject constructor(configClient: ConfigClient) {

    val content: List<MoreEntry> = listOf(
        MoreEntry.Static.Contest,
        *configClient.bettingGames.map {
            MoreEntry.Dynamic(
                title = it.title,
                contentUrl = it.url.toString(),
                icon = R.drawable.ui_icons_betting_game_outline_24,
            )
        }.toTypedArray(),
        MoreEntry.Static.Shows,
        MoreEntry.Static.TvProgram,
        MoreEntry.Static.Videos,
        MoreEntry.Static.Podcasts,
    )

    val settings: MoreSection = MoreSection(
        R.string.more_settings,
        arrayListOf(
            MoreEntry.Static.Push,
            MoreEntry.Static.Privacy,
        ),
    )

    val about: MoreSection = MoreSection(
        R.string.more_about_app_title,
        arrayListOf(
            MoreEntry.Static.Faq,
            MoreEntry.Static.Feedback,
            MoreEntry.Static.Imprint,
        ),
    )

    val appInfo: MoreEntry.Static.AppInfo = MoreEntry.Static.AppInfo
}
