/*
 * Refreshes every stored authentication item through Talvario and rewrites the store with the
 * results. For each item in turn, the SDK is first configured with that item's client id and only
 * then is its refresh token exchanged. Callback results are gathered into a local list, which then
 * replaces the store's item list.
 */
package ch.srf.android.authentication.features

import androidx.datastore.core.DataStore
import ch.srf.android.authentication.model.AuthCredential
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.android.network.ExceptionReporter
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.first
import ch.srf.android.authentication.proto.gen.AuthenticationItem

class SynchronizeAccessTokens @Inject constructor(
    private val authDataStore: DataStore<AuthStore>,
    private val talvarioAuth: Talvario,
    private val exceptionReporter: ExceptionReporter,
    private val redirectUrl: String,
    private val domainUrl: String
) {
    /**
     * Items are handled one after another because each configuration step and token exchange
     * suspends until its callback fires, so an item's client configuration stays in place for its
     * own exchange within this call.
     */
    suspend operator fun invoke() {
        val authStore = authDataStore.data.first()

        val items = mutableListOf<AuthCredential>()

        authStore.authenticationItemList.forEach { item ->
            val clientId = item.clientId
            // Reconfiguring per item lets one Talvario instance serve items with different client
            // ids; a false result skips the item, so it is dropped from the store.
            val isPropertiesSet = talvarioAuth.setProperties(
                domainUrl = domainUrl,
                clientId = clientId,
                redirectUrl = redirectUrl,
                exceptionReporter = exceptionReporter
            )

            if (isPropertiesSet) {
                suspendCoroutine { continuation ->
                    talvarioAuth.getAccessTokenFromRefreshToken(
                        item.refreshToken,
                        object : EventResult<AccessTokenEntity?> {
                            override fun success(result: AccessTokenEntity?) {
                                // A null entity still resumes but adds nothing, so that item is
                                // dropped as well.
                                result?.let { accessTokenEntity ->
                                    items.add(
                                        AuthCredential(
                                            clientId = item.clientId,
                                            accessToken = accessTokenEntity.access_token,
                                            sub = item.sub,
                                            refreshToken = accessTokenEntity.refresh_token
                                        )
                                    )
                                }
                                continuation.resume(Unit)
                            }

                            // A failed exchange records nothing, and the loop moves on to the next
                            // item.
                            override fun failure(error: WebAuthError) {
                                continuation.resume(Unit)
                            }
                        }
                    )
                }
            }
        }
        // The stored items are replaced by the successfully refreshed ones
        authDataStore.updateData { store ->
            store.toBuilder()
                .clearAuthenticationItem()
                .apply {
                    // Only sub, client id and the new refresh token are written, so the fresh
                    // access token in each credential is not persisted.
                    items.forEach { item ->
                        addAuthenticationItem(
                            AuthenticationItem.newBuilder()
                                .setSub(item.sub)
                                .setClientId(item.clientId)
                                .setRefreshToken(item.refreshToken)
                                .build()
                        )
                    }
                }.build()
        }
    }
}
