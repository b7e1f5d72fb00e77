/*
 * Stores an installation UUID through a suspending setter and exposes it as a flow of nullable
 * values.
 */
package ch.srf.sport.appinfo

import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Keeps the app's installation id; implementations are bound to this type through dependency
 * injection.
 */
interface AppIdRepository {
    suspend fun setAppId(appId: UUID)

    val appId: Flow<UUID?>
}
