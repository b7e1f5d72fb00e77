/*
 * Holds two icon composables created once as object fields: a dropdown arrow and a 24dp revert
 * icon.
 */
package ch.srf.android.featureflags.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.icons.R

object `ComposableSingletons$SelectionToggleKt` {
    /**
     * With no content description, accessibility services treat the arrow as decorative.
     */
    internal val dropdownArrowIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowDropDown,
            null
        )
    }

    /**
     * The drawable comes from the icons R imported above, while the label uses the feature-flag
     * module's own R, hence the fully qualified name.
     */
    internal val revertIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.icon_revert),
            stringResource(ch.srf.android.featureflags.R.string.feature_flag_delete_local),
            Modifier.size(24.dp)
        )
    }
}
