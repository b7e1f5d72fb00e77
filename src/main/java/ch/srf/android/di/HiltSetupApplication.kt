package ch.srf.android.di

import android.app.Application
import android.content.pm.ApplicationInfo

abstract class HiltSetupApplication : Application() {
    // A debuggable build with Espresso on the classpath is treated as an instrumented test run
    private val isUnderAndroidTest: Boolean
        get() {
            // Release builds never probe for Espresso, so they always run setup.
            if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                try {
                    Class.forName("androidx.test.espresso.Espresso")
                    return true
                } catch (e: ClassNotFoundException) {
                    return false
                }
            }
            return false
        }

    override fun onCreate() {
        super.onCreate()
        // Setup is skipped in instrumented tests so tests can install their own dependencies.
        if (!isUnderAndroidTest) setup()
    }

    abstract fun setup()
}
