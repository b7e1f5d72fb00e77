/*
 * Holds one composable lambda that shows a fixed loading caption as a full-width, single-line
 * title.
 */
package ch.srf.android.audioplayer.compose.miniplayer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ClassName")
internal object ComposableSingletonsTitle {
    @JvmField
    var lambda1217758271: @Composable () -> Unit =
        @Composable {
            // With maxLines = 1 and the default clip overflow, a longer caption is cut off. The
            // copy keeps every titleMedium attribute except fontSize, which becomes 16.sp.
            Text(
                text = "Loading audio file",
                modifier = Modifier.fillMaxWidth(),
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp)
            )
        }
}
