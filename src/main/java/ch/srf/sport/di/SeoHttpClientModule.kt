/*
 * Provides the OkHttpClient qualified with SeoOkHttpClient by building the shared CMS builder
 * once; the client is a singleton, so later changes to that builder do not reach it.
 */
package ch.srf.sport.di

import ch.srf.android.webview.seo.SeoOkHttpClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object SeoHttpClientModule {

    /**
     * Builds from the CMS builder, so it inherits that builder's interceptors.
     */
    @Provides
    @Singleton
    @SeoOkHttpClient
    fun provideSeoOkHttpClient(@CmsHttpClientBuilder okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient =
        okHttpClientBuilder.build()
}
