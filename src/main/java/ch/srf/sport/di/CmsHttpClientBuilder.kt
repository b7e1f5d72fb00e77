package ch.srf.sport.di

import javax.inject.Qualifier

/**
 * Qualifier keeping the CMS OkHttp builder apart from the other builders.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CmsHttpClientBuilder
