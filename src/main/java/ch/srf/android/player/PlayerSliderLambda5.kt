/*
 * Two classes each keep one PreviewPlayerState. When invoked with a Composer and an integer, each
 * passes all three to a different static function in PlayerSliderKt.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composer
import ch.srf.android.player.preview.PreviewPlayerState
import kotlin.jvm.functions.Function2

internal class PlayerSliderWrapperLambda5(
    val state: PreviewPlayerState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        PlayerSliderKt.previewStateLambda5A(state, p1, p2)
    }
}

internal class ImmersivePlayerModeWrapperLambda5(
    val state: PreviewPlayerState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        PlayerSliderKt.previewStateLambda5B(state, p1, p2)
    }
}
