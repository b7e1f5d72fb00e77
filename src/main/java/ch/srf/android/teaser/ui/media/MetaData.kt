/*
 * Builds the one-line meta data row shared by the teasers: an optional 14 dp media icon followed
 * by one text that joins a semi-bold show name and a date or relative time. Callers choose between
 * a date and a relative time with showDate, and between the normal and the emphasized colour with
 * isBreaking. The chosen colour tints the icon and the text alike.
 */
@file:JvmName("MetaDataKt")

package ch.srf.android.teaser.ui.media

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.ui.LocalTeaserColors
import ch.srf.android.util.toDateFormat
import ch.srf.android.util.toFromText
import java.time.LocalDateTime

/**
 * The meta data line of an article teaser: the media icon (none for MediaIcon.None), an optional
 * show name and the time, as a date when [showDate] is set, else relative ("Vor 5 Minuten").
 * Breaking teasers draw it in the emphasized colour.
 */
@Composable
fun MetaData(
    showName: String? = null,
    timestamp: LocalDateTime?,
    showDate: Boolean = false,
    mediaIcon: MediaIcon = MediaIcon.None,
    isBreaking: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Computed once, so the icon tint and the text colour always match.
    val color = if (isBreaking) LocalTeaserColors.current.onSurfaceEmphasized else LocalTeaserColors.current.metaData
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // None maps to null, which suppresses the Icon entirely rather than drawing an empty 14 dp
        // slot.
        val icon = when (mediaIcon) {
            MediaIcon.None -> null
            MediaIcon.Audio -> R.drawable.icon_audio_fill_14
            MediaIcon.Video -> R.drawable.media_icon_video
            MediaIcon.Gallery -> R.drawable.gallery_14
        }
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = when (mediaIcon) {
                    MediaIcon.Audio -> stringResource(R.string.cd_ic_audio)
                    MediaIcon.Video -> stringResource(R.string.cd_ic_video)
                    else -> null
                },
                tint = color,
                modifier = Modifier.size(14.dp),
            )
        }
        Text(
            text = buildAnnotatedString {
                // The trailing space separates the name from the time: showName "News" plus a
                // timestamp gives "News " followed by the time. Without a timestamp, the text ends
                // with that space.
                if (showName != null) {
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append("$showName ")
                    }
                }
                // With no timestamp, the time part is left out; if showName is null too, the Text
                // is empty.
                if (timestamp != null) {
                    append(
                        if (showDate) stringResource(R.string.from_date, timestamp.toDateFormat())
                        else timestamp.toFromText(useMonthName = false)
                    )
                }
            },
            color = color,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
