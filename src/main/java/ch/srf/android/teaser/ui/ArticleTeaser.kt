/*
 * Draws a tappable article teaser card. ArticleTeaser lays out the optional image above
 * ArticleTeaserContent, which stacks the texts and hands the date and media icon to MetaData.
 * teaser.isBreaking is read in all three places and switches the surface, the texts and the meta
 * data to the emphasized teaser colours, so they stay consistent. A tap passes only teaser.urn to
 * onClick, not the teaser.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MetaData

/**
 * What a tap on an article teaser hands on: the article's URN.
 */
typealias TeaserAction = (UrnResource.Srf) -> Unit

/**
 * Article teaser of the medium and large variants: the 16:9 image when the teaser has one, then
 * kicker, title, lead and the meta data line.
 */
@Composable
fun ArticleTeaser(
    teaser: Teaser.Article,
    modifier: Modifier = Modifier,
    onClick: TeaserAction,
) {
    // The click handler wraps the whole card, image included, so a tap anywhere opens the article.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(teaser.urn) },
        color = if (teaser.isBreaking) LocalTeaserColors.current.surfaceEmphasized else MaterialTheme.colorScheme.surface,
    ) {
        Column {
            // Without imageSource the card starts directly with the texts; the image is cleared
            // from semantics because the texts describe the teaser.
            teaser.imageSource?.let { imageSource ->
                TeaserImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clearAndSetSemantics { },
                    uri = imageSource.large,
                )
            }
            ArticleTeaserContent(teaser)
        }
    }
}

/**
 * The texts of an article teaser below its image.
 */
@Composable
fun ArticleTeaserContent(teaser: Teaser.Article) {
    // Breaking teasers use onSurfaceEmphasized for every text, even the kicker, which otherwise
    // gets its own kicker colour.
    val textColor = if (teaser.isBreaking) LocalTeaserColors.current.onSurfaceEmphasized else MaterialTheme.colorScheme.onSurface
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // An empty kicker draws nothing, so no blank line and no extra 8 dp gap sit above the
        // title.
        if (teaser.kicker.value.isNotEmpty()) {
            Text(
                text = teaser.kicker.value,
                color = if (teaser.isBreaking) textColor else LocalTeaserColors.current.kicker,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Text(text = teaser.title.value, color = textColor, style = MaterialTheme.typography.titleLarge)
        teaser.lead?.let { lead ->
            Text(text = lead.value, color = textColor, style = MaterialTheme.typography.bodyLarge)
        }
        // A missing publicationDate gives a null timestamp, and MetaData then shows only the icon.
        MetaData(
            timestamp = teaser.publicationDate?.value?.toLocalDateTime(),
            mediaIcon = teaser.mediaIcon,
            isBreaking = teaser.isBreaking,
        )
    }
}
