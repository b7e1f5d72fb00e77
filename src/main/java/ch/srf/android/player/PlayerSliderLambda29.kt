/*
 * Six classes each hold a text, a modifier and two integer values, and turn them into a function
 * of a Composer and an integer. This lets a composable body be passed around as a value and run
 * later. Each invoke forwards the stored fields, then the Composer and integer it receives, to one
 * static function in another class. The fields are fixed at construction, so only the last two
 * arguments can differ between calls.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.ProgressKt
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.TitleKt
import ch.srf.android.player.countdown.DigitTextKt
import kotlin.jvm.functions.Function2

internal class PlayerSliderWrapperLambda29(
    val text: String,
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // The four stored fields go first and the two invoke arguments last, unchanged; every
        // class in this file keeps this order.
        PlayerSliderKt.sliderLambda29(text, modifier, changed, default, p1, p2)
    }
}

internal class ProgressWrapperLambda29(
    val text: String,
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        ProgressKt.progressLambda29(text, modifier, changed, default, p1, p2)
    }
}

internal class CountdownWrapperLambda29(
    val text: String,
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        DigitTextKt.digitTextLambda29(text, modifier, changed, default, p1, p2)
    }
}

internal class TitleWrapperLambda29(
    val text: String,
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        TitleKt.titleLambda29(text, modifier, changed, default, p1, p2)
    }
}

internal class MiniProgressWrapperLambda29(
    val text: String,
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // This call uses the fully qualified name because the imported ProgressKt is the
        // maxiplayer one, which has the same simple name.
        ch.srf.android.audioplayer.compose.miniplayer.ProgressKt.miniProgressLambda29(text, modifier, changed, default, p1, p2)
    }
}

internal class MiniTitleWrapperLambda29(
    val text: String,
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // This call is fully qualified for the same reason: the imported TitleKt belongs to the
        // maxiplayer package.
        ch.srf.android.audioplayer.compose.miniplayer.TitleKt.miniTitleLambda29(text, modifier, changed, default, p1, p2)
    }
}
