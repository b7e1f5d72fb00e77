/*
 * Runs one of many small Compose content blocks or callbacks from a single Function2 type, picking
 * the branch by the classId fixed at construction. Each branch casts the two captured values
 * (firstCapture, secondCapture) to the types it needs. Composable branches read p1 as the Composer
 * and p2 as the changed-flags Int. Plain callbacks (11, 12, 26 and the fallback) use the arguments
 * in other ways. Branch 0 builds the main activity scaffold and creates branch 6 of this same
 * class as its bottom bar, so those two branches must keep agreeing on their capture order.
 */
package ch.srf.sport

import android.content.Context
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec_androidKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FixedIntInsets
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DefaultBasicAlertDialogOverride
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MotionSchemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.SingleRowTopAppBarOverrideScope
import androidx.compose.material3.TextKt
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Utils_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.TextRangeKt
import androidx.emoji2.text.MetadataRepo
import androidx.media3.common.Player
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import ch.srf.android.LocalPlayerKtLambda0
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.MaxiAudioPlayerKt
import ch.srf.android.audioplayer.compose.MiniAudioPlayerKt
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.featureflags.FeatureToggleItem
import ch.srf.android.featureflags.ui.SelectionToggleKt
import ch.srf.android.player.countdown.DigitCardKt
import ch.srf.android.theme.DefaultThemeKt
import ch.srf.android.ui.WindowSizeClassProviderKt
import ch.srf.android.ui.list.ListItemKt
import ch.srf.android.ui.menu.DropdownMenuKt
import ch.srf.android.webview.OpenDestinationKt
import ch.srf.android.webview.WebViewEvent
import ch.srf.sport.event.EventListKt
import ch.srf.sport.event.model.Event
import ch.srf.sport.livestream.LivestreamsScreenScrollToTop
import ch.srf.sport.model.Competitor
import ch.srf.sport.model.Teaser
import ch.srf.sport.more.MoreScreenKt
import ch.srf.sport.more.MoreScreenScrollToTop
import ch.srf.sport.more.push.PushCompetitorItem
import ch.srf.sport.more.push.PushContestItem
import ch.srf.sport.more.push.PushSelectCompetitorScreenKt
import ch.srf.sport.more.push.PushSelectSportScreenKt
import ch.srf.sport.result.GroupItem
import ch.srf.sport.result.ResultsScreenKt
import ch.srf.sport.result.ResultsTab
import ch.srf.sport.result.favorite.EditSportWithContestsListKt
import ch.srf.sport.team.ranking.scorer.ScorerRanking
import ch.srf.sport.team.ranking.scorer.ScorerRankingScreenKt
import ch.srf.sport.theme.SpecialEventInfo
import ch.srf.sport.theme.SportBottomAppBarKt
import ch.srf.sport.theme.SportColorKt
import ch.srf.sport.theme.SportColors
import ch.srf.sport.ui.CompetitorKt
import ch.srf.sport.ui.ShowTeaserKt
import coil.util._Bitmaps
import coil3.ExtrasKt
import coil3.`ImageLoader$Builder$$ExternalSyntheticLambda0`
import coil3.Image_androidKt
import coil3.disk.`DiskLruCache$$ExternalSyntheticLambda0`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.JobKt
import java.time.Clock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import kotlin.reflect.KFunction0
import kotlin.reflect.TypesJVMKt

/**
 * Shared holder for several composable and callback lambdas; [classId] selects which one [invoke] runs.
 */
class MainActivityLambda4(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes an extra Int that is thrown away, so only classId decides behaviour. Callers using
     * either constructor get identical objects when the other three arguments match.
     */
    constructor(
        firstCapture: Any?,
        secondCapture: Any?,
        @Suppress("UNUSED_PARAMETER") ignoredId: Int,
        classId: Int,
    ) : this(firstCapture, secondCapture, classId)

    /**
     * Every cast is unchecked against classId: building an instance with captures that do not fit
     * its branch fails at the first cast inside invoke, not at construction. Each branch returns
     * Unit except 3, 4, 5 and 20, which return whatever their delegate returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // There is no validation of classId: any value outside 0 to 27 falls into the final else
        // branch and is treated as the coroutine-context collector.
        when (classId) {
            // Main screen content: a Scaffold whose bottom bar hides on scroll only when the
            // window height is compact, followed by the full-size audio player when the view model
            // asks for it.
            0 -> {
                val mainActivity = firstCapture as MainActivity
                val navHostController = secondCapture as NavHostController
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                // The low two bits of changed equal 2 when the caller reports nothing new. In that
                // case, if the composer also allows skipping, the whole body is replaced by
                // skipToGroupEnd, so nothing below runs on such a pass.
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A scroll behaviour exists only for compact-height windows; in taller windows
                    // it stays null, the Scaffold gets a plain modifier, and the bottom bar
                    // receives no behaviour.
                    val scrollBehavior: ExitAlwaysScrollBehavior?
                    if (WindowSizeClassProviderKt.isCompactHeight(impl.consume(WindowSizeClassProviderKt.getLocalWindowSizeClass()) as WindowSizeClass)) {
                        // Each branch opens its own replace group with a distinct key so that the
                        // slots remembered here are never reused by the empty branch. The matching
                        // end(false) must stay inside the same branch.
                        impl.startReplaceGroup(-691811360)
                        // An empty inputs array means rememberSaveable is never reset by a key
                        // change; the state is only created fresh when nothing saved exists.
                        val inputs = arrayOfNulls<Any>(0)
                        // The Saver lets the bottom-bar state be written to and restored from
                        // saved instance state, so the bar's offset can survive recreation of the
                        // activity.
                        val saver = BottomAppBarState.Companion.Saver
                        // All three compared values are constants. After the first composition,
                        // changed() reports false for each, so the initializer below is only built
                        // when its slot is still empty.
                        val boundsChanged = impl.changed(-3.4028235E38f) or impl.changed(0.0f) or impl.changed(0.0f)
                        var initialState = impl.rememberedValue()
                        if (boundsChanged || initialState === Composer.Companion.Empty) {
                            // The initializer object is stored so that rememberSaveable sees the
                            // same instance on every pass instead of a new one each time.
                            initialState = LocalPlayerKtLambda0(2)
                            impl.updateRememberedValue(initialState)
                        }
                        val state = TypesJVMKt.rememberSaveable(inputs, saver,
                                initialState as Function0<Any?>, impl, 0, 4) as BottomAppBarState
                        // Remembered with no keys, so the canScroll function is created once per
                        // slot and then reused unchanged.
                        var canScroll = impl.rememberedValue()
                        if (canScroll === Composer.Companion.Empty) {
                            canScroll = LocalPlayerKtLambda0(6)
                            impl.updateRememberedValue(canScroll)
                        }
                        val canScrollFunction = canScroll as Function0<Boolean>
                        // Both animation specs are read from the current motion scheme and decay
                        // helper on every pass. If either changes, the check below rebuilds the
                        // behaviour.
                        val spec = MotionSchemeKt.value(MotionSchemeKeyTokens.FastSpatial, impl)
                        val decaySpec = SplineBasedFloatDecayAnimationSpec_androidKt.rememberSplineBasedDecay(impl)
                        // The behaviour object is rebuilt whenever the state, canScroll function
                        // or either animation spec differs from the last pass. Otherwise the
                        // remembered instance is reused, and its nested-scroll connection stays
                        // stable.
                        val behaviorChanged = impl.changed(state) or impl.changed(canScrollFunction) or impl.changed(spec) or
                                impl.changed(decaySpec)
                        var rememberedBehavior = impl.rememberedValue()
                        if (behaviorChanged || rememberedBehavior === Composer.Companion.Empty) {
                            rememberedBehavior = ExitAlwaysScrollBehavior(state, spec, decaySpec, canScrollFunction)
                            impl.updateRememberedValue(rememberedBehavior)
                        }
                        scrollBehavior = rememberedBehavior as ExitAlwaysScrollBehavior
                        // Closes the compact-height group opened above; an end without its start,
                        // or the reverse, would corrupt the group structure.
                        impl.end(false)
                    } else {
                        // The non-compact branch still opens and closes a group under its own key,
                        // so switching between compact and regular height swaps groups cleanly
                        // instead of mixing their slots.
                        impl.startReplaceGroup(-691696629)
                        impl.end(false)
                        scrollBehavior = null
                    }
                    // The third argument, branch 6 of this class, is the bottom bar. It shares the
                    // same scroll behaviour that the modifier's nested-scroll connection feeds, so
                    // scrolling in the content drives the bar. The content slot is a separate
                    // object built from the activity, the behaviour and the nav controller.
                    ScaffoldKt.Scaffold_TvnljyQ(
                        if (scrollBehavior != null) NestedScrollModifierKt.nestedScroll(Modifier.Companion,
                                scrollBehavior.nestedScrollConnection, null) else Modifier.Companion,
                        null,
                        Utils_jvmKt.rememberComposableLambda(1884425294,
                                MainActivityLambda4(mainActivity, scrollBehavior, 6), impl),
                        null, null, 0, 0L, 0L, FixedIntInsets(0),
                        Utils_jvmKt.rememberComposableLambda(-1709144380,
                                MainActivityLambda6(mainActivity, scrollBehavior, navHostController, 0), impl),
                        impl, 805306752, 250
                    )
                    // Read as State so that a new value from the view model triggers
                    // recomposition; its Boolean value alone decides whether the full player is
                    // composed.
                    val showAudioPlayer = ExtrasKt.collectAsStateWithLifecycle(mainActivity.viewModel.showAudioPlayer, impl) as State<*>
                    // Remembered without keys, so the same coroutine scope is handed to the
                    // visibility callback on every pass.
                    var rememberedScope = impl.rememberedValue()
                    if (rememberedScope === Composer.Companion.Empty) {
                        rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, impl)
                        impl.updateRememberedValue(rememberedScope)
                    }
                    val coroutineScope = rememberedScope as CoroutineScope
                    // The Android Context comes from the composition local at this point in the
                    // tree and is one of the inputs that decide when the visibility callback is
                    // rebuilt.
                    val context = impl.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
                    if (showAudioPlayer.value as Boolean) {
                        // Both outcomes of the audio-player check open a group with different
                        // keys, and the single end(false) after the if/else closes whichever one
                        // was opened.
                        impl.startReplaceGroup(-686563804)
                        val viewModel = mainActivity.viewModel
                        // The hide callback is a bound reference to the view model's
                        // hideAudioPlayer. It is remembered and only replaced when a different
                        // view model instance appears, so the player keeps a stable callback
                        // between passes.
                        val viewModelChanged = impl.changedInstance(viewModel)
                        var rememberedHide = impl.rememberedValue()
                        if (viewModelChanged || rememberedHide === Composer.Companion.Empty) {
                            val reference: KFunction0<Unit> = viewModel::hideAudioPlayer
                            impl.updateRememberedValue(reference)
                            rememberedHide = reference
                        }
                        val onHideAudioPlayer = rememberedHide as KFunction<*>
                        // The player UI state is collected freshly on every composition; it is not
                        // remembered here.
                        val audioPlayerUiState = _Bitmaps.`_access$collectAudioPlayerUiState`(mainActivity.viewModel, impl)
                        val commonPreferencesRepository = mainActivity.viewModel.commonPreferencesRepository
                        // The visibility callback captures the scope, activity and context. If any
                        // of the three instances changes, a new callback is stored, so it never
                        // holds a stale activity or context.
                        val dependenciesChanged = impl.changedInstance(coroutineScope) or impl.changedInstance(mainActivity) or
                                impl.changedInstance(context)
                        var onVisibilityChange = impl.rememberedValue()
                        if (dependenciesChanged || onVisibilityChange === Composer.Companion.Empty) {
                            onVisibilityChange = MainActivityLambda7(coroutineScope, mainActivity, context, 0)
                            impl.updateRememberedValue(onVisibilityChange)
                        }
                        // The full player receives an empty set as its third argument, the
                        // remembered visibility callback and the hide callback. The last argument
                        // combines the UI state's stability flag with further fixed bits.
                        MaxiAudioPlayerKt.MaxiAudioPlayer(audioPlayerUiState, commonPreferencesRepository, emptySet(),
                                onVisibilityChange as Function1<Any?, Unit>, onHideAudioPlayer as Function0<Unit>, impl,
                                AudioPlayerUiState.`$stable` or 0x180)
                    } else {
                        // Empty group when the player is hidden, so the player's remembered
                        // callbacks are dropped and recreated if it is shown again.
                        impl.startReplaceGroup(-698548497)
                    }
                    // Shared end for whichever group the audio-player check opened.
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Restart entry: recomposes the alert-dialog override with the same repo, ignoring p2
            // and passing freshly computed changed flags instead.
            1 -> {
                val override = firstCapture as DefaultBasicAlertDialogOverride
                val repo = secondCapture as MetadataRepo
                val composer = p1 as Composer
                override.BasicAlertDialog(repo, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            // Restart entry for the single-row top app bar override; the captured scope is passed
            // back unchanged and p2 is ignored.
            2 -> {
                val override = firstCapture as DefaultSingleRowTopAppBarOverride
                val singleRowTopAppBarOverrideScope = secondCapture as SingleRowTopAppBarOverrideScope
                val composer = p1 as Composer
                override.SingleRowTopAppBar(singleRowTopAppBarOverrideScope, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            // Pure delegation: the selection option, label string, composer and flags go straight
            // to the toggle content function, and its result is returned.
            3 -> return SelectionToggleKt.selectionOptionContent(firstCapture as FeatureToggleItem.SelectionToggle.SelectionOption,
                    secondCapture as String, p1 as Composer, p2 as Int)
            // Pure delegation to the digit-card content with the captured modifier and inner
            // content function; p2 is passed through untouched.
            4 -> return DigitCardKt.digitCardContent(firstCapture as Modifier, secondCapture as Function3<Any?, Any?, Any?, Any?>,
                    p1 as Composer, p2 as Int)
            // Pure delegation to the list-item row content, passing the captured row scope so the
            // inner content is laid out in that row.
            5 -> return ListItemKt.listItemRowContent(firstCapture as Function3<Any?, Any?, Any?, Any?>, secondCapture as RowScope,
                    p1 as Composer, p2 as Int)
            // Bottom bar column created by branch 0: the mini audio player above the sport bottom
            // app bar, with the bar driven by the scroll behaviour from branch 0.
            6 -> {
                val mainActivity = firstCapture as MainActivity
                val scrollBehavior = secondCapture as ExitAlwaysScrollBehavior?
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                // Same skip rule as branch 0: when nothing changed and skipping is allowed, the
                // column is not emitted again.
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The column's layout node is emitted directly: measure policy (top-aligned,
                    // start-aligned children), composition locals, composite key hash and modifier
                    // are written to the node before its children are composed.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, impl, 0)
                    val compositeKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val modifier = Modifier_jvmKt.materializeModifier(impl, Modifier.Companion)
                    impl.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused through useNode, and the updaters below write only values
                    // that changed.
                    if (impl.inserting) {
                        impl.createNode(ComposeUiNode.Companion.Constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written when the node is new or when the value remembered
                    // for it differs from the current one, so an unchanged hash costs no update.
                    if (impl.inserting || impl.rememberedValue() != compositeKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(impl, modifier, ComposeUiNode.Companion.SetModifier)
                    val viewModel = mainActivity.viewModel
                    // The show-player callback is a bound reference to the view model's
                    // showAudioPlayer. It is recreated only if the view model instance changes,
                    // which keeps the mini player's callback identity stable.
                    val viewModelChanged = impl.changedInstance(viewModel)
                    var rememberedShow = impl.rememberedValue()
                    if (viewModelChanged || rememberedShow === Composer.Companion.Empty) {
                        val reference: KFunction0<Unit> = viewModel::showAudioPlayer
                        impl.updateRememberedValue(reference)
                        rememberedShow = reference
                    }
                    val onShowAudioPlayer = rememberedShow as KFunction<*>
                    // The mini player gets the same collected UI state that branch 0 passes to the
                    // full player, so both players reflect one source.
                    MiniAudioPlayerKt.MiniAudioPlayer(_Bitmaps.`_access$collectAudioPlayerUiState`(mainActivity.viewModel, impl),
                            onShowAudioPlayer as Function0<Unit>, impl, AudioPlayerUiState.`$stable`, 0)
                    // The special-event entry is built from the config client's special screen on
                    // each pass. Example: titleShort null and title "Finals" gives a
                    // SpecialEventInfo titled "Finals" with that screen's image key. With no
                    // special screen, specialEventInfo stays null.
                    val currentSpecialScreen = mainActivity.viewModel.configClient.specialScreen
                    var specialEventInfo: SpecialEventInfo? = null
                    if (currentSpecialScreen != null) {
                        specialEventInfo = SpecialEventInfo(currentSpecialScreen.titleShort ?: currentSpecialScreen.title,
                                currentSpecialScreen.imageKey)
                    }
                    // The bar's callback wraps the activity and is replaced whenever a different
                    // activity instance is seen, so it never refers to a destroyed activity.
                    val activityChanged = impl.changedInstance(mainActivity)
                    var bottomBarCallback = impl.rememberedValue()
                    if (activityChanged || bottomBarCallback === Composer.Companion.Empty) {
                        bottomBarCallback = `DiskLruCache$$ExternalSyntheticLambda0`(13, mainActivity)
                        impl.updateRememberedValue(bottomBarCallback)
                    }
                    // The scroll behaviour may be null here. That happens in non-compact windows,
                    // where branch 0 passes null.
                    SportBottomAppBarKt.SportBottomAppBar(specialEventInfo, scrollBehavior,
                            bottomBarCallback as Function1<Any?, Unit>, impl, 0)
                    // end(true) closes the node group opened by startReusableNode, finishing the
                    // column after both children.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Restart entry for a tennis event row with the captured event and modifier; p2 is
            // ignored.
            7 -> {
                val tennis = firstCapture as Event.Tennis
                val modifier = secondCapture as Modifier
                val composer = p1 as Composer
                EventListKt.TennisEvent(tennis, modifier, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            // Restart entry for a generic event inside its column scope; the flags passed differ
            // from single-receiver branches because the scope is an extra parameter.
            8 -> {
                val columnScope = firstCapture as ColumnScope
                val generic = secondCapture as Event.Generic
                val composer = p1 as Composer
                EventListKt.GenericEvent(columnScope, generic, composer, TextRangeKt.updateChangedFlags(7))
                return Unit
            }
            // Restart entry for the competitor row of an event, composed in the captured row
            // scope.
            9 -> {
                val rowScope = firstCapture as RowScope
                val event = secondCapture as Event
                val composer = p1 as Composer
                EventListKt.AvailableCompetitors(rowScope, event, composer, TextRangeKt.updateChangedFlags(7))
                return Unit
            }
            // Status cell for a generic event: a 124 dp wide, full-height box tinted with the
            // colour held in state, with the event's state shown as centred medium-weight text.
            10 -> {
                val state = firstCapture as State<*>
                val generic = secondCapture as Event.Generic
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The background colour is read from state.value during composition, so a new
                    // colour in that State recomposes this cell.
                    val background = ImageKt.background_bw27NRU(Modifier.Companion, (state.value as Color).value,
                            RectangleShapeKt.RectangleShape).then(SizeKt.FillWholeMaxHeight)
                    val sizedModifier = SizeKt.width_3ABfNKs(background, 124f)
                    // The box centres its single child and does not propagate the minimum
                    // constraints.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val compositeKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val modifier = Modifier_jvmKt.materializeModifier(impl, sizedModifier)
                    // The box node follows the same create-or-reuse sequence as the column in
                    // branch 6, with the sized, tinted modifier applied last.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(ComposeUiNode.Companion.Constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compositeKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(impl, modifier, ComposeUiNode.Companion.SetModifier)
                    // The event state is mapped to a string resource id and resolved against the
                    // current resources, so the label follows the device language.
                    val text = TypesJVMKt.stringResource(impl, EventListKt.toHumanReadableText(generic.state))
                    TextKt.Text__4IGK_g(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ExtrasKt.getMedium(MaterialTheme.getTypography(impl).bodyMedium), impl, 0, 0, 65534)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Scroll-to-top for a lazy list: a coroutine is launched only if the list can scroll
            // backward. A list already at its first item does nothing, and no job is started.
            11 -> {
                val lazyListState = firstCapture as LazyListState
                val coroutineScope = secondCapture as CoroutineScope
                // canScrollBackward is false at the top, so repeated taps while already at the top
                // start no coroutines.
                if (lazyListState.canScrollBackward) {
                    JobKt.`launch$default`(coroutineScope, null, null,
                            LivestreamsScreenScrollToTop(lazyListState, null), 3)
                }
                return Unit
            }
            // Same rule as branch 11 for a plain scroll state: the scroll-to-top coroutine is
            // launched in the captured scope only when the content is not already at the top.
            12 -> {
                val scrollState = firstCapture as ScrollState
                val coroutineScope = secondCapture as CoroutineScope
                if (scrollState.canScrollBackward) {
                    JobKt.`launch$default`(coroutineScope, null, null, MoreScreenScrollToTop(scrollState, null), 3)
                }
                return Unit
            }
            // Environment picker row: an optional small loading spinner, then a dropdown of valid
            // environments when a current environment is known.
            13 -> {
                val currentEnvironmentState = firstCapture as CommonPreferences.SrfEnvironment?
                val onEnvironmentSelected = secondCapture as Function1<Any?, Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The loading flag is remembered without keys, starting at false, so it
                    // survives recompositions and is only reset if this slot is discarded.
                    var rememberedLoading = impl.rememberedValue()
                    if (rememberedLoading === Composer.Companion.Empty) {
                        rememberedLoading = TypesJVMKt.`mutableStateOf$default`(false)
                        impl.updateRememberedValue(rememberedLoading)
                    }
                    val loadingState = rememberedLoading as MutableState<*>
                    // When loading is true, a 16 dp circular indicator with a 2 dp stroke is
                    // shown. Otherwise an empty group with another key is opened, and the shared
                    // end below closes either.
                    if (loadingState.value as Boolean) {
                        impl.startReplaceGroup(1388255301)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(Modifier.Companion, 16f),
                                0L, 2f, 0L, 0, 0.0f, impl, 390, 58)
                    } else {
                        impl.startReplaceGroup(1377349346)
                    }
                    impl.end(false)
                    // A null current environment shows no dropdown at all; only an empty group is
                    // opened so the slot layout stays consistent.
                    if (currentEnvironmentState == null) {
                        impl.startReplaceGroup(1388481724)
                    } else {
                        impl.startReplaceGroup(1388481725)
                        val validSrfEnvironments = MoreScreenKt.validSrfEnvironments
                        // The selection callback is keyed on the environment's ordinal and on the
                        // callback passed in, so picking a different environment or receiving a
                        // new handler rebuilds it. It also captures loadingState, the same
                        // MutableState that drives the spinner above.
                        val dependenciesChanged = impl.changed(currentEnvironmentState.ordinal) or
                                impl.changed(onEnvironmentSelected)
                        var onSelected = impl.rememberedValue()
                        if (dependenciesChanged || onSelected === Composer.Companion.Empty) {
                            onSelected = MainActivityLambda7(currentEnvironmentState, onEnvironmentSelected, loadingState, 13)
                            impl.updateRememberedValue(onSelected)
                        }
                        // The dropdown lists the fixed validSrfEnvironments list and marks the
                        // current environment; choices go through the remembered callback.
                        DropdownMenuKt.DropdownMenu(currentEnvironmentState, validSrfEnvironments,
                                onSelected as Function1<Any?, Unit>, null, impl, 0, 8)
                    }
                    // Closes whichever environment group was opened above.
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Competitor name cell: plain text when no highlight string is given, otherwise the
            // name rendered with the highlight applied.
            14 -> {
                val highlight = firstCapture as String?
                val item = secondCapture as PushCompetitorItem
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A null highlight selects plain text. Any non-null value, including an empty
                    // string, goes through HighlightedText.
                    if (highlight == null) {
                        impl.startReplaceGroup(-1580446620)
                        TextKt.Text__4IGK_g(item.name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                impl, 0, 0, 131070)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1580388030)
                        PushSelectCompetitorScreenKt.HighlightedText(item.name, highlight, impl, 0)
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Trailing clear icon for a text field: composed only while the text is non-empty, so
            // an empty field shows no icon.
            15 -> {
                val text = firstCapture as String
                val onContentChanged = secondCapture as Function1<Any?, Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Example: text "ab" has length 2 and shows the close icon; text "" has length
                    // 0, opens an empty group and shows nothing.
                    if (text.length > 0) {
                        impl.startReplaceGroup(847363930)
                        val painter = Updater.painterResource(R.drawable.close_24, impl, 0)
                        val iconDefault = (impl.consume(SportColorKt.LocalSportColors) as SportColors).iconDefault
                        // The click handler is built from onContentChanged and rebuilt only when a
                        // different callback arrives, so the icon's clickable modifier stays
                        // stable across passes.
                        val contentChanged = impl.changed(onContentChanged)
                        var onClear = impl.rememberedValue()
                        if (contentChanged || onClear === Composer.Companion.Empty) {
                            onClear = `ImageLoader$Builder$$ExternalSyntheticLambda0`(9, onContentChanged)
                            impl.updateRememberedValue(onClear)
                        }
                        // The icon has no content description, and its tint comes from the sport
                        // colour scheme's default icon colour.
                        IconKt.Icon_ww6aTOc_3(painter, null,
                                ImageKt.`clickable_XHw0xAI$default`(Modifier.Companion, false, null, null,
                                        onClear as Function0<Unit>, 7),
                                iconDefault, impl, 48, 0)
                    } else {
                        impl.startReplaceGroup(842881330)
                    }
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Contest name cell, mirroring branch 14 for contest items: plain text without a
            // highlight, HighlightedText with one.
            16 -> {
                val highlight = firstCapture as String?
                val item = secondCapture as PushContestItem
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (highlight == null) {
                        impl.startReplaceGroup(-1398025650)
                        TextKt.Text__4IGK_g(item.name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                impl, 0, 0, 131070)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1397973012)
                        PushSelectCompetitorScreenKt.HighlightedText(item.name, highlight, impl, 0)
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Restart entry for the sport selection list, passing the captured async sports data
            // and modifier back in.
            17 -> {
                val allSportsState = firstCapture as AsyncData<*>
                val modifier = secondCapture as Modifier
                val composer = p1 as Composer
                PushSelectSportScreenKt.PushSportSelection(allSportsState, modifier, composer,
                        TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            // Results screen entry that turns an optional initial-tab string into a ResultsTab
            // before showing the screen with the captured clock.
            18 -> {
                val tabInitialValue = firstCapture as String?
                val clock = secondCapture as Clock
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Matching is exact and case-sensitive: "yesterday" gives YESTERDAY, but
                    // "Yesterday", an unknown word or null all fall back to TODAY.
                    val resultsTab = when (tabInitialValue) {
                        "today" -> ResultsTab.TODAY
                        "tomorrow" -> ResultsTab.TOMORROW
                        "yesterday" -> ResultsTab.YESTERDAY
                        else -> ResultsTab.TODAY
                    }
                    ResultsScreenKt.ResultsScreen(clock, resultsTab, null, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Restart entry for a navigable group item with its click handler.
            19 -> {
                val navigable = firstCapture as GroupItem.Navigable
                val onClick = secondCapture as Function0<Unit>
                val composer = p1 as Composer
                EditSportWithContestsListKt.NavigationalListItem(navigable, onClick, composer,
                        TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            // Pure delegation to the scorer ranking content with the ranking and its async data,
            // returning its result.
            20 -> return ScorerRankingScreenKt.scorerRankingContent(firstCapture as ScorerRanking, secondCapture as AsyncData<*>,
                    p1 as Composer, p2 as Int)
            // Wraps top-bar content in a box filled with the theme's primary colour and hands the
            // captured scroll behaviour to that content.
            21 -> {
                val content = firstCapture as Function3<Any?, Any?, Any?, Any?>
                val scrollBehavior = secondCapture as TopAppBarScrollBehavior
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val background = ImageKt.background_bw27NRU(Modifier.Companion,
                            MaterialTheme.getColorScheme(impl).primary, RectangleShapeKt.RectangleShape)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compositeKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val modifier = Modifier_jvmKt.materializeModifier(impl, background)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(ComposeUiNode.Companion.Constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compositeKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(impl, modifier, ComposeUiNode.Companion.SetModifier)
                    // The content is invoked inside the box node, so it becomes the box's child.
                    // The trailing 0 is passed as its changed flags.
                    content.invoke(scrollBehavior, impl, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Applies the default theme with the captured colour scheme around the captured
            // content; the first argument is fixed to false.
            22 -> {
                val colorScheme = firstCapture as ColorScheme
                val content = secondCapture as Function2<Any?, Any?, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    DefaultThemeKt.DefaultTheme(false, colorScheme, null, null, content, impl, 0, 13)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Restart entry for a head-to-head competitor composed in its row scope.
            23 -> {
                val rowScope = firstCapture as RowScope
                val versus = secondCapture as Competitor.Versus
                val composer = p1 as Composer
                CompetitorKt.VersusCompetitor(rowScope, versus, composer, TextRangeKt.updateChangedFlags(7))
                return Unit
            }
            // Restart entry for a tennis competitor composed in its row scope.
            24 -> {
                val rowScope = firstCapture as RowScope
                val tennis = secondCapture as Competitor.Tennis
                val composer = p1 as Composer
                CompetitorKt.TennisCompetitor(rowScope, tennis, composer, TextRangeKt.updateChangedFlags(7))
                return Unit
            }
            // Restart entry for a teaser card with its click handler.
            25 -> {
                val teaser = firstCapture as Teaser
                val onTeaserClick = secondCapture as Function1<Any?, Unit>
                val composer = p1 as Composer
                ShowTeaserKt.ShowTeaser(teaser, onTeaserClick, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            // Web view link handler: p1 is the open-link event, p2 is not read, and navigation is
            // tried inside the app's nav graph first.
            26 -> {
                val navController = firstCapture as NavController
                val context = secondCapture as Context
                val openLink = p1 as WebViewEvent.OpenLink
                // Only IllegalArgumentException leads to the fallback; any other exception from
                // navigate propagates to the caller.
                try {
                    navController.navigate(openLink.destination)
                } catch (e: IllegalArgumentException) {
                    // Destinations unknown to the navigation graph are opened outside of it.
                    OpenDestinationKt.openDestination(context, openLink.destination)
                }
                return Unit
            }
            // Restart entry for the player surface view with the captured player and modifier.
            27 -> {
                val player = firstCapture as Player
                val modifier = secondCapture as Modifier
                val composer = p1 as Composer
                Image_androidKt.AndroidPlayerSurfaceView(player, modifier, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Fallback for every other classId: stores each context element into the captured
                // array at the shared index and then advances the index. p1 is not read. One more
                // element than the array holds throws ArrayIndexOutOfBoundsException.
                val contexts = firstCapture as Array<CoroutineContext?>
                val index = secondCapture as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // Post-increment writes at the current slot before advancing. Example: with the
                // index at 0, the first element lands in contexts[0] and the index becomes 1 for
                // the next call.
                contexts[index.element++] = element
                return Unit
            }
        }
    }
}
