/*
 * Shows the consent SDK's first layer from Compose and its second layer from plain code.
 */
package ch.srf.sport.cmp

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.usercentrics.sdk.UsercentricsBanner

/**
 * The consent banner, the consent SDK's first layer (accept all, deny all or the settings), shown
 * once when this enters the composition; the caller composes it while consent is to be collected.
 * The SDK stores the decision and reports it to the consent manager, whose shouldCollectConsent then
 * turns false, which takes this out of the composition.
 */
@Composable
fun ConsentBanner() {
    val context = LocalContext.current
    // Keyed on the context, so recomposition does not show the banner again; only a new context
    // shows it once more.
    LaunchedEffect(context) {
        // The empty callback ignores the SDK's result here.
        UsercentricsBanner(context).showFirstLayer {}
    }
}

/** The privacy settings, the consent SDK's second layer, where each decision can be changed. */
fun showPrivacySettings(context: Context) {
    UsercentricsBanner(context).showSecondLayer {}
}
