/*
 * Adapts Usercentrics callbacks into a Flow of ConsentEvent and maps service consents onto known
 * TemplateId entries. The flow emits once when ready and again on every consent update. If
 * readiness fails, it emits a fixed no-consent event and closes.
 */
package ch.srf.android.consentmanagement

import androidx.annotation.VisibleForTesting
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsEvent
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsServiceConsent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private const val SRF_RULE_SET_ID = "YOUR_RULE_SET_ID"

/**
 * trySend does not suspend, so if the channel cannot accept the event, it is dropped without an
 * error.
 */
@VisibleForTesting
internal fun ProducerScope<ConsentEvent>.fakeConsent() {
    trySend(
        ConsentEvent(
            consents = emptyList(),
            shouldCollectConsent = false,
            userSessionData = "",
        )
    )
}

@OptIn(ExperimentalCoroutinesApi::class)
@VisibleForTesting
internal fun Usercentrics.getConsentEvent(): Flow<ConsentEvent> =
    callbackFlow {
        // The first event takes shouldCollectConsent from the ready status. Later updates query
        // the instance again each time.
        isReady(
            onSuccess = { status: UsercentricsReadyStatus ->
                trySend(
                    ConsentEvent(
                        consents = status.consents,
                        shouldCollectConsent = status.shouldCollectConsent,
                        userSessionData = this@getConsentEvent.getInstance().userSessionData,
                    )
                )
                UsercentricsEvent.onConsentUpdated {
                    // Each consent update produces another event with the session data re-read at
                    // that moment.
                    trySend(
                        ConsentEvent(
                            consents = it.consents,
                            shouldCollectConsent = this@getConsentEvent.getInstance()
                                .shouldCollectConsent(),
                            userSessionData = this@getConsentEvent.getInstance().userSessionData
                        )
                    )
                }
            },
            onFailure = { e ->
                fakeConsent()
                // Closing, unlike cancelling, still delivers the fake event sent just before.
                close(CancellationException("isReady callback failed", e))
            },
        )
        // Keeps the producer alive until onFailure closes it or the collector cancels.
        awaitClose()
    }

private fun getConsentStatus(given: Boolean): ConsentStatus =
    if (given) ConsentStatus.Given else ConsentStatus.Denied

/**
 * Example: with an empty map, any templateId yields Denied.
 */
fun Map<TemplateId, ConsentStatus>.getOrDenied(templateId: TemplateId) = getOrDefault(templateId, ConsentStatus.Denied)

/**
 * A consent whose templateId matches no TemplateId key is skipped. If two consents hit the same
 * template, the later one in the list wins.
 */
internal fun List<UsercentricsServiceConsent>.getStatusById(): Map<TemplateId, ConsentStatus> {
    val templateById = TemplateId.entries.associateBy { it.key }
    return buildMap {
        for (consent in this@getStatusById) {
            templateById[consent.templateId]?.let { templateId ->
                put(templateId, getConsentStatus(consent.status))
            }
        }
    }
}
