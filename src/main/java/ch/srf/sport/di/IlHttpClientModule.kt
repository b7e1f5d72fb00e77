/*
 * Provides the OkHttp builder qualified with IlHttpClientBuilder, adding a disk cache and the
 * common interceptors with the app's user agent.
 */
package ch.srf.sport.di

import android.content.Context
import ch.srf.android.network.interceptor.basic.addBasicInterceptors
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object IlHttpClientModule {

    /**
     * The cache limit is 50L * 1024L * 1024L = 52,428,800 bytes (50 MiB), stored in
     * cacheDir/http_cache, the same directory name SwissTxtHttpClientModule gives its cache.
     */
    @Provides
    @Singleton
    @IlHttpClientBuilder
    fun provideIlHttpClient(
        @ApplicationContext
        context: Context,
        appMetaData: AppMetaData,
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "http_cache"), 50L * 1024L * 1024L))
        .addBasicInterceptors(userAgent = appMetaData.toUserAgent().value)

}
