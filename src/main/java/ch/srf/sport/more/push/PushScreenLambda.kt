/*
 * Either fills the push settings list or builds the app's tabbed navigation graph, depending on
 * which constructor created the object. Each constructor stores its arguments in the same untyped
 * fields and sets classId, and invoke later casts those fields back to the types of its branch.
 * The settings branch needs a LazyListScope as receiver, and the graph branch needs a
 * NavGraphBuilder. In the graph, each tab makes its own openContent callback, which sends a URN to
 * that tab's CMS screen, the event player, the shared audio player or the modal video state.
 * openLink sends outside links to the browser, and CmsRoute checks a CMS route's URN before
 * showing the page.
 */
package ch.srf.sport.more.push

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import androidx.navigation.toRoute
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.ui.list.ListItemDivider
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.PlayContentType
import ch.srf.android.network.UrnResource
import ch.srf.android.network.playContentType
import ch.srf.android.network.toUrnResourceOrNull
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.SwissTxtHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.sport.R
import ch.srf.sport.columnpager.ColumnPagerScreen
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.livestream.LivestreamsScreen
import ch.srf.sport.model.SportKey
import ch.srf.sport.more.MoreScreen
import ch.srf.sport.more.contest.ContestScreen
import ch.srf.sport.more.faq.FaqScreen
import ch.srf.sport.more.feedback.FeedbackScreen
import ch.srf.sport.more.imprint.ImprintScreen
import ch.srf.sport.more.podcast.PodcastScreen
import ch.srf.sport.more.videolist.show.ShowsScreen
import ch.srf.sport.more.videolist.video.VideoScreen
import ch.srf.sport.navigation.Route
import ch.srf.sport.navigation.getCmsWebviewDeeplinks
import ch.srf.sport.navigation.navigateHomeCms
import ch.srf.sport.navigation.navigateMoreCms
import ch.srf.sport.navigation.navigateResultsCms
import ch.srf.sport.navigation.navigateSpecialCms
import ch.srf.sport.player.event.EventPlayer
import ch.srf.sport.result.ResultsScreen
import ch.srf.sport.team.TeamScreen
import ch.srf.sport.team.ranking.scorer.ScorerRankingScreen
import ch.srf.sport.team.schedule.GameScheduleScreen
import ch.srf.sport.web.cmswebcontent.CmsWebContentScreen
import ch.srf.sport.web.swisstxt.SwissTxtWebContentScreen
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ch.alririo.pillarbox.core.business.SRGMediaItem
import java.time.Clock

/**
 * Shared function object: classId 0 fills the push settings list,
 * classId 1 builds the app's navigation graph.
 */
public class PushScreenLambda : Function1<Any?, Any?> {
  /**
   * Picks the branch in invoke: 0 builds the settings list and every other value builds the graph.
   * The constructors only ever set 0 or 1.
   */
  public val classId: Int

  /**
   * Holds a PushViewModel when classId is 0 and a ConfigClient otherwise. invoke casts without
   * checking, so a value of the wrong type fails with a ClassCastException when invoke runs.
   */
  public val modelOrClient: Any?

  public val navController: NavController

  /**
   * This field and the three after it follow the same pairing: game-notification state or a
   * nullable scroll behavior, visibility state or environment, favorites state or reporter,
   * expanded-sports state or clock.
   */
  public val notificationsOrScrollBehavior: Any?

  public val visibilityOrEnvironment: Any?

  public val favoritesOrReporter: Any?

  public val expandedOrClock: Any?

  /** The shared audio player (the graph's): a page's audio plays on it. */
  public val player: Player?

  /** The item of the graph's modal player: a page's video plays in it. */
  public val video: MutableState<MediaItem?>?

  public constructor(client: ConfigClient, navController: NavController,
      behavior: BottomAppBarScrollBehavior?, environment: SrfEnvironment, reporter: ExceptionReporter,
      clock: Clock, player: Player, video: MutableState<MediaItem?>): super() {
    // Any nonzero id selects the graph branch, so this constructor's fields are only read there.
    this.classId = 1
    this.modelOrClient = client
    this.navController = navController
    // behavior may be null and is passed unchanged to every pager, CMS and more-tab screen.
    this.notificationsOrScrollBehavior = behavior
    this.visibilityOrEnvironment = environment
    // The reporter records a failure when a special deep link has no usable segments and when a
    // CMS route's URN is not an SRF URN.
    this.favoritesOrReporter = reporter
    // The clock goes only to ResultsScreen.
    this.expandedOrClock = clock
    // player and video are captured by each tab's openContent callback, so all tabs play audio on
    // one player and set one video state.
    this.player = player
    this.video = video
  }

  /**
   * The states are stored as given; invoke reads them while the list is built.
   */
  public constructor(pushViewModel: PushViewModel, gameNotifications: State<Boolean>,
      showNotifications: State<Boolean>, navController: NavController,
      userFavorites: State<Map<SportKey, List<GameUpdateSettings>>>, expandedSports: State<*>):
      super() {
    // Id 0 makes invoke build the list rows instead of the graph.
    this.classId = 0
    this.modelOrClient = pushViewModel
    this.notificationsOrScrollBehavior = gameNotifications
    this.visibilityOrEnvironment = showNotifications
    this.navController = navController
    this.favoritesOrReporter = userFavorites
    // expandedSports is stored as State<*>, but invoke casts it to
    // MutableState<GameUpdateSettings?> when a swipe effect runs. The object passed here must
    // therefore have that type.
    this.expandedOrClock = expandedSports
    // The settings branch never opens media, so player and video stay null in this mode.
    this.player = null
    this.video = null
  }

  /**
   * Called with the receiver of the builder lambda it is passed to. Both branches only add items
   * or destinations to that receiver and return Unit.
   */
  public override operator fun invoke(receiver: Any?): Any? {
    when (classId) {
      0 -> {
        // These casts are unchecked for the generic arguments. A state holding another type only
        // fails later, where its value is used.
        val pushViewModel: PushViewModel = modelOrClient as PushViewModel
        val gameNotifications: State<Boolean> = notificationsOrScrollBehavior as State<Boolean>
        val showNotifications: State<Boolean> = visibilityOrEnvironment as State<Boolean>
        val userFavorites: State<Map<SportKey, List<GameUpdateSettings>>> =
            favoritesOrReporter as State<Map<SportKey, List<GameUpdateSettings>>>
        // The receiver must be the LazyListScope of the list this object is passed to.
        val scope: LazyListScope = receiver as LazyListScope
        // The first toggle shows the sport-push flag and passes its click to setSportPush.
        scope.item {
          PushSettingsToggle(
              title = stringResource(R.string.fragment_push_sport_label),
              description = stringResource(R.string.fragment_push_sport_description),
              state = gameNotifications.value,
              onClick = pushViewModel::setSportPush,
          )
        }
        scope.item { HorizontalDivider() }
        // The second toggle controls live game updates. Its state also decides whether the section
        // below is built.
        scope.item {
          PushSettingsToggle(
              title = stringResource(R.string.fragment_push_live_label),
              description = stringResource(R.string.fragment_push_live_description),
              state = showNotifications.value,
              onClick = pushViewModel::setGameUpdatesPush,
          )
        }
        // When the flag is false the list ends after the second toggle, and no favorites or add
        // button are shown even if some exist.
        if (showNotifications.value) {
          scope.item {
            PushSettingsHeading(
                title = stringResource(R.string.fragment_push_live_selected_label),
                subtitle = stringResource(R.string.fragment_push_live_sports_description),
            )
          }
          // This opens sport selection, the first step toward adding a followed sport.
          scope.item {
            PushSettingsButton(title = stringResource(R.string.fragment_push_live_add_label)) {
              navController.navigate(Route.PushSelectSportScreen)
            }
          }
          // The map's order sets the section order. Each sport gets a heading with an empty
          // subtitle, followed by its rows. A sport with an empty list shows only its heading. For
          // example, sport "ski" with settings ids 3 and 7 gives the keys "ski_3" and "ski_7".
          userFavorites.value.forEach { (sportKey, items) ->
            scope.item { PushSettingsHeading(title = sportKey.value, subtitle = "") }
            // Compose requires lazy-list keys to be unique across the whole list, including
            // across sport sections, hence the sport key in each item's key.
            scope.items(items, key = { "${sportKey.value}_${it.id}" }) { settings ->
              // A row swiped away deletes the club's updates; the screen then offers to undo it.
              val swipeState = rememberSwipeToDismissBoxState()
              // The effect restarts whenever the swipe value changes. It runs once at first
              // composition with Settled, and again once the row is dismissed.
              LaunchedEffect(swipeState.currentValue) {
                // The cast happens on every run, so the field must hold a MutableState by then.
                handleSwipeDelete(swipeState, pushViewModel, settings, expandedOrClock as MutableState<GameUpdateSettings?>)
                // The row's swipe is kept by key: one brought back by the undo must come back settled.
                if (swipeState.currentValue != SwipeToDismissBoxValue.Settled) swipeState.snapTo(SwipeToDismissBoxValue.Settled)
              }
              // The divider sits outside the swipe box, so it stays in place while the row slides.
              Column {
                // The background is drawn from the same swipe state, so it follows the swipe
                // progress.
                SwipeToDismissBox(swipeState, backgroundContent = { DeleteBackground(swipeState) }) {
                  GameUpdateItem(settings) {
                    // Tapping a row opens the detail screen, using the sport key's text and the
                    // settings id.
                    navController.navigate(Route.PushGameUpdatesScreen(settings.sportKey.value, settings.id))
                  }
                }
                ListItemDivider()
              }
            }
          }
        }
        // Nothing is returned to the list builder; the rows were added through the scope.
        return Unit
      }
      else -> {
        val client: ConfigClient = modelOrClient as ConfigClient
        // A null behavior is allowed and is passed on unchanged.
        val behavior: BottomAppBarScrollBehavior? =
            notificationsOrScrollBehavior as BottomAppBarScrollBehavior?
        val environment: SrfEnvironment = visibilityOrEnvironment as SrfEnvironment
        val reporter: ExceptionReporter = favoritesOrReporter as ExceptionReporter
        val clock: Clock = expandedOrClock as Clock
        // The receiver must be the graph builder of the NavHost this object is passed to.
        val navHost: NavGraphBuilder = receiver as NavGraphBuilder
        // The hosts are built once per invoke and shared by all tabs' pagers and web screens.
        val cmsHost = CmsHost(client.cmsHost)
        val swissTxtHost = SwissTxtHost(client.swissTxtHost)
        // The second argument is ignored; any URL is opened outside the app by openLink.
        val onOpenLink: (String, String) -> Unit = { url, _ -> openLink(navController, url) }

        // Each tab is a nested graph whose route is the tab name plus "_tab" and whose start
        // destination is the composable named after the tab.
        navHost.navigation("home", "home" + "_tab") {
          // These callbacks are shared by the home screen, the home CMS web screen and the home
          // EventPlayer, so all of them navigate the same way.
          val homeOpenContent = openContent(navController, player, video) { urn, title -> navController.navigateHomeCms(urn, title, false) }
          // Landing pages pass their own Boolean through to navigateHomeCms.
          val homeLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit = navController::navigateHomeCms
          val homeLinks = listOf(
              navDeepLink { uriPattern = "mysport://home?modules={modules}" },
              navDeepLink { uriPattern = "sportapp://home" })
          // This route must match the start destination given above, or the home graph has no
          // start screen.
          composable("home", deepLinks = homeLinks) {
            ColumnPagerScreen(
                pages = client.homeScreenPages,
                screenName = "home",
                cmsHost = cmsHost,
                swissTxtHost = swissTxtHost,
                scrollBehavior = behavior,
                onOpenContent = homeOpenContent,
                onOpenLandingPage = homeLandingPage,
                onOpenLink = onOpenLink,
            )
          }
          // The team, schedule and ranking screens get no callbacks here and read their arguments
          // from their typed routes.
          composable<Route.TeamScreen> { TeamScreen() }
          composable<Route.GameScheduleScreen> { GameScheduleScreen() }
          composable<Route.ScorerRankingScreen> { ScorerRankingScreen() }
          // The special-result link exists only when the config has a special screen. The special
          // tab below checks the same condition again.
          val specialScreen = client.specialScreen
          if (specialScreen != null) {
            // A contest's results in the special's result center, with zero to three nav levels.
            val specialLinks = listOf("", "/{navLevel1}", "/{navLevel1}/{navLevel2}", "/{navLevel1}/{navLevel2}/{navLevel3}").map {
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/${specialScreen.specialKey}/results/{sportKey}/{contestKey}$it" }
            }
            // Reached only through these deep links, since no code here navigates to
            // "SwissTxtSpecial" by name.
            composable("SwissTxtSpecial", deepLinks = specialLinks) { entry ->
              // The segments present, e.g. sport "ski", contest "wc" under key "k" give "/k/results/ski/wc".
              val parts = listOf("sportKey", "contestKey", "navLevel1", "navLevel2", "navLevel3").mapNotNull { entry.arguments?.getString(it) }
              // parts is empty when the entry has no arguments or none of the five names. Then
              // nothing is drawn.
              if (parts.isNotEmpty()) {
                SwissTxtWebContentScreen(UrnResource.SwissTxt(SwissTxtNss.Special("/${specialScreen.specialKey}/results/${parts.joinToString("/")}")))
              } else {
                // The URI of the intent that launched the deep link is added to the report, or
                // "null" if there was none.
                val url = (entry.arguments?.get(NavController.KEY_DEEP_LINK_INTENT) as? Intent)?.data
                reporter.record(java.security.InvalidParameterException("${entry.id}: Cannot parse SwissTxt Special App Link: $url"))
              }
            }
          }
          // toRoute decodes the typed route from the entry's arguments, whether it came from a
          // deep link or from navigateHomeCms.
          composable<Route.HomeCmsWebContentScreen>(deepLinks = getCmsWebviewDeeplinks()) { entry ->
            val route = entry.toRoute<Route.HomeCmsWebContentScreen>()
            CmsRoute(route.urn, route.title, route.isLight, "home", cmsHost, behavior, homeOpenContent, homeLandingPage, onOpenLink, reporter, entry)
          }
          // Each pattern fills sportKey and eventId; the last one also fills playUrn. Both HTTPS
          // and custom-scheme links open the same event player.
          val eventLinks = listOf(
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/live/{sportKey}/{eventId}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/{sportKey}?eventId={eventId}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/{.*}{hash}/live/{sportKey}/{eventId}" },
              navDeepLink { uriPattern = "mysport://event?sportKey={sportKey}&id={eventId}" },
              navDeepLink { uriPattern = "mysport://event?sportKey={sportKey}&eventId={eventId}" },
              navDeepLink { uriPattern = "mysport://event?sportKey={sportKey}&id={eventId}&urn={playUrn}" })
          // EventPlayer is registered again in the results graph. Only this home registration
          // carries deep links.
          composable<Route.EventPlayer>(deepLinks = eventLinks) { EventPlayer(liveBarContent = {}, bottomBar = {}, onPlayMedia = { homeOpenContent(it, "home") }) }
        }

        // This reads the same config value as the home graph, so the special tab exists exactly
        // when the special result link does.
        val specialScreen = client.specialScreen
        if (specialScreen != null) {
          // Uses its own callbacks, so navigation from special screens stays separate from home.
          val specialOpenContent = openContent(navController, player, video) { urn, title -> navController.navigateSpecialCms(urn, title, false) }
          val specialLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit = navController::navigateSpecialCms
          navHost.navigation("specialevent", "specialevent" + "_tab") {
            // One path segment after the special key becomes the tab argument.
            val tabLink = navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/${specialScreen.specialKey}/{tab}" }
            composable("specialevent", deepLinks = listOf(tabLink)) { entry ->
              // The first page whose URN text contains the tab segment is selected; no tab, or
              // one that matches nothing, selects the first page.
              val tab = entry.arguments?.getString("tab")
              // For example, with two pages where only the second URN text contains "live", tab
              // "live" gives 1. Tab "x" gives -1, which becomes 0. Pages with a null URN never
              // match.
              val initialPage = tab?.let { t -> specialScreen.pages.indexOfFirst { it.urn?.toString()?.contains(t) == true } }
                  ?.takeIf { it >= 0 } ?: 0
              ColumnPagerScreen(
                  pages = specialScreen.pages,
                  screenName = "specialevent",
                  cmsHost = cmsHost,
                  swissTxtHost = swissTxtHost,
                  scrollBehavior = behavior,
                  onOpenContent = specialOpenContent,
                  onOpenLandingPage = specialLandingPage,
                  onOpenLink = onOpenLink,
                  initialPage = initialPage,
                  titleString = specialScreen.title,
                  image = specialScreen.imageKey,
              )
            }
            // Unlike home and more, this CMS destination has no deep links, so it is reached only
            // through navigateSpecialCms.
            composable<Route.SpecialCmsWebContentScreen> { entry ->
              val route = entry.toRoute<Route.SpecialCmsWebContentScreen>()
              CmsRoute(route.urn, route.title, route.isLight, "specialevent", cmsHost, behavior, specialOpenContent, specialLandingPage, onOpenLink, reporter, entry)
            }
          }
        }

        // The livestreams tab has a single screen and no deep links.
        navHost.navigation("livestreams", "livestreams" + "_tab") {
          composable("livestreams") { LivestreamsScreen() }
        }

        navHost.navigation("results", "results" + "_tab") {
          val resultLinks = listOf(
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/actual/{day}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/actual" })
          // ResultsScreen is the only screen given the environment and clock. The first link
          // carries a {day} argument and the second matches the same path without it.
          composable("results", deepLinks = resultLinks) { ResultsScreen(environment = environment, clock = clock) }
          // There are four plain paths and four with a {hash} suffix. Each covers zero, one or two
          // levels, plus a variant with a trailing wildcard after two levels.
          val contestLinks = listOf(
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/{sportKey}/{contestKey}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/{sportKey}/{contestKey}/{navLevel1}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}/.*" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results{hash}/results/{sportKey}/{contestKey}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results{hash}/results/{sportKey}/{contestKey}/{navLevel1}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results{hash}/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}" },
              navDeepLink { uriPattern = "https://{host}.sport.example/sport/resultcenter/results{hash}/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}/.*" })
          composable<Route.SportContestScreen>(deepLinks = contestLinks) { entry ->
            val route = entry.toRoute<Route.SportContestScreen>()
            // Levels from the deep link win over the route's own. Levels "a" and "b" give "a/b".
            // With no deep-link levels and empty route levels, the joined string is empty and
            // becomes null.
            val navLevels = listOfNotNull(entry.arguments?.getString("navLevel1"), entry.arguments?.getString("navLevel2"))
                .ifEmpty { route.navLevels }
            SwissTxtWebContentScreen(
                UrnResource.SwissTxt(SwissTxtNss.Results(route.sportKey, route.contestKey, navLevels.joinToString("/").ifEmpty { null })))
          }
          // Same destination type as in home, here without deep links; its pages' media play as on any page.
          val resultsPlayMedia = openContent(navController, player, video) { _, _ -> }
          composable<Route.EventPlayer> { EventPlayer(liveBarContent = {}, bottomBar = {}, onPlayMedia = { resultsPlayMedia(it, "results") }) }
        }

        navHost.navigation("more", "more" + "_tab") {
          // More-tab CMS pages stay in the more graph, again with false as the fixed third
          // argument.
          val moreOpenContent = openContent(navController, player, video) { urn, title -> navController.navigateMoreCms(urn, title, false) }
          val moreLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit = navController::navigateMoreCms
          composable("more") { MoreScreen() }
          composable<Route.ShowsScreen> { ShowsScreen() }
          // Shares the CMS deep links with home's CMS destination.
          composable<Route.MoreCmsWebContentScreen>(deepLinks = getCmsWebviewDeeplinks()) { entry ->
            val route = entry.toRoute<Route.MoreCmsWebContentScreen>()
            CmsRoute(route.urn, route.title, route.isLight, "more", cmsHost, behavior, moreOpenContent, moreLandingPage, onOpenLink, reporter, entry)
          }
          composable<Route.VideoScreen> { VideoScreen() }
          // The push screens read their own state and get no callbacks from the graph.
          composable<Route.PushScreen> { PushScreen() }
          composable<Route.PushGameUpdatesScreen> { PushGameUpdatesScreen() }
          composable<Route.PushSelectSportScreen> { PushSelectSportScreen() }
          composable<Route.PushSelectContestScreen> { PushSelectContestScreen() }
          composable<Route.PushSelectCompetitorScreen> { PushSelectCompetitorScreen() }
          // Podcast, imprint, FAQ, feedback and contest screens share one callback set.
          composable<Route.PodcastScreen> { PodcastScreen(moreOpenContent, moreLandingPage, onOpenLink, behavior) }
          composable<Route.ImprintScreen> { ImprintScreen(moreOpenContent, moreLandingPage, onOpenLink, behavior) }
          composable<Route.FaqScreen> { FaqScreen(moreOpenContent, moreLandingPage, onOpenLink, behavior) }
          composable<Route.FeedbackScreen> { FeedbackScreen(moreOpenContent, moreLandingPage, onOpenLink, behavior) }
          // The EPG and feature-flag screens are named by package and take no arguments here.
          composable<Route.EpgScreen> { ch.srf.sport.more.epg.EpgScreen() }
          composable<Route.ContestScreen> { ContestScreen(moreOpenContent, moreLandingPage, onOpenLink, behavior) }
          composable<Route.FeatureFlagScreen> { ch.srf.sport.more.featureflags.FeatureFlagsScreen() }
        }
        // The graph branch also returns Unit; the destinations were added to the receiver.
        return Unit
      }
    }
  }
}

/**
 * Opens what a page links to: an SRF page as a CMS screen of the tab, a live event in the event
 * player, an audio on the shared player, other media in the graph's modal player. Other resources
 * are left to the page.
 */
private fun openContent(
    navController: NavController,
    player: Player?,
    video: MutableState<MediaItem?>?,
    openCms: (UrnResource, LandingPageTitle) -> Unit,
): (UrnResource, String) -> Unit = { urn, title ->
  when (urn) {
    is UrnResource.Srf -> openCms(urn, LandingPageTitle(title))
    is UrnResource.SwissTxt -> (urn.nss as? SwissTxtNss.Live)?.let {
      // Only a live SwissTxt URN navigates, to the event player with its event id and sport key.
      // Any other SwissTxt URN does nothing.
      navController.navigate(Route.EventPlayer(eventId = it.eventId.toInt(), sportKey = it.sportKey))
    }
    // Audio plays on the shared player without opening a screen; other media opens the modal player.
    is UrnResource.Play -> if (urn.playContentType == PlayContentType.AUDIO) player?.run {
      // The URN's text becomes the media item. setMediaItem replaces whatever was playing, and
      // play starts it at once. With a null player the audio is ignored.
      setMediaItem(SRGMediaItem(urn.toString()))
      play()
    } else video?.value = SRGMediaItem(urn.toString())
  }
}

// A link that leaves the app opens in the browser.
private fun openLink(navController: NavController, url: String) {
  // The context of a NavController may not be an Activity, and starting an activity from one needs
  // FLAG_ACTIVITY_NEW_TASK. If no app can handle the URI, startActivity throws.
  navController.context.startActivity(
      Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * A CMS page route: the route's urn must be an SRF URN; otherwise nothing is shown and an exception
 * is recorded.
 */
@Composable
private fun CmsRoute(
    urn: String,
    title: String?,
    isLight: Boolean?,
    tab: String,
    cmsHost: CmsHost,
    behavior: BottomAppBarScrollBehavior?,
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    reporter: ExceptionReporter,
    entry: NavBackStackEntry,
) {
  // let returns Unit after showing the screen, so the Elvis branch runs only when the URN did not
  // convert. A null isLight is treated as Standard, and a null title is passed on as is.
  urn.toUrnResourceOrNull<UrnResource.Srf>()?.let {
    CmsWebContentScreen(
        WebViewResource.Cms(it, cmsHost, if (isLight == true) WebViewVariant.Light else WebViewVariant.Standard),
        tab,
        title,
        behavior,
        onOpenContent,
        onOpenLandingPage,
        onOpenLink,
        null,
    )
  } ?: reporter.record(java.security.InvalidParameterException("${entry.id}: Webview URN is null!!"))
}
