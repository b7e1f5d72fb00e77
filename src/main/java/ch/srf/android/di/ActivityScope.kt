/*
 * Qualifier annotation, retained at runtime, distinguishing bindings of one type.
 */
package ch.srf.android.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
