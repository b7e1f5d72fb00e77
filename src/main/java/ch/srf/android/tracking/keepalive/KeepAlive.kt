/*
 * Drives keep-alive tracking for a screen. keepAlive is a cold flow that ticks every 30 seconds
 * with the time since collection began. CollectKeepAlive collects it only while the lifecycle is
 * at least STARTED and turns each tick into a tracking event for the page.
 */
package ch.srf.android.tracking.keepalive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import ch.srf.android.tracking.pageview.ContentId
import ch.srf.android.tracking.service.TrackingEvent
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Time between two keep-alive ticks. */
private val KEEP_ALIVE_INTERVAL = 30.seconds

/**
 * Emits the time elapsed since collection started, once per [KEEP_ALIVE_INTERVAL]; each collector
 * gets its own clock.
 */
val keepAlive: Flow<Duration>
    get() = flow {
        // A monotonic mark, so wall-clock changes don't affect the elapsed time.
        val start = TimeSource.Monotonic.markNow()
        while (true) {
            // The delay comes before emit, so ticks arrive at about 30 s, 60 s, 90 s and none at
            // zero; the loop ends only on cancellation.
            delay(KEEP_ALIVE_INTERVAL)
            emit(start.elapsedNow())
        }
    }

/**
 * Sends a [TrackingEvent.NativeKeepAlive] for the page [id] on every keep-alive tick while the
 * screen is at least started; the clock restarts when the screen comes back.
 */
@Composable
fun CollectKeepAlive(id: ContentId, onEvent: (TrackingEvent) -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // A new onEvent lambda from recomposition is used without restarting the effect, and so
    // without resetting the clock.
    val currentOnEvent by rememberUpdatedState(onEvent)
    // A new page id or lifecycle cancels the old collection and restarts the elapsed time from
    // zero.
    LaunchedEffect(id, lifecycle) {
        keepAlive
            .flowWithLifecycle(lifecycle)
            .onEach { currentOnEvent(TrackingEvent.NativeKeepAlive(id, it)) }
            .launchIn(this)
    }
}
