/*
 * Starts a browser sign-in through the Talvario SDK for one client and, on success, appends a
 * credential for that client to the proto DataStore. invoke first configures the SDK with the
 * domain, client id and redirect URL, and starts the browser login only if that call returns true.
 * On success the result is persisted; a failure is only recorded through the ExceptionReporter.
 */
package ch.srf.android.authentication.features

import android.app.Activity
import androidx.datastore.core.DataStore
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.android.authentication.proto.gen.AuthenticationItem
import ch.srf.android.network.ExceptionReporter
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginWithBrowser @Inject constructor(
    private val talvario: Talvario,
    private val redirectUrl: String,
    private val domainUrl: String,
    private val authDataStore: DataStore<AuthStore>,
    private val exceptionReporter: ExceptionReporter,
) {

    suspend operator fun invoke(context: Activity, clientId: String) {
        // When setProperties returns false, invoke ends without starting a login or recording
        // anything.
        if (talvario.setProperties(domainUrl, clientId, redirectUrl, exceptionReporter)) {
            talvario.loginWithBrowser(context, null, object : EventResult<AccessTokenEntity> {
                override fun success(result: AccessTokenEntity) {
                    // Persist the new credential without blocking the SDK callback
                    CoroutineScope(Dispatchers.IO).launch {
                        authDataStore.updateData {
                            val authenticationItem = AuthenticationItem.newBuilder()
                                .setSub(result.sub)
                                .setClientId(clientId)
                                .setRefreshToken(result.refresh_token)
                                .build()
                            // addAuthenticationItem appends, so every item already stored,
                            // including any with the same clientId, stays in the list next to the
                            // new one.
                            it.toBuilder()
                                .addAuthenticationItem(authenticationItem)
                                .build()
                        }
                    }
                }

                override fun failure(error: WebAuthError) {
                    // The store is left unchanged and nothing is thrown to the caller of invoke.
                    exceptionReporter.record(Throwable("Failed LoginWithBrowser: ${error.errorMessage}"))
                }
            })
        }
    }
}
