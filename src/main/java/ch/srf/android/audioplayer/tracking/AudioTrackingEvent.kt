/*
 * Describes the audio player's user actions as a closed set of tracking events. Each event carries
 * a ready-built Mapp event with the audio player as source and click as type. Objects cover fixed
 * actions. Classes add a per-call value, the played URN's id or the chosen speed.
 */
package ch.srf.android.audioplayer.tracking

import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent

sealed interface AudioTrackingEvent {
  /**
   * Built once when each instance is created, so every object below reuses a single event for the
   * whole process.
   */
  val trackingEvent: TrackingEvent.Mapp

  object PlayPlaylist : AudioTrackingEvent {
    override val trackingEvent: TrackingEvent.Mapp =
      TrackingEvent.Mapp(data = MappEventData(
        event_source = EVENT_SOURCE_AUDIO_PLAYER,
        event_type = EVENT_TYPE_CLICK,
        event_name = EVENT_NAME_OPEN_AUDIO_PLAYER_PLAYLIST_MODE
      ))
  }

  /**
   * Only urn.nss.id is sent as the event value, not the whole URN.
   */
  class PlayAudio(urn: UrnResource.Play) : AudioTrackingEvent {
    override val trackingEvent: TrackingEvent.Mapp =
      TrackingEvent.Mapp(data = MappEventData(
        event_source = EVENT_SOURCE_AUDIO_PLAYER,
        event_type = EVENT_TYPE_CLICK,
        event_name = EVENT_NAME_OPEN_AUDIO_PLAYER_SINGLE_MODE,
        event_value = urn.nss.id
      ))
  }

  object NextAudio : AudioTrackingEvent {
    override val trackingEvent: TrackingEvent.Mapp =
      TrackingEvent.Mapp(data = MappEventData(
        event_source = EVENT_SOURCE_AUDIO_PLAYER,
        event_type = EVENT_TYPE_CLICK,
        event_name = EVENT_NAME_NEXT
      ))
  }

  object PreviousAudio : AudioTrackingEvent {
    override val trackingEvent: TrackingEvent.Mapp =
      TrackingEvent.Mapp(data = MappEventData(
        event_source = EVENT_SOURCE_AUDIO_PLAYER,
        event_type = EVENT_TYPE_CLICK,
        event_name = EVENT_NAME_PREVIOUS
      ))
  }

  /**
   * The value comes from Double.toString, so a speed of 1.5 is reported as "1.5" and a speed of 1
   * as "1.0".
   */
  class UpdatePlaybackSpeed(speed: Double) : AudioTrackingEvent {
    override val trackingEvent: TrackingEvent.Mapp =
      TrackingEvent.Mapp(data = MappEventData(
        event_source = EVENT_SOURCE_AUDIO_PLAYER,
        event_type = EVENT_TYPE_CLICK,
        event_name = EVENT_NAME_TEMPO,
        event_value = speed.toString()
      ))
  }

  /**
   * These constants are private, so callers can build these events only through the subtypes
   * above.
   */
  companion object {
    private const val EVENT_SOURCE_AUDIO_PLAYER = "Audioplayer"
    private const val EVENT_TYPE_CLICK = "click"
    private const val EVENT_NAME_OPEN_AUDIO_PLAYER_SINGLE_MODE = "open_audio_single"
    private const val EVENT_NAME_OPEN_AUDIO_PLAYER_PLAYLIST_MODE = "open_audio_playlist"
    private const val EVENT_NAME_TEMPO = "tempo"
    private const val EVENT_NAME_NEXT = "next"
    private const val EVENT_NAME_PREVIOUS = "previous"
  }
}
