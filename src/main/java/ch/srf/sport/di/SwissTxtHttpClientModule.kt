/*
 * Provides the unqualified OkHttp builder, with a disk cache and the common interceptors carrying
 * the app's user agent; EventApiModule and SportApiModule both receive it.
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
object SwissTxtHttpClientModule {

    /**
     * The cache holds up to 52,428,800 bytes (50 MiB) in cacheDir/http_cache, the same directory
     * name IlHttpClientModule uses.
     */
    @Provides
    @Singleton
    fun provideSwissTxtHttpClient(
        @ApplicationContext
        context: Context,
        appMetaData: AppMetaData
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "http_cache"), 50L * 1024L * 1024L))
        .addBasicInterceptors(userAgent = appMetaData.toUserAgent().value)

}
