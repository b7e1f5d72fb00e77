/*
 * Holds one shared Row-scoped composable lambda that shows the text "Increment" wherever Row
 * content is expected.
 */
package ch.srf.android.player.countdown

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsSplitFlapDigitKt {
    val incrementLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Increment")
    }
}
