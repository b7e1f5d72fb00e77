/*
 * Dagger qualifier marking the ApiClient that provideMobileApi consumes.
 */
package ch.srf.android.teaser.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AaronApiClient
