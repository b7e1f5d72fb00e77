/*
 * Renders the favourites suggestion as a text block with two buttons, and nothing at all for any
 * other suggestion state. Both buttons only forward to the caller's lambdas; the results screen
 * uses them to open the favourites sheet or to close the banner through its view model.
 */
package ch.srf.sport.result.favorite.suggestion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.sport.R

/**
 * The suggestion to choose favourite contests, drawn over the results while it is
 * [FavoritesSuggestion.Visible]: the call to action (choose favourites) and the close button.
 */
@Composable
fun FavoritesSuggestionBanner(
    favoritesSuggestion: FavoritesSuggestion,
    onCtaClick: () -> Unit,
    onClose: () -> Unit,
) {
    // Returning before any layout means a hidden suggestion takes no space in the parent column.
    if (favoritesSuggestion !is FavoritesSuggestion.Visible) return
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.favorites_onboarding_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.favorites_onboarding_description), style = MaterialTheme.typography.bodyMedium)
        // The buttons are packed at the end with 8 dp between them, and the close button sits left
        // of the call to action.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.favorites_onboarding_close)) }
            Button(onClick = onCtaClick) { Text(stringResource(R.string.favorites_onboarding_cta_label)) }
        }
    }
}
