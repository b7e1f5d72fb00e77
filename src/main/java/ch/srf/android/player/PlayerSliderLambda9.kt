/*
 * Six classes each keep one value and act as a one-argument function, passing the stored value
 * first and the argument second to a static function. They fit different callback shapes: a size
 * report, a tap offset, disposable-effect setup, a semantics block, a Duration and a placement
 * step. Only the Window class returns something: the DisposableEffectResult from the function it
 * calls, which Compose disposes when the effect leaves composition.
 */
package ch.srf.android.player

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntSize
import ch.srf.android.player.preview.PreviewPlayerState
import kotlin.jvm.functions.Function1
import kotlin.time.Duration

internal class PlayerSliderWrapperContentLambda9(
    val sliderWidth: MutableIntState,
) : Function1<IntSize, Unit> {
    override fun invoke(p1: IntSize) {
        PlayerSliderKt.intSizeLambda9(sliderWidth, p1)
    }
}

internal class TapSkipOverlayWrapperLambda9(
    val tapOffset: MutableLongState,
) : Function1<Offset, Unit> {
    override fun invoke(p1: Offset) {
        // The target class name contains dollar signs, so Kotlin needs backticks to refer to it.
        `TapControlsKt$SkipOverlay$3$1`.tapSkipOverlayLambda9(tapOffset, p1)
    }
}

internal class ImmersivePlayerModeWrapperLambda9(
    val window: Window,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        return ImmersivePlayerModeKt.immersivePlayerModeLambda9(window, p1)
    }
}

internal class PlaybackSettingsWrapperLambda9(
    val description: String,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        PlaybackSettingsModalSheetKt.playbackSettingsLambda9(description, p1)
    }
}

internal class PreviewIsScrubbingActiveLambda9(
    val previewState: PreviewPlayerState,
) : Function1<Duration, Unit> {
    override fun invoke(p1: Duration) {
        PlayerSliderKt.previewDurationLambda9(previewState, p1)
    }
}

internal class PreviewPlaybackSpeedLambda9(
    val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        PlayerSliderKt.placeablePlacementLambda9(placeable, p1)
    }
}
