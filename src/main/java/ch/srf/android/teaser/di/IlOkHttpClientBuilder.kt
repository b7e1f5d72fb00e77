/*
 * Qualifier for the OkHttp builder that provideIlApi builds its client from.
 */
package ch.srf.android.teaser.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IlOkHttpClientBuilder
