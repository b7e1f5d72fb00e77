// Stand-in for the maker's older player library (not served), written from its callers: the letterbox player fragment. It shows the ExoPlayer 2 player of
// its letterbox controller in a LetterboxPlayerView and plays URNs through that controller.
package ch.srg.srgmediaplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.segment.model.Segment;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.fragment.views.LetterboxPlayerView;
import ch.srg.srgmediaplayer.service.LetterboxUserInteractionManager;

public class SRGLetterbox extends Fragment implements SRGLetterboxController.Listener {

    public enum IntegrationMode {
        FILL, FILL_WIDTH, ORIENTATION
    }

    public interface Listener {
        default void onControlVisibilityChanged(int visibility) {}
        default void onFullScreenClick(SRGLetterbox view, boolean isFullScreen) {}
        default void onMediaDisplayed(SRGLetterbox view, String urn, String url) {}
        default void onSegmentHighlighted(SRGLetterbox view, Segment segment) {}
        default void onUserCanceledContinuousPlayback(SRGLetterbox view) {}
        default void onUserSegmentClick(SRGLetterbox view) {}
        default void onUserSelectedContinuousPlayback(SRGLetterbox view) {}
    }

    private static final int MAIN_CONTROLLER_ID = 0;
    private static int nextSecondaryId = 1;

    private SRGLetterboxController letterboxController;
    private Listener listener;
    private LetterboxPlayerView playerView;
    private LetterboxPlayerView.KeepScreenOn keepScreenOn = LetterboxPlayerView.KeepScreenOn.NEVER;
    private IntegrationMode integrationMode = IntegrationMode.FILL_WIDTH;
    private Rational defaultAspectRatio = new Rational(16, 9);
    private boolean segmentsEnabled;
    private boolean userInterfaceVisible = true;
    private boolean userInterfaceEnabled = true;
    private LetterboxUserInteractionManager userInteractionManager;

    /** Called by the letterbox component. */
    public void injectDependencies(LetterboxUserInteractionManager userInteractionManager) {
        this.userInteractionManager = userInteractionManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SRGLetterboxDependencies.getInstance().setupLetterbox(this);
        if (letterboxController == null) {
            useMainController();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        playerView = new LetterboxPlayerView(inflater.getContext());
        playerView.setKeepScreenOnMode(keepScreenOn);
        playerView.setUseController(userInterfaceEnabled);
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (letterboxController != null) {
            playerView.bind(letterboxController.getMediaPlayerController());
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (playerView != null) playerView.bind(null);
        playerView = null;
        super.onDestroyView();
    }

    /** Uses the application's main controller. */
    public void useMainController() {
        setLetterboxController(SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().getOrCreateController(MAIN_CONTROLLER_ID));
    }

    /** Uses a controller of its own. */
    public void useSecondaryController() {
        setLetterboxController(SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().getOrCreateController(nextSecondaryId++));
    }

    public void setLetterboxController(SRGLetterboxController letterboxController) {
        if (this.letterboxController == letterboxController) return;
        if (this.letterboxController != null) this.letterboxController.unregisterListener(this);
        this.letterboxController = letterboxController;
        if (letterboxController != null) letterboxController.registerListener(this);
        if (playerView != null) playerView.bind(letterboxController != null ? letterboxController.getMediaPlayerController() : null);
    }

    public SRGLetterboxController getLetterboxController() {
        return letterboxController;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void play(String urn, Long position, SRGLetterboxController.PlaybackSettings settings) {
        if (letterboxController != null) letterboxController.play(urn, position, settings);
    }

    public void prepare(String urn, Long position, SRGLetterboxController.PlaybackSettings settings) {
        if (letterboxController != null) letterboxController.prepare(urn, position, settings);
    }

    public void pause() {
        if (letterboxController != null) letterboxController.pause();
    }

    public void release() {
        if (letterboxController != null) {
            SRGLetterboxController controller = letterboxController;
            setLetterboxController(null);
            controller.release();
        }
    }

    public void setKeepScreenOn(LetterboxPlayerView.KeepScreenOn keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        if (playerView != null) playerView.setKeepScreenOnMode(keepScreenOn);
    }

    public void setUserInterface(boolean visible, boolean animated) {
        setUserInterface(visible, animated, userInterfaceEnabled);
    }

    /** visible: controls shown now; enabled: controls shown on touch at all. */
    public void setUserInterface(boolean visible, boolean animated, boolean enabled) {
        this.userInterfaceVisible = visible;
        this.userInterfaceEnabled = enabled;
        if (playerView != null) {
            playerView.setUseController(enabled);
            if (visible && enabled) playerView.showController(); else playerView.hideController();
        }
        if (listener != null) listener.onControlVisibilityChanged(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isUserInterfaceVisible() {
        return userInterfaceVisible;
    }

    public void setIntegrationMode(IntegrationMode integrationMode) {
        this.integrationMode = integrationMode;
    }

    public IntegrationMode getIntegrationMode() {
        return integrationMode;
    }

    public void setDefaultAspectRatio(Rational defaultAspectRatio) {
        this.defaultAspectRatio = defaultAspectRatio;
    }

    public Rational getDefaultAspectRatio() {
        return defaultAspectRatio;
    }

    public void setSegmentsEnabled(boolean segmentsEnabled) {
        this.segmentsEnabled = segmentsEnabled;
    }

    public boolean isSegmentsEnabled() {
        return segmentsEnabled;
    }

    public void onSegmentHighlighted(Segment segment) {
        if (listener != null) listener.onSegmentHighlighted(this, segment);
    }

    @Override
    public void onMediaPlayerConnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {
        if (playerView != null) playerView.bind(mediaPlayerController);
    }

    @Override
    public void onMediaPlayerDisconnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {
        if (playerView != null) playerView.bind(null);
    }

    @Override
    public void onMediaPlayerEvent(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController,
                                   SRGMediaPlayerController.Event event, String identifier, ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition mediaComposition) {
        if (event.type == SRGMediaPlayerController.Event.Type.MEDIA_READY_TO_PLAY && listener != null && controller.getCurrentlyPlayingResource() != null) {
            listener.onMediaDisplayed(this, identifier, controller.getCurrentlyPlayingResource().url);
        }
    }
}
