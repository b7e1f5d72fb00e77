/*
 * Turns the consent events of a Usercentrics instance into the three flows of ConsentManager. One
 * shared flow replays the latest event to all three, and each maps it to one value.
 */
package ch.srf.android.consentmanagement

import android.content.Context
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class UserCentricsConsentManager(
    context: Context,
    scope: CoroutineScope,
    userCentrics: Usercentrics,
) : ConsentManager {

    /**
     * Starting eagerly with replay 1 keeps the latest event even with no collector, so a late
     * collector gets the current state at once.
     */
    private val consentEvent: SharedFlow<ConsentEvent> = userCentrics.getConsentEvent()
        .shareIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    /**
     * This flow has no distinctUntilChanged, so every event emits a map, even an unchanged one.
     */
    override val statusById: Flow<Map<TemplateId, ConsentStatus>> =
        consentEvent.map { it.consents.getStatusById() }
    override val shouldCollectConsent: Flow<Boolean> =
        consentEvent.map { it.shouldCollectConsent }.distinctUntilChanged()
    override val userSessionData: Flow<String> =
        consentEvent.map { it.userSessionData }.distinctUntilChanged()

    // The SDK is initialized only after the consent flows are being shared.
    init {
        // Passing the application context keeps any shorter-lived Context out of the SDK.
        userCentrics.initialize(context.applicationContext, UsercentricsOptions(settingsId = "YOUR_SETTINGS_ID"))
    }

}
