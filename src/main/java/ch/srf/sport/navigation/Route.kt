package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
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

    /**
     * An encoded route must carry competitorId, since it has no default.
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.TeamScreen")
    data class TeamScreen(val competitorId: Int)

    /**
     * competitorId has no default, so decoding fails when it is absent.
     */
    @Serializable data class ScorerRankingScreen(val competitorId: Int)

    /**
     * Push screen object.
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.PushScreen")
    data object PushScreen

    /**
     * Push game updates screen.
     *
     * @param sportKey The key of the sport
     * @param competitorId The ID of the competitor
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.PushGameUpdatesScreen")
    data class PushGameUpdatesScreen(
        val sportKey: String,
        val competitorId: String,
    )

    /**
     * A data object has no fields and exactly one shared instance.
     */
    @Serializable data object PushSelectSportScreen

    /**
     * sportKey is the only serialized field; renaming it changes the encoded form.
     */
    @Serializable data class PushSelectContestScreen(val sportKey: String)

    /**
     * Push select competitor screen.
     *
     * @param pushContestKey The key of the push contest
     * @param contestName The name of the contest
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.PushSelectCompetitorScreen")
    data class PushSelectCompetitorScreen(
        val pushContestKey: String,
        val contestName: String,
    )

    /**
     * This fieldless data object prints its plain name from toString.
     */
    @Serializable data object ShowsScreen

    /**
     * A single instance with no arguments whose encoded name stays fixed if the class moves.
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.VideoScreen")
    data object VideoScreen

    /**
     * Podcast screen object.
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.PodcastScreen")
    data object PodcastScreen

    /**
     * Imprint screen object.
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.ImprintScreen")
    data object ImprintScreen

    /**
     * Both keys are required; a missing navLevels decodes as an empty list.
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.SportContestScreen")
    data class SportContestScreen(
        val sportKey: String,
        val contestKey: String,
        val navLevels: List<String> = emptyList()
    )

    /**
     * More CMS web content screen with URN.
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.MoreCmsWebContentScreen")
    data class MoreCmsWebContentScreen(
        val urn: String,
        val title: String? = null,
        val isLight: Boolean? = null,
    )

    /**
     * The fixed serial name survives class renames; a missing title or isLight decodes as null.
     */
    @Serializable
    @SerialName("ch.srf.sport.navigation.Route.SpecialCmsWebContentScreen")
    data class SpecialCmsWebContentScreen(
        val urn: String,
        val title: String? = null,
        val isLight: Boolean? = null,
    )

    /**
     * Defaults let title and isLight be absent when decoding; null isLight differs from false.
     */
    @Serializable data class ResultsCmsWebContentScreen(val urn: String, val title: String? = null, val isLight: Boolean? = null)

    /**
     * The special's pages; a deep link's tab segment picks the page that [Tab] opens on.
     */
    object SpecialPages {
        @Serializable data object Tab
    }
}
