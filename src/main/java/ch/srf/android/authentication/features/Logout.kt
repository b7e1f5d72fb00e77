/*
 * Signs the given clients out remotely and then drops their stored credentials. invoke reads the
 * first snapshot of stored credentials and calls the SDK's native logout for each matching client,
 * one at a time. After all of those calls it rewrites the DataStore without those clients' items.
 */
package ch.srf.android.authentication.features

import androidx.datastore.core.DataStore
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.android.authentication.proto.gen.AuthenticationItem
import ch.srf.android.network.ExceptionReporter
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.firstOrNull

class Logout @Inject constructor(
    private val talvarioNative: TalvarioNative,
    private val talvario: Talvario,
    private val authDataStore: DataStore<AuthStore>,
    private val getAllAccessTokens: GetAllAuthCredentials,
    private val redirectUrl: String,
    private val domainUrl: String,
    private val exceptionReporter: ExceptionReporter,
) {
    suspend operator fun invoke(clientIds: List<String>) {
        // If the flow ends without emitting, the function returns here and the store is not
        // changed.
        val allAccessTokens = getAllAccessTokens().firstOrNull() ?: return
        // A clientId with no stored credential gets no remote call. Each remote call suspends
        // until its callback resumes, so the logouts run one after another.
        allAccessTokens.filter { clientIds.contains(it.clientId) }.forEach {
            val clientId = it.clientId
            // When setProperties returns false, the remote logout is skipped, but this client's
            // item is still removed by the store update below.
            if (talvario.setProperties(domainUrl, clientId, redirectUrl, exceptionReporter)) {
                // Continue regardless of whether the remote logout succeeded
                suspendCoroutine { continuation ->
                    talvarioNative.logout(it.accessToken, object : EventResult<Boolean> {
                        override fun success(result: Boolean) {
                            continuation.resume(Unit)
                        }

                        override fun failure(error: WebAuthError) {
                            continuation.resume(Unit)
                        }
                    })
                }
            }
        }
        // Removes only the given clients' items from the current store contents; all other items
        // are kept as stored.
        authDataStore.updateData {
            // Example: with items for clients A, B and C and clientIds [A, C], the list is cleared
            // and only B is added back.
            it
                .toBuilder()
                .clearAuthenticationItem()
                .addAllAuthenticationItem(it.authenticationItemList
                    .filter { item -> !clientIds.contains(item.clientId) })
                .build()
        }
    }
}
