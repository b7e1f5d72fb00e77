package ch.srf.android.consentmanagement

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.Flow

interface ConsentManager {
    /**
     * A flow of boolean indicating whether the consent layer should be shown
     */
    val shouldCollectConsent: Flow<Boolean>

    /**
     * A flow of [ConsentStatus] keyed by the corresponding [TemplateId]
     */
    val statusById: Flow<Map<TemplateId, ConsentStatus>>

    /**
     * Exposed for tests so they can check the session data forwarded from the SDK.
     */
    @VisibleForTesting
    val userSessionData: Flow<String>
}
