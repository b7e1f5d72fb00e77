/*
 * Packs many one-argument callbacks into one function class. The classId passed to the constructor
 * is fixed for each instance and picks the branch that invoke runs. Each branch casts its argument
 * to the type it expects, then either mutates it or returns a value derived from it. The mutated
 * arguments are semantics receivers, navigation and animation builders, and a player builder. The
 * derived values include a string, a transition, an offset and a size. Branches 7, 8, 9 and 11
 * choose navigation transitions by comparing back-stack routes with the bottom navigation items
 * and the olympicsPlayer route.
 */
package ch.srf.sport.theme

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.semantics.SemanticsPropertiesAndroid
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntSize
import androidx.navigation.AnimBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavOptionsBuilder
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.webview.WebViewEvent
import ch.srf.sport.R
import ch.srf.sport.model.Sport
import ch.srf.sport.navigation.BottomNavigationItem
import ch.srf.sport.team.newsvideo.videoTeaserSectionSemantics
import ch.srf.sport.team.ranking.rankingsSemantics
import ch.srf.sport.team.ranking.scorer.scorerRankingSemantics
import ch.alririo.pillarbox.core.business.SRG
import kotlin.time.Duration.Companion.seconds

// One function object shared by several small lambdas; classId selects the body that invoke runs.
class SportScaffoldKtExternalSyntheticLambda0(val classId: Int) : (Any?) -> Any? {
    /**
     * The casts to AnimatedContentTransitionScope<NavBackStackEntry> and to (Int) -> Int cannot
     * check type arguments at run time, hence the suppression; only the raw type is verified, and
     * a wrong argument type fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        // The declared result is Any because branches return Unit, String, Int, IntSize or
        // transitions; the caller casts it to the type it expects.
        when (classId) {
            0 -> {
                val receiver = arg as SemanticsPropertyReceiver
                val key = SemanticsPropertiesAndroid.TestTagsAsResourceId
                // Exposes test tags as Android resource ids for the semantics subtree of this
                // receiver.
                receiver.set(key, true)
                return Unit
            }
            1 -> {
                val builder = arg as AnimBuilder
                // Only the pop exit animation is set; every other AnimBuilder animation keeps its
                // default.
                builder.popExit = R.anim.slide_out
                return Unit
            }
            2 -> {
                val video = arg as Teaser.Video
                return video.urn.toString()
            }
            3 -> {
                val builder = arg as NavOptionsBuilder
                // Pops back to the more route, keeping that entry because inclusive is not set,
                // and launchSingleTop avoids stacking a second copy of a destination already on
                // top.
                builder.popUpTo("more")
                builder.launchSingleTop = true
                return Unit
            }
            4 -> {
                val builder = arg as NavDeepLinkDslBuilder
                // Each braced name binds to the destination argument of the same name, here urn,
                // url and isLight, all taken from the query string.
                builder.uriPattern = "srfsport://article?urn={urn}&url={url}&isLight={isLight}"
                return Unit
            }
            5 -> {
                val builder = arg as NavDeepLinkDslBuilder
                // Here urn is a path segment and isLight a query parameter.
                builder.uriPattern = "sportapp://home/article/{urn}?isLight={isLight}"
                return Unit
            }
            6 -> {
                val builder = arg as NavDeepLinkDslBuilder
                builder.uriPattern = "sportapp://home/landingpage/{urn}?title={title}&isLight={isLight}"
                return Unit
            }
            7 -> {
                val scope =
                    arg as AnimatedContentTransitionScope<NavBackStackEntry>
                // Enter transition: a target that is one of the bottom navigation routes appears
                // without animation, and any other target except olympicsPlayer slides in moving
                // left over 300 ms. For example, opening an article slides, while opening a tab or
                // olympicsPlayer does not.
                val bottomScreens = BottomNavigationItem.entries
                val state: NavBackStackEntry = scope.targetState
                val route: String? = state.destination.route
                if (bottomScreens.any({ it.route == route })) {
                    return EnterTransition.None
                } else {
                    val state2: NavBackStackEntry = scope.targetState
                    val route2: String? = state2.destination.route
                    return if (route2 != "olympicsPlayer") scope.slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Left,
                        tween(300, easing = FastOutSlowInEasing)
                    ) else EnterTransition.None
                }
            }
            8 -> {
                val scope =
                    arg as AnimatedContentTransitionScope<NavBackStackEntry>
                val bottomScreens2 = BottomNavigationItem.entries
                val state3: NavBackStackEntry = scope.targetState
                val route3: String? = state3.destination.route
                if (bottomScreens2.any({ it.route == route3 })) {
                    return ExitTransition.None
                } else {
                    val state4: NavBackStackEntry = scope.targetState
                    val route4: String? = state4.destination.route
                    // The offset lambda with classId 10 moves the leaving screen only a fifth of
                    // the full slide, so 1000 px becomes 200 px.
                    return if (route4 != "olympicsPlayer") scope.slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Left,
                        tween(300),
                        SportScaffoldKtExternalSyntheticLambda0(10) as (Int) -> Int
                    ) else ExitTransition.None
                }
            }
            9 -> {
                val scope =
                    arg as AnimatedContentTransitionScope<NavBackStackEntry>
                // Pop enter transition: a target outside the bottom items slides in moving right
                // unless it is olympicsPlayer. For a bottom-item target, the result depends on the
                // entry being left.
                val bottomScreens3 = BottomNavigationItem.entries
                val state5: NavBackStackEntry = scope.targetState
                val route5: String? = state5.destination.route
                if (!bottomScreens3.any({ it.route == route5 })) {
                    val state6: NavBackStackEntry = scope.targetState
                    val route6: String? = state6.destination.route
                    return if (route6 != "olympicsPlayer") scope.slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Right,
                        tween(300)
                    ) else EnterTransition.None
                } else {
                    // Reached only when the target is a bottom item; a switch between two bottom
                    // items does not animate.
                    val bottomScreens = BottomNavigationItem.entries
                    val state: NavBackStackEntry = scope.initialState
                    val route: String? = state.destination.route
                    if (bottomScreens.any({ it.route == route })) {
                        return EnterTransition.None
                    } else {
                        val state2: NavBackStackEntry = scope.targetState
                        val route2: String? = state2.destination.route
                        return if (route2 != "olympicsPlayer") scope.slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Right,
                            tween(300)
                        ) else EnterTransition.None
                    }
                }
            }
            10 -> {
                // Scales an offset to a fifth and truncates toward zero: 1000 gives 200, and 7
                // gives 1 because 1.4 is truncated.
                return ((arg as Int) * 0.2f).toInt()
            }
            11 -> {
                val scope =
                    arg as AnimatedContentTransitionScope<NavBackStackEntry>
                // Pop exit transition: only a switch from one bottom item to another skips
                // animation. Every other pair falls through to a 300 ms slide toward the right
                // unless the target is olympicsPlayer. For example, going back from an article to
                // a tab slides the article out.
                val bottomScreens4 = BottomNavigationItem.entries
                val state7: NavBackStackEntry = scope.targetState
                val route7: String? = state7.destination.route
                if (bottomScreens4.any({ it.route == route7 })) {
                    val bottomScreens = BottomNavigationItem.entries
                    val state: NavBackStackEntry = scope.initialState
                    val route: String? = state.destination.route
                    if (bottomScreens.any({ it.route == route })) {
                        return ExitTransition.None
                    }
                }
                val state8: NavBackStackEntry = scope.targetState
                val route8: String? = state8.destination.route
                return if (route8 != "olympicsPlayer") scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    tween(300)
                ) else ExitTransition.None
            }
            12 -> {
                val builder = arg as SRG.Builder
                // Sets seek steps of 10 seconds in each direction on the player built with this
                // builder.
                builder.seekForwardIncrement = 10.seconds
                builder.seekBackwardIncrement = 10.seconds
                return Unit
            }
            13 -> {
                arg as UrnResource.Srf
                return Unit
            }
            14 -> {
                // Start and End are resolved against the layout direction, so cases 14 to 17
                // mirror in right-to-left layouts, unlike the Left and Right slides above; they
                // also apply regardless of route.
                val scope =
                    arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(300)
                )
            }
            15 -> {
                val scope =
                    arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(300)
                )
            }
            16 -> {
                val scope =
                    arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(300)
                )
            }
            17 -> {
                val scope =
                    arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(300)
                )
            }
            18 -> {
                val sport = arg as Sport
                // Maps a sport to its key.
                return sport.key
            }
            19 -> {
                arg as SemanticsPropertyReceiver
                return Unit
            }
            20 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Cases 20 to 22 delegate to a semantics helper and return its result.
                return videoTeaserSectionSemantics(receiver)
            }
            21 -> {
                val receiver = arg as SemanticsPropertyReceiver
                return rankingsSemantics(receiver)
            }
            22 -> {
                val receiver = arg as SemanticsPropertyReceiver
                return scorerRankingSemantics(receiver)
            }
            23 -> {
                // Keeps the width, height becomes 0.
                return IntSize((arg as IntSize).width, 0)
            }
            24 -> {
                // Same mapping as case 23: 360 x 480 gives 360 x 0, so only the height differs
                // between the full and the mapped size.
                return IntSize((arg as IntSize).width, 0)
            }
            25 -> {
                arg as Boolean
                return Unit
            }
            26 -> {
                arg as WebViewEvent.BridgeError
                return Unit
            }
            27 -> {
                arg as UrnResource.Srf
                return Unit
            }
            28 -> {
                arg as UrnResource.Srf
                return Unit
            }
            else -> {
                // Every classId not matched above lands here. It pops back to home, keeping that
                // entry, and launches single top.
                val builder = arg as NavOptionsBuilder
                builder.popUpTo("home")
                builder.launchSingleTop = true
                return Unit
            }
        }
    }
}
