/*
 * Sets out the contract for the shared preference store. Each setting has a suspending setter and
 * a getter, which is a Flow for every setting but the environment. The small use-case classes each
 * forward one member of it, so callers depend on this interface rather than on the storage.
 */
package ch.srf.android.data.commonpreferences

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import java.util.UUID
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

interface CommonPreferencesRepository {
    /* App UUID */
    val appUuid: Flow<UUID?>
    /**
     * Non-null counterpart of appUuid, and the flow that GetAppUuid exposes.
     */
    val orCreateAppUuid: Flow<UUID>
    suspend fun setAppUuid(id: UUID)

    /* Auto reload timeout */
    val devAutoReloadTimeoutFlow: Flow<Duration>
    suspend fun setDevAutoReloadTimeout(autoReloadTimeout: Duration)

    /* Video playback speed */
    val videoPlaybackSpeed: Flow<Float>
    suspend fun setVideoPlaybackSpeed(speed: Float)

    /* Audio playback speed */
    val audioPlaybackSpeed: Flow<Float>
    suspend fun setAudioPlaybackSpeed(speed: Float)

    /* Environment */
    val srfEnvironment: CommonPreferences.SrfEnvironment
    /**
     * The environment getter above is a plain property, not a Flow, so readers get no notice when
     * this setter changes it.
     */
    suspend fun setEnvironment(env: CommonPreferences.SrfEnvironment)

    val showWebviewUrl: Flow<Boolean>
    suspend fun setShowWebviewUrl(showUrl: Boolean)

    suspend fun setSubTitleId(subTitleId: String?)

    val subTitleId: Flow<String?>

    companion object {
        const val NO_SUBTITLE = "NO_SUBTITLE"
    }
}
