/*
 * Qualifier for the base URL string passed to the ApiClient constructor.
 */
package ch.srf.android.teaser.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TeaserBaseUrl
