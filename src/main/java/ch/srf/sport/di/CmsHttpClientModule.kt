/*
 * Builds the shared OkHttp builder for CMS requests: it adds the common interceptors with a user
 * agent taken from the app metadata and, only on the DEV environment, a basic-auth interceptor.
 */
package ch.srf.sport.di

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.interceptor.BasicAuthInterceptor
import ch.srf.android.network.interceptor.basic.addBasicInterceptors
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object CmsHttpClientModule {

    @Provides
    @Singleton
    @CmsHttpClientBuilder
    fun provideCmsHttpClient(
        appMetaData: AppMetaData,
        commonPreferencesRepository: CommonPreferencesRepository,
        basicAuthInterceptor: BasicAuthInterceptor,
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .addBasicInterceptors(userAgent = appMetaData.toUserAgent().value)
        .apply {
            // The environment is read once, when the singleton is first created; switching it
            // later leaves this builder unchanged until the process restarts.
            if (commonPreferencesRepository.srfEnvironment == CommonPreferences.SrfEnvironment.DEV) {
                addInterceptor(basicAuthInterceptor)
            }
        }

}
