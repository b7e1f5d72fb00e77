/*
 * Builds the one app-wide TrackingDataProvider for Hilt. It reads the system WebView user agent
 * and passes it, together with app metadata, consent, notification, favorites, preferences and
 * credential sources, to SportTrackingDataProvider.
 */
package ch.srf.sport.tracking.di

import android.app.Application
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.sport.appinfo.GetAppId
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests
import ch.srf.sport.tracking.SportTrackingDataProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TrackingDataModule {
    @Provides
    @Singleton
    fun provideTrackingDataProvider(
        application: Application,
        getAppId: GetAppId,
        appMetaData: AppMetaData,
        consentManager: ConsentManager,
        notificationManager: NotificationManagerCompat,
        getFavoriteSportsWithContests: GetFavoriteSportsWithContests,
        sportUserPreferencesRepository: SportUserPreferencesRepository,
        getAllAuthCredentials: GetAllAuthCredentials,
    ): TrackingDataProvider {
        // A throwaway WebView built from the application context exists only to read its default
        // user agent, which is handed on as a plain string.
        val userAgent = WebView(application).settings.userAgentString
        // It is returned as the TrackingDataProvider interface, so consumers depend only on that
        // type.
        return SportTrackingDataProvider(
            userAgent = userAgent,
            appMetaData = appMetaData,
            getAppId = getAppId,
            consentManager = consentManager,
            notificationManager = notificationManager,
            getFavoriteSportsWithContests = getFavoriteSportsWithContests,
            sportUserPreferencesRepository = sportUserPreferencesRepository,
            getAllAuthCredentials = getAllAuthCredentials
        )
    }
}
