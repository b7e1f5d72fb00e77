// Stand-in for the maker's older player library (not served), written from its callers: media hits of the letterbox controllers: playback events handed to a delegate.
package ch.srg.analytics.mediahit;

import java.util.ArrayList;
import java.util.List;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

public class PlayerMediaHit implements SRGLetterboxController.Listener {
    public interface Delegate {
        void onMediaHit(String urn, SRGMediaPlayerController.Event.Type type, Long position);
    }

    private final List<SRGLetterboxController> tracked = new ArrayList<>();
    private Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void enableStreamtracking(SRGLetterboxController controller) {
        if (!tracked.contains(controller)) {
            tracked.add(controller);
            controller.registerListener(this);
        }
    }

    public void disableStreamtracking(SRGLetterboxController controller) {
        if (tracked.remove(controller)) controller.unregisterListener(this);
    }

    @Override
    public void onMediaPlayerEvent(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController,
                                   SRGMediaPlayerController.Event event, String identifier, MediaComposition mediaComposition) {
        if (delegate != null && (event.type == SRGMediaPlayerController.Event.Type.PLAYING_STATE_CHANGE
                || event.type == SRGMediaPlayerController.Event.Type.MEDIA_COMPLETED
                || event.type == SRGMediaPlayerController.Event.Type.MEDIA_STOPPED)) {
            delegate.onMediaHit(identifier, event.type, event.mediaPosition);
        }
    }
}
