/*
 * Renders a ranking title as a large headline in a full-width row that is at least 60 dp tall,
 * with the text centred vertically. A preview shows it inside the preview scaffold.
 */
package ch.srf.sport.team.ranking.scorer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.srf.sport.ui.PreviewScaffold

@Composable
internal fun Header(title: String) {
    Row(
        modifier = Modifier
            .heightIn(min = 60.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A weight of 1f with fill gives the text all the row's width, so long titles wrap inside
        // the row.
        Text(
            modifier = Modifier.weight(weight = 1f, fill = true),
            text = title,
            style = MaterialTheme.typography.headlineLarge
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun TeamHeaderPreview() {
    PreviewScaffold {
        Header(title = "Scorer Ranking")
    }
}
