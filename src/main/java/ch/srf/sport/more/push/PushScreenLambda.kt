package ch.srf.sport.more.push

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavController
import androidx.navigation.`NavController$handleDeepLink$2`
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.SrfEnvironment
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.IndexedItemsContent
import ch.srf.sport.event.NavControllerItemContent
import ch.srf.sport.model.SportKey
import ch.srf.sport.more.epg.EpgScreenKeySelector
import ch.srf.sport.navigation.CmsScreenContent
import ch.srf.sport.navigation.EnvironmentScreenContent
import ch.srf.sport.navigation.HomeScreenContent
import ch.srf.sport.navigation.MoreScreenContent
import ch.srf.sport.navigation.NavGraphScreenContent
import ch.srf.sport.navigation.OpenLandingPageAction
import ch.srf.sport.navigation.Route.ContestScreen
import ch.srf.sport.navigation.Route.EpgScreen
import ch.srf.sport.navigation.Route.EventPlayer
import ch.srf.sport.navigation.Route.FaqScreen
import ch.srf.sport.navigation.Route.FeatureFlagScreen
import ch.srf.sport.navigation.Route.FeedbackScreen
import ch.srf.sport.navigation.Route.GameScheduleScreen
import ch.srf.sport.navigation.Route.HomeCmsWebContentScreen
import ch.srf.sport.navigation.Route.ImprintScreen
import ch.srf.sport.navigation.Route.MoreCmsWebContentScreen
import ch.srf.sport.navigation.Route.PodcastScreen
import ch.srf.sport.navigation.Route.PushGameUpdatesScreen
import ch.srf.sport.navigation.Route.PushScreen
import ch.srf.sport.navigation.Route.PushSelectCompetitorScreen
import ch.srf.sport.navigation.Route.PushSelectContestScreen
import ch.srf.sport.navigation.Route.PushSelectSportScreen
import ch.srf.sport.navigation.Route.ScorerRankingScreen
import ch.srf.sport.navigation.Route.ShowsScreen
import ch.srf.sport.navigation.Route.SpecialCmsWebContentScreen
import ch.srf.sport.navigation.Route.SportContestScreen
import ch.srf.sport.navigation.Route.TeamScreen
import ch.srf.sport.navigation.Route.VideoScreen
import ch.srf.sport.navigation.SpecialDeepLinkConfig
import ch.srf.sport.navigation.SportNavGraphComposables
import ch.srf.sport.navigation.getCmsWebviewDeeplinks
import ch.srf.sport.ui.ListContentTypeFactory
import coil3.composable
import coil3.navDeepLink
import java.time.Clock

/**
 * Shared function object: classId 0 fills the push settings list,
 * classId 1 builds the app's navigation graph.
 */
public class PushScreenLambda : Function1<Any?, Any?> {
  /**
   * Selects which constructor filled the shared fields: 1 for the navigation graph, 0 for the push
   * settings list. invoke casts every field by this value, so a field of the wrong kind throws
   * ClassCastException.
   */
  public val classId: Int

  /**
   * Holds a PushViewModel when classId is 0 and a ConfigClient otherwise. The same pairing applies
   * to each of the next Any? fields.
   */
  public val modelOrClient: Any?

  public val navController: NavController

  public val notificationsOrScrollBehavior: Any?

  public val visibilityOrEnvironment: Any?

  public val favoritesOrReporter: Any?

  public val expandedOrClock: Any?

  public constructor(client: ConfigClient, navController: NavController,
      behavior: ExitAlwaysScrollBehavior, environment: SrfEnvironment, reporter: ExceptionReporter,
      clock: Clock): super() {
    // Must stay 1 (or anything but 0) so invoke takes the graph-building branch.
    this.classId = 1
    this.modelOrClient = client
    this.navController = navController
    this.notificationsOrScrollBehavior = behavior
    this.visibilityOrEnvironment = environment
    this.favoritesOrReporter = reporter
    this.expandedOrClock = clock
  }

  /**
   * The states are stored as given. invoke only reads gameNotifications and showNotifications, but
   * hands expandedSports on as MutableState so item content can change it.
   */
  public constructor(pushViewModel: PushViewModel, gameNotifications: MutableState<*>,
      showNotifications: MutableState<Boolean>, navController: NavController,
      userFavorites: MutableState<Map<SportKey, List<Any?>>>, expandedSports: MutableState<*>):
      super() {
    // Must stay 0 so invoke treats the receiver as a LazyListScope.
    this.classId = 0
    this.modelOrClient = pushViewModel
    this.notificationsOrScrollBehavior = gameNotifications
    this.visibilityOrEnvironment = showNotifications
    this.navController = navController
    this.favoritesOrReporter = userFavorites
    this.expandedOrClock = expandedSports
  }

  /**
   * The receiver must be a LazyListScope when classId is 0 and a NavGraphBuilder otherwise. Both
   * branches return Unit.
   */
  public override operator fun invoke(receiver: Any?): Any? {
    when (classId) {
      0 -> {
        val pushViewModel: PushViewModel = modelOrClient as PushViewModel
        val gameNotifications: State<*> = notificationsOrScrollBehavior as State<*>
        val showNotifications: State<Boolean> = visibilityOrEnvironment as State<Boolean>
        val userFavorites: State<Map<SportKey, List<Any?>>> =
            favoritesOrReporter as State<Map<SportKey, List<Any?>>>
        // Kept mutable, unlike the other states, because it is passed into every sport's item
        // content.
        val expandedSports: MutableState<*> = expandedOrClock as MutableState<*>
        val scope: LazyListScope = receiver as LazyListScope
        scope.item(content = ComposableLambdaImpl(PushToggleItem(pushViewModel, gameNotifications, 0),
            true, 903263503))
        scope.item(content = PushScreenComposables.separatorItem)
        scope.item(content = ComposableLambdaImpl(PushToggleItem(pushViewModel, showNotifications, 1),
            true, 1678662727))
        // The favorites header, the link item and all sport sections exist only while this is
        // true. When it is false the list is just the two toggles, the separator and the footer.
        if (showNotifications.value) {
          scope.item(content = PushScreenComposables.favoritesHeaderItem)
          scope.item(content = ComposableLambdaImpl(NavControllerItemContent(8, navController), true,
              1595967969))
          // Emits one header plus one items block per sport, in the map's iteration order. A sport
          // with an empty list still gets its header, followed by zero items. An empty map adds no
          // sections.
          userFavorites.value.map { (sportKey, items) ->
            scope.item(content = ComposableLambdaImpl(SportHeaderItem(sportKey, 0), true, 2129309495))
            val keySelector = EpgScreenKeySelector(23)
            // Items are counted from items.size, and the key and content type come from the same
            // list. Compose requires lazy-list keys to be unique across the whole list, including
            // across sport sections.
            scope.items(items.size, `NavController$handleDeepLink$2`(keySelector, items, 11),
                ListContentTypeFactory(2, items, NullContentType.INSTANCE),
                ComposableLambdaImpl(IndexedItemsContent(items, pushViewModel, expandedSports, sportKey),
                    true, -632812321))
          }
        }
        // Always last, whatever the toggle state.
        scope.item(content = PushScreenComposables.footerItem)
        return Unit
      }
      else -> {
        val client: ConfigClient = modelOrClient as ConfigClient
        val behavior: ExitAlwaysScrollBehavior =
            notificationsOrScrollBehavior as ExitAlwaysScrollBehavior
        val environment: SrfEnvironment = visibilityOrEnvironment as SrfEnvironment
        val reporter: ExceptionReporter = favoritesOrReporter as ExceptionReporter
        val clock: Clock = expandedOrClock as Clock
        val navHost: NavGraphBuilder = receiver as NavGraphBuilder

        // Each tab is a nested graph whose route is the name plus "_tab" and whose start
        // destination is the bare name, e.g. "home" inside "home_tab".
        navHost.navigation("home", "home" + "_tab") {
          // These three callbacks are shared by the home screen, the home CMS web screen and the
          // home EventPlayer, so all of them navigate the same way.
          val homePrimaryCallback = NavigationCallback(navController, 11)
          val homeLandingPageCallback = OpenLandingPageAction(navController, 0)
          val homeSecondaryCallback = NavigationCallback(navController, 5)
          val homeLinks = listOf(
              navDeepLink { uriPattern = "mysport://home?modules={modules}" },
              navDeepLink { uriPattern = "sportapp://home" })
          composable("home", deepLinks = homeLinks,
              content = ComposableLambdaImpl(HomeScreenContent(client, behavior, homePrimaryCallback,
                  homeLandingPageCallback, homeSecondaryCallback), true, -1959566469))
          composable<TeamScreen>(
              content = ComposableLambdaImpl(EnvironmentScreenContent(0, environment), true, -733349755))
          composable<GameScheduleScreen>(
              content = ComposableLambdaImpl(EnvironmentScreenContent(1, environment), true, 218482084))
          composable<ScorerRankingScreen>(
              content = ComposableLambdaImpl(EnvironmentScreenContent(2, environment), true, 1170313923))
          // The special destination and its four deep links are registered only when the config
          // provides a special screen. With null, those links are not matched by this graph.
          val specialScreen = client.specialScreen
          if (specialScreen != null) {
            val specialLinks = listOf(
                navDeepLink(SpecialDeepLinkConfig(specialScreen, 2)),
                navDeepLink(SpecialDeepLinkConfig(specialScreen, 3)),
                navDeepLink(SpecialDeepLinkConfig(specialScreen, 0)),
                navDeepLink(SpecialDeepLinkConfig(specialScreen, 4)))
            // The four configs differ only in their second argument, so one destination answers
            // several link forms.
            composable("SwissTxtSpecial", deepLinks = specialLinks,
                content = ComposableLambdaImpl(NavGraphScreenContent(specialScreen, reporter, 0), true,
                    503405287))
          }
          // Fetched separately for the home and more graphs, so each CMS web destination gets its
          // own list of the same patterns.
          val cmsWebviewDeeplinks = getCmsWebviewDeeplinks()
          composable<HomeCmsWebContentScreen>(deepLinks = cmsWebviewDeeplinks,
              content = ComposableLambdaImpl(CmsScreenContent(client, behavior, homePrimaryCallback,
                  homeLandingPageCallback, homeSecondaryCallback, reporter, 0), true, 2122145762))
          // Three web forms and three app-scheme forms. Placeholder names must match the
          // EventPlayer route's argument names for their values to be filled in. The last form
          // also carries playUrn.
          val eventLinks = listOf(
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/live/{sportKey}/{eventId}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/{sportKey}?eventId={eventId}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/{.*}{hash}/live/{sportKey}/{eventId}" },
              navDeepLink { uriPattern = "mysport://event?sportKey={sportKey}&id={eventId}" },
              navDeepLink { uriPattern = "mysport://event?sportKey={sportKey}&eventId={eventId}" },
              navDeepLink { uriPattern = "mysport://event?sportKey={sportKey}&id={eventId}&urn={playUrn}" })
          // EventPlayer is registered again in the results graph with that tab's callbacks. Only
          // this home registration carries deep links.
          composable<EventPlayer>(deepLinks = eventLinks,
              content = ComposableLambdaImpl(NavGraphScreenContent(homePrimaryCallback,
                  homeLandingPageCallback, 1), true, -1220989695))
        }

        // Read again so the whole "specialevent" tab is also left out when there is no special
        // screen.
        val specialScreen = client.specialScreen
        if (specialScreen != null) {
          val specialPrimaryCallback = NavigationCallback(navController, 6)
          val specialLandingPageCallback = OpenLandingPageAction(navController, 1)
          val specialSecondaryCallback = NavigationCallback(navController, 7)
          // Uses its own callback set, so navigation from special screens stays separate from
          // home.
          navHost.navigation("specialevent", "specialevent" + "_tab") {
            composable("specialevent",
                deepLinks = listOf(navDeepLink(SpecialDeepLinkConfig(specialScreen, 1))),
                content = ComposableLambdaImpl(CmsScreenContent(specialScreen, client, behavior,
                    specialPrimaryCallback, specialLandingPageCallback, specialSecondaryCallback), true,
                    627022503))
            composable<SpecialCmsWebContentScreen>(
                content = ComposableLambdaImpl(CmsScreenContent(client, behavior, specialPrimaryCallback,
                    specialLandingPageCallback, specialSecondaryCallback, reporter, 2), true, -1260403663))
          }
        }

        // This tab has only its start destination.
        navHost.navigation("livestreams", "livestreams" + "_tab") {
          composable("livestreams", content = SportNavGraphComposables.livestreamsContent)
        }

        navHost.navigation("results", "results" + "_tab") {
          val resultsCallback = NavigationCallback(navController, 8)
          val resultsLandingPageCallback = OpenLandingPageAction(navController, 2)
          // Matches the results page both with and without a day segment.
          val resultLinks = listOf(
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/actual/{day}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/actual" })
          composable("results", deepLinks = resultLinks,
              content = ComposableLambdaImpl(NavGraphScreenContent(environment, clock, 2), true,
                  -1384992189))
          // Covers zero, one or two nav levels, plus any deeper trailing path. Each depth appears
          // once without and once with the {hash} segment.
          val contestLinks = listOf(
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/{sportKey}/{contestKey}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/{sportKey}/{contestKey}/{navLevel1}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}/.*" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results{hash}/results/{sportKey}/{contestKey}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results{hash}/results/{sportKey}/{contestKey}/{navLevel1}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results{hash}/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results{hash}/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}/.*" })
          composable<SportContestScreen>(deepLinks = contestLinks,
              content = SportNavGraphComposables.sportContestContent)
          // Same destination type as in home, but wired to the results callbacks.
          composable<EventPlayer>(
              content = ComposableLambdaImpl(NavGraphScreenContent(resultsCallback,
                  resultsLandingPageCallback, 3), true, 70594092))
        }

        navHost.navigation("more", "more" + "_tab") {
          val morePrimaryCallback = NavigationCallback(navController, 9)
          val moreLandingPageCallback = OpenLandingPageAction(navController, 3)
          val moreSecondaryCallback = NavigationCallback(navController, 10)
          composable("more", content = SportNavGraphComposables.moreContent)
          composable<ShowsScreen>(content = SportNavGraphComposables.showsContent)
          // Same patterns as in home, attached to the more-tab destination type.
          val cmsWebviewDeeplinks = getCmsWebviewDeeplinks()
          composable<MoreCmsWebContentScreen>(deepLinks = cmsWebviewDeeplinks,
              content = ComposableLambdaImpl(CmsScreenContent(client, behavior, morePrimaryCallback,
                  moreLandingPageCallback, moreSecondaryCallback, reporter, 3), true, -344732725))
          composable<VideoScreen>(content = SportNavGraphComposables.videoContent)
          composable<PushScreen>(content = SportNavGraphComposables.pushContent)
          composable<PushGameUpdatesScreen>(content = SportNavGraphComposables.pushGameUpdatesContent)
          composable<PushSelectSportScreen>(content = SportNavGraphComposables.pushSelectSportContent)
          composable<PushSelectContestScreen>(
              content = SportNavGraphComposables.pushSelectContestContent)
          composable<PushSelectCompetitorScreen>(
              content = SportNavGraphComposables.pushSelectCompetitorContent)
          // Podcast, imprint, FAQ, feedback and contest screens share one callback set. They
          // differ only in the index passed to MoreScreenContent.
          composable<PodcastScreen>(
              content = ComposableLambdaImpl(MoreScreenContent(morePrimaryCallback,
                  moreLandingPageCallback, moreSecondaryCallback, behavior, 0), true, -1168190108))
          composable<ImprintScreen>(
              content = ComposableLambdaImpl(MoreScreenContent(morePrimaryCallback,
                  moreLandingPageCallback, moreSecondaryCallback, behavior, 1), true, 1664169302))
          composable<FaqScreen>(
              content = ComposableLambdaImpl(MoreScreenContent(morePrimaryCallback,
                  moreLandingPageCallback, moreSecondaryCallback, behavior, 2), true, 1546532533))
          composable<FeedbackScreen>(
              content = ComposableLambdaImpl(MoreScreenContent(morePrimaryCallback,
                  moreLandingPageCallback, moreSecondaryCallback, behavior, 3), true, 1428895764))
          composable<EpgScreen>(content = SportNavGraphComposables.epgContent)
          composable<ContestScreen>(
              content = ComposableLambdaImpl(MoreScreenContent(morePrimaryCallback,
                  moreLandingPageCallback, moreSecondaryCallback, behavior, 4), true, 1193622226))
          composable<FeatureFlagScreen>(content = SportNavGraphComposables.featureFlagContent)
        }
        return Unit
      }
    }
  }
}
