/*
 * Renders one line of small metadata text: an optional bold label followed by an optional
 * localized date. The text color comes from LocalTeaserColors, which must be provided above this
 * composable.
 */
@file:JvmName("MediaMetaDataKt")

package ch.srf.android.teaser.ui.media

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import ch.srf.android.teaser.R
import ch.srf.android.teaser.ui.LocalTeaserColors
import ch.srf.android.util.toDateFormat
import java.time.LocalDateTime

@Composable
fun MediaMetaData(s: String? = null, time: LocalDateTime? = null, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = buildAnnotatedString {
                // The label keeps a trailing space to separate it from the date. For example, with
                // s = "Name" and a time, the text is a bold "Name " followed by the from_date
                // string holding the formatted time.
                if (s != null) {
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append("$s ")
                    }
                }
                // When both arguments are null, the row still shows one Text holding an empty
                // string.
                if (time != null) {
                    append(stringResource(R.string.from_date, time.toDateFormat()))
                }
            },
            color = LocalTeaserColors.current.metaData,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
