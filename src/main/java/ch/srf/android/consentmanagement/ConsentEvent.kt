/*
 * Consent state at one moment: the service consents, whether consent should be collected, and
 * session data.
 */
package ch.srf.android.consentmanagement

import androidx.annotation.VisibleForTesting
import com.usercentrics.sdk.UsercentricsServiceConsent

@VisibleForTesting
internal data class ConsentEvent(
    val consents: List<UsercentricsServiceConsent>,
    val shouldCollectConsent: Boolean,
    val userSessionData: String,
)
