/*
 * Qualifier annotation, kept at runtime, telling same-typed bindings apart.
 */
package ch.srf.android.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultDispatcher
