/*
 * Implements one function object whose behaviour is chosen by classId. Each instance captures up
 * to three values in arg0, arg1 and arg2, and invoke casts them, together with its single
 * argument, to the types the selected case expects. The cases cover unrelated screen work: app bar
 * scroll animation, outlined text field label gaps, swipe and draggable state, lifecycle and
 * new-intent listeners, view model coroutine launches, push-setting lists, gallery and media
 * handling, and playback metrics. The constructor used decides which slot holds which value, so it
 * must match the slots the chosen case reads; a mismatch fails with a ClassCastException only when
 * invoke runs. Most cases return Unit, while cases 4, 5 and 11 return a created object and 8, 9
 * and 10 return the delegated function's result.
 */
package ch.srf.sport

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.OutlinedTextFieldInnerPadding
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.internal.DraggableAnchorsNode
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.navigation.NavController
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavHostController
import androidx.navigation.compose.`DialogHostKt$DialogHost$1$2$1$1$invoke$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1`
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.media.isAudio
import ch.srf.android.player.ChapterSettings
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.player.PlayerState
import ch.srf.android.player.chapterListContent
import ch.srf.android.player.pip.pipModeEffect
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.smallMediaTeaserSemantics
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.WebViewEvent
import ch.srf.sport.columnpager.`ColumnPagerScreenKt$ColumnPagerScreen$3$1$1$4$1$1`
import ch.srf.sport.columnpager.ColumnPagerViewModel
import ch.srf.sport.more.push.`ComposableSingletons$PushSelectCompetitorScreenKt`
import ch.srf.sport.more.push.GameUpdateSettings
import ch.srf.sport.more.push.PushGameUpdatesViewModel
import ch.srf.sport.more.push.`PushGameUpdatesViewModel$onGameUpdateSettingChanged$1`
import ch.srf.sport.more.push.`PushScreenKt$$ExternalSyntheticLambda18`
import ch.srf.sport.more.push.`PushSelectCompetitorScreenKt$PushCompetitorSelection$lambda$13$lambda$12$$inlined$items$default$1`
import ch.srf.sport.more.push.`PushSelectSportScreenKt$$ExternalSyntheticLambda7`
import ch.srf.sport.more.push.`PushSelectSportScreenKt$PushSportSelection$lambda$12$lambda$11$$inlined$items$default$4`
import ch.srf.sport.player.event.`EventViewPagerKt$EventViewPager$2$1$3$1$1`
import ch.srf.sport.player.event.EventViewPagerViewModel
import ch.srf.sport.push.GameUpdateSetting
import ch.srf.sport.ui.`TeaserListKt$TeaserList$lambda$4$lambda$3$$inlined$items$default$3`
import ch.srf.sport.web.cmswebcontent.`CmsWebContentScreenKt$CmsWebContentScreen$3$1$1$1$1`
import ch.srf.sport.web.cmswebcontent.CmsWebContentViewModel
import ch.srf.sport.web.swisstxt.`SwissTxtWebContentScreenKt$SwissTxtWebContentScreen$2$1$1$1`
import ch.srf.sport.web.swisstxt.SwissTxtWebContentViewModel
import ch.alririo.pillarbox.player.analytics.metrics.MetricsCollector
import ch.alririo.pillarbox.player.analytics.metrics.SessionMetrics
import ch.alririo.pillarbox.player.monitoring.Monitoring
import ch.alririo.pillarbox.player.monitoring.models.Timings
import ch.alririo.pillarbox.player.utils.DebugLogger
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.reflect.KProperty0
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainActivityLambda7 : (Any?) -> Any? {
    /**
     * Selects the branch of invoke. Values 0 to 20 have their own cases, and any other value runs
     * the metrics branch at the end.
     */
    val classId: Int
    /**
     * The three captured slots are untyped. Their meaning depends entirely on classId, and each
     * case casts them itself.
     */
    val arg1: Any?
    val arg2: Any?
    val arg0: Any?

    constructor(activity: MainActivity, controller: NavHostController, scope: CoroutineScope) {
        // This constructor always produces case 11. It places the scope in arg0, the activity in
        // arg1 and the controller in arg2, which is exactly the slot order case 11 reads.
        this.classId = 11
        this.arg1 = activity
        this.arg2 = controller
        this.arg0 = scope
    }

    constructor(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        id: Int
    ) {
        // The general constructor stores each value in the slot of the same name. The caller must
        // pass values in the order the case for id reads them.
        this.classId = id
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
    }

    constructor(scope: CoroutineScope, context: Context, model: ViewModel,
        id: Int
    ) {
        // The model goes to arg1 and the context to arg2, swapped relative to the parameter order.
        // Cases 12, 16, 17 and 20 read them that way, so this constructor fits those ids.
        this.classId = id
        this.arg0 = scope
        this.arg2 = context
        this.arg1 = model
    }

    override operator fun invoke(p: Any?): Any? {
        return when (classId) {
            0 -> {
                val scope = arg0 as CoroutineScope
                val activity = arg1 as MainActivity
                val context = arg2 as Context
                val item = p as MediaItem
                // Starts the media item handling as a coroutine in the captured scope, so invoke
                // returns at once and does not wait for it.
                scope.launch(block = `MainActivity$onCreate$2$1$1$1$4$1$1`(item, activity, context, null))
                Unit
            }
            1 -> {
                val ref = arg0 as Ref.FloatRef
                val state = arg1 as BottomAppBarState
                val ref1 = arg2 as Ref.FloatRef
                val scope = p as AnimationScope<Float, AnimationVector1D>
                // The animation reports absolute values, so the change since the previous frame is
                // the difference from the value stored in ref. Example: if the last frame was 10
                // and this one is 25, the delta is 15.
                val delta = scope.value - ref.element
                val abs = run {
                    val oldOffset = state.heightOffset
                    // The state may limit the new offset. The amount actually consumed is
                    // therefore measured from the old and new offsets, not taken from delta.
                    state.heightOffset = (oldOffset + delta)
                    val consumed = Math.abs(oldOffset - state.heightOffset)
                    consumed
                }
                // Storing the value makes the next frame's delta relative to this one. ref1 keeps
                // the latest velocity so it can be read after the animation ends.
                ref.element = scope.value
                ref1.element = scope.velocity
                // Stops the animation once the app bar can no longer absorb the motion. Example:
                // with a delta of 15 and an offset that can only move from -5 to 0, the consumed
                // amount is 5, and 15 - 5 = 10 exceeds 0.5, so the animation is cancelled.
                if (Math.abs(delta - abs) > 0.5f) {
                    scope.cancelAnimation()
                }
                Unit
            }
            2 -> {
                val ref = arg0 as Ref.FloatRef
                val state = arg1 as TopAppBarState
                val ref1 = arg2 as Ref.FloatRef
                val scope = p as AnimationScope<Float, AnimationVector1D>
                // Same frame-by-frame logic as case 1, applied to a top app bar state instead of a
                // bottom one.
                val delta = scope.value - ref.element
                val abs = run {
                    val oldOffset = state.heightOffset
                    state.heightOffset = (oldOffset + delta)
                    val consumed = Math.abs(oldOffset - state.heightOffset)
                    consumed
                }
                ref.element = scope.value
                ref1.element = scope.velocity
                if (Math.abs(delta - abs) > 0.5f) {
                    scope.cancelAnimation()
                }
                Unit
            }
            3 -> {
                val dimensions = arg0 as KProperty0<Size>
                val innerPadding = arg1 as PaddingValues
                val alignment = arg2 as Alignment.Horizontal
                val scope = p as ContentDrawScope
                // A label width of zero or less means there is no label to leave room for. In that
                // case the border is drawn whole in the else branch.
                val labelSize = dimensions.get()
                val intrinsicWidth = labelSize.width
                if (intrinsicWidth > 0.0f) {
                    val borderSize = OutlinedTextFieldInnerPadding
                    val borderStroke = with(scope) { borderSize.toPx() }
                    val innerStart = with(scope) { innerPadding.calculateLeftPadding(scope.layoutDirection).toPx() }
                    val innerEnd = with(scope) { innerPadding.calculateRightPadding(scope.layoutDirection).toPx() }
                    // Places the label within the width left after the horizontal inner padding.
                    // Example: a 100 px label in a 300 px field with 16 px padding on each side is
                    // aligned inside 268 px; with start alignment in a left-to-right layout it
                    // sits at 0.
                    val alignedPosition = alignment.align(
                        intrinsicWidth.roundToInt(),
                        (scope.size.width - innerStart - innerEnd).roundToInt(),
                        scope.layoutDirection
                    )
                    val labelStart = alignedPosition + innerStart
                    val halfWidth = intrinsicWidth / 2
                    // labelCenter minus halfWidth equals labelStart again. The gap therefore spans
                    // the label itself plus one border stroke on each side.
                    val labelCenter = labelStart + halfWidth

                    // Horizontal gap around the label, kept inside the drawing bounds
                    val gapStart = labelCenter - halfWidth - borderStroke
                    // The gap is clamped to 0..size.width, so the clip rectangle never reaches
                    // outside the drawing area.
                    val gapStartPosition = if (gapStart < 0.0f) 0.0f else gapStart
                    val gapEnd = labelCenter + halfWidth + borderStroke
                    val drawWidth = scope.size.width
                    val gapEndPosition =
                        if (gapEnd > drawWidth) drawWidth else gapEnd
                    val labelHeight = labelSize.height
                    // The gap runs from -height/2 to +height/2, centred on the top edge at y = 0
                    // where the border line runs behind the label.
                    val gapTop = -labelHeight / 2
                    val gapBottom = labelHeight / 2
                    // ClipOp.Difference draws everything except the rectangle. This cuts the gap
                    // out of the border while the rest draws normally.
                    scope.clipRect(gapStartPosition, gapTop, gapEndPosition, gapBottom, clipOp = ClipOp.Difference) {
                        scope.drawContent()
                    }
                } else {
                    scope.drawContent()
                }
                Unit
            }
            4 -> {
                val density = arg0 as Density
                val confirmValueChange = arg1 as (SwipeToDismissBoxValue) -> Boolean
                val positionalThreshold = arg2 as (Float) -> Float
                val initialValue = p as SwipeToDismissBoxValue
                // Works as a factory: each call builds a new state from the given initial value
                // with the captured density, confirmation callback and threshold function.
                SwipeToDismissBoxState(initialValue, density, confirmValueChange, positionalThreshold)
            }
            5 -> {
                val lifecycleOwner = arg0 as LifecycleOwner
                val onEvent = arg1 as Function1<*, *>
                val onDispose = arg2 as Function0<*>
                // Wraps the captured event callback in a lifecycle observer and registers it right
                // away, when the effect runs.
                val observer = `NavController$$ExternalSyntheticLambda0`(1, onEvent)
                lifecycleOwner.lifecycle.addObserver(observer)
                // The returned object is built from the dispose callback, the owner and the
                // observer, so it can refer to the same observer that was just added.
                `DialogHostKt$DialogHost$1$2$1$1$invoke$$inlined$onDispose$1`(onDispose, lifecycleOwner, observer, 2)
            }
            6 -> {
                val density = arg0 as MeasureScope
                val strategy = arg1 as DraggableAnchorsNode<Any?>
                val placeable = arg2 as Placeable
                val scope = p as Placeable.PlacementScope
                // During lookahead the content is placed at the anchor of the target value, where
                // it will come to rest. Otherwise it uses the current offset, which requireOffset
                // demands to be already available.
                val offset = when {
                    density.isLookingAhead -> {
                        strategy.state.anchors.positionOf(strategy.state.targetValue)
                    }
                    else -> {
                        strategy.state.requireOffset()
                    }
                }
                // Only the axis matching the orientation gets the offset, and the other axis stays
                // 0. Example: a horizontal offset of 42.6 places the content at (43, 0).
                val x = if (strategy.orientation == Orientation.Horizontal) {
                    offset
                } else {
                    0f
                }
                val y = if (strategy.orientation == Orientation.Vertical) {
                    offset
                } else {
                    0f
                }
                scope.withMotionFrameOfReferencePlacement {
                    placeable.place(x.roundToInt(), y.roundToInt(), 0f)
                }
                Unit
            }
            7 -> {
                val progress = arg1 as State<Float>
                val imageSize = arg2 as MutableState<Size>
                val size = p as Size
                val scale = progress.value
                // Scales the measured size by the current progress. Example: 200 x 100 at progress
                // 0.5 gives 100 x 50.
                val width = size.width * scale
                val height = size.height * scale

                // Writing the state only when a dimension changed avoids a new state write, and
                // the work it triggers, when the size repeats.
                if (imageSize.value.width != width || imageSize.value.height != height) {
                    imageSize.value = Size(width, height)
                }

                Unit
            }
            // Cases 8 to 10 only unpack their slots and forward them, together with the argument
            // as receiver, to a function of the same signature.
            8 -> chapterListContent(
                arg0 as List<*>,
                arg1 as PlayerState,
                arg2 as ChapterSettings,
                p as LazyListScope
            )
            9 -> pipModeEffect(
                arg0 as ComponentActivity,
                arg1 as () -> Boolean,
                arg2 as MutableState<Boolean>,
                p as DisposableEffectScope
            )
            10 -> smallMediaTeaserSemantics(
                arg0 as Teaser.Media,
                arg1 as String,
                arg2 as String,
                p as SemanticsPropertyReceiver
            )
            11 -> {
                val activity = arg1 as MainActivity
                val controller = arg2 as NavHostController
                val scope = arg0 as CoroutineScope
                // The listener captures the activity, controller and scope, so new intents can be
                // handled with navigation and coroutines.
                val listener = `MainActivity$$ExternalSyntheticLambda11`(activity, controller, scope, 0)

                activity.addOnNewIntentListener(listener)

                // Returns an object holding the activity and the same listener instance, so
                // disposal refers to exactly what was registered.
                `NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1`(activity, listener, 13)
            }
            12 -> {
                val scope = arg0 as CoroutineScope
                val context = arg2 as Context
                val model = arg1 as ColumnPagerViewModel
                val clientId = p as String
                // Cases 12, 16, 17 and 20 share this shape. Each launches a screen-specific
                // coroutine with the context, view model and client id, and none of them waits for
                // the coroutine to finish.
                scope.launch(block = `ColumnPagerScreenKt$ColumnPagerScreen$3$1$1$4$1$1`(context, model, clientId, null))
                Unit
            }
            13 -> {
                val currentEnvironment = arg0 as CommonPreferences.SrfEnvironment
                val onContinue = arg1 as (CommonPreferences.SrfEnvironment) -> Any?
                val environmentChanged = arg2 as MutableState<Boolean>
                val selectedEnvironment = p as CommonPreferences.SrfEnvironment
                // The flag is only ever set to true here, never reset. Choosing the current
                // environment again leaves it unchanged, but onContinue runs in both cases.
                if (selectedEnvironment != currentEnvironment) {
                    environmentChanged.value = true
                }
                onContinue.invoke(selectedEnvironment)
                Unit
            }
            14 -> {
                val viewModel = arg0 as PushGameUpdatesViewModel
                val availableCompetitorsAsync = arg1 as AsyncData<GameUpdateSettings?>
                val incident = arg2 as GameUpdateSetting
                val enabled = p as Boolean
                // Requires the async data to be in its Ready state. Any other state fails this
                // cast before a setting is built.
                val available = (availableCompetitorsAsync as AsyncData.Ready<GameUpdateSettings>).data
                val sportSlug: String = available.sportKey
                val competitorSlug: String = available.id
                // Builds a new setting that keeps the incident's key and name and takes only the
                // new enabled flag from the argument.
                val setting = GameUpdateSetting(incident.key, incident.name, enabled)
                // The update is launched in the view model's own scope, and only while the view
                // model has at least one available incident. Otherwise the toggle has no effect.
                if (viewModel.availableIncidents.value.isNotEmpty()) {
                    viewModel.viewModelScope.launch(
                        block = `PushGameUpdatesViewModel$onGameUpdateSettingChanged$1`(viewModel, sportSlug, competitorSlug, setting, null)
                    )
                }
                Unit
            }
            15 -> {
                val availableCompetitorsAsync = arg0 as AsyncData<*>
                val query = arg1 as String
                val controller = arg2 as NavController
                val scope = p as LazyListScope

                // The header item with the query is added first, whatever the loading state, so it
                // stays at the top of the list.
                scope.item(content = ComposableLambdaImpl(`PushScreenKt$$ExternalSyntheticLambda18`(query, 2), true, -804446422))

                when (availableCompetitorsAsync) {
                    is AsyncData.Ready -> {
                        val availableCompetitors = availableCompetitorsAsync.data as List<*>

                        // No key is given, so items are identified by position. The content type
                        // and item content both read from the same competitor list by index.
                        scope.items(
                            count = availableCompetitors.size,
                            key = null,
                            contentType = `TeaserListKt$TeaserList$lambda$4$lambda$3$$inlined$items$default$3`(
                                3,
                                availableCompetitors,
                                `PushSelectCompetitorScreenKt$PushCompetitorSelection$lambda$13$lambda$12$$inlined$items$default$1`.INSTANCE,
                            ),
                            itemContent = ComposableLambdaImpl(
                                `PushSelectSportScreenKt$PushSportSelection$lambda$12$lambda$11$$inlined$items$default$4`(
                                    availableCompetitors,
                                    controller,
                                    1,
                                ),
                                true,
                                -632812321,
                            ),
                        )
                    }
                    // The loading and error states each add a single item in place of the list
                    // rows.
                    AsyncData.Loading -> {
                        scope.item(content = `ComposableSingletons$PushSelectCompetitorScreenKt`.`lambda$157859369`)
                    }
                    is AsyncData.Error -> {
                        scope.item(
                            content = ComposableLambdaImpl(
                                `PushSelectSportScreenKt$$ExternalSyntheticLambda7`(
                                    availableCompetitorsAsync,
                                    1,
                                ),
                                true,
                                -1993623766,
                            ),
                        )
                    }
                }
                Unit
            }
            16 -> {
                val scope = arg0 as CoroutineScope
                val context = arg2 as Context
                val model = arg1 as EventViewPagerViewModel
                val clientId = p as String
                scope.launch(block = `EventViewPagerKt$EventViewPager$2$1$3$1$1`(context, model, clientId, null))
                Unit
            }
            17 -> {
                val scope = arg0 as CoroutineScope
                val context = arg2 as Context
                val model = arg1 as CmsWebContentViewModel
                val clientId = p as String
                scope.launch(block = `CmsWebContentScreenKt$CmsWebContentScreen$3$1$1$1$1`(context, model, clientId, null))
                Unit
            }
            18 -> {
                val images = arg0 as MutableState<Any?>
                val galleryPosition = arg1 as MutableState<Any?>
                val isGalleryVisible = arg2 as MutableState<Boolean>
                val event = p as WebViewEvent.OpenImageGallery
                // The images and position are set before visibility is turned on, so the gallery
                // has its data when it opens.
                images.value = event.images
                galleryPosition.value = GalleryPosition(event.galleryId, event.selectedImagePosition)
                isGalleryVisible.value = true
                Unit
            }
            19 -> {
                val player = arg0 as Player
                val playerState = arg1 as PillarboxPlayerState
                val openPlayerScreen = arg2 as MutableState<Boolean>
                val mediaItem = p as MediaItem
                // Audio is loaded into the shared player and starts playing without leaving the
                // screen. Other media are handed to the player state, and the flag asks for the
                // player screen to open.
                if (mediaItem.isAudio) {
                    player.setMediaItem(mediaItem)
                    player.play()
                } else {
                    playerState.setMediaItem(mediaItem)
                    openPlayerScreen.value = true
                }
                Unit
            }
            20 -> {
                val scope = arg0 as CoroutineScope
                val context = arg2 as Context
                val model = arg1 as SwissTxtWebContentViewModel
                val clientId = p as String
                scope.launch(block = `SwissTxtWebContentScreenKt$SwissTxtWebContentScreen$2$1$1$1`(context, model, clientId, null))
                Unit
            }
            else -> {
                val metricsCollector = arg0 as MetricsCollector
                val listener = arg2 as MetricsCollector.MetricsSessionManagerListener
                val sessionMetrics = p as SessionMetrics
                // arg1 is used as the period uid. With no matching session the branch returns
                // without creating any metrics.
                val session = metricsCollector.sessionManager.getSessionFromPeriodUid(arg1) ?: return Unit
                val metrics = metricsCollector.createPlaybackMetrics(session, sessionMetrics)
                val sessionId = metrics.sessionId
                val collector = listener.`this$0`
                // Monitoring only starts when the metrics belong to the collector's current
                // session. Metrics for any other session are ignored.
                if (collector.currentSession?.sessionId == sessionId) {
                    // Iterates over a copy of the listener list, so listeners added or removed
                    // meanwhile do not disturb the loop. Every listener is cast to Monitoring.
                    collector.listeners.toList().forEach { metricsListener ->
                        val monitoring = metricsListener as Monitoring
                        DebugLogger.info("Monitoring", "onMetricSessionReady $metrics")
                        // Only sessions that already have a holder under this session id are
                        // updated.
                        monitoring.sessionHolders[sessionId]?.apply {
                            // Subtracts the QoS timing in milliseconds from the load duration,
                            // treating a missing value as zero. Example: a source duration of 800
                            // ms minus an asset timing of 300 gives 500 ms.
                            val assetMinusPlaylist =
                                (metrics.loadDuration.source ?: Duration.ZERO) -
                                        (qosTimings.asset?.milliseconds ?: Duration.ZERO)
                            val metadataMinusLicenseToken =
                                (metrics.loadDuration.asset ?: Duration.ZERO) -
                                        (qosTimings.metadata?.milliseconds ?: Duration.ZERO)
                            // A difference of exactly zero is stored as null, so a zero result is
                            // reported as no value rather than 0 ms.
                            qoeTimings = Timings.QoE(
                                assetMinusPlaylist.takeIf { it != Duration.ZERO }
                                    ?.inWholeMilliseconds,
                                metadataMinusLicenseToken.takeIf { it != Duration.ZERO }
                                    ?.inWholeMilliseconds,
                                metrics.loadDuration.timeToReady?.inWholeMilliseconds
                            )
                            // The start event is sent with the timings just set. Only after that
                            // is the holder marked STARTED.
                            monitoring.sendStartEvent(this)
                            state = Monitoring.SessionHolder.State.STARTED
                        }
                    }
                }
                Unit
            }
        }
    }
}
