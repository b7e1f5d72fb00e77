/*
 * Defines the contract for a media player fragment's view delegate. It builds the fragment's view,
 * receives the player facade, binds and unbinds media info, and is told about configuration,
 * autoplay, cast and error changes. Picture-in-picture changes arrive through the inherited
 * listener. Error pairs an integer type with a reason text.
 */
package ch.srf.android.media.fragment.delegate;

import android.content.Intent;
import android.view.View;

import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.pip.PictureInPictureController;

/**
 * Follows the same pattern as views, but for simpler views with less controlled flow.
 * Normally to implement all MediaPlayerFeatures.
 *
 */
public interface ViewDelegate extends
        PictureInPictureController.OnChangedListener {
    View onCreateView(MediaPlayerFragment fragment);

    void onMediaPlayerFacadeCreated(MediaPlayerFacade<?> facade);

    void onConfigurationChanged(MediaPlayerFragment fragment, Intent intent);

    void setAutoplay(boolean enabled);

    void onBind(MediaInfo mediaInfo);

    void onUnbind();

    void onChromecastChanged(boolean castActive);

    void onError(MediaInfo mediaInfo, Error error);

    boolean isAllowUserOrientation();

    /**
     * Outside this package, instances come only from the two factories: type 0 from
     * newGeneralError and type 1 from newBlockedError.
     */
    class Error {
        private int type;
        private String reason;

        Error(int type, String reason) {
            this.type = type;
            this.reason = reason;
        }

        public int getType() {
            return type;
        }

        public String getReason() {
            return reason;
        }

        public static Error newGeneralError(String reason) {
            return new Error(0, reason);
        }

        public static Error newBlockedError(String reason) {
            return new Error(1, reason);
        }
    }
}
