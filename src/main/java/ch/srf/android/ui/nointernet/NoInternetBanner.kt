/*
 * Shows an offline notice in two forms. One is a themed text strip. The other is a column that
 * watches the network and slides the strip in above its content while the device is offline, using
 * its own monitor bound to the composition's coroutine scope.
 */
package ch.srf.android.ui.nointernet

import android.net.ConnectivityManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.network.monitor.SystemNetworkMonitor
import ch.srf.android.ui.R

/** The strip that says the device has no internet connection, in the no-internet banner colors. */
@Composable
fun NoInternetBanner(modifier: Modifier = Modifier) {
    // Colors come from the theme's provider, falling back to the defaults.
    val colors = LocalNoInternetBannerColors.current
    Text(
        stringResource(R.string.error_no_connection),
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = colors.text,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
    )
}

/** A column whose [content] has the [NoInternetBanner] above it while the device is offline. */
@Composable
fun NoInternetBannerColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One monitor per context and scope; the scope handed to it is cancelled when the column
    // leaves composition.
    val monitor = remember(context, scope) {
        SystemNetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope)
    }
    // Collection pauses while the lifecycle is below started. The overload without an initial
    // value means isOnline is a StateFlow whose current value shows at once.
    val isOnline by monitor.isOnline.collectAsStateWithLifecycle()
    Column(modifier) {
        // The banner takes space above the content, pushing it down rather than covering it.
        AnimatedVisibility(!isOnline) { NoInternetBanner() }
        content()
    }
}
