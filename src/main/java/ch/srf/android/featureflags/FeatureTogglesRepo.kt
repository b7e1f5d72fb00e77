/*
 * Resolves each feature toggle as a flow, preferring a locally stored value, then a Firebase
 * Remote Config value for the current environment, then the caller's default. One shared stream of
 * Remote Config update keys runs on the application scope and is filtered per toggle. A toggle is
 * re-read when its local value emits, when a collector subscribes, or when an update names its
 * key. Writing a null value deletes the local override, so the remote or default value can show
 * again.
 */
package ch.srf.android.featureflags

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.di.ApplicationScope
import ch.srf.android.featureflags.FeatureToggleSource.DEFAULT
import ch.srf.android.featureflags.FeatureToggleSource.LOCAL
import ch.srf.android.featureflags.FeatureToggleSource.REMOTE
import ch.srf.android.featureflags.FeatureToggleValue.FeatureToggleBooleanValue
import ch.srf.android.featureflags.FeatureToggleValue.FeatureToggleStringValue
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.configUpdates
import com.google.firebase.remoteconfig.ktx.remoteConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.tasks.await

@Singleton
class FeatureTogglesRepo @Inject constructor(
    @ApplicationScope private val applicationScope: CoroutineScope,
    private val commonPreferencesRepository: CommonPreferencesRepository,
    private val featureToggleDataStore: FeatureToggleDataStore,
) {
    /**
     * Lazy, so Firebase is first touched when a toggle value is resolved or the update stream is
     * collected.
     */
    private val firebaseRemoteConfig : FirebaseRemoteConfig by lazy { Firebase.remoteConfig }

    /**
     * The upstream waits for Remote Config initialization before listening for updates. It has no
     * replay, so a late collector sees only updates made after it subscribes.
     */
    private val remoteUpdateFlow : SharedFlow<Set<String>> =
        flow<Set<String>> {
            firebaseRemoteConfig.ensureInitialized().await()
            firebaseRemoteConfig.configUpdates.collect { remoteConfigUpdate ->
                emit(remoteConfigUpdate.updatedKeys)
            }
        }
            .shareIn(
                scope = applicationScope,
                // Keep the flow running for 2 seconds after the last subscriber is gone
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 2.seconds.inWholeMilliseconds),
            )

    /**
     * Read on every access, so an environment change applies at the next filter check or value
     * lookup.
     */
    private val srfEnvironment get() = commonPreferencesRepository.srfEnvironment

    private fun getRemoteUpdateFlow(key: String) : Flow<Set<String>> {
        return remoteUpdateFlow
            // Each collector starts with an empty set, so every toggle emits once; every update
            // is passed on, also one naming the same keys as the last.
            .onStart { emit(emptySet()) }
            .filter { set ->
                val environmentKey = key.toEnvKey(srfEnvironment)
                // The empty starting set passes the filter; updates pass only when they name this
                // key or its environment-specific variant.
                set.contains(environmentKey) || set.contains(key) || set.isEmpty()
            }
    }

    fun getFeatureToggleValueBoolean(id: String, default: Boolean?): Flow<FeatureToggleBooleanValue> {
        val flow1 = featureToggleDataStore.getFeatureToggleValueBoolean(id)
        val flow2 = getRemoteUpdateFlow(id)

        // combine emits only after both flows have emitted once, and the empty start set lets the
        // first value appear as soon as the data store emits. The set's contents are ignored
        // because it only triggers a fresh lookup.
        return combine(flow1, flow2) { localValue, _ ->
                if (localValue != null) {
                    FeatureToggleBooleanValue(id = id, source = LOCAL, value = localValue)
                } else {
                    // Tries the environment-specific key, then the plain key, and returns null
                    // only when both come from the static source, meaning neither is defined
                    // remotely.
                    val remoteConfigValue = firebaseRemoteConfig.getValueByEnv(id, srfEnvironment)
                    if (remoteConfigValue != null) {
                        FeatureToggleBooleanValue(id = id, source = REMOTE, value = remoteConfigValue.asBoolean())
                    } else {
                        // Value stays null here when the caller passed a null default.
                        FeatureToggleBooleanValue(id = id, source = DEFAULT, value = default)
                    }
                }
            }
    }

    fun getFeatureToggleValueString(id: String, default: String?) : Flow<FeatureToggleStringValue> {
        val flow1 = featureToggleDataStore.getFeatureToggleValueString(id)
        val flow2 = getRemoteUpdateFlow(id)

        // Same resolution order as the boolean variant, reading the string data store and
        // asString.
        return combine(flow1, flow2) { localValue, _ ->
            if (localValue != null) {
                FeatureToggleStringValue(id = id, source = LOCAL, value = localValue)
            } else {
                val remoteConfigValue = firebaseRemoteConfig.getValueByEnv(id, srfEnvironment)
                if (remoteConfigValue != null) {
                    FeatureToggleStringValue(id = id, source = REMOTE, remoteConfigValue.asString())
                } else {
                    FeatureToggleStringValue(id = id, source = DEFAULT, value = default)
                }
            }
        }
    }

    /**
     * A null value removes the override rather than storing it, because the read side falls back
     * to remote or default only when the stored value is null.
     */
    suspend fun setFeatureToggleValueBoolean(data: FeatureToggleBooleanValue) {
        if (data.value == null) {
            featureToggleDataStore.deleteFeatureToggleBooleanValue(data.id)
        } else {
            featureToggleDataStore.setFeatureToggleValueBoolean(data.id, data.value)
        }
    }

    suspend fun setFeatureToggleValueString(data: FeatureToggleStringValue) {
        // Mirrors the boolean setter: null clears the stored string override.
        if (data.value == null) {
            featureToggleDataStore.deleteFeatureToggleStringValue(data.id)
        } else {
            featureToggleDataStore.setFeatureToggleValueString(data.id, data.value)
        }
    }

}
