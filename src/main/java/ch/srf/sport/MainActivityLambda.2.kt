package ch.srf.sport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import ch.srf.android.ui.error.ErrorView
import ch.srf.android.webview.SrfWebViewState
import ch.srf.sport.livestream.LivestreamsUiState
import ch.srf.sport.livestream.LivestreamsViewModel
import ch.srf.sport.livestream.ScrollableEmptyState
import ch.srf.sport.model.Set
import ch.srf.sport.more.AboutItems
import ch.srf.sport.more.MoreEntry
import ch.srf.sport.navigation.SportNavGraph
import ch.srf.sport.team.EventInfoLambda
import ch.srf.sport.theme.SportColors
import ch.srf.sport.theme.SportScaffoldLambda
import ch.srf.sport.theme.medium
import ch.srf.sport.ui.TeaserList
import ch.srf.sport.web.swisstxt.SwissTxtWebContentReselectAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Shared callback object; [classId] selects which of the bodies in [invoke] runs
 * with the captured [arg0]..[arg3].
 */
class MainActivityLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Always selects body 3. The flags value is not stored, so that body gets its composer flags
     * only from updateChangedFlags(1).
     */
    constructor(
        list: ArrayList<*>,
        entry: MoreEntry.Static,
        onClick: Function1<*, *>,
        modifier: Modifier,
        flags: Int
    ) : this(list, entry, onClick, modifier, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any classId other than 0 to 3 runs the last branch, which treats p2 as a route string
        // and ignores p1.
        return when (classId) {
            0 -> {
                val contentPadding = arg0 as PaddingValues
                val this_MainActivity = arg1 as MainActivity
                val scrollBehavior = arg2 as ExitAlwaysScrollBehavior
                val navController = arg3 as NavHostController
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // A value of 2 in the low two bits means the arguments are unchanged, so the
                // composer may skip the body. Otherwise it runs.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    SportNavGraph(
                        this_MainActivity.viewModel.clock,
                        scrollBehavior,
                        Modifier.fillMaxSize().padding(contentPadding),
                        composer,
                        0
                    )
                    // Composer.Empty marks the first composition. The coroutine scope is created
                    // once and reused, and its lifetime follows this composition.
                    var scope = composer.rememberedValue()
                    if (scope === Composer.Empty) {
                        scope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(scope)
                    }
                    scope as CoroutineScope
                    // Non-short-circuit `or` makes every changedInstance check run on each pass,
                    // so the composer's slot order stays the same.
                    val changed = composer.changedInstance(this_MainActivity) or
                        composer.changedInstance(navController) or
                        composer.changedInstance(scope)
                    var value = composer.rememberedValue()
                    if (changed || value === Composer.Empty) {
                        value = MainActivityNavigationEffect(this_MainActivity, navController, scope)
                        composer.updateRememberedValue(value)
                    }
                    // Keyed on Unit, so the effect is set up once when it enters composition and
                    // disposed when it leaves. A value rebuilt later does not restart it.
                    DisposableEffect(
                        Unit,
                        value as (DisposableEffectScope) -> DisposableEffectResult,
                        composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val modifier = arg0 as Modifier
                val future = arg1 as List<Set>
                val sportColors = arg2 as SportColors
                val setColors = arg3 as State<Color>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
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
                    // Updater.set writes a value only when inserting or when it differs from the
                    // stored one. Reused nodes therefore skip unchanged properties.
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                    // This group wraps the whole five-cell loop.
                    composer.startReplaceGroup(-1747437754)
                    var index = 0
                    // Always draws five cells. With three sets in future, indices 3 and 4 become
                    // empty cells with the table background.
                    while (index < 5) {
                        val set = future.getOrNull(index)
                        // An in-progress set uses the live colour state, a finished set uses the
                        // ended background, and a missing set uses the table background.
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
                        // Empty and filled cells use different group keys, so a cell that gains a
                        // set replaces its content instead of reusing the empty group.
                        if (set == null) {
                            composer.startReplaceGroup(1155095909)
                        } else {
                            composer.startReplaceGroup(1155095910)
                            val textColor: Color
                            if (set.inProgress) {
                                // Both branches open their own group even when nothing composable
                                // is read, so the group structure changes cleanly when inProgress
                                // flips.
                                composer.startReplaceGroup(-726924204)
                                textColor = contentColorFor(sportColors.live, composer)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-726829995)
                                composer.endReplaceGroup()
                                textColor = sportColors.scoreEndedForeground
                            }
                            // Games come first, then tiebreak points as an 8sp superscript. For
                            // example, 7 games with a 5-point tiebreak shows "7" followed by a
                            // raised "5".
                            val text = buildAnnotatedString {
                                append(set.games.toString())
                                val tiebreakPoints = set.tiebreakPoints
                                if (tiebreakPoints != null) {
                                    val points = tiebreakPoints.toInt()
                                    withStyle(style = SpanStyle(fontSize = 8.sp, baselineShift = BaselineShift.Superscript)) {
                                        append(points.toString())
                                    }
                                }
                            }
                            val style: TextStyle
                            // A won set is shown in medium weight, and any other set uses plain
                            // bodyMedium.
                            if (set.wonSet) {
                                composer.startReplaceGroup(2054792059)
                                style = MaterialTheme.typography.bodyMedium.medium
                            } else {
                                composer.startReplaceGroup(2054793247)
                                style = MaterialTheme.typography.bodyMedium
                            }
                            // Closes whichever of the two style groups was opened above.
                            composer.endReplaceGroup()
                            Text(
                                text, null, textColor, 0L, 0L, 0L, 0, false, 0, 0,
                                null, null, style, composer, 0, 0, 131066
                            )
                        }
                        composer.endReplaceGroup()
                        // Closes this cell's box node before the next cell starts.
                        composer.endNode()
                        index = index + 0x1
                    }
                    composer.endReplaceGroup()
                    // Closes the row node opened before the loop.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val livestreamVM = arg0 as LivestreamsViewModel
                val scope = arg1 as CoroutineScope
                val navController = arg2 as NavController
                val channelsDataMutableState = arg3 as MutableState<LivestreamsUiState>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val channelsData = channelsDataMutableState.value
                    // An error state shows the error message with a retry action.
                    if (channelsData is LivestreamsUiState.Error) {
                        composer.startReplaceGroup(-128354061)
                        val changed = composer.changedInstance(livestreamVM)
                        var value = composer.rememberedValue()
                        if (changed || value === Composer.Empty) {
                            // The bound reload reference is remembered, so ErrorView gets the same
                            // lambda until the view model instance changes.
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
                        // Any other state type throws NoWhenBranchMatchedException. Its group is
                        // closed before the throw.
                        if (channelsData !is LivestreamsUiState.Result) {
                            composer.startReplaceGroup(688595022)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-127993500)
                        // A non-empty result shows the teaser list, and an empty result shows the
                        // scrollable empty state.
                        if (channelsData.livestreamEvents.isNotEmpty()) {
                            composer.startReplaceGroup(-127932399)
                            val channels = channelsData.livestreamEvents
                            val changed = composer.changedInstance(scope) or composer.changedInstance(navController)
                            var value = composer.rememberedValue()
                            if (changed || value === Composer.Empty) {
                                // The click handler is rebuilt only when the scope or the nav
                                // controller instance changes.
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
                            ScrollableEmptyState(composer, 0)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val articleGroup = arg0 as ArrayList<*>
                val aboutEntry = arg1 as MoreEntry.Static
                val composer = p1 as Composer
                // This body ignores p2. It passes updateChangedFlags(1) so AboutItems runs again
                // instead of treating its arguments as unchanged.
                AboutItems(
                    articleGroup,
                    aboutEntry,
                    arg2 as (Any?) -> Unit,
                    arg3 as Modifier,
                    composer,
                    updateChangedFlags(1)
                )
                Unit
            }
            else -> {
                val scope = arg0 as CoroutineScope
                val navController = arg1 as NavController
                val so = arg2 as State<Boolean>
                val state = arg3 as SrfWebViewState
                val route = p2 as String
                // Reselecting the bottom bar item: act on the web view if it is shown, else navigate.
                if (so.value) {
                    // Runs the reselect action in the given scope, so this callback returns
                    // without waiting for it to finish.
                    scope.launch(
                        block = SwissTxtWebContentReselectAction(state, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // Navigates to the route string passed as p2, with options set by
                    // SportScaffoldLambda.
                    navController.navigate(
                        route,
                        SportScaffoldLambda(29)
                    )
                }
                Unit
            }
        }
    }
}
