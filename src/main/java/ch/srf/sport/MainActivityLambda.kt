/*
 * Acts as many different two-argument callbacks in one class, picking the body from the integer
 * kind that each constructor stores. Most kinds are composable bodies that take a Composer and a
 * changed-flags Int. Kind 0 builds the activity's root content: navigation, listeners, collected
 * view-model state and the theme. Kind 1 computes a transform origin from two rectangles, kind 3
 * returns bottom-sheet anchors with a target value, kind 27 seeks a player and kind 34 reacts to a
 * reselected route. Captures sit in untyped fields and are cast only inside invoke, so the
 * constructor, the kind and the arguments passed to invoke must agree.
 */
package ch.srf.sport

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetDialogLayout
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.Text
import androidx.compose.material3.TextKt
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.internal.DraggableAnchorsConfig
import androidx.compose.material3.internal.MapDraggableAnchors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.Utils_jvmKt
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import ch.srf.android.audioplayer.compose.miniplayer.ProgressKt
import ch.srf.android.media.MediaItemConfigurationKt
import ch.srf.android.network.UrnResource
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.player.countdown.DigitCardKt
import ch.srf.android.push.PushPermission
import ch.srf.android.push.PushPermissionKt
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.ArticleTeaserKt
import ch.srf.android.ui.error.ErrorView
import ch.srf.android.ui.list.SubListItemKt
import ch.srf.android.ui.menu.DropdownMenuKt
import ch.srf.android.webview.SrfWebViewState
import ch.srf.sport.columnpager.ColumnPagerScreenKt
import ch.srf.sport.columnpager.ImageHeaderType
import ch.srf.sport.config.model.SportTemplatePage
import ch.srf.sport.event.EventListKt
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.model.MatchState
import ch.srf.sport.livestream.LivestreamsScreenKt
import ch.srf.sport.livestream.LivestreamsUiState
import ch.srf.sport.livestream.LivestreamsViewModel
import ch.srf.sport.livestream.ScrollableEmptyState
import ch.srf.sport.model.Competitor
import ch.srf.sport.model.Set
import ch.srf.sport.model.SportWithContests
import ch.srf.sport.model.WinType
import ch.srf.sport.more.AboutItems
import ch.srf.sport.more.MoreEntry
import ch.srf.sport.more.MoreScreenKt
import ch.srf.sport.more.MoreViewModel
import ch.srf.sport.more.featureflags.FeatureFlagsViewModel
import ch.srf.sport.more.push.PushCompetitorItem
import ch.srf.sport.more.push.PushContestItem
import ch.srf.sport.more.push.PushGameUpdatesScreenKt
import ch.srf.sport.more.push.PushGameUpdatesViewModel
import ch.srf.sport.more.push.PushScreenKt
import ch.srf.sport.more.push.PushSelectCompetitorScreenKt
import ch.srf.sport.more.push.PushSelectCompetitorViewModel
import ch.srf.sport.more.push.PushSelectContestScreenKt
import ch.srf.sport.more.push.PushSelectContestViewModel
import ch.srf.sport.more.push.PushSelectSportScreenKt
import ch.srf.sport.more.push.PushSelectSportViewModel
import ch.srf.sport.more.push.PushViewModel
import ch.srf.sport.more.videolist.show.ShowsScreenKt
import ch.srf.sport.more.videolist.show.ShowsViewModel
import ch.srf.sport.more.videolist.video.VideoScreenKt
import ch.srf.sport.more.videolist.video.VideoViewModel
import ch.srf.sport.navigation.NavigationDestinationListener
import ch.srf.sport.navigation.SportNavGraph
import ch.srf.sport.result.favorite.suggestion.RouteChangeListener
import ch.srf.sport.team.EventInfoLambda
import ch.srf.sport.theme.SportColors
import ch.srf.sport.theme.SportScaffoldLambda
import ch.srf.sport.theme.SportThemeKt
import ch.srf.sport.theme.medium
import ch.srf.sport.ui.ClubLogoKt
import ch.srf.sport.ui.TeaserList
import ch.srf.sport.web.swisstxt.SwissTxtWebContentReselectAction
import coil.util._Bitmaps
import coil3.ExtrasKt
import coil3.Image_androidKt
import coil3.UriKt
import kotlin.ResultKt
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import kotlin.reflect.TypesJVMKt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared two-argument callback whose body is selected by kind.
class MainActivityLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val arg1: Any? = null,
    @JvmField val arg2: Any? = null,
    @JvmField val arg3: Any? = null,
) : Function2<Any?, Any?, Any?> {

    /**
     * Four captures and a classId: classIds 0 to 3 run kinds 30 to 33, any other classId kind 34,
     * which treats the second argument as a route string and ignores the first.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, classId: Int) :
        this(if (classId in 0..3) 30 + classId else 34, arg0, arg1, arg2, arg3)

    /**
     * Always selects kind 33. The flags value is not stored, so that body gets its composer flags
     * only from updateChangedFlags(1).
     */
    constructor(
        list: ArrayList<*>,
        entry: MoreEntry.Static,
        onClick: Function1<*, *>,
        modifier: Modifier,
        flags: Int
    ) : this(33, list, entry, onClick, modifier)

    /**
     * Stores only the capture and leaves arg1 to arg3 null, and the ignored Int is discarded. Only
     * the kinds that read nothing but captured can run from this constructor: 0 to 28 and the
     * final else branch. Kinds 30 to 34 would fail their casts or calls on the null fields.
     */
    constructor(captured: Any?, ignored: Int, kind: Int) : this(kind, captured)

    /**
     * Casts first and second according to kind, so a caller must pass the argument types that kind
     * expects or a ClassCastException is thrown. Kinds 30 to 34 are the bodies of the four-capture
     * constructor; any other kind above 28 falls to the last branch and needs a SportWithContests.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Every branch returns Unit except kind 3, which returns a Pair. Kind 29 and any kind
        // outside the listed values, negative ones included, reach the else branch.
        when (kind) {
            // Root content of MainActivity. It reads the activity's viewModel several times, so
            // that view model must already exist when the composer first runs this body.
            0 -> {
                val activity = captured as MainActivity
                val composer = first as Composer
                val changed = second as Int
                val impl = composer as ComposerImpl
                // When the low two bits of changed equal 2, nothing changed and nothing forces a
                // run, so the composer may skip. For example, changed = 2 passes false and changed
                // = 3 passes true. A skipped run must call skipToGroupEnd so the slot table stays
                // aligned.
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    impl.startReplaceGroup(2022918602)
                    // An empty navigator array means rememberNavController adds no navigators
                    // beyond its defaults.
                    val navController = UriKt.rememberNavController(arrayOf<Navigator<*>>(), impl)
                    navController.addOnDestinationChangedListener(NavigationDestinationListener(navController))
                    val viewModel = activity.viewModel
                    // The function reference is rebuilt only when the view-model instance changes
                    // or its slot is still empty. Later recompositions therefore hand
                    // RouteChangeListener the same object.
                    val changedInstance = impl.changedInstance(viewModel)
                    var rememberedValue = impl.rememberedValue()
                    if (changedInstance || rememberedValue === Composer.Empty) {
                        rememberedValue = MainActivityOnCreateReference(0, viewModel, MainViewModel::class.java, "onAwayFromResultsNavigated", "onAwayFromResultsNavigated()V", 0, 10)
                        impl.updateRememberedValue(rememberedValue)
                    }
                    val onAwayFromResults = (rememberedValue as KFunction<*>) as Function0<*>
                    // A fresh holder is made each time this body runs; it is not remembered. Its
                    // element starts as null and is shared only with the RouteChangeListener
                    // created next.
                    val previousRoute = Ref.ObjectRef<Any?>()
                    navController.addOnDestinationChangedListener(RouteChangeListener(previousRoute, onAwayFromResults))
                    // Closes the replace group opened before rememberNavController. All remember
                    // calls between the two must happen in the same order on every run.
                    impl.end(false)
                    val appInfo = ExtrasKt.collectAsStateWithLifecycle(activity.viewModel.appInfo, impl)
                    val autoReloadFlow = activity.viewModel.getAutoReloadTimeout.invoke()
                    // Serves as the initial value of the auto-reload timeout until the flow from
                    // getAutoReloadTimeout emits.
                    val defaultTimeout: Duration = ResultKt.toDuration(30, DurationUnit.MINUTES)
                    val collectAsStateWithLifecycle = ExtrasKt.collectAsStateWithLifecycle(autoReloadFlow, defaultTimeout, impl, 0)
                    // The URL flag starts as false until the preferences flow delivers a value.
                    val urlEnabled = ExtrasKt.collectAsStateWithLifecycle(
                        activity.viewModel.commonPreferencesRepository.showWebviewUrl,
                        false,
                        impl,
                        48
                    )
                    val isOnline = ExtrasKt.collectAsStateWithLifecycle(activity.viewModel.networkMonitor.isOnline(), impl)
                    val audioMediaController = ExtrasKt.collectAsStateWithLifecycle(activity.viewModel.audioMediaController, impl)
                    val pushPermissionsState = PushPermissionKt.rememberPushPermissionState(impl, 0)
                    // Connects the view model's push permission object with the permission state
                    // remembered just before it.
                    PushPermissionKt.Connect(activity.viewModel.pushPermission, pushPermissionsState, impl, PushPermission.`$stable`)
                    // The content lambda is remembered by the composer and receives the collected
                    // State objects rather than their values, together with the nav controller,
                    // the activity and the permission state.
                    SportThemeKt.SportTheme(
                        false,
                        activity.viewModel.srfEnvironment,
                        null,
                        Utils_jvmKt.rememberComposableLambda(
                            1457875971,
                            MainActivityLambdaThree(audioMediaController, navController, activity, pushPermissionsState, appInfo, collectAsStateWithLifecycle, isOnline, urlEnabled),
                            impl
                        ),
                        impl,
                        3072,
                        5
                    )
                } else {
                    // Skipping keeps every remembered slot of this body, including the nav
                    // controller and the function reference.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // first and second are IntRects and the result is written into the captured state.
                // Both pivot fractions lie between 0 and 1 for ordinary rectangles.
                val transformOrigin = captured as MutableState<TransformOrigin>
                val rect = first as IntRect
                val rect2 = second as IntRect
                // Pivot at the centre of the overlap, or at the edge facing the first rectangle
                val pivotX = if (rect2.left < rect.right) {
                    if (rect2.right <= rect.left) {
                        // The second rectangle lies wholly left of the first, so the pivot goes to
                        // its right edge.
                        1.0f
                    } else if (rect2.width != 0) {
                        ((Math.min(rect.right, rect2.right) + Math.max(rect.left, rect2.left)) / 2 - rect2.left).toFloat() / rect2.width
                    } else {
                        // A zero width would divide by zero, so the pivot falls back to the left
                        // edge.
                        0.0f
                    }
                } else {
                    // The second rectangle starts at or past the first one's right edge, so the
                    // pivot is its left edge.
                    0.0f
                }
                // Same rule on the vertical axis. For example, first spans top 0..bottom 40 and
                // second spans 20..60 (height 40): (40 + 20) / 2 - 20 = 10, and 10 / 40 = 0.25.
                val pivotY = if (rect2.top < rect.bottom) {
                    if (rect2.bottom <= rect.top) {
                        1.0f
                    } else if (rect2.height != 0) {
                        ((Math.min(rect.bottom, rect2.bottom) + Math.max(rect.top, rect2.top)) / 2 - rect2.top).toFloat() / rect2.height
                    } else {
                        0.0f
                    }
                } else {
                    0.0f
                }
                // Writing the MutableState notifies every reader of the captured state, which then
                // picks up the new origin.
                transformOrigin.value = ColorKt.TransformOrigin(pivotX, pivotY)
                return Unit
            }
            2 -> {
                val modalBottomSheetDialogLayout = captured as ModalBottomSheetDialogLayout
                val composer = first as Composer
                // updateChangedFlags(1) sets the low force bit, so Content runs instead of
                // skipping. The second argument is not read.
                modalBottomSheetDialogLayout.Content(composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            3 -> {
                val sheetState = captured as SheetState
                val size = first as IntSize
                // Anchors are offsets from the top of the available height f. Hidden sits at f
                // itself, below the visible area.
                val f = (second as Constraints).maxHeight.toFloat()
                val draggableAnchorsConfig = DraggableAnchorsConfig()
                draggableAnchorsConfig.at(SheetValue.Hidden, f)
                // The half-height anchor exists only for content taller than half of f. Example: f
                // = 1000 and height 700 give Hidden 1000, PartiallyExpanded 500 and Expanded 300.
                // Height 300 gives only Hidden 1000 and Expanded 700.
                if (size.height > f / 2 && !sheetState.skipPartiallyExpanded) {
                    draggableAnchorsConfig.at(SheetValue.PartiallyExpanded, f / 2.0f)
                }
                // Content of height 0 gets no Expanded anchor and so has only Hidden. Content
                // taller than f is clamped to an Expanded offset of 0.
                if (size.height != 0) {
                    draggableAnchorsConfig.at(SheetValue.Expanded, Math.max(0.0f, f - size.height))
                }
                val anchors = MapDraggableAnchors(draggableAnchorsConfig.anchors)
                // Keeps the current target when its anchor was added. Otherwise PartiallyExpanded
                // falls back to Expanded, and Expanded falls back to Hidden.
                return when (sheetState.anchoredDraggableState.targetValue) {
                    SheetValue.Hidden -> Pair(anchors, SheetValue.Hidden)
                    SheetValue.Expanded -> Pair(
                        anchors,
                        if (draggableAnchorsConfig.anchors.containsKey(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.Hidden
                    )
                    SheetValue.PartiallyExpanded -> Pair(
                        anchors,
                        if (!draggableAnchorsConfig.anchors.containsKey(SheetValue.PartiallyExpanded)) {
                            if (draggableAnchorsConfig.anchors.containsKey(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.Hidden
                        } else {
                            SheetValue.PartiallyExpanded
                        }
                    )
                }
            }
            // Kinds 4 to 8 pass the capture and both arguments on unchanged, and they return
            // whatever the called function returns.
            4 -> return ProgressKt.`SeekBar$lambda$3`(captured as Player, first as Composer, second as Int)
            5 -> return DigitCardKt.`DigitCard$lambda$2`(captured as Function3<*, *, *>, first as Composer, second as Int)
            6 -> return ArticleTeaserKt.`ArticleTeaserContent$lambda$0`(captured as Teaser.Article, first as Composer, second as Int)
            7 -> return SubListItemKt.`SubListItem$lambda$1`(captured as ArrayList<*>, first as Composer, second as Int)
            8 -> return DropdownMenuKt.`DropdownMenu$lambda$15`(captured, first as Composer, second as Int)
            9 -> {
                val competitor = captured as Competitor
                val composer = first as Composer
                val changed = second as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // toURL is applied to visualUrl before ClubLogo receives it. ClubLogo gets
                    // flags 0, so it compares its own argument.
                    val url = competitor.visualUrl.toURL()
                    ClubLogoKt.ClubLogo(url, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val imageHeaderType = captured as ImageHeaderType
                val composer = first as Composer
                val changed = second as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ColumnPagerScreenKt.ImageHeader(imageHeaderType, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val event = captured as Event
                val composer = first as Composer
                val changed = second as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Centered column holding the stream marker and the match state
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, impl, 48)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val modifier = Modifier_jvmKt.materializeModifier(impl, Modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written when the node is new or when the stored value
                    // differs from compoundKeyHash.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(impl, modifier, ComposeUiNode.SetModifier)
                    val stream = event.stream
                    // A null stream still opens and closes a replace group with its own key, so
                    // the group layout stays the same whether a marker is present or not.
                    if (stream == null) {
                        impl.startReplaceGroup(-40260894)
                    } else {
                        impl.startReplaceGroup(-40260893)
                        // A livestream shows the stream icon and any other stream shows the
                        // highlights icon, each with its own content description.
                        if (stream.isLivestream()) {
                            impl.startReplaceGroup(1953727131)
                            IconKt.Icon_ww6aTOc_3(
                                Updater.painterResource(R.drawable.stream_16, impl, 0),
                                TypesJVMKt.stringResource(impl, R.string.stream_available),
                                null, 0L, impl, 0, 12
                            )
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(1953979347)
                            IconKt.Icon_ww6aTOc_3(
                                Updater.painterResource(R.drawable.highlights_16, impl, 0),
                                TypesJVMKt.stringResource(impl, R.string.highlights_available),
                                null, 0L, impl, 0, 12
                            )
                            impl.end(false)
                        }
                    }
                    // Closes the stream group, so the state marker below is always a sibling of
                    // the stream marker inside the column.
                    impl.end(false)
                    // Each match state gets its own replace-group key, so switching state replaces
                    // the child instead of updating it in place.
                    when (event.state) {
                        MatchState.Running -> {
                            impl.startReplaceGroup(-39621208)
                            val text = TypesJVMKt.stringResource(impl, R.string.live)
                            TextKt.Text__4IGK_g(
                                text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                MaterialTheme.getTypography(impl).labelSmall, impl, 0, 0, 65534
                            )
                            impl.end(false)
                        }
                        MatchState.Interrupted -> {
                            impl.startReplaceGroup(-39356282)
                            IconKt.Icon_ww6aTOc_3(
                                Updater.painterResource(R.drawable.stopwatch_24, impl, 0),
                                TypesJVMKt.stringResource(impl, R.string.match_interrupted),
                                null, 0L, impl, 0, 12
                            )
                            impl.end(false)
                        }
                        MatchState.Ended -> {
                            impl.startReplaceGroup(-39052885)
                            // Only a tennis event with a walk-over win type shows text instead of
                            // the check icon. Every other ended event shows the check icon.
                            if (event is Event.Tennis && event.winType == WinType.WalkOver) {
                                impl.startReplaceGroup(-38975385)
                                val text = TypesJVMKt.stringResource(impl, R.string.wintype_walk_over)
                                TextKt.Text__4IGK_g(
                                    text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    MaterialTheme.getTypography(impl).labelSmall, impl, 0, 0, 65534
                                )
                                impl.end(false)
                            } else {
                                impl.startReplaceGroup(-38720100)
                                IconKt.Icon_ww6aTOc_3(
                                    Updater.painterResource(R.drawable.check_16, impl, 0),
                                    TypesJVMKt.stringResource(impl, R.string.match_ended),
                                    null, 0L, impl, 0, 12
                                )
                                impl.end(false)
                            }
                            impl.end(false)
                        }
                        // Scheduled and Unknown show the start time formatted by
                        // hoursAndMintuesFormatter. A null dateTime leaves an empty group, so
                        // nothing is shown.
                        MatchState.Scheduled, MatchState.Unknown -> {
                            impl.startReplaceGroup(-37224598)
                            val date = event.dateTime
                            if (date == null) {
                                impl.startReplaceGroup(-37184919)
                                impl.end(false)
                            } else {
                                impl.startReplaceGroup(-37184918)
                                val text = date.format(hoursAndMintuesFormatter)
                                TextKt.Text__4IGK_g(
                                    text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    MaterialTheme.getTypography(impl).labelSmall, impl, 0, 0, 65534
                                )
                                impl.end(false)
                            }
                            impl.end(false)
                        }
                        MatchState.Canceled -> {
                            impl.startReplaceGroup(-38394259)
                            IconKt.Icon_ww6aTOc_3(
                                Updater.painterResource(R.drawable.close_16, impl, 0),
                                TypesJVMKt.stringResource(impl, R.string.match_canceled),
                                null, 0L, impl, 0, 12
                            )
                            impl.end(false)
                        }
                        // Delayed reuses the close icon of Canceled, Aborted and Annulled. Only
                        // the content description differs.
                        MatchState.Delayed -> {
                            impl.startReplaceGroup(-37821906)
                            IconKt.Icon_ww6aTOc_3(
                                Updater.painterResource(R.drawable.close_16, impl, 0),
                                TypesJVMKt.stringResource(impl, R.string.match_delayed),
                                null, 0L, impl, 0, 12
                            )
                            impl.end(false)
                        }
                        MatchState.Aborted -> {
                            impl.startReplaceGroup(-38107602)
                            IconKt.Icon_ww6aTOc_3(
                                Updater.painterResource(R.drawable.close_16, impl, 0),
                                TypesJVMKt.stringResource(impl, R.string.match_aborted),
                                null, 0L, impl, 0, 12
                            )
                            impl.end(false)
                        }
                        MatchState.Annulled -> {
                            impl.startReplaceGroup(-37535187)
                            IconKt.Icon_ww6aTOc_3(
                                Updater.painterResource(R.drawable.close_16, impl, 0),
                                TypesJVMKt.stringResource(impl, R.string.match_annulled),
                                null, 0L, impl, 0, 12
                            )
                            impl.end(false)
                        }
                        else -> throw `Scale$$ExternalSyntheticOutline0`.m(impl, 1661290454, false)
                    }
                    // Ends the column node started by startReusableNode. This has to be the last
                    // call on the executed path, after every replace group is closed.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val versus = captured as Event.Versus
                val composer = first as Composer
                EventListKt.VersusEvent(versus, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            13 -> {
                val livestreamsViewModel = captured as LivestreamsViewModel
                val composer = first as Composer
                // Unlike the neighbouring screen kinds, this one passes 7 to updateChangedFlags,
                // not 1.
                LivestreamsScreenKt.LivestreamsScreen(livestreamsViewModel, composer, TextRangeKt.updateChangedFlags(7))
                return Unit
            }
            14 -> {
                val moreViewModel = captured as MoreViewModel
                val composer = first as Composer
                MoreScreenKt.MoreScreen(moreViewModel, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            15 -> {
                val featureFlagsViewModel = captured as FeatureFlagsViewModel
                val composer = first as Composer
                Image_androidKt.FeatureFlagsScreen(featureFlagsViewModel, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            16 -> {
                val pushGameUpdatesViewModel = captured as PushGameUpdatesViewModel
                val composer = first as Composer
                PushGameUpdatesScreenKt.PushGameUpdatesScreen(pushGameUpdatesViewModel, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            17 -> {
                val snackbarHostState = captured as SnackbarHostState
                val composer = first as Composer
                val changed = second as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // SnackbarHost receives the captured state. The second argument is read only
                    // for the skip check.
                    TypesJVMKt.SnackbarHost(snackbarHostState, null, null, impl, 6, 6)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val swipeToDismissBoxState = captured as SwipeToDismissBoxState
                val composer = first as Composer
                PushScreenKt.DeleteBackground(swipeToDismissBoxState, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            19 -> {
                val pushViewModel = captured as PushViewModel
                val composer = first as Composer
                PushScreenKt.PushScreen(pushViewModel, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            20 -> {
                val pushSelectCompetitorViewModel = captured as PushSelectCompetitorViewModel
                val composer = first as Composer
                PushSelectCompetitorScreenKt.PushSelectCompetitorScreen(pushSelectCompetitorViewModel, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            21 -> {
                val pushCompetitorItem = captured as PushCompetitorItem
                val composer = first as Composer
                val changed = second as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Like kind 22, this uses iconUrl as it is, with no conversion.
                    ClubLogoKt.ClubLogo(pushCompetitorItem.iconUrl, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val pushContestItem = captured as PushContestItem
                val composer = first as Composer
                val changed = second as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ClubLogoKt.ClubLogo(pushContestItem.iconUrl, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val pushSelectContestViewModel = captured as PushSelectContestViewModel
                val composer = first as Composer
                PushSelectContestScreenKt.PushSelectContestScreen(pushSelectContestViewModel, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            24 -> {
                val pushSelectSportViewModel = captured as PushSelectSportViewModel
                val composer = first as Composer
                PushSelectSportScreenKt.PushSelectSportScreen(pushSelectSportViewModel, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            25 -> {
                val showsViewModel = captured as ShowsViewModel
                val composer = first as Composer
                ShowsScreenKt.ShowsScreen(showsViewModel, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            26 -> {
                val videoViewModel = captured as VideoViewModel
                val composer = first as Composer
                VideoScreenKt.VideoScreen(videoViewModel, composer, TextRangeKt.updateChangedFlags(1))
                return Unit
            }
            27 -> {
                val pillarboxPlayerState = captured as PillarboxPlayerState
                val play = first as UrnResource.Play
                val positionSeconds = second as Long
                // With no current media item the urn is null, so the prefix check compares against
                // the string form of null.
                val currentMediaItem = pillarboxPlayerState.currentMediaItem
                val currentUrn = if (currentMediaItem != null) MediaItemConfigurationKt.getUrn(currentMediaItem) else null
                // Seek only when the requested urn belongs to the item that is playing
                if (play.toString().startsWith(currentUrn.toString())) {
                    // The second argument is multiplied by 1000 before the call, so 90 becomes
                    // 90000. play() is called after the position is set.
                    pillarboxPlayerState.setPositionUnixTimeMs(positionSeconds * 1000)
                    pillarboxPlayerState.play()
                }
                return Unit
            }
            28 -> {
                val sportTemplatePage = captured as SportTemplatePage
                val composer = first as Composer
                val changed = second as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Kotlin's uppercase() ignores the device locale, so a given title always
                    // yields the same letters.
                    val title = sportTemplatePage.title.uppercase()
                    TextKt.Text__4IGK_g(
                        title, null, MaterialTheme.getColorScheme(impl).onSurface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        MaterialTheme.getTypography(impl).labelMedium, impl, 0, 0, 65530
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            30 -> {
                val contentPadding = captured as PaddingValues
                val this_MainActivity = arg1 as MainActivity
                val scrollBehavior = arg2 as ExitAlwaysScrollBehavior
                val navController = arg3 as NavHostController
                val composer = first as Composer
                val changedFlags = second as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // The nav graph fills the scaffold and is inset by the scaffold's
                    // contentPadding, so content is not drawn under the bars.
                    SportNavGraph(
                        this_MainActivity.viewModel.clock,
                        scrollBehavior,
                        Modifier.fillMaxSize().padding(contentPadding),
                        composer,
                        0
                    )
                    // The coroutine scope is created only when the slot is empty, so it lives as
                    // long as this composition and is not recreated on recomposition.
                    var scope = composer.rememberedValue()
                    if (scope === Composer.Empty) {
                        scope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(scope)
                    }
                    scope as CoroutineScope
                    // The non-short-circuit or makes all three changedInstance calls run on every
                    // pass. Each call reads and writes its own slot, so skipping one would
                    // misalign those that follow.
                    val changed = composer.changedInstance(this_MainActivity) or
                        composer.changedInstance(navController) or
                        composer.changedInstance(scope)
                    var value = composer.rememberedValue()
                    if (changed || value === Composer.Empty) {
                        value = MainActivityNavigationEffect(this_MainActivity, navController, scope)
                        composer.updateRememberedValue(value)
                    }
                    // Keyed on Unit, the effect runs once when it enters composition and is
                    // disposed when it leaves. A rebuilt effect lambda does not restart it.
                    DisposableEffect(
                        Unit,
                        value as (DisposableEffectScope) -> DisposableEffectResult,
                        composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            31 -> {
                val modifier = captured as Modifier
                val future = arg1 as List<Set>
                val sportColors = arg2 as SportColors
                val setColors = arg3 as State<Color>
                val composer = first as Composer
                val changedFlags = second as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // The caller's modifier comes first, then full height and the theme
                    // background. The row spaces its cells 1.dp apart and centres them vertically.
                    val rowModifier = modifier.then(Modifier.fillMaxHeight())
                        .background(MaterialTheme.colorScheme.background, RectangleShape)
                    val rowPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(1.dp),
                        Alignment.CenterVertically,
                        composer,
                        54
                    )
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = materializeModifier(composer, rowModifier)
                    // Row node with the five set cells as children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(-1747437754)
                    var index = 0
                    // Always draws exactly five cells. Five cells of 24.dp plus four 1.dp gaps
                    // give 124.dp of content width, whatever the list length.
                    while (index < 5) {
                        // Indexes past the end of the list yield null, so a list of three sets
                        // fills cells 0 to 2 and leaves cells 3 and 4 empty.
                        val set = future.getOrNull(index)
                        val backgroundColor: Color =
                            if (set != null && set.inProgress) {
                                setColors.value
                            } else if (set != null) {
                                sportColors.scoreEndedBackground
                            } else {
                                sportColors.tableBackgroundItem
                            }
                        val boxModifier = Modifier.fillMaxHeight()
                            .width(24.dp)
                            .background(backgroundColor, RectangleShape)
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = materializeModifier(composer, boxModifier)
                        // Each cell is its own Box node, centred and fixed in width, and it is
                        // closed by endNode at the end of the loop body.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
                        // An empty cell still opens a group with its own key, so a set appearing
                        // later replaces that group instead of shifting its neighbours.
                        if (set == null) {
                            composer.startReplaceGroup(1155095909)
                        } else {
                            composer.startReplaceGroup(1155095910)
                            val textColor: Color
                            if (set.inProgress) {
                                composer.startReplaceGroup(-726924204)
                                // For a set in progress, the text colour comes from
                                // contentColorFor with the live colour, inside its own group.
                                // Ended sets use scoreEndedForeground.
                                textColor = contentColorFor(sportColors.live, composer)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-726829995)
                                composer.endReplaceGroup()
                                textColor = sportColors.scoreEndedForeground
                            }
                            // Games are followed by tiebreak points as an 8.sp superscript. Six
                            // games with tiebreak points 4 read "6" with a small raised "4".
                            // Without tiebreak points only the games are shown.
                            val text = buildAnnotatedString {
                                append(set.games.toString())
                                val tiebreakPoints = set.tiebreakPoints
                                if (tiebreakPoints != null) {
                                    // The tiebreak value is converted with toInt before it is
                                    // appended, so the superscript shows a whole number.
                                    val points = tiebreakPoints.toInt()
                                    withStyle(style = SpanStyle(fontSize = 8.sp, baselineShift = BaselineShift.Superscript)) {
                                        append(points.toString())
                                    }
                                }
                            }
                            val style: TextStyle
                            if (set.wonSet) {
                                composer.startReplaceGroup(2054792059)
                                // A won set uses the medium variant of bodyMedium. Both branches
                                // open a group that the single endReplaceGroup after them closes.
                                style = MaterialTheme.typography.bodyMedium.medium
                            } else {
                                composer.startReplaceGroup(2054793247)
                                style = MaterialTheme.typography.bodyMedium
                            }
                            composer.endReplaceGroup()
                            Text(
                                text, null, textColor, 0L, 0L, 0L, 0, false, 0, 0,
                                null, null, style, composer, 0, 0, 131066
                            )
                        }
                        // Closes the set-or-empty group, and then endNode closes this cell's Box.
                        composer.endReplaceGroup()
                        composer.endNode()
                        index = index + 0x1
                    }
                    // Closes the group around the loop, and then endNode closes the row node.
                    // Every start must be paired or the composer's group stack goes out of
                    // balance.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            32 -> {
                val livestreamVM = captured as LivestreamsViewModel
                val scope = arg1 as CoroutineScope
                val navController = arg2 as NavController
                val channelsDataMutableState = arg3 as MutableState<LivestreamsUiState>
                val composer = first as Composer
                val changedFlags = second as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Reading the MutableState value here makes this body rerun whenever the
                    // livestream state changes.
                    val channelsData = channelsDataMutableState.value
                    if (channelsData is LivestreamsUiState.Error) {
                        composer.startReplaceGroup(-128354061)
                        val changed = composer.changedInstance(livestreamVM)
                        var value = composer.rememberedValue()
                        if (changed || value === Composer.Empty) {
                            // The bound reference to reload is remembered, so ErrorView gets the
                            // same instance until the view-model instance changes.
                            value = livestreamVM::reload
                            composer.updateRememberedValue(value)
                        }
                        ErrorView(
                            stringResource(R.string.error_no_refresh, composer, 0),
                            null,
                            channelsData.error.message,
                            false,
                            0L,
                            value as () -> Unit,
                            composer,
                            0,
                            0b00011010,
                        )
                        composer.endReplaceGroup()
                    } else if (channelsData is LivestreamsUiState.Loading) {
                        composer.startReplaceGroup(-128085136)
                        composer.endReplaceGroup()
                    } else {
                        // Error, Loading and Result are the states handled. Any other state closes
                        // its own group and then throws.
                        if (channelsData !is LivestreamsUiState.Result) {
                            composer.startReplaceGroup(688595022)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-127993500)
                        if (channelsData.livestreamEvents.isNotEmpty()) {
                            composer.startReplaceGroup(-127932399)
                            val channels = channelsData.livestreamEvents
                            // Both changedInstance calls always run, so their slots stay aligned.
                            // The item callback is rebuilt only when the scope or the nav
                            // controller changes.
                            val changed = composer.changedInstance(scope) or composer.changedInstance(navController)
                            var value = composer.rememberedValue()
                            if (changed || value === Composer.Empty) {
                                value = EventInfoLambda(scope, navController, 14)
                                composer.updateRememberedValue(value)
                            }
                            TeaserList(
                                channels,
                                null,
                                value as Function1<*, *>,
                                null,
                                composer,
                                0,
                                10
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-126968795)
                            // An empty Result shows the scrollable empty state instead of an empty
                            // list.
                            ScrollableEmptyState(composer, 0)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            33 -> {
                val articleGroup = captured as ArrayList<*>
                val aboutEntry = arg1 as MoreEntry.Static
                val composer = first as Composer
                // This body ignores the second argument. It passes updateChangedFlags(1) so AboutItems runs again
                // instead of treating its arguments as unchanged.
                AboutItems(
                    articleGroup,
                    aboutEntry,
                    arg2 as (Any?) -> Unit,
                    arg3 as Modifier,
                    composer,
                    updateChangedFlags(1)
                )
                return Unit
            }
            34 -> {
                // The captures arrive in this order: scope, nav controller, a State<Boolean> flag,
                // and the web view state. The route is read from the second argument, and the
                // first argument is never cast.
                val scope = captured as CoroutineScope
                val navController = arg1 as NavController
                val so = arg2 as State<Boolean>
                val state = arg3 as SrfWebViewState
                val route = second as String
                // Reselecting the bottom bar item: act on the web view if it is shown, else navigate.
                if (so.value) {
                    // The returned Job is not kept, so the reselect action runs on the captured
                    // scope and ends or is cancelled together with that scope.
                    scope.launch(
                        block = SwissTxtWebContentReselectAction(state, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // Navigates to the route string passed as the second argument, with options set by
                    // SportScaffoldLambda.
                    navController.navigate(
                        route,
                        SportScaffoldLambda(29)
                    )
                }
                return Unit
            }
            else -> {
                // Reached by kind 29 and by every kind with no branch of its own, so it needs a
                // SportWithContests capture. SportIcon receives the sport together with true and
                // flags 48.
                val sportWithContests = captured as SportWithContests
                val composer = first as Composer
                val changed = second as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    _Bitmaps.SportIcon(sportWithContests.sport, true, impl, 48)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
