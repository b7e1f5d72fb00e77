/*
 * Renders a tappable media teaser card with a 16:9 image, a centred state icon over it, then
 * kicker, title and metadata. The generic type parameter lets onClick receive the same concrete
 * media teaser type the caller passed in. The airing flag is used only to pick the overlay
 * drawable through playIcon. Four previews render audio and video teasers from fake data, once
 * airing and once not.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MediaMetaData
import ch.srf.android.theme.DefaultTheme

/**
 * Teaser with media (audio/video).
 *
 * Vertical arranged layout with a large 16:9 image, a kicker and the title.
 * A large icon with either "Play" or "Stop" indicates the playing state.
 * Below the title meta data like show name and publication date are shown.
 *
 */
@Composable
fun <MediaTeaser : Teaser.Media> MediumMediaTeaser(
    teaser: MediaTeaser,
    modifier: Modifier = Modifier,
    onClick: (MediaTeaser) -> Unit,
    airing: Boolean = false,
) {
    // The click handler sits on the whole Surface, so a tap anywhere on the card calls onClick
    // with this teaser; fillMaxWidth is chained after the caller's modifier.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(teaser) },
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box stacks its children in order, so the icon declared after the image is drawn
            // on top of it.
            Box(contentAlignment = Alignment.TopStart) {
                // Clearing semantics with an empty block removes the image from the accessibility
                // tree; when imageSource is null, a null uri is passed on.
                TeaserImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { }
                        .aspectRatio(16f / 9f),
                    uri = teaser.imageSource?.large,
                    scale = ContentScale.FillWidth,
                )

                // The icon has no content description, so screen readers skip it and rely on the
                // kicker and title column instead.
                Image(
                    painter = painterResource(id = teaser.playIcon(airing)),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(80.dp)
                )
            }

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Kicker and title share one column so setTeaserSemantics is applied to them
                // together rather than to each text.
                Column(
                    modifier = Modifier.setTeaserSemantics(teaser),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With an empty kicker no Text is placed, and spacedBy adds no 4dp gap above
                    // the title.
                    if (teaser.kicker.value.isNotEmpty()) {
                        Text(
                            text = teaser.kicker.value,
                            color = LocalTeaserColors.current.kicker,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    Text(
                        text = teaser.title.value,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
                // The weighted Spacer takes any leftover height in the column, pushing the
                // metadata to the bottom when the card is taller than its content.
                Spacer(modifier = Modifier.weight(1f))
                // Both arguments may be null when the teaser has no show name or publication date.
                MediaMetaData(
                    teaser.showName?.value,
                    teaser.publicationDate?.value?.toLocalDateTime()
                )
            }
        }
    }
}

/**
 * Airing variant of the video teaser, so the overlay shows the stop icon.
 */
@ThemePreviewsAny
@Composable
private fun MediumVideoTeaserPreviewPlaying() {
    DefaultTheme {
        MediumMediaTeaser(FakeTeaserData.genVideoTeaser(), onClick = { }, airing = true)
    }
}

@ThemePreviewAny
@Composable
private fun MediumVideoTeaserPreviewNotPlaying() {
    DefaultTheme {
        MediumMediaTeaser(FakeTeaserData.genVideoTeaser(), onClick = { }, airing = false)
    }
}

@ThemePreviewsAny
@Composable
private fun MediumAudioTeaserPreviewPlaying() {
    DefaultTheme {
        MediumMediaTeaser(FakeTeaserData.genAudioTeaser(), onClick = { }, airing = true)
    }
}

@ThemePreviewAny
@Composable
private fun MediumAudioTeaserPreviewNotPlaying() {
    DefaultTheme {
        MediumMediaTeaser(FakeTeaserData.genAudioTeaser(), onClick = { }, airing = false)
    }
}

/**
 * Stop outranks the media type, so an airing teaser shows the stop icon whether it is audio or
 * video. Any non-audio media falls back to the video play icon.
 */
internal fun Teaser.Media.playIcon(airing: Boolean): Int = when {
    // This branch is checked first, so an airing audio teaser gets the stop icon rather than the
    // audio play icon.
    airing -> R.drawable.icon_teaser_stop
    this is Teaser.Audio -> R.drawable.icon_teaser_audio_play
    else -> R.drawable.icon_teaser_video_play
}
