package ch.srf.sport

import ch.srf.android.Srf
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates Hilt_HiltSportApplication; the manifest must name this class for injection to
 * work.
 */
@HiltAndroidApp
class HiltSportApplication : Hilt_HiltSportApplication() {
    // The older library's components in the manifest (the landing-page widget) read the app's name and version through it
    init {
        Srf.Configuration.init(this, BuildConfig::class.java)
    }
}
