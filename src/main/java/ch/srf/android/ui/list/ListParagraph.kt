/*
 * Groups list rows under a heading whose 16 dp side padding matches ListItem's, so the heading
 * lines up with the rows' content.
 */
package ch.srf.android.ui.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A titled section of a list: the title [text] above its rows. */
@Composable
fun ListParagraph(
    text: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(modifier) {
        Text(
            text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        // Rows are laid out as the caller emits them, with no divider added.
        content()
    }
}
