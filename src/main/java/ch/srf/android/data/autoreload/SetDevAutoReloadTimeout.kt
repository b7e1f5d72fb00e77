/*
 * Stores a developer auto-reload timeout in the common preferences. GetAutoReloadTimeout reads
 * this value back only when its debug flag is set.
 */
package ch.srf.android.data.autoreload

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import javax.inject.Inject
import kotlin.time.Duration

class SetDevAutoReloadTimeout @Inject constructor(
    private val commonPreferencesRepository: CommonPreferencesRepository
){
    suspend operator fun invoke(autoReloadTimeout: Duration) = commonPreferencesRepository.setDevAutoReloadTimeout(autoReloadTimeout)
}
