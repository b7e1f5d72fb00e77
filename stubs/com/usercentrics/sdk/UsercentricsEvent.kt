// Stand-in for the Usercentrics consent SDK (not served): the consent update events.
package com.usercentrics.sdk

import java.util.concurrent.CopyOnWriteArrayList

object UsercentricsEvent {
    private val consentUpdatedListeners = CopyOnWriteArrayList<(UpdatedConsentEvent) -> Unit>()

    fun onConsentUpdated(callback: (UpdatedConsentEvent) -> Unit): UsercentricsDisposableEvent {
        consentUpdatedListeners += callback
        return UsercentricsDisposableEvent { consentUpdatedListeners -= callback }
    }

    internal fun consentUpdated(event: UpdatedConsentEvent) = consentUpdatedListeners.forEach { it(event) }
}

/**
 * Only consents here; the real event also carries controllerId and TC string.
 */
data class UpdatedConsentEvent(val consents: List<UsercentricsServiceConsent>)

class UsercentricsDisposableEvent internal constructor(private val onDispose: () -> Unit) {
    fun dispose() = onDispose()
}
