/*
 * Sets up the Firebase Remote Config singleton and signals when new values become active.
 * Construction loads the bundled defaults, activates them, applies the fetch settings, starts a
 * fetch-and-activate and registers for real-time updates. A success on either path emits on
 * configUpdates, and failures go to the exception reporter.
 */
package ch.srf.sport.config

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.BuildConfig
import ch.srf.sport.R

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

import kotlin.time.Duration.Companion.hours
import kotlin.time.DurationUnit

class SportFirebaseConfigManager @Inject constructor(
  private val exceptionReporter: ExceptionReporter,
) : FirebaseConfigManager, ConfigUpdateListener {
  val firebaseRemoteConfig: FirebaseRemoteConfig
  /**
   * The spare buffer of 6 lets tryEmit from Firebase callbacks succeed without suspending while
   * collectors lag. Once the buffer is full, further signals are dropped.
   */
  override val configUpdates: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 6)

  init {
    firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    // Blocks the constructing thread until the defaults are set, so the following activate and any
    // reads see the XML defaults.
    runBlocking { firebaseRemoteConfig.setDefaultsAsync(R.xml.default_config).await() }
    firebaseRemoteConfig.activate()
    val configSettings = FirebaseRemoteConfigSettings.Builder()
      .setMinimumFetchIntervalInSeconds(
        if (BuildConfig.INTERNAL) 0 else 1.hours
          .toLong(DurationUnit.SECONDS)
      ).build()
    firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    firebaseRemoteConfig.fetchAndActivate()
      .addOnSuccessListener {
        configUpdates.tryEmit(Unit)
      }
      .addOnFailureListener { exception ->
        exceptionReporter.record(exception)
      }
    firebaseRemoteConfig.addOnConfigUpdateListener(this)
  }

  override fun onUpdate(configUpdate: ConfigUpdate) {
    // Only updates that changed keys trigger activation and a signal.
    if (configUpdate.updatedKeys.isNotEmpty()) {
      firebaseRemoteConfig.activate()
        .addOnSuccessListener {
          configUpdates.tryEmit(Unit)
        }.addOnFailureListener { exception ->
          exceptionReporter.record(exception)
        }
    }
  }

  override fun onError(error: FirebaseRemoteConfigException) {
    exceptionReporter.record(error)
  }
}
