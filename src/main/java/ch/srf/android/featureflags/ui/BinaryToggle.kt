/*
 * Renders an on/off feature toggle by reusing SelectionToggle rather than a widget of its own. The
 * binary item is rebuilt as a selection with the options "on" and "off", and the boolean value
 * becomes the matching string. Each selection that comes back is turned into a boolean before it
 * reaches onValueChanged.
 */
package ch.srf.android.featureflags.ui

import androidx.compose.runtime.Composable
import ch.srf.android.featureflags.FeatureToggleItem
import ch.srf.android.featureflags.FeatureToggleValue
import ch.srf.android.featureflags.R

@Composable
fun BinaryToggle(
    id: String,
    item: FeatureToggleItem.BinaryToggle,
    value: FeatureToggleValue.FeatureToggleBooleanValue,
    onValueChanged: (FeatureToggleValue.FeatureToggleBooleanValue) -> Unit,
) {
    SelectionToggle(
        id = id,
        toggle = item.toSelectionToggle(),
        value = value.toFeatureToggleStringValue(),
    ) {
        // The round trip keeps id and source: true -> "on" -> true, false -> "off" -> false, null
        // -> null -> null.
        onValueChanged.invoke(it.toFeatureToggleBooleanValue())
    }
}

// Any value other than "on" is treated as off; only a missing value stays null.
private fun FeatureToggleValue.FeatureToggleStringValue.toFeatureToggleBooleanValue() =
    FeatureToggleValue.FeatureToggleBooleanValue(
        id, source, when (value) {
            null -> null
            "on" -> true
            else -> false
        }
    )

private fun FeatureToggleValue.FeatureToggleBooleanValue.toFeatureToggleStringValue() =
    FeatureToggleValue.FeatureToggleStringValue(
        id, source, when (value) {
            // A null value stays null rather than becoming "off", so unset stays distinct from
            // false.
            true -> "on"
            false -> "off"
            else -> null
        }
    )

/**
 * Copies the shared fields and turns the boolean default into an option key, e.g. defaultValue
 * true gives "on". These keys must match the strings used by both value conversions above.
 */
private fun FeatureToggleItem.BinaryToggle.toSelectionToggle(): FeatureToggleItem.SelectionToggle {
    return FeatureToggleItem.SelectionToggle(
        title = title,
        description = description,
        abTrackingLabel = abTrackingLabel,
        jiraTicket = jiraTicket,
        isVisible = isVisible,
        options = listOf(
            FeatureToggleItem.SelectionToggle.SelectionOption("on", R.string.feature_flag_on),
            FeatureToggleItem.SelectionToggle.SelectionOption("off", R.string.feature_flag_off),
        ),
        defaultValue = if (defaultValue) {
            "on"
        } else {
            "off"
        },
    )
}
