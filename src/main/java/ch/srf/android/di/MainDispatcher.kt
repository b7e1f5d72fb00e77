/*
 * Qualifier annotation, retained at runtime, separating bindings of equal type.
 */
package ch.srf.android.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
