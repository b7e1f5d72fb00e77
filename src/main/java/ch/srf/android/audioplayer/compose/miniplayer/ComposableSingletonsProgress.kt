/*
 * Keeps one composable lambda that renders ProgressAndDuration with its default arguments.
 */
package ch.srf.android.audioplayer.compose.miniplayer

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ClassName")
internal object ComposableSingletonsProgress {
    /**
     * Static and mutable, so reassigning it affects every later reader.
     */
    @JvmField
    var lambda586929355: @Composable () -> Unit =
        @Composable {
            ProgressAndDuration()
        }
}
