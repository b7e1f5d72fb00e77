/*
 * Qualifier for the OkHttp builder that provideApiClient passes into ApiClient.
 */
package ch.srf.android.teaser.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TeaserOkHttpClientBuilder
