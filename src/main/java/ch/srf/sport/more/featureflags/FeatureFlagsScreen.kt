/*
 * Renders a heading above the shared feature toggles list and wires the list to the view model.
 * Toggle definitions come from featureToggles, current values come from a lifecycle-aware flow,
 * and changes go back through updateFeatureToggle.
 */
package ch.srf.sport.more.featureflags

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.featureflags.ui.FeatureTogglesScreen
import ch.srf.sport.R

/**
 * The app's feature toggles with their current values; a change is stored as a local override.
 */
@Composable
fun FeatureFlagsScreen(viewModel: FeatureFlagsViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Values
    // that changed in the meantime appear when the screen returns.
    val values by viewModel.featureToggleValues.collectAsStateWithLifecycle()
    Column {
        Text(
            text = stringResource(R.string.feature_flags_title),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(16.dp),
        )
        FeatureTogglesScreen(
            featureTogglesToDisplay = viewModel.featureToggles,
            featureToggleValues = values,
            onFeatureToggleChanged = viewModel::updateFeatureToggle,
        )
    }
}
