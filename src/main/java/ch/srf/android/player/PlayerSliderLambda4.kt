/*
 * Two classes keep the values a composable call needs and forward them, with the Composer and
 * integer given to invoke, to a static function. The slider class keeps a SliderState and a Float.
 * The title class keeps a Float and an AudioPlayerUiState.
 */
package ch.srf.android.player

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.TitleKt
import kotlin.jvm.functions.Function2

internal class PlayerSliderWrapperContentLambda4(
    val state: SliderState,
    val value: Float,
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        PlayerSliderKt.sliderStateLambda4(state, value, modifier, changed, default, p1, p2)
    }
}

internal class TitleWrapperLambda4(
    val value: Float,
    val state: AudioPlayerUiState,
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        TitleKt.titleLambda4(value, state, modifier, changed, default, p1, p2)
    }
}
