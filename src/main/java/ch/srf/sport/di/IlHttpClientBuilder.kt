package ch.srf.sport.di

import javax.inject.Qualifier

/**
 * Qualifier keeping the integration-layer OkHttp builder apart from the other builders.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IlHttpClientBuilder
