/*
 * Provides one NetworkMonitor for the Dagger singleton scope, built from the system
 * ConnectivityManager and the application-scoped coroutine scope.
 */
package ch.srf.android.network.monitor.di

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import ch.srf.android.di.ApplicationScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.network.monitor.SystemNetworkMonitor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
object NetworkMonitorModule {
    @Provides
    @Singleton
    fun provideNetworkMonitor(
        context: Context,
        @ApplicationScope scope: CoroutineScope,
    ): NetworkMonitor {
        // requireNotNull throws IllegalArgumentException if the service is unavailable, so the
        // failure happens at injection and not later.
        val connectivityManager = requireNotNull(ContextCompat.getSystemService(context, ConnectivityManager::class.java))
        return SystemNetworkMonitor(connectivityManager, scope)
    }
}
