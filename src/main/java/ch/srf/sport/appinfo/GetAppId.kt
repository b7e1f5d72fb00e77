package ch.srf.sport.appinfo

import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GetAppId @Inject constructor(private val appIdRepository: AppIdRepository) {
    // Returns the stored app id, creating and storing a new one if none exists yet.
    suspend operator fun invoke() = appIdRepository.appId.first()
        ?: UUID.randomUUID().also { appIdRepository.setAppId(it) }
}
