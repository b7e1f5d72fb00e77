/*
 * Builds the app's playback objects for Hilt: one shared PillarboxExoPlayer with a media session,
 * a cast player when a cast context can be obtained, and a playback settings manager bound to that
 * same player. Both players seek by seekStep, so local and cast playback jump the same distance.
 */
package ch.srf.sport.player

import android.content.Context
import androidx.media3.cast.CastPlayer
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.di.ApplicationScope
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.player.ext.getCastContextOrNull
import ch.alririo.pillarbox.core.business.PillarboxExoPlayer
import ch.alririo.pillarbox.core.business.cast.SRGMediaItemConverter
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.alririo.pillarbox.player.session.PillarboxMediaSession
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope

@Module
class VideoPlayerModule {

    @Provides
    @Singleton
    fun provideVideoPlayer(
        @ApplicationContext context: Context,
    ): PillarboxExoPlayer = PillarboxExoPlayer(
        context = context,
    ) {
        // Skipping back and skipping forward both move by seekStep, which is 10 seconds.
        seekBackwardIncrement(seekStep)
        seekForwardIncrement(seekStep)
    }.apply {
        // A media session with a fresh random id is built over the player when it is created, and
        // because the player is a singleton this happens once per component.
        PillarboxMediaSession.Builder(context, this)
            .setCallback(PillarboxMediaSession.Callback.Default)
            .setId(UUID.randomUUID().toString())
            .build()
    }

    /**
     * Returns null when getCastContextOrNull finds no cast context, so dependents must handle a
     * missing cast player. The seek increments are passed in milliseconds, 10000 each.
     */
    @Provides
    fun provideCastPlayer(@ApplicationContext context: Context, exceptionReporter: ExceptionReporter): CastPlayer? =
        getCastContextOrNull(context, exceptionReporter)?.let { castContext ->
            CastPlayer(
                castContext,
                SRGMediaItemConverter(),
                seekStep.inWholeMilliseconds,
                seekStep.inWholeMilliseconds,
            )
        }

    @Provides
    @Singleton
    fun providePlaybackSettingsManager(
        player: PillarboxExoPlayer,
        commonPreferencesRepository: CommonPreferencesRepository,
        @ApplicationScope coroutineScope: CoroutineScope
    ): VideoPlaybackSettingsManager = VideoPlaybackSettingsManager(player, commonPreferencesRepository, coroutineScope)

    val seekStep = 10.seconds
}
