/*
 * Renders a full-width row with a title in the medium-weight body style, and previews it inside
 * the preview scaffold.
 */
package ch.srf.sport.team

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ch.srf.sport.ui.PreviewScaffold
import ch.srf.sport.theme.medium

@Composable
fun Heading(
    title: String,
) {
    Row(
        modifier = Modifier.Companion.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium.medium,
        )
    }

}

@Preview
@Composable
fun HeadingPreview() {
    PreviewScaffold {
        Heading("Herren 1")
    }
}
