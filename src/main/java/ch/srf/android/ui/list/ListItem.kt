/*
 * Supplies the building blocks of a list: a row with optional leading and trailing slots, a
 * divider to place between rows, and a fixed-width icon for the leading slot so the texts line up.
 */
package ch.srf.android.ui.list

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.srf.android.util.ifThen

/**
 * One row of a list, at least 56 dp high: an optional leading element, the content, which takes the
 * remaining width, and an optional trailing element. With [onClick] the whole row is clickable.
 */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The clickable comes before the padding, so the whole row, padding included, reacts to taps.
    // Through ifThen, a row without a handler has no click behavior or ripple at all.
    Row(
        modifier
            .ifThen(onClick != null, Modifier.clickable { onClick?.invoke() })
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A missing slot emits nothing, so spacedBy adds no 16 dp gap for it.
        leadingContent?.invoke()
        // Weight 1 gives the content all the width the slots leave, which pushes the trailing
        // element to the end.
        Box(Modifier.weight(1f)) { content() }
        trailingContent?.invoke()
    }
}

/** The thin line between two list rows. */
@Composable
fun ListItemDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier, thickness = 1.dp, color = MaterialTheme.colorScheme.outlineVariant)
}

/** An icon in a box of fixed width, so that the rows' texts line up whatever the icon's own width. */
@Composable
fun FixedWidthIcon(@DrawableRes iconId: Int, modifier: Modifier = Modifier) {
    // The box is 40 dp whatever the icon's size: a 24 dp icon gets 8 dp on each side.
    Box(modifier.width(40.dp), contentAlignment = Alignment.Center) {
        Icon(painterResource(iconId), contentDescription = null)
    }
}
