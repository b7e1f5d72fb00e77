/*
 * Builds an event screen that plays a stream next to the event's content, with casting,
 * picture-in-picture and dynamic fullscreen handled in one place. EventPlayer collects the event,
 * highlights, stream URN and debug view from the view model and builds a player state, which is
 * castable when a cast player exists. It then hands a content lambda and a video lambda to
 * DynamicEventPlayerLayout inside a Scaffold. The layout decides whether to show the video alone,
 * the video and content side by side, or the video stacked above the content. While offline, the
 * Scaffold body shows an error view instead.
 */
package ch.srf.sport.player.event

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.statusBarsIgnoringVisibility
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.srf.android.network.UrnResource
import ch.srf.android.player.CastingState
import ch.srf.android.player.ChapterSettings
import ch.srf.android.player.ChapterTitleMode
import ch.srf.android.player.ControlsMode
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.player.PlayerWithChaptersAndCastSupport
import ch.srf.android.player.StopInBackground
import ch.srf.android.player.pip.rememberIsInPipMode
import ch.srf.android.player.rememberCastablePlayerState
import ch.srf.android.player.rememberDynamicFullscreenState
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.ui.supportsTwoScreenLayout
import ch.srf.android.ui.LocalWindowSizeClass
import ch.srf.android.ui.isCompactHeight
import ch.srf.android.ui.error.NoInternetErrorView
import ch.srf.android.util.ifThen
import ch.srf.sport.HideSystemUI
import ch.srf.sport.LocalIsOnline
import ch.srf.sport.config.model.selectedTabIndex
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.player.GeneralPlayerSettings
import ch.srf.sport.theme.LocalSportColors
import ch.srf.sport.theme.SportTopAppBarType
import ch.srf.sport.theme.SportTopAppBar
import androidx.compose.foundation.pager.rememberPagerState

/**
 * Picks one of three arrangements and tells the video lambda through forcePadding whether it sits
 * in the side-by-side row. Only that row passes true; the fullscreen and stacked cases pass false.
 */
@Composable
fun DynamicEventPlayerLayout(
    split: Boolean,
    paddingValues: PaddingValues,
    fullscreen: Boolean,
    content: @Composable () -> Unit,
    video: @Composable (forcePadding: Boolean) -> Unit,
) {
    // Fullscreen drops both paddingValues and content, so the video alone takes the whole area.
    if (fullscreen) {
        video(false)
    } else {
        // Both conditions must hold. For example, split = true on a window without two-screen
        // support still falls through to the stacked column.
        if (LocalWindowSizeClass.current.supportsTwoScreenLayout && split) {
            Row(modifier = Modifier.padding(paddingValues), verticalAlignment = Alignment.CenterVertically) {
                // Both boxes have weight 1f, so the row splits into equal halves. The background
                // fills the part of the video half that the centred player does not cover.
                Box(
                    modifier = Modifier
                        .background(LocalSportColors.current.videoFullscreenBackground, shape = RectangleShape)
                        .fillMaxSize()
                        .weight(1f, fill = true),
                    contentAlignment = Alignment.Center
                ) {
                    // The value true makes EventPlayer pick expanded controls and hide its custom
                    // controls and highlights bar in this half.
                    video(true)
                }
                Box(modifier = Modifier.weight(1f, fill = true), contentAlignment = Alignment.TopStart) {
                    content()
                }
            }
        } else {
            // Stacked layout: the video comes first and the content follows below it, both inside
            // the scaffold padding.
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                video(false)
                content()
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EventPlayer(
    liveBarContent: @Composable () -> Unit,
    bottomBar: @Composable (PaddingValues) -> Unit,
    onPlayMedia: (UrnResource) -> Unit,
    eventPlayerViewModel: EventPlayerViewModel = hiltViewModel()
) {
    val navController = LocalNavController.current
    // All four flows are collected with lifecycle awareness, so the values stop updating while the
    // lifecycle is below the started state.
    val event by eventPlayerViewModel.event.collectAsStateWithLifecycle()
    val highlights by eventPlayerViewModel.highlights.collectAsStateWithLifecycle()
    val streamUrn by eventPlayerViewModel.streamUrn.collectAsStateWithLifecycle()
    val playerDebugView by eventPlayerViewModel.playerDebugView.collectAsStateWithLifecycle()

    // Each branch below assigns both values exactly once, which lets them stay val.
    val playerState: PillarboxPlayerState
    val castingState: CastingState?
    val dynamicFullscreenState = rememberDynamicFullscreenState()

    // Without a cast player, castingState stays null. Every later comparison against a
    // CastingState value is then false.
    if (eventPlayerViewModel.castPlayer != null) {
        val (castablePlayerState, castingStateX) = rememberCastablePlayerState(
            videoPlayer = eventPlayerViewModel.videoPlayer,
            castPlayer = eventPlayerViewModel.castPlayer,
            videoPlaybackSettingsManager = eventPlayerViewModel.videoPlaybackSettingsManager,
        )
        playerState = castablePlayerState
        castingState = castingStateX
    } else {
        playerState = rememberPlayerState(
            eventPlayerViewModel.videoPlayer,
            eventPlayerViewModel.videoPlaybackSettingsManager,
        )
        castingState = null
    }

    // Keyed on streamUrn, so the effect restarts and passes the new value to the player each time
    // the URN changes, including when it changes to null.
    LaunchedEffect(streamUrn) { playerState.setMediaItem(streamUrn) }
    // The boolean is true only while a stream URN is present.
    HideSystemUI(streamUrn != null)

    // Handle back press to allow to exit dynamic fullscreen
    BackHandler(dynamicFullscreenState.isActive) {
        dynamicFullscreenState.setIsActive(false)
    }
    // The lambda supplies the current player each time, so the PiP check follows whichever player
    // the state holds.
    val pipActive = rememberIsInPipMode { playerState.player }

    // Picture-in-picture is treated like fullscreen, so the layout shows only the video while in
    // PiP.
    val handleFullscreen = dynamicFullscreenState.isActive || pipActive
    Box {
        // The scaffold's content insets keep the system bars but leave out the display cutout and
        // the bottom navigation bar.
        val insets = WindowInsets.systemBars.union(WindowInsets.displayCutout)
            .exclude(WindowInsets.displayCutout).exclude(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
        // The top bar is a primary-coloured strip. It gets status-bar padding only when a stream
        // is playing outside fullscreen.
        Scaffold(topBar = {
            val paddingTop = !handleFullscreen && streamUrn != null
            Box(
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.primary, shape = RectangleShape)
                    .fillMaxWidth(1f)
                    .ifThen(
                        paddingTop,
                        Modifier.padding(
                            WindowInsets.statusBarsIgnoringVisibility.only(WindowInsetsSides.Top).asPaddingValues()
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The close app bar appears only without a stream. With a stream, the strip is
                // either a status-bar-high coloured band or empty.
                if (streamUrn == null) {
                    SportTopAppBar(type = SportTopAppBarType.CLOSE)
                }
            }
        }, contentWindowInsets = insets, containerColor = LocalSportColors.current.webviewBackground) { paddingValues ->
            if (LocalIsOnline.current.collectAsStateWithLifecycle().value) {
                // The pager opens on the configured selected tab and reads its page count from the
                // same tab list.
                val liveViewTabs = eventPlayerViewModel.liveViewTabs
                val currentTab = liveViewTabs.selectedTabIndex
                val pagerState = rememberPagerState(currentTab) { liveViewTabs.size }
                // Splitting only makes sense with a stream. Without one, the column is used and
                // the video lambda draws nothing because mediaItem is null.
                val split = streamUrn != null

                // Custom controls require all three: not the split row, not dynamic fullscreen,
                // and not a compact-height window. Because && binds tighter than ||,
                // showHighlights is (showCustomControls && not Connecting) || Connected. For
                // example, a Connected cast shows highlights even in the split row, while
                // Connecting hides them everywhere.
                DynamicEventPlayerLayout(split = split, paddingValues = paddingValues, fullscreen = handleFullscreen, content = {
                    EventScreen(
                        fullscreen = pipActive,
                        eventState = event,
                        eventPlayerViewModel = eventPlayerViewModel,
                        streamState = playerState,
                        pagerState = pagerState,
                        tabs = liveViewTabs,
                        liveViewContent = liveBarContent,
                        bottomBar = bottomBar,
                        onPlayMedia = onPlayMedia,
                    )
                }, video = { forcePadding ->

                    val showCustomControls =
                        !forcePadding && !dynamicFullscreenState.isActive && !LocalWindowSizeClass.current.isCompactHeight
                    val showHighlights =
                        showCustomControls && castingState != CastingState.Connecting || castingState == CastingState.Connected
                    val mediaItem = streamUrn
                    if (mediaItem != null) {
                        // The background stop is composed only while a stream exists, and it
                        // receives the casting state along with the player.
                        StopInBackground(player = playerState, castingState = castingState)

                        // In fullscreen or PiP, the column fills the available space with the
                        // video background colour. Otherwise it wraps the player.
                        Column(
                            modifier = Modifier.ifThen(
                                handleFullscreen, modifier = Modifier
                                    .background(
                                        color = LocalSportColors.current.videoFullscreenBackground, shape = RectangleShape
                                    )
                                    .fillMaxSize()
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Compact controls are used unless forcePadding is set, in which case
                            // ExpandedNoSafeDrawing is used. Chapters are shown exactly when the
                            // highlights bar is not allowed, so the highlights appear either as
                            // chapters or in the bar below. Dynamic fullscreen also forces the
                            // bottom title to omit watch-live.
                            PlayerWithChaptersAndCastSupport(
                                castingPlayer = castingState,
                                playerState = playerState,
                                dynamicFullscreenState = dynamicFullscreenState,
                                playbackConfig = ControlsMode.Compact.takeIf { !forcePadding }
                                    ?: ControlsMode.ExpandedNoSafeDrawing,
                                showFullscreenButton = true,
                                debugViewState = playerDebugView,
                                onClose = {
                                    if (dynamicFullscreenState.isActive) {
                                        // Close first leaves dynamic fullscreen, in the same way
                                        // the back handler does.
                                        dynamicFullscreenState.setIsActive(false)
                                    } else {
                                        // Outside fullscreen, closing leaves the screen through
                                        // the nav controller.
                                        navController.navigateUp()
                                    }
                                },
                                trackingService = eventPlayerViewModel.trackingService,
                                cmsHost = eventPlayerViewModel.configClient.cmsHost,
                                controlsTitleProperties = GeneralPlayerSettings.bottomControlsTitleProperties.copy(forceWithoutWatchLive = dynamicFullscreenState.isActive),
                                chapterSettings = ChapterSettings(
                                    showChapters = !showHighlights,
                                    watchLiveEnabled = true,
                                    mode = ChapterTitleMode.Compact,
                                    customChapters = highlights,
                                ),
                            )
                            // The bar appears only while highlights are allowed and the player's
                            // top controls are visible. It expands and shrinks vertically with
                            // them.
                            AnimatedVisibility(
                                visible = showHighlights && playerState.topControlsVisible,
                                enter = expandVertically(),
                                exit = shrinkVertically(),
                            ) {
                                HighlightsBar(playerState, highlights)
                            }
                        }
                    }
                })
            } else {
                // Offline replaces the whole scaffold body, including the player, while the top
                // bar remains.
                NoInternetErrorView()
            }
        }
    }
}
