package ch.srf.sport.navigation

import kotlinx.serialization.Serializable

object Route {

    @Serializable
    data object ContestScreen

    @Serializable
    data object EpgScreen

    /**
     * columnId and playUrn default to null, so a route can be built from just the event and sport.
     */
    @Serializable
    data class EventPlayer(val eventId: Int,
                           val sportKey: String,
                           val columnId: String? = null,
                           val playUrn: String? = null)

    @Serializable
    data object FaqScreen

    @Serializable
    data object FeatureFlagScreen

    @Serializable
    data object FeedbackScreen

    @Serializable
    data class GameScheduleScreen(val competitorId: Int)

    /**
     * isLight is nullable, so leaving it unset is distinct from false.
     */
    @Serializable
    data class HomeCmsWebContentScreen(val urn: String, val title: String? = null, val isLight: Boolean? = null)
}
