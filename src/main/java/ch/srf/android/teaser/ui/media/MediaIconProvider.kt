/*
 * Feeds every MediaIcon entry, in declaration order, to a Compose preview, so the preview renders
 * once per icon.
 */
package ch.srf.android.teaser.ui.media

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.srf.android.teaser.model.MediaIcon
import kotlin.sequences.Sequence

class MediaIconProvider : PreviewParameterProvider<MediaIcon> {
    override val values: Sequence<MediaIcon>
        get() = MediaIcon.entries.asSequence()
}
