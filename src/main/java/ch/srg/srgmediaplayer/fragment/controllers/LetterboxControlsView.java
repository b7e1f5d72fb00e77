/*
 * An overlay layout that looks at an attached SRGLetterboxController and shows at most one control
 * sub-view at a time: continuous playback, error, time-blocked, or playback with or without a
 * seekbar. Each sub-view is inflated from a ViewStub the first time it is needed, and is then
 * given the controller and the interactive flag. Controller callbacks trigger a full update().
 * While the view is attached to a window, a self-reposting runner calls updatePeriodic() every 250
 * ms. When controls are toggleable, touches show or hide them, and a delayed handler message hides
 * them again during playback. onSizeChanged turns the measured size into flags that gate the
 * seekbar mode and the secondary buttons. A few user-facing flags survive recreation through
 * SavedState.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.srg.dataProvider.integrationlayer.model.BlockingReason;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.dataProvider.integrationlayer.retromodel.Segment;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.TextViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Acts as the controller listener, the seekbar and continuous-playback listener, and the
 * Handler.Callback for its own hide message. All of these feed the same visibility state.
 */
public class LetterboxControlsView extends ConstraintLayout implements SRGLetterboxController.Listener, PlayerSeekBarView.Listener, PlayerContinuousPlaybackView.Listener, Handler.Callback {
    private final static String TAG = "LetterBoxControlsView";

    /**
     * Milliseconds. Seeds the static overlayAutoHideDelay, which is the delay before
     * MSG_HIDE_CONTROLS fires.
     */
    public static final int DEFAULT_AUTO_HIDE_DELAY = 3000;
    /**
     * Milliseconds between two runs of WeakRunner while the view is attached to a window.
     */
    public static final long PERIODIC_UPDATE_DELAY = 250L;

    /**
     * getNewControlType never returns this value; if it reached the switch, it would fall into the
     * default branch and show nothing.
     */
    @Deprecated
    public static final int CONTROL_VIDEO_360 = 6;

    /**
     * Marks ints meant to hold one of the CONTROL_ constants below. It has source retention, so
     * nothing of it remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SRGLetterboxControlViewType {
    }

    /**
     * Control types. Their precedence comes from the order of checks in getNewControlType, not
     * from these numeric values.
     */
    public static final int CONTROL_NONE = 0;
    public static final int CONTROL_TIME_BLOCKED = 1;
    public static final int CONTROL_ERROR = 2;
    public static final int CONTROL_PLAYBACK_NO_SEEKBAR = 3;
    public static final int CONTROL_PLAYBACK_WITH_SEEKBAR = 4;
    public static final int CONTROL_CONTINUOUS_PLAYBACK = 5;

    /**
     * The only message code handleMessage acts on; every other code returns false.
     */
    private static final int MSG_HIDE_CONTROLS = 1;

    /**
     * Built with this view as callback, so it runs on the looper of the constructing thread. It
     * carries both the hide message and the periodic runner.
     */
    private final Handler handler;

    private ControlVisibilityChangeListener controlVisibilityChangeListener;

    public interface ControlVisibilityChangeListener {
        default void onControlVisibilityChanged(@SRGLetterboxControlViewType int newControlType) {
        }
    }

    /**
     * Incremented in each constructor run and decremented in finalize, so it counts instances not
     * yet finalized.
     */
    public static int debugObjectCount;

    private SRGLetterboxController letterboxController;

    /**
     * When true, touches and clicks on the layout toggle controlsVisible, and hiding may be
     * scheduled. When false, touches go to the normal View handling.
     */
    private boolean controlsToggleable;

    /**
     * Current state of the fullscreen button
     */
    private FullScreenButtonState fullScreenButtonState;

    /**
     * The configured mode. fullScreenButtonState is the state derived from it: BUTTON_ORIENTATION
     * is resolved from the screen orientation, and HIDE removes the button.
     */
    private FullScreenButtonState fullScreenBehavior;

    private boolean isStereoscopicModeVisible;
    /**
     * Whether the user asked for controls. While false, getNewControlType yields CONTROL_NONE
     * unless the controller is released.
     */
    private boolean controlsVisible;

    private WeakRunner weakRunner;
    private Listener listener;

    /**
     * These stay true until the first onSizeChanged computes them from the real width and height.
     */
    private boolean sizeAllowsNormalSeekbar = true;
    private boolean sizeAllowsSlimSeekbar = true;
    private boolean sizeAllowsFullscreen = true;
    private boolean sizeAllowsLiveIndicator = true;
    private boolean sizeAllowsSubtitleButton = true;
    private boolean sizeAllowsStereoscopicButton = true;
    private boolean forceLoadingIndicator = false;

    private boolean interactive;
    private AccessibilityManager accessibilityManager;
    /**
     * Static, so one value is shared by every instance. A change applies from the next hide that
     * gets scheduled.
     */
    private static int overlayAutoHideDelay = DEFAULT_AUTO_HIDE_DELAY;


    /**
     * Starts at 0, which is CONTROL_NONE. It is compared against the freshly computed type to
     * decide whether views must be switched.
     */
    private int currentControlType;

    @BindView(R.id.player_control_toggle)
    View toggleControlButton;

    @BindView(R.id.player_playback_view_stub)
    ViewStub playbackControlViewStub;

    @BindView(R.id.player_time_blocked_view_stub)
    ViewStub playerTimeBlockViewStub;

    @BindView(R.id.player_error_message_stub)
    ViewStub errorMessageViewStub;

    @BindView(R.id.player_continuous_playback_view_stub)
    ViewStub continuousPlaybackViewStub;

    @BindView(R.id.stereoscopic_mode)
    ImageButton stereoscopicButton;

    @BindView(R.id.content_loading_progress)
    ProgressBar loadingIndicator;

    /**
     * Null until the matching show method first inflates or looks up each view.
     */
    PlayerPlaybackControlView playbackControlView;
    PlayerSeekBarView playerSeekbarView;
    PlayerTimeBlockView playerTimeBlockView;
    PlayerErrorView errorMessageView;
    PlayerContinuousPlaybackView continuousPlaybackView;

    // View groups
    // unbound
    View secondaryFeaturesView;

    // unbound
    ImageButton subtitlesButton;
    ImageButton fullScreenButton;
    TextView liveIndicator;

    public LetterboxControlsView(Context context) {
        this(context, null);
    }

    public LetterboxControlsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * handler and weakRunner must exist before update() runs. With no controller, update()
     * computes CONTROL_NONE, which equals the initial type, so no sub-view is inflated here.
     */
    public LetterboxControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        debugObjectCount++;

        handler = new Handler(this);
        fullScreenButtonState = FullScreenButtonState.BUTTON_ORIENTATION;
        // The behaviour starts equal to the state, BUTTON_ORIENTATION.
        this.fullScreenBehavior = this.fullScreenButtonState;
        this.weakRunner = new WeakRunner(this);

        inflate(context, R.layout.letterbox_control_view, this);
        ButterKnife.bind(this);

        accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Runs before any controller is attached, so it only sets the loading indicator, the
        // toggle button and the stereoscopic button from default flags.
        update();
        setSaveEnabled(true);
    }

    /**
     * Detaches a different previous controller first, then registers as listener and hands the new
     * one to every sub-view already inflated. Sub-views inflated later get it in their show
     * method. It ends with update() so the control type reflects the new controller.
     */
    public void attachLetterboxController(SRGLetterboxController letterboxController) {
        if (this.letterboxController != letterboxController) {
            detachLetterboxController();
        }

        this.letterboxController = letterboxController;
        this.letterboxController.registerListener(this);
        if (playerSeekbarView != null) {
            playerSeekbarView.attachToController(letterboxController);
        }
        if (playbackControlView != null) {
            playbackControlView.attachToController(letterboxController);
        }
        if (playerTimeBlockView != null) {
            playerTimeBlockView.attachToController(letterboxController);
        }
        if (errorMessageView != null) {
            errorMessageView.attachToController(letterboxController);
        }
        if (continuousPlaybackView != null) {
            continuousPlaybackView.attachToController(letterboxController);
        }

        update();
    }

    /**
     * Unregisters this view and detaches the seekbar, then clears the field. No update() follows,
     * so the views on screen stay as they are until the next refresh.
     */
    public void detachLetterboxController() {
        if (letterboxController != null) {
            this.letterboxController.unregisterListener(this);
        }

        if (playerSeekbarView != null) {
            playerSeekbarView.detachLetterboxController();
        }
        letterboxController = null;
    }

    /**
     * The control type is settled first, which may inflate a sub-view, so the loop below also
     * refreshes a view created in this same call.
     */
    public void update() {
        updateControlViewVisibility(false);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof LetterboxControlSubView) {
                ((LetterboxControlSubView) child).update();
            }
        }

        // Secondary features are refreshed only when they are shown, since their child views are
        // null before the first lookup.
        if (secondaryFeaturesView != null && secondaryFeaturesView.getVisibility() == VISIBLE) {
            updateSecondaryFeatures();
        }
        updateStereoscopicButton();

        updateToggleButton();
    }

    /**
     * The toggle button is the way to show or hide controls when touch exploration is on. Its
     * description is left as 0 when controls are not toggleable, and it is then hidden anyway.
     */
    private void updateToggleButton() {
        if (isAccessibilityEnabled()) {
            int contentDescriptionRes = 0;
            if (controlsToggleable) {
                if (controlsVisible) {
                    contentDescriptionRes = R.string.ACCESSIBILITY_HIDE_CONTROLS;
                } else {
                    contentDescriptionRes = R.string.ACCESSIBILITY_SHOW_CONTROLS;
                }
            }
            TextViewUtils.setContentDescriptionIfNotEqual(toggleControlButton, contentDescriptionRes);
            toggleControlButton.setVisibility(controlsToggleable ? View.VISIBLE : View.GONE);
        } else {
            toggleControlButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called by WeakRunner every 250 ms. Unlike update(), it refreshes only visible sub-views and
     * does not recompute the control type, so a type change waits for an update() or a hide.
     */
    private void updatePeriodic() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof LetterboxControlSubView && child.getVisibility() == VISIBLE) {
                ((LetterboxControlSubView) child).updatePeriodic();
            }
        }

        if (secondaryFeaturesView != null && secondaryFeaturesView.getVisibility() == VISIBLE) {
            updateSecondaryFeatures();
        }

        updateLoadingIndicator();
    }

    /**
     * force is true from onSizeChanged when a size flag flipped. That re-applies slim mode and
     * secondary controls even though the type is unchanged. The loading indicator is refreshed on
     * every call.
     */
    private void updateControlViewVisibility(boolean force) {
        int newControlType = getNewControlType();
        if (force || newControlType != currentControlType) {
            currentControlType = newControlType;
            switch (newControlType) {
                case CONTROL_CONTINUOUS_PLAYBACK:
                    showContinuousPlaybackView();
                    break;
                case CONTROL_ERROR:
                    showErrorView();
                    break;
                case CONTROL_TIME_BLOCKED:
                    showTimeBlockedView();
                    break;
                case CONTROL_PLAYBACK_NO_SEEKBAR:
                    showPlaybackView();
                    break;
                case CONTROL_PLAYBACK_WITH_SEEKBAR:
                    showPlaybackView();
                    showSeekbarView();
                    break;
                case CONTROL_NONE:
                default:
                    showNone();
                    break;
            }
            // Listeners hear only about real or forced type changes, never about periodic
            // refreshes.
            notifyControlVisiblityListener();

            updateToggleButton();
            updateStereoscopicButton();
        }

        updateLoadingIndicator();
    }

    /**
     * Precedence: no controller, time-blocked, fatal error, pending continuous playback, hidden
     * controls, then the seekbar choice. A released controller skips the hidden-controls exit, yet
     * it fails the seekbar test, so it gives CONTROL_PLAYBACK_NO_SEEKBAR.
     */
    @SRGLetterboxControlViewType
    private int getNewControlType() {
        if (this.letterboxController == null) {
            return CONTROL_NONE;
        }
        if (isControllerTimeBlocked()) {
            return CONTROL_TIME_BLOCKED;
        }
        if (this.letterboxController.getFatalError() != null) {
            return CONTROL_ERROR;
        }
        if (this.letterboxController.getContinuousPlaybackResumptionDate() != 0) {
            return CONTROL_CONTINUOUS_PLAYBACK;
        }
        if (!controlsVisible && !letterboxController.isReleased()) {
            return CONTROL_NONE;
        }

        Resource currentlyPlayingResource = this.letterboxController.getCurrentlyPlayingResource();
        // The seekbar needs one of the size flags, a current resource, and that resource to be on
        // demand or live with DVR. For example, live with dvr=false gives NO_SEEKBAR, while live
        // with dvr=true gives WITH_SEEKBAR.
        boolean displaySeekbarControls = (sizeAllowsNormalSeekbar || sizeAllowsSlimSeekbar) && currentlyPlayingResource != null && (!currentlyPlayingResource.live || currentlyPlayingResource.dvr) && !this.letterboxController.isReleased();

        if (displaySeekbarControls) {
            return CONTROL_PLAYBACK_WITH_SEEKBAR;
        } else {
            return CONTROL_PLAYBACK_NO_SEEKBAR;
        }
    }

    /**
     * Sets only direct children that are LetterboxControlSubView. Passing null hides all of them.
     */
    private void showOnly(LetterboxControlSubView view) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof LetterboxControlSubView) {
                boolean visible = child == view;
                child.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The listener is set before the view is shown, so continuous-playback choices reach this
     * view's update() and then the outer listener.
     */
    private void showContinuousPlaybackView() {
        if (continuousPlaybackView == null) {
            continuousPlaybackView = (PlayerContinuousPlaybackView) continuousPlaybackViewStub.inflate();
            continuousPlaybackView.setListener(this);
            continuousPlaybackView.setInteractive(interactive);
            if (letterboxController != null) {
                continuousPlaybackView.attachToController(letterboxController);
            }
        }

        this.showOnly(continuousPlaybackView);
        // Error, time-blocked and continuous-playback views show the secondary controls whenever
        // the view is interactive, whatever controlsVisible says.
        showSecondaryControls(interactive);
    }

    private void showErrorView() {
        if (errorMessageView == null) {
            errorMessageView = (PlayerErrorView) errorMessageViewStub.inflate();
            errorMessageView.setInteractive(interactive);
            if (letterboxController != null) {
                errorMessageView.attachToController(letterboxController);
            }
        }

        this.showOnly(errorMessageView);
        showSecondaryControls(interactive);
    }

    private void showTimeBlockedView() {
        if (playerTimeBlockView == null) {
            playerTimeBlockView = (PlayerTimeBlockView) playerTimeBlockViewStub.inflate();
            playerTimeBlockView.setInteractive(interactive);
            if (letterboxController != null) {
                playerTimeBlockView.attachToController(letterboxController);
            }
        }

        this.showOnly(playerTimeBlockView);
        showSecondaryControls(interactive);
    }

    /**
     * Playback controls show the secondary row only when the user asked for controls and the view
     * is interactive.
     */
    private void showPlaybackView() {
        showSecondaryControls(controlsVisible && interactive);

        if (playbackControlView == null) {
            playbackControlView = (PlayerPlaybackControlView) this.playbackControlViewStub.inflate();
            if (this.letterboxController != null) {
                playbackControlView.attachToController(this.letterboxController);
            }
            playbackControlView.setInteractive(interactive);
        }

        showOnly(playbackControlView);
        // Reapplied on every show, because setForceLoadingIndicator only reaches the playback view
        // once it exists.
        playbackControlView.setForceLoading(forceLoadingIndicator);
    }

    /**
     * Called after showPlaybackView, so the seekbar is made visible once showOnly has finished
     * switching the sub-views. It is found by id rather than from a stub.
     */
    private void showSeekbarView() {
        if (playerSeekbarView == null) {
            playerSeekbarView = (PlayerSeekBarView) findViewById(R.id.player_control_seekbar);
            playerSeekbarView.setListener(this);
            if (letterboxController != null) {
                playerSeekbarView.attachToController(letterboxController);
            }
            playerSeekbarView.setInteractive(interactive);
        }
        if (playerSeekbarView != null) {
            playerSeekbarView.setVisibility(View.VISIBLE);
            // Slim mode is used when only the smaller size threshold passes. For example, a
            // slim-allowed but not normal-allowed size gives setSlimMode(true).
            playerSeekbarView.setSlimMode(!sizeAllowsNormalSeekbar);
        }
    }

    private void showNone() {
        showOnly(null);
        showSecondaryControls(false);
    }

    /**
     * Returns early until showSecondaryControls has looked up the child views.
     */
    private void updateSecondaryFeatures() {
        if (liveIndicator == null || subtitlesButton == null) {
            return;
        }

        if (letterboxController == null || letterboxController.isReleased()) {
            liveIndicator.setVisibility(View.GONE);
            subtitlesButton.setVisibility(View.GONE);
        } else {
            Resource currentlyPlayingResource = letterboxController.getCurrentlyPlayingResource();

            // The live indicator appears only on seekbar-less playback of a live, non-DVR
            // resource, so a DVR stream shows the seekbar instead.
            boolean showLiveIndicator = sizeAllowsLiveIndicator && currentControlType == CONTROL_PLAYBACK_NO_SEEKBAR && currentlyPlayingResource != null && currentlyPlayingResource.live && !currentlyPlayingResource.dvr;
            liveIndicator.setVisibility(showLiveIndicator ? View.VISIBLE : View.GONE);

            // Shown when there is no fatal error and there is at least one subtitle track or more
            // than one audio track. For example, one audio track and no subtitles hides it, while
            // two audio tracks show it.
            boolean showSubtitles = letterboxController.getFatalError() == null && (!letterboxController.getSubtitleTrackList().isEmpty() || letterboxController.getAudioTrackList().size() > 1);
            subtitlesButton.setVisibility(sizeAllowsSubtitleButton && showSubtitles ? View.VISIBLE : View.GONE);
            subtitlesButton.setSelected(letterboxController.getSubtitleTrack() != null);
        }

        updateFullScreenButton();
    }

    /**
     * Selected and labelled "fullscreen" only in BUTTON_MAXIMIZE; any other state gets the exit
     * label. The button is hidden when the size forbids it or the behaviour is HIDE.
     */
    private void updateFullScreenButton() {
        if (fullScreenButton != null) {
            fullScreenButton.setSelected(fullScreenButtonState == FullScreenButtonState.BUTTON_MAXIMIZE);
            fullScreenButton.setContentDescription(getResources().getString(
                    fullScreenButtonState == FullScreenButtonState.BUTTON_MAXIMIZE ? R.string.ACCESSIBILITY_BUTTON_FULLSCREEN : R.string.ACCESSIBILITY_BUTTON_EXIT_FULLSCREEN
            ));
            fullScreenButton.setVisibility(sizeAllowsFullscreen && fullScreenBehavior != FullScreenButtonState.HIDE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Four conditions must all hold: stereoscopic mode enabled, controls requested, the size flag,
     * and 360 media from the controller.
     */
    private void updateStereoscopicButton() {
        if (this.stereoscopicButton != null) {
            boolean isMediaVisible = this.isStereoscopicModeVisible && this.controlsVisible;
            boolean show = isMediaVisible && this.sizeAllowsStereoscopicButton && letterboxController != null && letterboxController.isCurrentMedia360();
            this.stereoscopicButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Child lookups and click wiring happen once, on the first call with show true. A call with
     * false before that does nothing.
     */
    private void showSecondaryControls(boolean show) {
        if (show && secondaryFeaturesView == null) {
            secondaryFeaturesView = findViewById(R.id.player_secondary_features);
            subtitlesButton = secondaryFeaturesView.findViewById(R.id.player_control_button_subtitles);
            fullScreenButton = secondaryFeaturesView.findViewById(R.id.player_control_button_fullscreen);
            liveIndicator = secondaryFeaturesView.findViewById(R.id.live_indicator);

            subtitlesButton.setOnClickListener((button) -> {
                if (listener != null) {
                    listener.onSubtitlesClicked(button);
                }
            });

            fullScreenButton.setOnClickListener((button) -> {
                if (listener != null) {
                    // Passes the button's selected state, which updateFullScreenButton sets to
                    // true only in BUTTON_MAXIMIZE.
                    listener.onFullScreenClicked(button, button.isSelected());
                }
            });

            updateSecondaryFeatures();
        }

        if (secondaryFeaturesView != null) {
            secondaryFeaturesView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shown if forced or if the controller reports loading. It is independent of the control type.
     */
    private void updateLoadingIndicator() {
        boolean loading = forceLoadingIndicator || (letterboxController != null && letterboxController.isLoading());
        loadingIndicator.setVisibility(loading ? VISIBLE : GONE);
    }


    /**
     * LOADING INDICATOR.
     */

    public boolean isForceLoadingIndicator() {
        return forceLoadingIndicator;
    }

    /**
     * The forced flag is pushed into an existing playback view directly, then update() refreshes
     * the overlay indicator.
     */
    public void setForceLoadingIndicator(boolean forceLoadingIndicator) {
        this.forceLoadingIndicator = forceLoadingIndicator;
        if (playbackControlView != null) {
            playbackControlView.setForceLoading(forceLoadingIndicator);
        }
        update();
    }

    /**
     * TOGGLEABLE CONTROLS.
     */

    public boolean isControlsToggleable() {
        return controlsToggleable;
    }

    /**
     * Turning toggling off removes a pending hide, so the current visibility stays until changed
     * explicitly.
     */
    public void setControlsToggleable(boolean togglable) {
        this.controlsToggleable = togglable;
        if (!controlsToggleable) {
            cancelPendingHide();
        }
    }

    /**
     * STEREO MODE.
     */

    public boolean isStereoscopicModeVisible() {
        return isStereoscopicModeVisible;
    }

    public void setStereoscopicModeVisible(boolean stereoscopicModeVisible) {
        this.isStereoscopicModeVisible = stereoscopicModeVisible;
        this.updateStereoscopicButton();
    }

    /**
     * SIZES.
     */

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (fullScreenBehavior == FullScreenButtonState.BUTTON_ORIENTATION) {
            int orientation = getResources().getConfiguration().orientation;

            fullScreenButtonState = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? FullScreenButtonState.BUTTON_MINIMIZE : FullScreenButtonState.BUTTON_MAXIMIZE;

            update();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        boolean forceUpdate = false;
        int controlHeight = getResources().getDimensionPixelSize(R.dimen.player_control_height);

        boolean enoughHeightForExtras = h >= controlHeight * 3;

        boolean actualValue = h >= controlHeight * 3.5f && w >= controlHeight * 3;
        if (sizeAllowsNormalSeekbar != actualValue) {
            sizeAllowsNormalSeekbar = actualValue;
            forceUpdate = true;
        }

        actualValue = enoughHeightForExtras && w >= controlHeight * 3;
        if (sizeAllowsSlimSeekbar != actualValue) {
            sizeAllowsSlimSeekbar = actualValue;
            forceUpdate = true;
        }

        actualValue = enoughHeightForExtras && w >= controlHeight * 1;
        if (sizeAllowsFullscreen != actualValue) {
            sizeAllowsFullscreen = actualValue;
            forceUpdate = true;
        }

        actualValue = enoughHeightForExtras && w >= controlHeight * 3;
        if (sizeAllowsStereoscopicButton != actualValue) {
            sizeAllowsStereoscopicButton = actualValue;
            forceUpdate = true;
        }

        actualValue = enoughHeightForExtras && w >= controlHeight * 2;
        if (sizeAllowsLiveIndicator != actualValue) {
            sizeAllowsLiveIndicator = actualValue;
            forceUpdate = true;
        }

        actualValue = enoughHeightForExtras && w >= controlHeight * 2;
        if (sizeAllowsSubtitleButton != actualValue) {
            sizeAllowsSubtitleButton = actualValue;
            forceUpdate = true;
        }

        // Forced only when at least one flag flipped. Otherwise views switch only if the control
        // type itself changed.
        updateControlViewVisibility(forceUpdate);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * TOUCHES.
     */

    @OnClick(R.id.player_control_toggle)
    public void onPlayerControlToggleClick() {
        toggleControls();
    }

    @OnClick(R.id.stereoscopic_mode)
    public void onStereoscopicButtonClick() {
        if (this.listener != null) {
            this.listener.onStereoscopicModeClick(this.stereoscopicButton);
        }
    }

    /**
     * Showing while playing or loading schedules an auto-hide. Showing while paused keeps the
     * controls up.
     */
    private void toggleControls() {
        if (controlsVisible) {
            hideImmediatelyControls();
        } else {
            if (letterboxController != null && (letterboxController.isPlaying() || letterboxController.isLoading())) {
                showTemporarilyControls();
            } else {
                showImmediatelyControls();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && controlsToggleable) {
            performClick();
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        if (controlsToggleable) {
            this.toggleControls();
            return true;
        } else {
            return super.performClick();
        }
    }

    /**
     * STATES.
     */

    @Override
    public void onLetterboxControllerReleased(SRGLetterboxController letterboxController) {
        update();
    }

    @Override
    public void onMediaPlayerDisconnected(SRGLetterboxController letterboxController, SRGMediaPlayerController mediaPlayerController) {
        update();
    }

    @Override
    public void onMediaPlayerConnected(SRGLetterboxController letterboxController, SRGMediaPlayerController mediaPlayerController) {
        update();
    }

    @Override
    public void onMediaPlayerEvent(SRGLetterboxController letterboxController, SRGMediaPlayerController mediaPlayerController, SRGMediaPlayerController.Event event, String identifier, MediaComposition mediaComposition) {
        switch (event.type) {
            case MEDIA_COMPLETED:
            case MEDIA_STOPPED:
                if (interactive) {
                    showImmediatelyControls();
                }
                break;

            case PLAYING_STATE_CHANGE:
                if (mediaPlayerController.getPlayWhenReady()) {
                    if (controlsToggleable) {
                        postponeControlsHidingIfPossible();
                    }
                } else if (interactive && !mediaPlayerController.isLoading()) {
                    showControls();
                }
                break;
        }

        update();
    }

    @Override
    public void onMediaLoadFailed(SRGLetterboxController letterboxController, SRGMediaPlayerException error) {
        update();
    }

    @Override
    public void onMediaCompositionLoaded(SRGLetterboxController letterboxController, MediaComposition mediaComposition) {
        update();
    }

    @Override
    public void onLoadingStateChanged(SRGLetterboxController letterboxController) {
        update();
    }

    @Override
    public void onLiveMediaCompleted(SRGLetterboxController letterboxController, String identifier) {
        update();
    }

    @Override
    public void onPlaylistChanged(SRGLetterboxController letterboxController) {
        update();
    }

    @Override
    public void onPlaybackStart(SRGLetterboxController letterboxController, String identifier, Long playbackItemId, SRGLetterboxController.PlaybackSettings initialPlaySettings, int totalPlayTime) {
        update();
    }

    /**
     * Blocked when the main chapter's block reason is a start or end date, or when now falls
     * before validFrom or after validTo. For example, a validTo one millisecond in the past
     * blocks. No composition means not blocked.
     */
    private boolean isControllerTimeBlocked() {
        MediaComposition mediaComposition = this.letterboxController != null ? this.letterboxController.getMediaComposition() : null;
        if (mediaComposition != null) {
            Segment segment = mediaComposition.findMainChapter();
            String blockReason = segment.blockReason;
            Date start = segment.getValidFrom();
            Date end = segment.getValidTo();
            long now = System.currentTimeMillis();
            if (BlockingReason.isStartDate(blockReason) || start != null && start.getTime() > now || end != null && now > end.getTime() || BlockingReason.isEndDate(blockReason)) {
                return true;
            }
        }
        return false;
    }

    /**
     * BUTTON_ORIENTATION is resolved at once from the current orientation. Other values are used
     * as the state directly. Only the fullscreen button is refreshed.
     */
    public void setFullScreenButtonBehavior(FullScreenButtonState newValue) {
        this.fullScreenBehavior = newValue;
        if (newValue == FullScreenButtonState.BUTTON_ORIENTATION) {
            this.fullScreenButtonState = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? FullScreenButtonState.BUTTON_MINIMIZE : FullScreenButtonState.BUTTON_MAXIMIZE;
        } else {
            this.fullScreenButtonState = newValue;
        }

        this.updateFullScreenButton();
    }

    /**
     * LISTENER
     */

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes first, so the control type no longer reflects the cancelled countdown when the
     * outer listener runs.
     */
    @Override
    public void onUserCanceledContinuousPlayback() {
        update();
        if (listener != null) {
            listener.onUserCanceledContinuousPlayback();
        }
    }

    @Override
    public void onUserSelectedContinuousPlayback() {
        update();
        if (listener != null) {
            listener.onUserSelectedContinuousPlayback();
        }
    }

    /**
     * Extends both sub-view listener types, so one object receives seek, continuous-playback and
     * button callbacks.
     */
    public interface Listener extends PlayerContinuousPlaybackView.Listener, PlayerSeekBarView.Listener {
        void onSubtitlesClicked(View view);

        void onStereoscopicModeClick(View view);

        void onFullScreenClicked(View view, boolean isSelected);
    }

    /**
     * Each seek step goes through showControls, keeping the controls up.
     */
    @Override
    public void onUserIsSeeking(long position) {
        showControls();
        if (listener != null) {
            listener.onUserIsSeeking(position);
        }
    }

    /**
     * Removes the pending hide so controls cannot vanish during a drag. onUserSeekEnd schedules it
     * again.
     */
    @Override
    public void onUserSeekStart() {
        cancelPendingHide();
        if (listener != null) {
            listener.onUserSeekStart();
        }
    }

    @Override
    public void onUserSeekEnd() {
        showControls();
        if (listener != null) {
            listener.onUserSeekEnd();
        }
    }

    /**
     * If the controls were already hidden, the hide does nothing, but the explicit call still
     * re-evaluates the control type.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_HIDE_CONTROLS:
                hideImmediatelyControls();
                updateControlViewVisibility(false);
                return true;

            default:
                return false;
        }
    }

    /**
     * Temporary display with auto-hide is used only when toggleable and touch exploration is off.
     * Otherwise controls stay until hidden explicitly.
     */
    public void showControls() {
        if (controlsToggleable && !isAccessibilityEnabled()) {
            showTemporarilyControls();
        } else {
            showImmediatelyControls();
        }
    }

    public void hideControls() {
        hideImmediatelyControls();
    }

    private void hideImmediatelyControls() {
        if (controlsVisible) {
            controlsVisible = false;
            updateControlViewVisibility(false);
        }
    }

    /**
     * The pending hide is cancelled even when controls are already visible, so a queued message
     * cannot hide them right after.
     */
    private void showImmediatelyControls() {
        cancelPendingHide();
        if (!controlsVisible) {
            controlsVisible = true;
            updateControlViewVisibility(false);
        }
    }

    private void notifyControlVisiblityListener() {
        if (controlVisibilityChangeListener != null) {
            controlVisibilityChangeListener.onControlVisibilityChanged(currentControlType);
        }
    }

    /**
     * Cancel any hiding.
     */
    public void cancel() {
        cancelPendingHide();
    }

    /**
     * Show the control overlay and plan its hiding after the overlay auto hide delay.
     */
    private void showTemporarilyControls() {
        showImmediatelyControls();
        postponeControlsHidingIfPossible();
    }

    /**
     * Cancel the hiding
     */
    private void cancelPendingHide() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }

    /**
     * Postpone control hiding by the overlay auto hide delay,
     * if conditions allow it.
     */
    private void postponeControlsHidingIfPossible() {
        boolean playingOrLoading = letterboxController != null && (letterboxController.isPlaying() || letterboxController.isLoading());
        if (!isAccessibilityEnabled() && playingOrLoading) {
            cancelPendingHide();
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, overlayAutoHideDelay);
        }
    }

    /**
     * Reports the requested flag. Actual visibility can differ, for example while an error view is
     * shown.
     */
    public boolean isShowingControlOverlays() {
        return controlsVisible;
    }

    /**
     * The new listener is told the current type at once, without waiting for the next change.
     */
    public void setControlVisibilityChangeListener(ControlVisibilityChangeListener controlVisibilityChangeListener) {
        this.controlVisibilityChangeListener = controlVisibilityChangeListener;
        if (controlVisibilityChangeListener != null) {
            controlVisibilityChangeListener.onControlVisibilityChanged(currentControlType);
        }
    }

    public static void setOverlayAutoHideDelay(int overlayAutoHideDelay) {
        LetterboxControlsView.overlayAutoHideDelay = overlayAutoHideDelay;
    }

    public static int getOverlayAutoHideDelay() {
        return overlayAutoHideDelay;
    }

    /**
     * LIFECYCLE
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startListening();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopListening();
        super.onDetachedFromWindow();
    }

    private void startListening() {
        handler.removeCallbacks(weakRunner);
        handler.postDelayed(weakRunner, PERIODIC_UPDATE_DELAY);
    }

    private void stopListening() {
        handler.removeCallbacks(weakRunner);
    }

    /**
     * Pushes the flag into inflated sub-views. Views inflated later read the field in their show
     * method.
     */
    public void setInteractive(boolean isInteractive) {
        this.interactive = isInteractive;

        if (continuousPlaybackView != null) {
            continuousPlaybackView.setInteractive(interactive);
        }

        if (errorMessageView != null) {
            errorMessageView.setInteractive(interactive);
        }

        if (playbackControlView != null) {
            playbackControlView.setInteractive(interactive);
        }

        if (playerTimeBlockView != null) {
            playerTimeBlockView.setInteractive(interactive);
        }

        if (playerSeekbarView != null) {
            playerSeekbarView.setInteractive(interactive);
        }
    }

    /**
     * STATE
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        ss.fullScreenButtonState = this.fullScreenButtonState;
        ss.fullScreenBehavior = this.fullScreenBehavior;
        ss.isForceLoadingIndicator = forceLoadingIndicator;
        ss.controlsVisible = controlsVisible;
        ss.controlsTogglable = controlsToggleable;
        ss.interactive = interactive;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.fullScreenBehavior = ss.fullScreenBehavior;
        this.fullScreenButtonState = ss.fullScreenButtonState;
        this.forceLoadingIndicator = ss.isForceLoadingIndicator;
        this.controlsVisible = ss.controlsVisible;
        this.controlsToggleable = ss.controlsTogglable;

        if (this.playbackControlView != null) {
            this.playbackControlView.setForceLoading(this.isForceLoadingIndicator());
        }

        setInteractive(ss.interactive);

        this.update();
    }

    private static class SavedState extends BaseSavedState {
        FullScreenButtonState fullScreenButtonState;
        FullScreenButtonState fullScreenBehavior;
        boolean isForceLoadingIndicator;
        boolean controlsVisible;
        boolean controlsTogglable;
        boolean interactive;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The read order must match writeToParcel exactly: behaviour, state, then the four
         * booleans, each stored as 1 or 0.
         */
        private SavedState(Parcel in) {
            super(in);

            this.fullScreenBehavior = FullScreenButtonState.valueOf(in.readString());
            this.fullScreenButtonState = FullScreenButtonState.valueOf(in.readString());
            this.isForceLoadingIndicator = in.readInt() == 1;
            this.controlsTogglable = in.readInt() == 1;
            this.controlsVisible = in.readInt() == 1;
            this.interactive = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Enum values travel as their names. A null behaviour or state throws a
            // NullPointerException here.
            out.writeString(this.fullScreenBehavior.name());
            out.writeString(this.fullScreenButtonState.name());
            out.writeInt(this.isForceLoadingIndicator ? 1 : 0);
            out.writeInt(this.controlsTogglable ? 1 : 0);
            out.writeInt(this.controlsVisible ? 1 : 0);
            out.writeInt(this.interactive ? 1 : 0);
        }

        /**
         * Lets the framework rebuild SavedState through the private Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        debugObjectCount--;
    }

    public int getCurrentControlType() {
        return currentControlType;
    }

    /**
     * Only touch exploration counts. Other accessibility services do not change toggling or
     * auto-hide.
     */
    private boolean isAccessibilityEnabled() {
        return accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Holds the view only through a weak reference. On each run it refreshes the view and re-posts
     * itself, and it stops re-posting once the reference is cleared.
     */
    private static class WeakRunner implements Runnable {
        WeakReference<LetterboxControlsView> ref;

        WeakRunner(LetterboxControlsView view) {
            ref = new WeakReference<>(view);
        }

        @Override
        public void run() {
            LetterboxControlsView view = ref.get();
            if (view != null) {
                view.updatePeriodic();

                view.handler.postDelayed(this, PERIODIC_UPDATE_DELAY);
            }
        }
    }
}
