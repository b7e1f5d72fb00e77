/*
 * Qualifier that tells Hilt which injected String is the auth profile URL.
 */
package ch.srf.android.authentication.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthProfileUrl
