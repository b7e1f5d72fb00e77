/*
 * Renders one selection toggle: a heading, an optional description, a label with the value's
 * source, a button showing the selected option that opens a menu of all options, and a revert
 * button. The only state it keeps is whether the menu is open. The value comes from the caller and
 * every change goes back through onValueChanged, so the caller must store the new value for the
 * screen to update.
 */
package ch.srf.android.featureflags.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import ch.srf.android.featureflags.FeatureToggleItem
import ch.srf.android.featureflags.FeatureToggleSource
import ch.srf.android.featureflags.FeatureToggleValue

/**
 * A toggle with a dropdown of its options; choosing one stores a local value, the revert button
 * (shown for a local value) removes it again.
 */
@Composable
fun SelectionToggle(
    id: String,
    toggle: FeatureToggleItem.SelectionToggle,
    value: FeatureToggleValue.FeatureToggleStringValue,
    onValueChanged: (FeatureToggleValue.FeatureToggleStringValue) -> Unit,
) {
    // remember keeps the open state across recompositions, but not after the composable leaves the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // With no stored value the toggle's default is shown, so a null value means "not overridden"
    // rather than "no option".
    val selected = value.value ?: toggle.defaultValue
    Column {
        // When the toggle has no title resource, the raw id is used as the heading.
        Text(toggle.title?.let { stringResource(it) } ?: id, style = MaterialTheme.typography.titleMedium)
        toggle.description?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall) }
        // The label line shows a reference held by the toggle next to the value's source in lower
        // case; e.g. LOCAL shows as "local".
        Text("${toggle.jiraTicket.value} · ${value.source.name.lowercase()}", style = MaterialTheme.typography.labelSmall)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box {
                TextButton(onClick = { expanded = true }) {
                    val displayText = toggle.getDisplayText(selected)
                    // A display text of 0 means there is no string resource, and 0 is never a
                    // valid resource id, so the raw option value is shown instead.
                    Text(if (displayText != 0) stringResource(displayText) else selected)
                    `ComposableSingletons$SelectionToggleKt`.dropdownArrowIcon()
                }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Picking an option closes the menu and always marks the value LOCAL, even
                    // when it equals the current or default value.
                    toggle.options.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(stringResource(option.displayText)) },
                            onClick = {
                                expanded = false
                                onValueChanged(value.copy(source = FeatureToggleSource.LOCAL, value = option.value))
                            },
                        )
                    }
                }
            }
            // The revert button sends the same value with null content and leaves the source as it
            // was, so the receiver must drop the override itself.
            if (value.source == FeatureToggleSource.LOCAL) {
                IconButton(
                    onClick = { onValueChanged(value.copy(value = null)) },
                    content = `ComposableSingletons$SelectionToggleKt`.revertIcon,
                )
            }
        }
    }
}
