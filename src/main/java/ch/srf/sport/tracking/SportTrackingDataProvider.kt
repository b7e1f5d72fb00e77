/*
 * Supplies the tracking service with app and device metadata, login state, user push and favorite
 * settings, and consent flags. getLoginState and getUserSettingsInfo read the current first value
 * of injected flows each time they are called. The two consent properties stay live flows mapped
 * from the consent manager's status map. No state is held beyond the injected dependencies.
 */
package ch.srf.sport.tracking

import android.os.Build

import androidx.core.app.NotificationManagerCompat

import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.consentmanagement.ConsentStatus
import ch.srf.android.consentmanagement.TemplateId
import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.metadata.BusinessUnit
import ch.srf.android.tracking.metadata.DeviceMetaData
import ch.srf.android.tracking.metadata.Runtime
import ch.srf.android.tracking.metadata.WebtrekkAppMetaData
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.sport.appinfo.GetAppId
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class SportTrackingDataProvider @Inject constructor(
    private val userAgent: String,
    private val appMetaData: AppMetaData,
    private val getAppId: GetAppId,
    private val consentManager: ConsentManager,
    private val notificationManager: NotificationManagerCompat,
    private val getFavoriteSportsWithContests: GetFavoriteSportsWithContests,
    private val sportUserPreferencesRepository: SportUserPreferencesRepository,
    private val getAllAuthCredentials: GetAllAuthCredentials,
) : TrackingDataProvider {

    /**
     * Built anew on every call, so trackingId reflects getAppId at that moment, while abTestGroup
     * is always an empty string.
     */
    override suspend fun getBaseInfo() = BaseInfo(
        businessUnit = BusinessUnit.SRF,
        trackingId = getAppId(),
        deviceMetaData = DeviceMetaData(
            runtime = Runtime.ANDROID,
            modelVersion = Build.MODEL,
            language = Locale.getDefault(),
            osVersion = Build.VERSION.RELEASE,
        ),
        appMetaData = appMetaData,
        webtrekkAppMetaData = WebtrekkAppMetaData(
            appName = "srf-app-sport-android",
            userAgent = userAgent,
        ),
        abTestGroup = "",
    )

    override suspend fun getLoginState(): LoginState {
        // first() suspends until the credentials flow emits. Only the first credential's sub is
        // used, and an empty list or a null sub gives NoLogin.
        val loggedInSub = getAllAuthCredentials().first().firstOrNull()?.sub
        return loggedInSub?.let { LoginState.LoggedIn(userId = it) } ?: LoginState.NoLogin
    }

    override suspend fun getUserSettingsInfo(): UserSettingsInfo {
        val isPushEnabled = notificationManager.areNotificationsEnabled()
        val mainNotifications = mutableListOf<String>()
        // firstOrNull yields null if the flow completes without emitting, and then no push entries
        // are added at all.
        val pushSettings = sportUserPreferencesRepository.pushSettings.firstOrNull()
        if (pushSettings != null) {
            with(pushSettings) {
                // Entries nest: the results entry needs sport push on, and per-sport entries need
                // game updates on as well.
                if (sportPushEnabled) {
                    mainNotifications.add("push_sport(1)")
                    if (gameUpdatesPushEnabled) {
                        mainNotifications.add("push_results(1)")
                        // Each sport key is handled once, so a sport listed in several gameUpdates
                        // entries yields at most one per-sport entry.
                        gameUpdates
                            .map {
                                it.sportKey
                            }.distinct()
                            .forEach { sportKey ->
                                val sport = sportKey.value
                                // Only the first gameUpdates entry with this key is checked; later
                                // entries for the same sport are ignored.
                                val gamePush = gameUpdates
                                    .firstOrNull { sportKey == it.sportKey }

                                // check if at least one league push is enabled for this sport (game_updates)
                                if (!gamePush?.settings.isNullOrEmpty() &&
                                    gamePush.settings.any {
                                        it.selected
                                    }
                                ) {
                                    // For example, a sportKey whose value is "ski" adds
                                    // "push_results_ski(1)".
                                    mainNotifications.add("push_results_${sport}(1)")
                                }
                            }
                    }
                }
            }
        }

        // Counts contests across all favorite sports, so two sports with 3 and 1 contests give
        // "favorites(4)".
        val favoredIds = getFavoriteSportsWithContests().first()
            .flatMap {
                it.contests
            }
        val additionalNotifications = listOf("favorites(${favoredIds.size})")

        // The favorites entry always comes first in arbitrarySettings, followed by the push
        // entries in the order they were added.
        return UserSettingsInfo(
            isPushEnabled = isPushEnabled,
            activeWidgets = emptyList(),
            arbitrarySettings = additionalNotifications + mainNotifications,
        )
    }

    /**
     * A missing consent entry counts as disabled, as does any status but Given.
     */
    override val isMappEnabled: Flow<Boolean> = consentManager
        .statusById
        .map { it[TemplateId.Mapp] == ConsentStatus.Given }

    /**
     * Same rule as isMappEnabled: true only when the Udp entry is present and Given.
     */
    override val isUdpEnabled: Flow<Boolean> = consentManager
        .statusById
        .map { it[TemplateId.Udp] == ConsentStatus.Given }
}
