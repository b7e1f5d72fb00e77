/*
 * Stores the chosen SrfEnvironment through the repository. Code reading srfEnvironment, which is
 * not a Flow, is not told of the change.
 */
package ch.srf.android.data.commonpreferences

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import javax.inject.Inject

class SetSrfEnvironment @Inject constructor(private val commonPreferencesRepository: CommonPreferencesRepository) {
    suspend operator fun invoke(env: CommonPreferences.SrfEnvironment) = commonPreferencesRepository.setEnvironment(env)
}
