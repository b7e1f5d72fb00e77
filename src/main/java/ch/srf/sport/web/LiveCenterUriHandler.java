/*
 * Routes media and sport-event deeplinks from web content in the live center. A media link plays
 * inline in the shared player facade when it belongs to the same event as the current media, or
 * when the context is a MultiAngleActivity. Otherwise the player is paused, its position is kept,
 * and a multi-angle or media player screen opens. A sport-event link becomes a live center intent
 * that is handed to the delegate. shouldPlayUrnInline reads the facade's current URN, so the
 * outcome depends on what is playing.
 */
package ch.srf.sport.web;

import android.content.Context;

import ch.srf.android.component.web.handler.DeeplinkUriActionHandler;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.deeplink.schema.Media;
import ch.srf.android.deeplink.schema.SportEvent;
import ch.srf.android.media.activity.command.OpenMediaPlayer;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.util.SwissTxtUrn;
import ch.srf.android.media.util.Urn;
import ch.srf.sport.activities.LiveCenterActivity;
import ch.srf.sport.activities.MultiAngleActivity;
import ch.srf.sport.activities.command.OpenMultiAngle;
import ch.srf.sport.fragments.delegate.LiveCenterDelegate;
import ch.srf.sport.routes.SportEventRoute;

public class LiveCenterUriHandler extends DeeplinkUriActionHandler {
    private final MediaPlayerFacade<?> mediaPlayerFacade;

    public LiveCenterUriHandler(MediaPlayerFacade<?> mediaPlayerFacade, LiveCenterDelegate delegate, MediaPlayerFragment mediaPlayerFragment, Boolean gotoSrc, String argAnalyticsTitle) {
        this.mediaPlayerFacade = mediaPlayerFacade;

        OnDeeplink<Media> onMedia = (context, mediaDeeplink) -> {
            Urn urn = Urn.parse(mediaDeeplink.getUrn());
            // An invalid URN always takes the external path and never reaches the inline player.
            if (!urn.isValid() || !shouldPlayUrnInline(urn, context)) {
                mediaPlayerFacade.pause();
                // Pausing first and then saving the current position as the initial position keeps
                // the point where inline playback stopped.
                mediaPlayerFacade.setInitialPosition(mediaPlayerFacade.getCurrentPosition());
                // Multi-angle highlights open the multi-angle screen unless that screen is already
                // the context. The type check ignores case.
                if (!(context instanceof MultiAngleActivity) &&
                        "multiAngle".equalsIgnoreCase(mediaDeeplink.getHighlightType())) {
                    openMultiangle(mediaDeeplink.getEventId(), argAnalyticsTitle, mediaDeeplink.getUrn(), context);
                } else {
                    // A missing deeplink position is passed on as -1.
                    ActivityCommand mediaPlayerCommand = new OpenMediaPlayer(Urn.parse(mediaDeeplink.getUrn()), mediaDeeplink.isStandAlone()).position(mediaDeeplink.getPosition() != null ? mediaDeeplink.getPosition() : -1);
                    // Only LiveCenterActivity starts the player for a result, so that activity
                    // receives it under request code 1005.
                    if (context instanceof LiveCenterActivity) {
                        ((LiveCenterActivity) context).startActivityForResult(mediaPlayerCommand.toIntent(context), 1005);
                    } else {
                        context.startActivity(mediaPlayerCommand.toIntent(context));
                    }
                }
            } else {
                // Clears any initial position kept by the external path and sets the new URN. It
                // then restarts playback by pausing and playing, limited to the current chapter
                // when gotoSrc is set.
                mediaPlayerFacade.setInitialPosition(-1L);
                mediaPlayerFacade.setMediaUrn(urn);
                mediaPlayerFacade.pause();
                mediaPlayerFacade.setPlayCurrentChapterOnly(gotoSrc);
                mediaPlayerFacade.play();
            }
            // Both branches report the link as handled.
            return true;
        };

        OnDeeplink<SportEvent> onSportEvent = (context, sportEvent) -> {
            // send command to delegate
            delegate.onConfigurationChanged(mediaPlayerFragment,
                    SportEventRoute.buildLiveCenterCommand(sportEvent).toIntent(context));

            return true;
        };

        addCustom(Media.class, onMedia);
        addCustom(SportEvent.class, onSportEvent);

    }

    private void openMultiangle(String eventId, String argAnalyticsTitle, String urn, Context context) {
        OpenMultiAngle openMultiAngle = new OpenMultiAngle(eventId, null, null, argAnalyticsTitle);
        openMultiAngle.withUrn(urn);
        openMultiAngle.withArg("autoPlay", Boolean.TRUE);
        context.startActivity(openMultiAngle.toIntent(context));
    }

    private boolean shouldPlayUrnInline(Urn urn, Context context) {
        if (context instanceof MultiAngleActivity) {
            return true;
        }
        // Without a current URN, only a MultiAngleActivity context plays inline.
        if (mediaPlayerFacade.getMediaUrn() != null) {
            String currentEventId = toEventId(mediaPlayerFacade.getMediaUrn());
            String newEventId = toEventId(urn);
            // Two URNs share an event when their media IDs match before the first underscore. For
            // example, abc_1 and abc_2 both give abc. Non-SwissTxt URNs give null and never match.
            return newEventId != null && newEventId.equals(currentEventId);
        }
        return false;
    }

    private String toEventId(Urn urn) {
        if (urn instanceof SwissTxtUrn) {
            final String swId = urn.getMediaId();
            // An ID without an underscore is returned whole.
            return swId.split("_")[0];
        }
        return null;
    }
}
