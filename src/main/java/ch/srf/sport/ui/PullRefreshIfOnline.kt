/*
 * Attaches pull-to-refresh that switches itself off while the device is offline.
 */
package ch.srf.sport.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.sport.LocalIsOnline

/** Pull to refresh, only while the device is online: offline a pull would only fail. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Modifier.pullRefreshIfOnline(state: PullRefreshState): Modifier {
    // The online flow is read only while the lifecycle is at least started. Each change recomposes
    // the caller, so the modifier gets the new enabled flag.
    val isOnline by LocalIsOnline.current.collectAsStateWithLifecycle()
    return pullRefresh(state, enabled = isOnline)
}
