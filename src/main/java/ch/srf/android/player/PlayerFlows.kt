/*
 * Builds flows over a Player. The error flow hands its callback wiring to sendErrorChanges inside
 * a callbackFlow. combineTransformLatest merges six flows with combine and packs each set of
 * latest values into one object. transformLatest then cancels a transform that is still running
 * whenever any input emits again. The combined flow emits nothing until each of the six flows has
 * emitted at least once.
 */
package ch.srf.android.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

/** The player's error, now and on each change. */
internal fun getErrorChanges(player: Player): Flow<PlaybackException?> = callbackFlow { sendErrorChanges(player) }

/** [combine] of six flows whose [transform] restarts on each new combination. */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T1, T2, T3, T4, T5, T6, R> combineTransformLatest(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend FlowCollector<R>.(T1, T2, T3, T4, T5, T6) -> Unit,
): Flow<R> = combine(flow1, flow2, flow3, flow4, flow5, flow6) { values ->
    @Suppress("UNCHECKED_CAST")
    Combined6(values[0] as T1, values[1] as T2, values[2] as T3, values[3] as T4, values[4] as T5, values[5] as T6)
}.transformLatest { (v1, v2, v3, v4, v5, v6) -> transform(v1, v2, v3, v4, v5, v6) }

/**
 * Holds one set of the six latest values so transformLatest gets a single element; destructuring
 * reads v1 to v6 in the order of the flows.
 */
private data class Combined6<T1, T2, T3, T4, T5, T6>(val v1: T1, val v2: T2, val v3: T3, val v4: T4, val v5: T5, val v6: T6)
