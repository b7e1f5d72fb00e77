/*
 * Renders a scrollable column of feature toggles and picks a selection or a binary control for
 * each one based on its item type. FeatureTogglesScreen goes through the toggle map in its
 * iteration order and skips hidden items. It also skips ids that have no value. Every change from
 * FeatureToggleItemView goes to the single onFeatureToggleChanged callback.
 */
package ch.srf.android.featureflags.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.srf.android.featureflags.FeatureToggleItem
import ch.srf.android.featureflags.FeatureToggleValue

@Composable
fun FeatureToggleItemView(id: String, item: FeatureToggleItem, value: FeatureToggleValue, onValueChanged: (FeatureToggleValue) -> Unit) {
    // Precondition: a selection item needs a string value and a binary item a boolean value,
    // otherwise the cast throws.
    when (item) {
        is FeatureToggleItem.SelectionToggle -> SelectionToggle(id, item, value as FeatureToggleValue.FeatureToggleStringValue, onValueChanged)
        is FeatureToggleItem.BinaryToggle -> BinaryToggle(id, item, value as FeatureToggleValue.FeatureToggleBooleanValue, onValueChanged)
    }
}

@Composable
fun FeatureTogglesScreen(modifier: Modifier = Modifier,
                         featureTogglesToDisplay: Map<String, FeatureToggleItem>,
                         featureToggleValues: Map<String, FeatureToggleValue>,
                         onFeatureToggleChanged: (FeatureToggleValue) -> Unit) {

    Surface(modifier = modifier.fillMaxWidth())
    {
        Column(
            modifier = Modifier.verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            for ((id, item) in featureTogglesToDisplay) {
                if (item.isVisible) {
                    val value = featureToggleValues.get(id)
                    // An id with no entry in featureToggleValues shows nothing, not a default
                    // control.
                    if (value != null) {
                        // The callback gets only the new value and no id.
                        FeatureToggleItemView(id = id, item = item, value = value, { item -> onFeatureToggleChanged(item) })
                    }
                }
            }
        }
    }
}
