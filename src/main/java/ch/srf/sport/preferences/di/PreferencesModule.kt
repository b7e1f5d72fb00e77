/*
 * Provides preference storage to Hilt: a shared common preferences repository, a legacy repository
 * and a protobuf DataStore for sport user preferences. The common repository and the DataStore are
 * singletons. The legacy repository is unscoped, so each injection gets a new instance.
 */
package ch.srf.sport.preferences.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.sport.BuildConfig
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.preferences.SportUserPreferencesSerializer
import ch.srf.sport.preferences.proto.gen.SportUserPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlin.time.Duration.Companion.seconds

@Module
@InstallIn(SingletonComponent::class)
object PreferencesModule {

    /**
     * Passes the BuildConfig.INTERNAL flag and a 1800-second duration to the shared repository.
     */
    @Provides
    @Singleton
    fun provideCommonPreferencesRepository(@ApplicationContext appContext: Context): CommonPreferencesRepository =
        SrfCommonPreferencesRepository(
            appContext,
            BuildConfig.INTERNAL,
            1800.seconds,
        )

    @Provides
    fun provideLegacyPreferencesRepository(@ApplicationContext context: Context): LegacyPreferencesRepository {
        return LegacyPreferencesRepository(context)
    }

    /**
     * Must stay a singleton because DataStore allows only one active instance per file, and a
     * second instance for the same file fails on access.
     */
    @Provides
    @Singleton
    fun provideSportUserPreferencesRepository(@ApplicationContext context: Context): DataStore<SportUserPreferences> {
        return DataStoreFactory.create(
            serializer = SportUserPreferencesSerializer,
            produceFile = { context.dataStoreFile("user_preferences") })
    }

}
