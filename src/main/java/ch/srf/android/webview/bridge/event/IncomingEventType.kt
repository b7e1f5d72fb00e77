/*
 * Names eighteen event kinds as enum constants; no adapter is generated for it, so Moshi's
 * built-in enum handling maps them by constant name.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class IncomingEventType {
  PageMetaData,
  TrackingEvent,
  WebToUDPTrackingEvent,
  PlayVideo,
  PlayAudio,
  PlayLivestream,
  OpenImageGallery,
  OpenLandingPage,
  OpenArticle,
  OpenLink,
  InformViewMode,
  MediaPlaybackStatus,
  SwipeableStatus,
  OpenLiveCenter,
  PlayHighlight,
  RequestAuthentication,
  RequestLogout,
  OpenProfile
}
