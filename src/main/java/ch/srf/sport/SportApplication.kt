/*
 * Runs the app's one-time setup once Hilt is ready. On internal builds it adds debug logging. It
 * then starts analytics with the app id from the singleton component and finally asks for the cast
 * context. Both dependencies come through a Hilt entry point because the Application object is not
 * injected the normal way.
 */
package ch.srf.sport

import ch.srf.android.di.HiltSetupApplication
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.player.ext.getCastContextOrNull
import ch.srf.sport.appinfo.GetAppId
import ch.srf.sport.tracking.di.TrackingConfigModule_ProvideAppMetaDataFactory
import ch.alririo.pillarbox.analytics.AnalyticsConfig
import ch.alririo.pillarbox.analytics.SRGAnalytics
import ch.alririo.pillarbox.analytics.SourceKey

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.runBlocking

import timber.log.Timber

open class SportApplication : HiltSetupApplication() {

    /**
     * Makes `ExceptionReporter` and `GetAppId` available from the singleton component to code that
     * reads them directly rather than through injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        val exceptionReporter: ExceptionReporter
        val getAppId: GetAppId
    }

    var isColdStartTracked: Boolean = false

    /**
     * Each read calls `EntryPoints.get` again; the result is not cached in a field.
     */
    val entryPoint: HiltEntryPoint
        get() {
            return EntryPoints.get(this, HiltEntryPoint::class.java)
        }

    final override fun setup() {
        if (BuildConfig.INTERNAL) {
            Timber.plant(Timber.DebugTree())
        }
        // `setup` does not return until the app id has been read and `SRGAnalytics.init` has
        // finished, so analytics are ready before the cast step.
        runBlocking {
            // the app id is read by a suspend function, so analytics are set up blocking
            val appId = entryPoint.getAppId.invoke().toString()
            // The arguments are positional: the source key chosen by build type, the app name, a
            // fixed `ns_ak` label, and `user_id` set to the app id.
            val analyticsConfig = AnalyticsConfig(
                if (BuildConfig.INTERNAL) SourceKey.SRG_DEBUG else SourceKey.SRG_PROD,
                TrackingConfigModule_ProvideAppMetaDataFactory.provideAppMetaData().appName,
                mapOf("ns_ak" to "none"),
                mapOf("user_id" to appId),
            )
            SRGAnalytics.init(this@SportApplication, analyticsConfig)
        }
        // The cast context is requested only after analytics are set up, and the returned value is
        // not kept.
        getCastContextOrNull(this, entryPoint.exceptionReporter)
    }
}
