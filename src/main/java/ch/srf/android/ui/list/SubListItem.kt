/*
 * Renders a secondary row set beneath a list item, with its headline in smaller text and an
 * optional trailing element at the end.
 */
package ch.srf.android.ui.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row indented under a [ListItem], in the smaller body text, with an optional trailing element. */
@Composable
fun SubListItem(
    headline: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
) {
    // A 32 dp start padding, against ListItem's 16 dp, indents the headline by 16 dp; the minimum
    // height is 48 dp instead of 56.
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(start = 32.dp, end = 16.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f)) {
            // Text inside the headline picks up bodyMedium unless it sets its own style.
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) { headline() }
        }
        trailing?.invoke()
    }
}
