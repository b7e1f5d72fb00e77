/*
 * Reads the stored push settings once and mirrors them to Airship as channel tags: "sport" when
 * sport push is on, and "<clubId>_<key>" for each selected game-update setting when game updates
 * are on. A non-empty tag set enables the push feature and user notifications, and an empty one
 * disables both. Airship is only touched when UAirship.isFlying() is true.
 */
package ch.srf.sport.more.push

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.preferences.SportUserPreferencesRepository
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

/**
 * Synchronize push notification settings with Airship as channel tags
 */
class SyncPushSettingsWithAirship @Inject constructor(
    private val sportUserPreferencesRepository: SportUserPreferencesRepository,
    private val exceptionReporter: ExceptionReporter
) {

    suspend operator fun invoke() {
        // firstOrNull takes just the current settings; if the flow completes without a value, the
        // run branch logs and nothing changes.
        sportUserPreferencesRepository.pushSettings.firstOrNull()
            ?.let { restoredSettings ->

                val airshipTags =
                    buildSet {
                        if (restoredSettings.sportPushEnabled) add("sport")
                        if (restoredSettings.gameUpdatesPushEnabled) {
                            // Example: clubId 12 with settings goal (selected) and card (not
                            // selected) adds only "12_goal".
                            restoredSettings.gameUpdates.map { gameUpdate ->
                                gameUpdate.settings.map { (key, _, selected) ->
                                    if (selected) add("${gameUpdate.clubId}_${key}")
                                }
                            }
                        }
                    }

                println("Synchronize tags with Airship: $airshipTags")

                if (UAirship.isFlying()) {
                    // register or unregister as needed
                    val enabled = airshipTags.isNotEmpty()
                    if (enabled) {
                        UAirship.shared().privacyManager.enable(PrivacyManager.FEATURE_PUSH)
                    } else {
                        UAirship.shared().privacyManager.disable(PrivacyManager.FEATURE_PUSH)
                    }
                    UAirship.shared().pushManager.userNotificationsEnabled = enabled

                    if (enabled) {
                        println("Registered to ua - channel id: ${UAirship.shared().channel.id}")
                    } else {
                        println("Unregistered in ua - channel id: ${UAirship.shared().channel.id}")
                    }

                    UAirship.shared().channel.setTags(airshipTags)
                }
            } ?: run {
            println("Push settings not available")
        }
    }
}
