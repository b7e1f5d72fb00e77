/*
 * Models the rows of the More tab as a closed set. Static singletons carry a string resource, an
 * icon resource and a navigation destination. Dynamic instances carry a ready title, a content URL
 * and an icon. Because both hierarchies are sealed, a when over MoreEntry or over Static can be
 * exhaustive without an else branch, so adding an entry forces every such when to handle it.
 */
package ch.srf.sport.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.srf.sport.R
import ch.srf.sport.navigation.Route

/**
 * An entry of the More tab: a fixed screen of the app, or a page from the config (a betting
 * game) that opens its URL.
 */
sealed interface MoreEntry {

    /**
     * route is the destination the entry opens; privacy settings and the app info open a dialog
     * instead and have none.
     */
    sealed class Static(@StringRes val title: Int, @DrawableRes val icon: Int, val route: Any?) : MoreEntry {
        /**
         * Each object passes a Route value as route. As data objects they get structural equality
         * and a readable toString.
         */
        data object Contest : Static(R.string.more_contest_settings_item, R.drawable.ui_icons_contest_outline_24, Route.ContestScreen)
        data object Shows : Static(R.string.more_shows_settings_item, R.drawable.ui_icons_shows_outline_24, Route.ShowsScreen)
        data object TvProgram : Static(R.string.more_tv_program_settings_item, R.drawable.ui_icons_tv_program_outline_24, Route.EpgScreen)
        data object Videos : Static(R.string.more_videos_settings_item, R.drawable.ui_icons_videos_outline_24, Route.VideoScreen)
        data object Podcasts : Static(R.string.more_podcasts_settings_item, R.drawable.ui_icons_podcasts_outline_24, Route.PodcastScreen)
        data object Push : Static(R.string.push_settings_notifications, R.drawable.ui_icons_bell_outline_24, Route.PushScreen)
        data object Privacy : Static(R.string.more_consent_management_settings_item, R.drawable.ui_icons_data_privacy_outline_24, null)
        data object Faq : Static(R.string.more_faq_settings_item, R.drawable.ui_icons_faq_outline_24, Route.FaqScreen)
        data object Feedback : Static(R.string.more_feedback_settings_item, R.drawable.ui_icons_feedback_outline_24, Route.FeedbackScreen)
        data object Imprint : Static(R.string.more_imprint_settings_item, R.drawable.ui_icons_circle_info_outline_24, Route.ImprintScreen)
        data object AppInfo : Static(R.string.more_app_info_settings_item, R.drawable.ui_icons_app_info_outline_24, null)
    }

    /**
     * Compared by title, contentUrl and icon, so two config pages with identical values are equal.
     */
    data class Dynamic(
        val title: String,
        val contentUrl: String,
        @DrawableRes val icon: Int,
    ) : MoreEntry
}
