/*
 * Binds playback to an SRGLetterboxView, using the view's own letterbox controller as the facade's
 * controller. Bind attaches that controller to the view and registers this facade as its click
 * listener, and unbind detaches both. Play, prepare and pause act only while the view holds a
 * controller, so calls made after unbind are ignored. A click on the view is reported as action
 * code 5.
 */
package ch.srf.android.media.facade;

import android.view.View;

import ch.srf.android.media.util.Urn;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxView;

/**
 * <p>This concrete facade uses the {@link SRGLetterboxView} experience.
 * </p> */
public class MediaPlayerFacadeView extends AbstractMediaPlayerFacade<SRGLetterboxView> implements View.OnClickListener {
    @Override
    protected SRGLetterboxController onCreateLetterboxController(SRGLetterboxView context) {
        return context.getLetterboxController();
    }

    /**
     * The base class receives null for both arguments, so this facade starts without a bound view.
     */
    protected MediaPlayerFacadeView() {
        super(null, null);
    }

    @Override
    protected void onBind(SRGLetterboxView context, SRGLetterboxController letterboxController) {
        context.setLetterboxController(letterboxController);
        context.setOnClickListener(this);
    }

    @Override
    protected void onUnbind(SRGLetterboxView context) {
        context.setLetterboxController(null);
        context.setOnClickListener(null);
    }

    @Override
    protected void onPlay(SRGLetterboxView context, Urn urn, long position, boolean secondary) {
        // The null check covers a view whose controller was cleared by onUnbind.
        if (context.getLetterboxController() != null) {
            context.getLetterboxController().setMute(secondary);
            context.getLetterboxController().setAudioFocusBehaviorFlag(secondary ? 0 : 2);
            context.getLetterboxController().play(urn.toString(), position != -1 ? position : null, getPlaybackSettings());
        }
    }

    @Override
    protected void onPrepare(SRGLetterboxView context, Urn urn, long position) {
        if (context.getLetterboxController() != null) {
            context.getLetterboxController().prepare(urn.toString(), position != -1 ? position : null, getPlaybackSettings());
        }
    }

    @Override
    protected void onPause(SRGLetterboxView context) {
        if (context.getLetterboxController() != null) {
            context.getLetterboxController().pause();
        }
    }

    @Override
    public void onClick(View v) {
        onActionPerformed(5);
    }
}
