/*
 * Four classes each hold one MutableState<Boolean> and act as a no-argument function returning
 * Boolean, by passing that state to a static function elsewhere. None of them reads or writes the
 * state itself. What the result means depends entirely on the function called.
 */
package ch.srf.android.player

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class PlayerSliderWrapperContentLambda7(
    val state: MutableState<Boolean>,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return PlayerSliderKt.stateLambda7(state)
    }
}

internal class ControlsWrapperLambda7A(
    val state: MutableState<Boolean>,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return BottomControlsKt.bottomControlsLambda7A(state)
    }
}

internal class LivestreamControlsWrapperLambda7(
    val state: MutableState<Boolean>,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return BottomControlsKt.bottomControlsLambda7B(state)
    }
}

internal class PlaybackSettingsWrapperLambda7(
    val state: MutableState<Boolean>,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return PlaybackSettingsModalSheetKt.playbackSettingsLambda7(state)
    }
}
