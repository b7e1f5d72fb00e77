/*
 * Lays out the event screen as a column: the live content slot, the event name once the event has
 * loaded, a weighted pager of live-view pages, and a bottom bar slot. The caller owns the
 * PagerState, the player state and the tab list, and this composable only routes the pager's
 * callbacks. Every callback that leaves the pager for other content first pauses streamState, then
 * either starts an external activity or navigates with the shared NavController.
 */
package ch.srf.sport.player.event

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ch.srf.android.network.UrnResource
import ch.srf.android.player.PlayerState
import ch.srf.sport.config.model.SportTemplatePage
import ch.srf.sport.event.model.Event
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.Route

/**
 * The event beside or under the video: the live bar, the event's name and its live-view pages
 * (one web page per tab of the sport's template), then the bottom bar. Leaving the screen for a
 * page, an article or a link pauses the stream; articles open as CMS screens, links in the browser,
 * a page's media goes to [onPlayMedia].
 * In [fullscreen] only the pages are shown.
 */
@Composable
fun EventScreen(
    fullscreen: Boolean,
    eventState: Event?,
    eventPlayerViewModel: EventPlayerViewModel,
    streamState: PlayerState,
    pagerState: PagerState,
    tabs: List<SportTemplatePage>,
    liveViewContent: @Composable () -> Unit,
    bottomBar: @Composable (PaddingValues) -> Unit,
    onPlayMedia: (UrnResource) -> Unit,
) {
    val navController = LocalNavController.current
    // Used to start the browser intent. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
    // this context is not an Activity.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (!fullscreen) {
            liveViewContent()
        }
        // Null while the event is not yet known. No title row is drawn then, and the pages move
        // up.
        eventState?.let { event ->
            Text(
                text = event.name,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Without tabs no pager is composed, and the column holds only the live content, the title
        // and the bottom bar.
        if (tabs.isNotEmpty()) {
            // weight(1f) gives the pager all the height left after the other rows, which pushes
            // the bottom bar to the bottom.
            EventViewPager(
                eventId = eventPlayerViewModel.eventPlayerArgs.eventId,
                sportKey = eventPlayerViewModel.eventPlayerArgs.sportKey,
                modifier = Modifier.weight(1f),
                onOpenUrl = { url, _ ->
                    streamState.pause()
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                },
                pagerState = pagerState,
                tabs = tabs,
                onOpenUrn = { urn, isLight ->
                    streamState.pause()
                    navController.navigate(Route.HomeCmsWebContentScreen(urn = urn.toString(), isLight = isLight))
                },
                onOpenLandingPage = { urn, title, isLight ->
                    streamState.pause()
                    navController.navigate(Route.HomeCmsWebContentScreen(urn = urn.toString(), title = title.value, isLight = isLight))
                },
                onPlayMedia = onPlayMedia,
            )
        }
        if (!fullscreen) {
            // Called with empty padding, so no extra insets are passed into the slot from here.
            bottomBar(PaddingValues())
        }
    }
}
