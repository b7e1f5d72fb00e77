/*
 * Provides the singleton ExceptionReporter, which sends each reported throwable to Firebase
 * Crashlytics as a non-fatal and also logs it through Timber.
 */
package ch.srf.sport.di

import ch.srf.android.network.ExceptionReporter
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object ExceptionReporterModule {

    @Provides
    @Singleton
    fun provideExceptionReporter(): ExceptionReporter = ExceptionReporter {
        // Both sinks receive every throwable; neither call filters by type.
        Firebase.crashlytics.recordException(it)
        Timber.e(it)
    }
}
