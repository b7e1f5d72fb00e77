/*
 * Renders an article teaser as a full-width clickable card: kicker and title beside a square
 * image, an optional preview text, then a metadata row. Everything is drawn from one
 * Teaser.Article, and isBreaking switches the background and all text colors from the normal theme
 * colors to the emphasized LocalTeaserColors. A tap hands the teaser's urn to the supplied
 * TeaserAction. LocalTeaserColors must be provided by an enclosing CompositionLocalProvider, as
 * each preview below does. The previews pass a fake article through the composable with different
 * fields overridden and once per value from BooleanPreviewParameterProvider.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserTitle
import ch.srf.android.teaser.ui.media.MetaData
import ch.srf.android.theme.DefaultTheme
import java.time.OffsetDateTime
import net.datafaker.Faker

/**
 * Reads LocalTeaserColors, so callers must provide it; showDate and previewText are optional, and
 * previewText adds a text block only when non-null.
 */
@Composable
fun SmallArticleTeaser(
    modifier: Modifier = Modifier,
    teaser: Teaser.Article,
    showDate: Boolean = false,
    previewText: AnnotatedString? = null,
    teaserAction: TeaserAction,
) {
    // A breaking teaser gets the emphasized surface, and every text color below makes the same
    // isBreaking check so the text stays readable on it.
    val backgroundColor =
        if (teaser.isBreaking) LocalTeaserColors.current.surfaceEmphasized else MaterialTheme.colorScheme.surface

    // Modifier order matters: background and clickable come before padding, so the colored area
    // and the touch target both include the 16/20 dp inset. SpaceBetween only changes anything
    // when the caller fixes a height larger than the content, pushing MetaData to the bottom.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(shape = RectangleShape, color = backgroundColor)
                .clickable { teaserAction(teaser.urn) }
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // The text column and the image sit side by side with a 12 dp gap, aligned to the top, so
        // a tall title grows downward past the image.
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text column all the width left after the fixed 92 dp image and
            // the gap. On a 360 dp wide card that is 360 − 32 padding − 12 − 92 = 224 dp.
            Column(
                modifier = Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The kicker uses its own kicker color normally and the shared on-emphasized color
                // when breaking.
                val kickerColor =
                    if (teaser.isBreaking) {
                        LocalTeaserColors.current.onSurfaceEmphasized
                    } else {
                        LocalTeaserColors.current.kicker
                    }
                Text(
                    text = teaser.kicker.value,
                    color = kickerColor,
                    style = MaterialTheme.typography.labelLarge,
                )
                // The title has no maxLines, so long titles wrap without limit and set the card
                // height.
                val titleColor =
                    if (teaser.isBreaking) {
                        LocalTeaserColors.current.onSurfaceEmphasized
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                Text(
                    text = teaser.title.value,
                    color = titleColor,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            // clearAndSetSemantics with an empty block removes the image from the accessibility
            // tree. The uri is null when the teaser has no imageSource, and TeaserImage receives
            // that null as it is.
            TeaserImage(
                modifier =
                    Modifier
                        .size(92.dp)
                        .clip(
                            RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)),
                        )
                        .clearAndSetSemantics { },
                uri = teaser.imageSource?.square,
            )
        }

        // The 16 dp gap below the image row is always present, whether or not preview text
        // follows.
        Spacer(Modifier.height(16.dp))

        // Preview text is opt-in. Without it, MetaData follows directly after the 16 dp spacer.
        if (previewText != null) {
            val textColor =
                if (teaser.isBreaking) {
                    LocalTeaserColors.current.onSurfaceEmphasized
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
            // The text is cut to three lines with an ellipsis. Its 12 dp vertical padding plus the
            // surrounding 16 dp spacers give 28 dp above and below the visible text.
            Text(
                previewText,
                modifier = Modifier.padding(vertical = 12.dp),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(16.dp))
        }

        // The timestamp is null when the teaser has no publicationDate. toLocalDateTime keeps the
        // clock time as stored in the offset and drops the offset itself.
        MetaData(
            timestamp = teaser.publicationDate?.value?.toLocalDateTime(),
            showDate = showDate,
            mediaIcon = teaser.mediaIcon,
            isBreaking = teaser.isBreaking,
        )
    }
}

// region Previews

@Preview("Manual date display")
@Composable
private fun SmallArticleTeaserPreviewForcedPublicationDate(
    @PreviewParameter(BooleanPreviewParameterProvider::class) breaking: Boolean,
) = DefaultTheme {
    // Each preview provides the default teaser colors because SmallArticleTeaser reads
    // LocalTeaserColors.
    CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
        // The date is fixed at two days ago and showDate is true, so MetaData is asked to show the
        // date instead of leaving that to its default.
        SmallArticleTeaser(
            teaser =
                FakeTeaserData.genArticleTeaser()
                    .copy(
                        publicationDate =
                            TeaserPublicationDate(
                                OffsetDateTime.now().minusDays(2),
                            ),
                        mediaIcon = MediaIcon.None,
                        isBreaking = breaking,
                    ),
            teaserAction = {},
            showDate = true,
        )
    }
}

/**
 * Same two-day-old date as above but with a video icon and the default showDate of false.
 */
@Preview(showBackground = true)
@Composable
private fun SmallArticleTeaserWithMediaIconAndDatePreview(
    @PreviewParameter(BooleanPreviewParameterProvider::class) breaking: Boolean,
) = DefaultTheme {
    CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
        SmallArticleTeaser(
            teaser =
                FakeTeaserData.genArticleTeaser()
                    .copy(
                        publicationDate =
                            TeaserPublicationDate(
                                OffsetDateTime.now().minusDays(2),
                            ),
                        mediaIcon = MediaIcon.Video,
                        isBreaking = breaking,
                    ),
            teaserAction = {},
        )
    }
}

/**
 * Exercises the layout with fixed outer space.
 */
@Preview(showBackground = true)
@Composable
private fun SmallArticleTeaserExtraHeightPreview(
    @PreviewParameter(BooleanPreviewParameterProvider::class) breaking: Boolean,
) = DefaultTheme {
    CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
        // The fixed 200 dp height, when larger than the content, leaves spare space that
        // Arrangement.SpaceBetween distributes between the children.
        SmallArticleTeaser(
            modifier = Modifier.height(200.dp),
            teaser = FakeTeaserData.genArticleTeaser().copy(isBreaking = breaking),
            teaserAction = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SmallArticleTeaserPreviewWithLongTitlePreview(
    @PreviewParameter(BooleanPreviewParameterProvider::class) breaking: Boolean,
) = DefaultTheme {
    CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
        // A 42-word title shows the unlimited title wrapping and how the card grows past the image
        // height.
        SmallArticleTeaser(
            teaser =
                FakeTeaserData.genArticleTeaser()
                    .copy(
                        title = TeaserTitle(Faker().lorem().sentence(42)),
                        isBreaking = breaking,
                    ),
            teaserAction = {},
        )
    }
}

/**
 * Removes the media icon so MetaData is shown with MediaIcon.None.
 */
@Preview(showBackground = true)
@Composable
private fun SmallArticleTeaserPreviewWithoutMediaPreview(
    @PreviewParameter(BooleanPreviewParameterProvider::class) breaking: Boolean,
) = DefaultTheme {
    CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
        SmallArticleTeaser(
            teaser =
                FakeTeaserData.genArticleTeaser()
                    .copy(mediaIcon = MediaIcon.None, isBreaking = breaking),
            teaserAction = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SmallArticleTeaserWithMediaIconPreview(
    @PreviewParameter(BooleanPreviewParameterProvider::class) breaking: Boolean,
) = DefaultTheme {
    CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
        SmallArticleTeaser(
            teaser =
                FakeTeaserData.genArticleTeaser()
                    .copy(mediaIcon = MediaIcon.Video, isBreaking = breaking),
            teaserAction = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SmallArticleTeaserWithPreviewTextPreview(
    @PreviewParameter(BooleanPreviewParameterProvider::class) breaking: Boolean,
) {
    // A single Faker instance supplies the preview text and the teaser's title and kicker.
    val faker = Faker()
    val previewText =
        buildAnnotatedString {
            // The preview text is assembled from a capitalized word and five words, then one word
            // in the labelLarge span style, two more words, and a 23-word sentence. This mix
            // checks that styled spans survive the three-line ellipsis.
            append(faker.lorem().word().replaceFirstChar { it.uppercase() } + " " +
                faker.lorem().words(5).joinToString(" "))
            withStyle(MaterialTheme.typography.labelLarge.toSpanStyle()) {
                append(" " + faker.lorem().word() + " ")
            }
            append(" " + faker.lorem().words(2).joinToString(" ") + ".")
            append(" ${faker.lorem().sentence(23)}")
        }

    // The theme wraps only the teaser. The AnnotatedString above is built before DefaultTheme is
    // entered.
    DefaultTheme {
        CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
            // An 18-word title and a three-word kicker together with the long preview text fill
            // most of the card.
            SmallArticleTeaser(
                teaser =
                    FakeTeaserData.genArticleTeaser()
                        .copy(
                            title = TeaserTitle(faker.lorem().sentence(18)),
                            kicker = TeaserKicker(faker.lorem().sentence(3)),
                            mediaIcon = MediaIcon.Video,
                            isBreaking = breaking,
                        ),
                previewText = previewText,
                teaserAction = {},
            )
        }
    }
}
// endregion
