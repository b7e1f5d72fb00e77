/*
 * Turns the cast framework's integer cast state into a CastingState that Compose can observe. The
 * cast context is fetched once per Context, and its current state seeds the value. A listener,
 * registered while the effect is keyed to that context, then writes every later change.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.player.ext.getCastContextOrNull
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

/** The cast connection, followed through the cast context; NotConnected when Cast is not available. */
@Composable
fun rememberIsCasting(): CastingState {
    val context = LocalContext.current
    val exceptionReporter = LocalExceptionReporter.current
    val castContext = remember(context) { getCastContextOrNull(context, exceptionReporter) }
    var castingState by remember { mutableStateOf(castContext?.castState.toCastingState()) }
    DisposableEffect(castContext) {
        val listener = CastStateListener { castingState = it.toCastingState() }
        castContext?.addCastStateListener(listener)
        // Unregisters when the composable leaves composition or castContext changes, so no
        // listener outlives its effect.
        onDispose { castContext?.removeCastStateListener(listener) }
    }
    return castingState
}

/**
 * A null receiver (no cast context) and every state but CONNECTED or CONNECTING give NotConnected.
 */
private fun Int?.toCastingState(): CastingState = when (this) {
    CastState.CONNECTED -> CastingState.Connected
    CastState.CONNECTING -> CastingState.Connecting
    else -> CastingState.NotConnected
}
