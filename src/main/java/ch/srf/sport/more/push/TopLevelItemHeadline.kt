/*
 * Shows a top-level item's sport title as plain text inside a row.
 */
package ch.srf.sport.more.push

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ch.srf.sport.result.TopLevelItem

@Composable
fun RowScope.TopLevelItemHeadline(item: TopLevelItem) {
    Text(item.sport.title.value)
}
