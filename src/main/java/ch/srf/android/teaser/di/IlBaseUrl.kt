/*
 * Qualifier for the base URL string that provideIlApi passes to Retrofit.
 */
package ch.srf.android.teaser.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IlBaseUrl
