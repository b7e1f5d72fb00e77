/*
 * Holds preview content as stored lambdas. The inner lambda calls MetaData with fixed arguments,
 * including a time 23 minutes before now. The outer lambda wraps that call.
 */
package ch.srf.android.teaser.ui.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ch.srf.android.teaser.ui.LocalTeaserColors
import ch.srf.android.teaser.ui.TeaserColorsDefaults
import ch.srf.android.teaser.model.MediaIcon
import java.time.LocalDateTime

@Suppress("ktlint", "detekt")
object ComposableSingletonsMetaDataKt {
    val lambda139016741: @Composable () -> Unit = {
        MetaData(
            null,
            LocalDateTime.now().minusMinutes(23L),
            false,
            MediaIcon.None,
            false,
        )
    }

    /**
     * Wraps the inner lambda in the default colors, because reading LocalTeaserColors with no
     * provider throws.
     */
    val lambda1851452059: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalTeaserColors provides TeaserColorsDefaults.colors(),
            lambda139016741,
        )
    }
}
