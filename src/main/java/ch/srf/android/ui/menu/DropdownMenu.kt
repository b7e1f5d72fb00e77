/*
 * Wraps the Material dropdown in a button that shows the current choice and opens a menu of items,
 * reporting the picked item to the caller.
 */
package ch.srf.android.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material3.DropdownMenu as MaterialDropdownMenu

/**
 * A button showing [selected]; a click opens the menu of [items], and choosing one closes it and
 * hands it to [onSelected]. Items show as their text (toString).
 */
@Composable
fun <T> DropdownMenu(
    selected: T,
    items: List<T>,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The open state is not saved, so the menu is closed again after recreation.
    val expanded = remember { mutableStateOf(false) }
    // The Box anchors the menu to the button's position.
    Box(modifier) {
        TextButton(onClick = { expanded.value = true }) {
            // The selected value is shown as given; it need not be one of the items.
            Text(selected.toString())
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        }
        MaterialDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Each item requests closing before it tells the caller of the choice.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.toString()) },
                    onClick = {
                        expanded.value = false
                        onSelected(item)
                    },
                )
            }
        }
    }
}
