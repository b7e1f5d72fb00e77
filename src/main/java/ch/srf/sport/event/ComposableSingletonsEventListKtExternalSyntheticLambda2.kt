/*
 * Chooses one of fifteen composable bodies by an integer selector. Every body takes the same four
 * arguments: a scope, an Int or back-stack entry, a composer, and change flags. Selectors 0 and 2
 * draw a title header for a lazy list item and skip the work when nothing changed. Selector 1
 * hands all four arguments to a countdown digit lambda. Selectors 3 to 13 each show one navigation
 * destination. Any other value builds a contest results URN from the entry's route and shows it
 * with a view model from a Hilt factory. Branches that start groups cast the composer to
 * ComposerImpl, so any other Composer fails there.
 */
package ch.srf.sport.event

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.hilt.navigation.compose.HiltViewModelKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.player.countdown.`ComposableSingletons$OdometerDigitKt`
import ch.srf.sport.R
import ch.srf.sport.livestream.LivestreamsScreenKt
import ch.srf.sport.more.MoreScreenKt
import ch.srf.sport.more.epg.EpgScreenKt
import ch.srf.sport.more.push.PushGameUpdatesScreenKt
import ch.srf.sport.more.push.PushScreenKt
import ch.srf.sport.more.push.PushSelectCompetitorScreenKt
import ch.srf.sport.more.push.PushSelectContestScreenKt
import ch.srf.sport.more.push.PushSelectSportScreenKt
import ch.srf.sport.more.videolist.show.ShowsScreenKt
import ch.srf.sport.more.videolist.video.VideoScreenKt
import ch.srf.sport.navigation.BottomNavigationItem
import ch.srf.sport.navigation.Route
import ch.srf.sport.ui.LargeTitleFavoritesKt
import ch.srf.sport.web.swisstxt.SwissTxtWebContentScreenKt
import ch.srf.sport.web.swisstxt.SwissTxtWebContentViewModel
import coil.util._Bitmaps
import coil3.Image_androidKt
import coil3.UriKt
import kotlin.reflect.TypesJVMKt

// Shared implementation of several composable lambdas, selected by classId.
class `ComposableSingletons$EventListKt$$ExternalSyntheticLambda2`(@JvmField val classId: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts the arguments to the types it expects, so a caller passing other types
     * gets a ClassCastException before anything is composed.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when(this.classId) {
            0 -> {
                p1 as LazyItemScope
                p2 as Int
                val composer = p3 as Composer
                val changed = p4 as Int
                val impl = composer as ComposerImpl
                // The first test is true unless bit 7 of changed is set and bit 0 is clear. With
                // changed 0, 0 != 128, so the header is drawn. With changed 128, 128 == 128, so
                // the composer may skip when nothing forces execution.
                if (impl.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    val title = TypesJVMKt.stringResource(impl, R.string.title_favorites)
                    // The trailing mask 7 (binary 111) leaves start, top and end at their
                    // defaults, so only the bottom edge gets 8 dp.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion_2, 0.0f, 0.0f, 0.0f, 8f, 7)
                    // Padding comes before the background in the chain, so the theme background
                    // fills only the area inside the 8 dp bottom gap. The header itself gets zero
                    // change flags.
                    LargeTitleFavoritesKt.LargeTitleFavorites(
                        ImageKt.background_bw27NRU(modifier, MaterialTheme.getColorScheme(impl).background, RectangleShapeKt.RectangleShape),
                        title,
                        impl,
                        0
                    )
                } else {
                    // When skipping, the composer must still move past this group so that later
                    // groups stay aligned with the slot table.
                    impl.skipToGroupEnd()
                }
            }
            // Selector 1 is the only branch that returns its delegate's result directly instead of
            // falling through to Unit.
            1 -> return `ComposableSingletons$OdometerDigitKt`.`$r8$lambda$ig_R599PC9RtUelHBNliCV16Pb8`(p1 as AnimatedContentScope, p2 as Int, p3 as Composer, p4 as Int)
            2 -> {
                p1 as LazyItemScope
                p2 as Int
                val composer = p3 as Composer
                val changed = p4 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    // This follows the same shape as selector 0, with the more-events string and
                    // the plain LargeTitle header. Both headers therefore share the same padding
                    // and background.
                    val title = TypesJVMKt.stringResource(impl, R.string.more_events)
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion_2, 0.0f, 0.0f, 0.0f, 8f, 7)
                    _Bitmaps.LargeTitle(
                        ImageKt.background_bw27NRU(modifier, MaterialTheme.getColorScheme(impl).background, RectangleShapeKt.RectangleShape),
                        title,
                        impl,
                        0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Selectors 3 to 13 each show one screen. The scope, the entry and p4 are cast but
            // never used. Each screen gets a fixed null first argument where it takes one, plus
            // fixed flags.
            3 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                MoreScreenKt.MoreScreen(null, composer, 0)
            }
            4 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                ShowsScreenKt.ShowsScreen(null, composer, 0)
            }
            5 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                VideoScreenKt.VideoScreen(null, composer, 0)
            }
            6 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                PushScreenKt.PushScreen(null, composer, 0)
            }
            7 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                PushGameUpdatesScreenKt.PushGameUpdatesScreen(null, composer, 0)
            }
            8 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                PushSelectSportScreenKt.PushSelectSportScreen(null, composer, 0)
            }
            9 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                PushSelectContestScreenKt.PushSelectContestScreen(null, composer, 0)
            }
            10 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                PushSelectCompetitorScreenKt.PushSelectCompetitorScreen(null, composer, 0)
            }
            11 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                // Unlike its neighbours, this screen takes only the composer and the flags.
                EpgScreenKt.EpgScreen(composer, 0)
            }
            12 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                Image_androidKt.FeatureFlagsScreen(null, composer, 0)
            }
            13 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                LivestreamsScreenKt.LivestreamsScreen(null, composer, 6)
            }
            else -> {
                // Any selector below 0 or above 13 lands here and shows results for a sport
                // contest.
                val targetState = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val `$composer` = p3 as Composer
                val `$changed` = p4 as Int

                // Decodes the typed contest route, which provides sportKey, contestKey and the
                // fallback navLevels list.
                val contestRoute = it.toRoute<Route.SportContestScreen>()
                // Navigation levels passed as arguments take precedence over the route's own levels
                val navLevels = listOfNotNull(
                    it.arguments?.getString("navLevel1"),
                    it.arguments?.getString("navLevel2")
                ).ifEmpty { null } ?: contestRoute.navLevels
                // The URN's path joins the levels with slashes. For example, navLevel1 "a" and
                // navLevel2 "b" give "a/b". If only navLevel2 is present, the path is that value
                // alone. If both are absent, the route's own levels are joined instead.
                val urn = UrnResource.SwissTxt(
                    SwissTxtNss.Results(
                        contestRoute.sportKey,
                        contestRoute.contestKey,
                        navLevels.joinToString("/")
                    )
                )

                val bottomNavItem = BottomNavigationItem.HOME

                // Resolves the Hilt view model from the current ViewModelStoreOwner
                val impl = `$composer` as ComposerImpl
                // The two groups opened here must be closed, in order, by the two end calls below.
                // Dropping either side leaves the composer's group stack unbalanced.
                impl.startReplaceableGroup(1890788296)
                // Composition fails with IllegalStateException when the current composition
                // provides no owner.
                val owner = LocalViewModelStoreOwner.getCurrent(impl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = HiltViewModelKt.createHiltViewModelFactory(owner, impl)
                impl.startReplaceableGroup(1729797275)
                // Owners that have a default factory supply their own creation extras; any other
                // owner gets empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // The view model is requested by class, with a null key, the Hilt factory and the
                // extras chosen above. It is cast back to its class before the screen uses it.
                val vm = UriKt.viewModel(SwissTxtWebContentViewModel::class.java, owner, null, factory, extras, impl)
                impl.end(false)
                impl.end(false)
                SwissTxtWebContentScreenKt.SwissTxtWebContentScreen(urn, vm as SwissTxtWebContentViewModel, impl, 48, 4)
            }
        }
        // Every branch reaches this return except selector 1.
        return Unit
    }
}
