/*
 * Renders a clickable media teaser card. The top row puts the kicker and title beside a 92dp
 * square image, with a play icon laid over the image's centre, and the show name and publication
 * date sit below. The text column replaces its children's semantics with one content description
 * built by smallMediaTeaserSemantics, while the image's own semantics are cleared. Four previews
 * cover audio and video teasers with airing false and true.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MediaMetaData
import ch.srf.android.theme.DefaultTheme

/**
 * Generic over the teaser subtype, so onClick gets back the same concrete type that was passed in;
 * airing only chooses the icon through playIcon.
 */
@Composable
fun <MediaTeaser : Teaser.Media> SmallMediaTeaser(
    teaser: MediaTeaser,
    modifier: Modifier = Modifier,
    onClick: (MediaTeaser) -> Unit,
    airing: Boolean = false,
) {
    // Background and clickable come before padding, so both the fill and the click area cover the
    // padded space as well as the content.
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .clickable {
                onClick(teaser)
            }
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f with fill takes all width left after the 92dp image and the 12dp spacing;
            // setTeaserSemantics makes screen readers announce one combined string instead of the
            // two Text nodes.
            Column(
                modifier = Modifier
                    .weight(1f, true)
                    .setTeaserSemantics(teaser),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A blank kicker is not drawn, so no empty label or 4dp gap appears, but the
                // semantics string still appends it with its newline.
                if (teaser.kicker.value.isNotEmpty()) {
                    Text(
                        teaser.kicker.value,
                        color = LocalTeaserColors.current.kicker,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Text(
                    teaser.title.value,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // The image is excluded from accessibility because the media type is already
                // spoken through the text column's description.
                TeaserImage(
                    Modifier
                        .size(92.dp)
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)))
                        .clearAndSetSemantics {},
                    teaser.imageSource?.square
                )
                // The icon has no description for the same reason; airing true or false picks a
                // different drawable resource.
                Image(
                    painter = painterResource(teaser.playIcon(airing)),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(40.dp),
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        // The show name and publication date may both be null, and a null date stays null instead
        // of being converted.
        MediaMetaData(
            teaser.showName?.value,
            teaser.publicationDate?.value?.toLocalDateTime()
        )
    }
}

@Composable
fun Modifier.setTeaserSemantics(teaser: Teaser.Media): Modifier {

    // Both labels are resolved here because smallMediaTeaserSemantics is not composable and cannot
    // read resources itself.
    val videoIconContentDescription = stringResource(id = R.string.cd_ic_video)
    val audioIconContentDescription = stringResource(id = R.string.cd_ic_audio)

    // Keyed on the teaser and both labels, so the lambda is rebuilt only when one of them changes.
    val mediaSemantics: SemanticsPropertyReceiver.() -> Unit =
        remember(teaser, videoIconContentDescription, audioIconContentDescription) {
            { smallMediaTeaserSemantics(teaser, videoIconContentDescription, audioIconContentDescription, this) }
        }
    return clearAndSetSemantics(mediaSemantics)
}

/**
 * Takes the receiver explicitly so it runs outside composition. For an audio teaser with kicker
 * "News" and title "Update", the result is the audio label, then "\nNews\nUpdate\n". Any other
 * media subtype gets no label line.
 */
fun smallMediaTeaserSemantics(
    teaser: Teaser.Media,
    videoIconContentDescription: String,
    audioIconContentDescription: String,
    receiver: SemanticsPropertyReceiver,
) = with(receiver) {
    contentDescription = buildString {
        when (teaser) {
            is Teaser.Video -> {
                append(videoIconContentDescription)
                append('\n')
            }
            is Teaser.Audio -> {
                append(audioIconContentDescription)
                append('\n')
            }
        }
        append(teaser.kicker.value)
        append('\n')
        append(teaser.title.value)
        append('\n')
    }
}

@Composable
private fun SmallAudioTeaserPreviewNotPlaying() {
    DefaultTheme {
        // The arguments are positional, so their order must match teaser, modifier, onClick and
        // airing.
        SmallMediaTeaser(
            FakeTeaserData.genAudioTeaser(),
            Modifier,
            {},
        )
    }
}

/**
 * Passes true as the fourth positional argument, so airing selects the playing icon.
 */
@Composable
private fun SmallAudioTeaserPreviewPlaying() {
    DefaultTheme {
        SmallMediaTeaser(
            FakeTeaserData.genAudioTeaser(),
            Modifier,
            {},
            true
        )
    }
}

/**
 * Same layout as the audio preview with a video teaser, so the video label and video icon are
 * used.
 */
@Composable
private fun SmallVideoTeaserPreviewNotPlaying() {
    DefaultTheme {
        SmallMediaTeaser(
            FakeTeaserData.genVideoTeaser(),
            Modifier,
            {},
        )
    }
}

/**
 * Video teaser with airing true, covering the last icon combination.
 */
@Composable
private fun SmallVideoTeaserPreviewPlaying() {
    DefaultTheme {
        SmallMediaTeaser(
            FakeTeaserData.genVideoTeaser(),
            Modifier,
            {},
            true
        )
    }
}
