package ch.srf.android.authentication.features

import androidx.datastore.core.DataStore
import ch.srf.android.authentication.model.AuthCredential
import ch.srf.android.authentication.proto.gen.AuthStore
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Turns every stored auth item into a credential by asking Talvario for its current access token.
 */
class GetAllAuthCredentials @Inject constructor(
  private val authDataStore: DataStore<AuthStore>,
  private val talvarioAuth: Talvario
) {
  // Items whose access token cannot be fetched are left out of the list.
  operator fun invoke(): Flow<List<AuthCredential>> = authDataStore.data.map { store ->
    store.authenticationItemList.mapNotNull { authItem ->
      suspendCoroutine<AuthCredential?> { cont ->
        talvarioAuth.getAccessToken(authItem.sub, object : EventResult<AccessTokenEntity> {
          // The client id and sub come from the stored item, the token and refresh token from
          // Talvario.
          override fun success(result: AccessTokenEntity) {
            cont.resume(AuthCredential(
              clientId = authItem.clientId,
              accessToken = result.access_token,
              sub = authItem.sub,
              refreshToken = result.refresh_token
            ))
          }

          // Resuming with null lets mapNotNull drop this item instead of failing the whole flow.
          override fun failure(error: WebAuthError) {
            cont.resume(null)
          }
        })
      }
    }
  }
}
