/*
 * Draws a label on a primary-coloured background at 70% opacity and gives the whole block one
 * accessibility description. Screen readers therefore announce that description instead of the
 * visible label text.
 */
package ch.srf.sport.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.srf.sport.R

@Composable
fun MockDataStripe() {

    // Read outside the semantics block because stringResource is composable and cannot be called
    // inside that lambda.
    val mockDataDisplay = stringResource(R.string.mock_data_cd)

    // The 2 dp spacing applies only between children; with the single Text it has no visible
    // effect.
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.7f), RectangleShape)
            .padding(2.dp)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the child Text's own semantics, so this string is the
                // only thing announced for the stripe.
                contentDescription = mockDataDisplay
            },
        horizontalAlignment = Alignment.Start
    ) {
        // Full width lets TextAlign.Center centre the label across the column; at content width
        // the alignment would show no effect.
        Text(
            stringResource(R.string.mock_data_label),
            modifier = Modifier.fillMaxWidth(1f),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
