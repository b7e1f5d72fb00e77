package ch.srf.sport

import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates Hilt_HiltSportApplication; the manifest must name this class for injection to
 * work.
 */
@HiltAndroidApp
class HiltSportApplication : Hilt_HiltSportApplication()
