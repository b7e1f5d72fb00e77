/*
 * Keeps app-wide settings in one proto-backed DataStore and exposes them as flows or one-off
 * values. Each read property maps the store's data stream and turns proto defaults (empty string,
 * zero) into null, the default timeout or a speed of 1. Each setter rewrites one field by building
 * a modified copy inside updateData. The UUID flow generates and saves an id when none is stored.
 * The environment getter reads the store by blocking the calling thread, and does so only in
 * internal builds.
 */
package ch.srf.android.data.commonpreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal class SrfCommonPreferencesRepository(
    private val appContext: Context,
    private val isBuildTypeInternal: Boolean,
    private val autoReloadTimeoutDefault: Duration,
) : CommonPreferencesRepository {

    /**
     * All properties and setters read from and write to this single store, whose file is named by
     * the companion constant.
     */
    private val Context.commonPreferencesDataStore: DataStore<CommonPreferences> by dataStore(
        fileName = COMMON_PREFERENCES_STORE_NAME,
        serializer = CommonPreferencesSerializer,
    )

    /**
     * The empty string, which the proto returns for an unset field, maps to null; any other value
     * goes through UUID.fromString, which throws on a malformed string.
     */
    override val appUuid: Flow<UUID?>
        get() = appContext.commonPreferencesDataStore.data.map { it.appUuid.ifEmpty { null }?.let(UUID::fromString) }

    // A stored value of 0 means no override, so the default timeout applies.
    override val devAutoReloadTimeoutFlow: Flow<Duration> = appContext.commonPreferencesDataStore.data
        .map {
            if (it.devAutoReloadTimeoutInSec == 0)
                autoReloadTimeoutDefault
            else it.devAutoReloadTimeoutInSec.toDuration(DurationUnit.SECONDS)
        }
        .distinctUntilChanged()

    override val audioPlaybackSpeed: Flow<Float>
        get() = appContext.commonPreferencesDataStore.data.map {
            // A stored 0f is the proto default, so an unset speed reads as 1f; a stored 1.5f
            // passes through unchanged.
            it.playbackSettings.audioSpeed.takeIf { speed -> speed != 0f } ?: 1f
        }

    override val orCreateAppUuid: Flow<UUID>
        get() = appUuid
            .map {
                // A missing id is replaced by a random one and saved. The save makes the store
                // emit that same id again, and distinctUntilChanged drops the repeat.
                it ?: UUID.randomUUID().apply {
                    setAppUuid(this)
                }
            }
            .distinctUntilChanged()

    override val showWebviewUrl: Flow<Boolean>
        get() = appContext.commonPreferencesDataStore.data
            .map { it.showWebviewUrl }
            .distinctUntilChanged()

    override val srfEnvironment: CommonPreferences.SrfEnvironment
        get() = if (!isBuildTypeInternal) {
            CommonPreferences.SrfEnvironment.PROD
        } else {
            // Blocks until the first stored value arrives; UNRECOGNIZED, an enum number this build
            // does not know, falls back to PROD.
            runBlocking {
                appContext.commonPreferencesDataStore.data.first().let {
                    if (it.srfEnvironment == CommonPreferences.SrfEnvironment.UNRECOGNIZED) CommonPreferences.SrfEnvironment.PROD else it.srfEnvironment
                }
            }
        }

    override val subTitleId: Flow<String?>
        get() = appContext.commonPreferencesDataStore.data.map { it.playbackSettings.subTitleId.ifEmpty { null } }

    override val videoPlaybackSpeed: Flow<Float>
        get() = appContext.commonPreferencesDataStore.data.map {
            it.playbackSettings.videoSpeed.takeIf { it != 0f } ?: 1f
        }

    override suspend fun setAppUuid(id: UUID) {
        // updateData runs the transform on the latest stored data and persists the result before
        // returning.
        appContext.commonPreferencesDataStore.updateData { data ->
            data.toBuilder()
                .setAppUuid(id.toString())
                .build()
        }
    }

    override suspend fun setAudioPlaybackSpeed(speed: Float) {
        // Only the audio speed changes; the other playback settings are copied from the current
        // data.
        appContext.commonPreferencesDataStore.updateData { data ->
            data.toBuilder()
                .setPlaybackSettings(data.playbackSettings.toBuilder().setAudioSpeed(speed))
                .build()
        }
    }

    override suspend fun setDevAutoReloadTimeout(autoReloadTimeout: Duration) {
        appContext.commonPreferencesDataStore.updateData { data ->
            data.toBuilder().setDevAutoReloadTimeoutInSec(autoReloadTimeout.inWholeSeconds.toInt()).build()
        }
    }

    override suspend fun setEnvironment(env: CommonPreferences.SrfEnvironment) {
        appContext.commonPreferencesDataStore.updateData { data ->
            data.toBuilder().setSrfEnvironment(env).build()
        }
    }

    override suspend fun setShowWebviewUrl(showUrl: Boolean) {
        appContext.commonPreferencesDataStore.updateData { data ->
            data.toBuilder().setShowWebviewUrl(showUrl).build()
        }
    }

    /**
     * Null is stored as "NO_SUBTITLE", not as an empty string. Reading it back therefore yields
     * "NO_SUBTITLE", while the flow returns null only for a value that was never set.
     */
    override suspend fun setSubTitleId(subTitleId: String?) {
        appContext.commonPreferencesDataStore.updateData { data ->
            data.toBuilder().setPlaybackSettings(
                if (subTitleId == null) {
                    data.playbackSettings.toBuilder().setSubTitleId("NO_SUBTITLE")
                } else {
                    data.playbackSettings.toBuilder().setSubTitleId(subTitleId)
                },
            ).build()
        }
    }

    override suspend fun setVideoPlaybackSpeed(speed: Float) {
        appContext.commonPreferencesDataStore.updateData { data ->
            data.toBuilder()
                .setPlaybackSettings(data.playbackSettings.toBuilder().setVideoSpeed(speed))
                .build()
        }
    }

    private companion object {
        @Deprecated(
            "This is the filename used by SharedPref API. We use this for existing users to keep old settings.",
        )
        /**
         * The DataStore writes its file under this name.
         */
        const val COMMON_PREFERENCES_STORE_NAME = "common_preferences"
    }
}
