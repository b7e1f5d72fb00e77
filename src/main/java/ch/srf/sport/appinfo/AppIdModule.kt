/*
 * Provides the app-wide AppIdRepository as a thin wrapper over CommonPreferencesRepository:
 * setAppId writes through setAppUuid and appId reads the appUuid flow, so the id is kept in the
 * common preferences store.
 */
package ch.srf.sport.appinfo

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Module
@InstallIn(SingletonComponent::class)
object AppIdModule {
    /**
     * Unscoped, so Dagger may build a new wrapper for each injection; the wrapper keeps no state
     * of its own.
     */
    @Provides
    fun provideAppIdRepository(commonPreferencesRepository: CommonPreferencesRepository): AppIdRepository {
        return object : AppIdRepository {
            override suspend fun setAppId(appId: UUID) {
                commonPreferencesRepository.setAppUuid(appId)
            }

            /**
             * GetAppId reads only the first emission and treats null as no id yet.
             */
            override val appId: Flow<UUID?> = commonPreferencesRepository.appUuid

        }
    }

}
