/*
 * Renders one of twelve composable bodies, picked by switching_field, with three values captured
 * at construction and three passed to invoke: a receiver or layout argument, the Composer and an
 * Int of change flags. Cases 1 to 7 forward all six values unchanged to library composables. Cases
 * 0, 8, 9, 10 and the default build their content inline: each folds a change check on its first
 * argument into the flags, asks the composer whether to run or skip, and caches callbacks in the
 * composition keyed on the captured objects. Every inline case returns Unit.
 */
package ch.srf.sport

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Utils_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.MiniAudioPlayerKt
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.playlist.PlaylistItemKt
import ch.srf.android.audioplayer.compose.miniplayer.TitleKt
import ch.srf.android.player.PlayerSliderKt
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.ui.gallery.ImageGalleryKt
import ch.srf.android.ui.list.ListItemKt
import ch.srf.android.ui.menu.DropdownMenuKt
import ch.srf.sport.more.MoreScreenKtMoreScreen41131
import ch.srf.sport.more.epg.EpgScreenKtExternalSyntheticLambda4
import ch.srf.sport.more.epg.EpgScreenKtExternalSyntheticLambda5
import ch.srf.sport.more.push.PushSelectContestScreenKt
import ch.srf.sport.more.push.PushSelectContestViewModel
import ch.srf.sport.result.`ComposableSingletons$ResultsScreenKt`
import ch.srf.sport.result.ResultsViewModel
import ch.srf.sport.theme.SportAppBarKt
import ch.srf.sport.ui.ContestKtExternalSyntheticLambda3
import coil3.UriKt
import coil3.network.ConnectivityCheckerKt
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.reflect.TypesJVMKt
import kotlinx.coroutines.CoroutineScope

// Shared composable lambda; [switching_field] selects which body runs with the captured values.
class MainActivityExternalSyntheticLambda6(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val switching_field: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Casts the captures and arguments to the types the selected case expects and runs that case;
     * a capture or argument of the wrong type throws ClassCastException at the cast instead of
     * producing output.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any value other than 0 to 10 falls through to the results-screen row, so an unknown
        // switching_field never fails here.
        return when (switching_field) {
            0 -> {
                val mainActivity = firstCapture as MainActivity
                val exitAlwaysScrollBehavior = secondCapture as ExitAlwaysScrollBehavior
                val navHostController = thirdCapture as NavHostController
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = p3 as Int
                // When neither bit of mask 6 is set in the incoming flags, the code compares
                // paddingValues itself: for example incoming 0 becomes 4 if it changed since the
                // last composition, or 2 if it did not.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                // The first argument is false only when the masked flags equal 18, i.e. bit 1 and
                // bit 4 are set while bits 0 and 2 are not; for flags 2 the result is 2, which
                // differs from 18, so the body runs, and any case that skips reuses the previous
                // output.
                if (composerImpl.shouldExecute((intValue and 19) != 18, intValue and 1)) {
                    // Reading the collected value inside the body ties this scope to
                    // viewModel.shouldCollectConsent, so the banner appears or disappears when
                    // that flow emits.
                    if (TypesJVMKt.collectAsState(mainActivity.viewModel.shouldCollectConsent, composerImpl).value as Boolean) {
                        // Each branch opens a replace group with its own key, so the composer can
                        // tell which branch ran last time; the single end(false) below closes
                        // whichever group was opened.
                        composerImpl.startReplaceGroup(-282748497)
                        UriKt.ConsentBanner(null, composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(-291448802)
                    }
                    composerImpl.end(false)
                    // Keeps only the paddingValues bits of the flags (mask 14) and adds the
                    // constant 48; the nested content lambda is remembered under a fixed key so
                    // the same instance survives recomposition.
                    UriKt.EnvLabel(paddingValues, Utils_jvmKt.rememberComposableLambda(1865974105, MainActivityExternalSyntheticLambda9(paddingValues, mainActivity, exitAlwaysScrollBehavior, navHostController, 0), composerImpl), composerImpl, (intValue and 14) or 48)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Cases 1 to 7 add no logic of their own: the three captures and three arguments are
            // passed on in order, and the callee's return value becomes the result.
            1 -> MiniAudioPlayerKt.animatedMiniPlayerContent(firstCapture as AudioPlayerUiState, secondCapture as Player, thirdCapture as () -> Unit, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
            2 -> PlaylistItemKt.playlistItemContent(firstCapture as MediaItem, secondCapture as State<*>, thirdCapture as State<*>, p1 as MediaItem, p2 as Composer, p3 as Int)
            3 -> TitleKt.titleContent(firstCapture as Density, secondCapture as State<*>, thirdCapture as BoxWithConstraintsScope, p1 as Dp, p2 as Composer, p3 as Int)
            4 -> PlayerSliderKt.timeLabelContent(firstCapture as DateTimeFormatter, secondCapture as ZonedDateTime, thirdCapture as Modifier, p1 as Dp, p2 as Composer, p3 as Int)
            5 -> ImageGalleryKt.galleryPagerContent(firstCapture as Function1<*, *>, secondCapture as List<*>, thirdCapture as PagerState, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
            6 -> ListItemKt.listItemRowContent(firstCapture as Function2<*, *, *>, secondCapture as Function2<*, *, *>, thirdCapture as Function2<*, *, *>, p1 as RowScope, p2 as Composer, p3 as Int)
            7 -> DropdownMenuKt.dropdownMenuItems(firstCapture as List<*>, secondCapture as Function1<*, *>, thirdCapture as MutableState<*>, p1 as ColumnScope, p2 as Composer, p3 as Int)
            8 -> {
                val pagerState = firstCapture as PagerState
                val coroutineScope = secondCapture as CoroutineScope
                val list = thirdCapture as List<*>
                val topAppBarScrollBehavior = p1 as TopAppBarScrollBehavior
                val composer = p2 as Composer
                var intValue = p3 as Int
                if ((intValue and 6) == 0) {
                    // Same change check as case 0, but on the scroll behavior, so the top bar
                    // recomposes when a different behavior object arrives.
                    intValue = intValue or if ((composer as ComposerImpl).changed(topAppBarScrollBehavior)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute((intValue and 19) != 18, intValue and 1)) {
                    val stringResource = TypesJVMKt.stringResource(composerImpl, R.string.more_tv_program_settings_item)
                    // Boolean or does not short-circuit, so both the instance check on the scope
                    // and the equality check on the pager state run every time, and the callback
                    // is rebuilt when either differs.
                    val changedInstance = composerImpl.changedInstance(coroutineScope) or composerImpl.changed(pagerState)
                    var rememberedValue = composerImpl.rememberedValue()
                    // Empty marks a slot that has never been written, so the callback is also
                    // created on first composition.
                    if (changedInstance || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = EpgScreenKtExternalSyntheticLambda4(0, pagerState, coroutineScope)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val function1 = rememberedValue as Function1<*, *>
                    // The scroll-behavior flag bits are shifted left by 15 and masked with 458752
                    // before the constant 27648 is added; for example flags 4 give 131072 or 27648
                    // = 158720, while the final 64 is passed unchanged.
                    SportAppBarKt.ColumnTabsTopBar(stringResource, pagerState, function1, true, list, topAppBarScrollBehavior, null, composerImpl, ((intValue shl 15) and 458752) or 27648, 64)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val pagerState = firstCapture as PagerState
                val coroutineScope = secondCapture as CoroutineScope
                val navController = thirdCapture as NavController
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = p3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute((intValue and 19) != 18, intValue and 1)) {
                    // The pager is padded by the scaffold's paddingValues, gets 1 and 24576/16364
                    // as fixed arguments and leaves the remaining options null or false; its page
                    // content is a remembered lambda holding the same pager state, scope and
                    // navController.
                    TextRangeKt.HorizontalPager__8jOkeI(pagerState, OffsetKt.padding(Modifier.Companion, paddingValues), null, null, 1, 0.0f, null, null, false, null, null, null, Utils_jvmKt.rememberComposableLambda(-1072331549, EpgScreenKtExternalSyntheticLambda5(pagerState, coroutineScope, navController, 0), composerImpl), composerImpl, 24576, 16364)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val pushSelectContestViewModel = firstCapture as PushSelectContestViewModel
                val state = secondCapture as State<*>
                val state2 = thirdCapture as State<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = p3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2
                }
                // Skip test as in case 0, computed before the composer cast.
                val z2 = (intValue and 19) != 18
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(z2, intValue and 1)) {
                    // The two State reads happen inside the executing branch, so a new value in
                    // either State recomposes this body; the casts expect AsyncData and String.
                    val asyncData = state.value as AsyncData
                    val sportKey = pushSelectContestViewModel.sportKey
                    val str = state2.value as String
                    val changedInstance = composerImpl.changedInstance(pushSelectContestViewModel)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (changedInstance || rememberedValue === Composer.Companion.Empty) {
                        // Wraps a reference to the view model's setSearchString as a (String) ->
                        // Unit; it is rebuilt only when a different view model instance is
                        // captured, so the search callback stays stable otherwise.
                        rememberedValue = MoreScreenKtMoreScreen41131(1, pushSelectContestViewModel, PushSelectContestViewModel::class.java, "setSearchString", "setSearchString(Ljava/lang/String;)V", 0, 10)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    PushSelectContestScreenKt.PushContestSelection_0udxi_A(asyncData, sportKey, str, rememberedValue as (String) -> Unit, OffsetKt.padding(Modifier.Companion, paddingValues), composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val resultsViewModel = firstCapture as ResultsViewModel
                val coroutineScope = secondCapture as CoroutineScope
                val trackingService = thirdCapture as TrackingService
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // No change check is made on rowScope, so only the caller's flags decide: flags 16
                // give 16 under mask 17 and the body is skipped if the composer allows it, while
                // flags 17 run it.
                val z3 = (intValue and 17) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(z3, intValue and 1)) {
                    val companion2 = Modifier.Companion
                    val vertical = Alignment.Companion.Top
                    // Builds a Row by hand with start arrangement and top alignment: a measure
                    // policy, the local scope, the key hash and a materialized modifier are
                    // gathered first, then applied to the node below.
                    val rowMeasurePolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composerImpl, 0)
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val currentCompositionLocalScope = composerImpl.currentCompositionLocalScope()
                    val materializeModifier = Modifier_jvmKt.materializeModifier(composerImpl, companion2)
                    val function0 = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // A fresh node is created on first insertion; on later passes the existing
                    // node is reused and only the setters below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(function0)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set_impl(composerImpl, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composerImpl, currentCompositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
                    val function2 = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the stored value differs,
                    // which avoids a redundant update on each recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composerImpl, compoundKeyHash, function2)
                    }
                    Updater.set_impl(composerImpl, materializeModifier, ComposeUiNode.SetModifier)
                    // All three instance checks always run, and a change in any of the view model,
                    // scope or tracking service replaces the remembered click handler.
                    val changedInstance = composerImpl.changedInstance(resultsViewModel) or composerImpl.changedInstance(coroutineScope) or composerImpl.changedInstance(trackingService)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (changedInstance || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = ContestKtExternalSyntheticLambda3(resultsViewModel, coroutineScope, trackingService, 13)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    // The icon button gets the remembered handler as its click action and a shared
                    // singleton lambda as its content; 1572864 and 62 are passed unchanged as
                    // flags.
                    ConnectivityCheckerKt.IconButton(rememberedValue as () -> Unit, null, false, null, null, null, `ComposableSingletons$ResultsScreenKt`.`lambda$495356765`, composerImpl, 1572864, 62)
                    // end(true) closes the reusable Row node opened by startReusableNode, which
                    // must happen before the branch returns.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
