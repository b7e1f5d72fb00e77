/*
 * Builds the main screen from the activity's view model, which supplies the theme environment, the
 * bottom bar content, the consent state and the audio player state. Its flows are collected with
 * the lifecycle and decide what is composed. When there is a bottom bar scroll behaviour, the
 * scaffold's nested scroll, the bottom bar and the navigation graph all share it.
 */
package ch.srf.sport

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.MaxiAudioPlayer
import ch.srf.android.audioplayer.compose.MiniAudioPlayer
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.ui.LocalSrfEnvironment
import ch.srf.android.ui.LocalWindowSizeClass
import ch.srf.android.ui.isCompactHeight
import ch.srf.sport.cmp.ConsentBanner
import ch.srf.sport.navigation.SportNavGraph
import ch.srf.sport.theme.SpecialEventInfo
import ch.srf.sport.theme.SportBottomAppBar
import ch.srf.sport.theme.SportTheme
import kotlinx.coroutines.launch

/**
 * The app's frame: the theme, the scaffold with the mini audio player and the bottom bar, the
 * consent banner while consent is to be collected, the navigation graph, and the maxi audio player
 * over all of it while it is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainActivityNavigationContent(navController: NavHostController, activity: MainActivity) {
    val viewModel = activity.viewModel
    // Always light: darkTheme is fixed to false whatever the system setting is.
    SportTheme(darkTheme = false, environment = viewModel.srfEnvironment) {
        // The bottom bar scrolls away with the content only where the window height is compact.
        val scrollBehavior = if (LocalWindowSizeClass.current.isCompactHeight) {
            // With this behaviour the bar leaves on any upward scroll of the content and comes
            // back on any downward scroll, wherever the list stands.
            BottomAppBarDefaults.exitAlwaysScrollBehavior()
        } else {
            null
        }
        // Collected once here and shared by the mini and the maxi player, so both see the same
        // online state.
        val audioPlayerUiState = collectAudioPlayerUiState(viewModel)
        // Zero content insets keep the system bar insets out of the padding handed to the content.
        // That padding then only covers the bottom bar column.
        Scaffold(
            modifier = if (scrollBehavior != null) Modifier.nestedScroll(scrollBehavior.nestedScrollConnection) else Modifier,
            bottomBar = {
                Column {
                    // Tapping the mini player calls showAudioPlayer, whose flow below decides
                    // whether the maxi player is composed.
                    MiniAudioPlayer(audioPlayerUiState, viewModel::showAudioPlayer)
                    // The special event tab is labelled with the short title, else the title.
                    val specialScreen = viewModel.configClient.specialScreen
                    // A reselected tab scrolls its route to the top in the activity's lifecycle
                    // scope. The scroll is therefore not cancelled when this composition changes,
                    // only when the activity is destroyed. With no special screen configured,
                    // specialEventInfo is null.
                    SportBottomAppBar(
                        specialEventInfo = specialScreen?.let { SpecialEventInfo(it.titleShort ?: it.title, it.imageKey) },
                        scrollBehavior = scrollBehavior,
                        onReselect = { route -> activity.lifecycleScope.launch { activity.mainActivityOnScrollToTop(route) } },
                    )
                }
            },
            contentWindowInsets = WindowInsets(0),
        ) { padding ->
            val shouldCollectConsent by viewModel.shouldCollectConsent.collectAsStateWithLifecycle()
            // Read again on every emission; once the flow turns false, the banner leaves the
            // composition.
            if (shouldCollectConsent) {
                ConsentBanner()
            }
            EnvLabel(padding) {
                // The graph gets the same scroll behaviour as the bar, and the scaffold padding,
                // so its content does not end up under the bottom bar.
                SportNavGraph(viewModel.clock, scrollBehavior, Modifier.fillMaxSize().padding(padding))
            }
        }
        val showAudioPlayer by viewModel.showAudioPlayer.collectAsStateWithLifecycle()
        if (showAudioPlayer) {
            // Created inside the if, so closing the maxi player cancels a share that is still
            // running.
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            // The share reads the player's current item when tapped, not when composed. With no
            // current item, nothing is shared.
            val player = LocalPlayer.current
            MaxiAudioPlayer(
                audioPlayerUiState,
                viewModel.commonPreferencesRepository,
                emptySet(),
                // The share button shares the item that plays.
                { _ -> player.currentMediaItem?.let { item -> scope.launch { activity.shareMediaItem(item, context) } } },
                viewModel::hideAudioPlayer,
            )
        }
    }
}

/**
 * Builds the state that both audio players read; callers recompose whenever the online flag
 * changes.
 */
@Composable
private fun collectAudioPlayerUiState(viewModel: MainViewModel): AudioPlayerUiState {
    val isOnline by viewModel.networkMonitor.isOnline.collectAsStateWithLifecycle()
    // The audio player is handed single items, so no playlist is ever loading.
    return AudioPlayerUiState(isOnline = isOnline, isLoadingPlaylist = false)
}

/**
 * Outside production the environment's name stands in a corner over the content, above the
 * bottom bar.
 */
@Composable
private fun EnvLabel(padding: PaddingValues, content: @Composable () -> Unit) {
    val environment = LocalSrfEnvironment.current
    Box {
        content()
        // Any environment other than Prod shows its name; in Prod the box holds only the content.
        if (environment != SrfEnvironment.Prod) {
            // Drawn after the content in the same box, so it lies on top of it.
            Text(
                text = environment.name,
                modifier = Modifier.align(Alignment.BottomEnd).padding(padding),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
