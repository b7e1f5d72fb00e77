/*
 * Supplies one Firebase-backed config manager for the whole app. Before SportFirebaseConfigManager
 * is built, a Firebase app is started if none is registered, so the manager's Firebase calls find
 * an initialized app.
 */
package ch.srf.sport.config.di

import android.content.Context
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.FirebaseConfigManager
import ch.srf.sport.config.SportFirebaseConfigManager
import com.google.firebase.FirebaseApp
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RemoteConfigModule {
    @Provides
    @Singleton
    fun provideConfigUpdateManager(
        exceptionReporter: ExceptionReporter,
        @ApplicationContext context: Context,
    ): FirebaseConfigManager {
        // getApps counts every registered app, named or default, so any existing app skips the
        // initialization below.
        FirebaseApp.getApps(context).let {
            if (it.isEmpty()) {
                // Initialize Firebase if no app has been set up yet.
                FirebaseApp.initializeApp(context)
            }
        }
        return SportFirebaseConfigManager(
            exceptionReporter = exceptionReporter
        )
    }
}
