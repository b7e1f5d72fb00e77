/*
 * Feeds Compose previews two pairs that differ only in their Boolean, each with a freshly
 * generated fake article teaser whose media icon is forced to video.
 */
package ch.srf.android.teaser.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser

internal class ArticleTeaserPreviewProvider : PreviewParameterProvider<Pair<Boolean, Teaser.Article>> {
    /**
     * Order is false first, then true.
     */
    override val values: Sequence<Pair<Boolean, Teaser.Article>> = sequenceOf(
        Pair(
            false,
            FakeTeaserData.genArticleTeaser().copy(mediaIcon = MediaIcon.Video),
        ),
        Pair(
            true,
            FakeTeaserData.genArticleTeaser().copy(mediaIcon = MediaIcon.Video),
        ),
    )
}
