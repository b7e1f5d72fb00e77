/*
 * Lists teasers lazily, composing only the rows in view, each followed by a divider.
 */
package ch.srf.sport.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.srf.sport.model.Teaser

/**
 * The livestreams or the TV programme as a list of [ShowTeaser]s with dividers between them. A tap
 * hands the teaser to [onTeaserClick].
 */
@Composable
fun TeaserList(
    teasers: List<Teaser>,
    modifier: Modifier = Modifier,
    onTeaserClick: (Teaser) -> Unit,
    listState: LazyListState = rememberLazyListState(),
) {
    // listState defaults to one remembered here; passing a hoisted state lets the caller keep or
    // drive the scroll position.
    LazyColumn(modifier, state = listState) {
        items(teasers) { teaser ->
            ShowTeaser(teaser, onTeaserClick)
            // The divider is part of each item, so one also follows the last teaser.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        }
    }
}
