/*
 * Writes the show-webview-URL flag to the common preferences, suspending until the repository
 * setter returns.
 */
package ch.srf.android.data.commonpreferences

import javax.inject.Inject

class SetShowWebviewUrl @Inject constructor(private val commonPreferencesRepository: CommonPreferencesRepository) {
    suspend operator fun invoke(showUrl: Boolean) = commonPreferencesRepository.setShowWebviewUrl(showUrl)
}
