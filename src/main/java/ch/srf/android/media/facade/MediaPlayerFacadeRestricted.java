/*
 * Drives playback for a UUID-keyed session through the letterbox controller returned by
 * getController, with no view of its own. The constructor copies the controller's current URN and
 * its loading or playing state into the facade, then binds the UUID so RemoteControlReceiver
 * tracks it. Play, prepare and pause go straight to that same controller.
 */
package ch.srf.android.media.facade;

import android.content.Context;
import android.view.View;

import ch.srf.android.media.receiver.RemoteControlReceiver;
import ch.srf.android.media.util.Urn;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import java.util.UUID;

/**
* The facade used when in restricted mode.
 * <p>This facade uses the {@link ch.srg.srgmediaplayer.fragment.SRGLetterboxController}.</p>
*/
public class MediaPlayerFacadeRestricted extends AbstractMediaPlayerFacade<UUID> implements View.OnClickListener {

    /**
     * The URN is copied from the controller before bind, and the initial state code is chosen
     * after it. Loading is tested before playing, so a controller that reports both gets the
     * loading code.
     */
    public MediaPlayerFacadeRestricted(Context context, UUID uuid) {
        super(context, uuid);

        SRGLetterboxController controller = getController();
        setMediaUrn(Urn.parse(controller.getUrn()));
        bind(uuid);
        if (controller.isLoading()) {
            onStateChanged(5);
        } else if (controller.isPlaying()) {
            onStateChanged(1);
        } else {
            onStateChanged(2);
        }
    }

    @Override
    protected SRGLetterboxController onCreateLetterboxController(UUID context) {
        // No controller is created through this hook; the playback methods below use getController
        // instead.
        return null;
    }

    @Override
    protected void onBind(UUID context, SRGLetterboxController letterboxController) {
            RemoteControlReceiver.setCurrentUUID(context);
    }

    @Override
    protected void onUnbind(UUID context) {
        RemoteControlReceiver.setCurrentUUID(context);
    }

    @Override
    protected void onPlay(UUID context, Urn urn, long position, boolean secondary) {
        SRGLetterboxController controller = getController();
        controller.setMute(secondary);
        // A secondary player is muted and passes flag 0, while a primary one passes 2.
        controller.setAudioFocusBehaviorFlag(secondary ? 0 : 2);
        // A position of -1 is sent as null. For example, play(urn, -1, false) starts without a
        // given position, while 42000 is passed on as a boxed Long.
        controller.play(urn.toString(), position != -1 ? position : null, getPlaybackSettings());
    }

    @Override
    protected void onPrepare(UUID context, Urn urn, long position) {
        getController().prepare(urn.toString(), position != -1 ? position : null, getPlaybackSettings());
    }

    @Override
    protected void onPause(UUID context) {
        getController().pause();
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
