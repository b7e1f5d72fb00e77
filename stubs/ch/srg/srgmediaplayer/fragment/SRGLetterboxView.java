// Stand-in for the maker's older player library (not served), written from its callers: the letterbox as a view: the ExoPlayer 2 player of its letterbox controller.
package ch.srg.srgmediaplayer.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.srgmediaplayer.fragment.views.LetterboxPlayerView;

public class SRGLetterboxView extends FrameLayout implements SRGLetterboxController.Listener {
    private final LetterboxPlayerView playerView;
    private SRGLetterboxController letterboxController;

    public SRGLetterboxView(Context context) {
        this(context, null);
    }

    public SRGLetterboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new LetterboxPlayerView(context);
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SRGLetterboxController getLetterboxController() {
        return letterboxController;
    }

    public void setLetterboxController(SRGLetterboxController letterboxController) {
        if (this.letterboxController == letterboxController) return;
        if (this.letterboxController != null) this.letterboxController.unregisterListener(this);
        this.letterboxController = letterboxController;
        if (letterboxController != null) letterboxController.registerListener(this);
        playerView.bind(letterboxController != null ? letterboxController.getMediaPlayerController() : null);
    }

    @Override
    public void onMediaPlayerConnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {
        playerView.bind(mediaPlayerController);
    }

    @Override
    public void onMediaPlayerDisconnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {
        playerView.bind(null);
    }
}
