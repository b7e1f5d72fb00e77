/*
 * Exposes the repository's non-null orCreateAppUuid flow rather than the nullable appUuid.
 */
package ch.srf.android.data.commonpreferences

import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAppUuid @Inject constructor(private val commonPreferencesRepository: CommonPreferencesRepository) {
    operator fun invoke(): Flow<UUID> = commonPreferencesRepository.orCreateAppUuid
}
