/*
 * Shows a row of up to five playback buttons over a player and keeps their state in step with an
 * attached SRGLetterboxController. attachToController stores the controller and builds a
 * LetterboxActions around it. update runs on attach, on setInteractive and on each periodic tick;
 * it reads the controller's playback state and the actions' checks to set each button's icon,
 * spoken label, visibility and enabled state. Clicks go back either straight to the controller or
 * through the actions. onLayout places the buttons in a centered horizontal row and drops the
 * outer ones, in pairs, when the area is too small.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.srgmediaplayer.fragment.LetterboxActions;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.TextViewUtils;

public class PlayerPlaybackControlView extends ViewGroup implements LetterboxControlSubView {

    /**
     * Null until attachToController runs; update and onCenterClick return early while it is null.
     */
    private SRGLetterboxController letterboxController;
    /**
     * Created from the same controller in attachToController; it decides which buttons are shown
     * and enabled, and carries out the forward, backward and start-over clicks.
     */
    private LetterboxActions actions;
    /**
     * Pixel thresholds read once in the constructor. onLayout switches to the larger button size
     * and margin only when the content is at least this wide and strictly taller than the height
     * threshold.
     */
    private int largeAreaWidthThreshold;
    private int largeAreaHeightThreshold;

    @BindView(R.id.player_control_button_center)
    ImageButton playerControlButtonCenter;
    @BindView(R.id.player_control_button_backward)
    ImageButton playerControlButtonBackward;
    @BindView(R.id.player_control_button_forward)
    ImageButton playerControlButtonForward;
    @BindView(R.id.player_control_button_back_to_live)
    ImageButton playerControlButtonBackToLive;
    @BindView(R.id.player_control_button_start_over)
    ImageButton playerControlButtonStartOver;

    /**
     * Defaults to false, so every button stays disabled until setInteractive(true) is called.
     */
    private boolean interactive;

    /**
     * When true, the center button is hidden even if the controller is not loading. The setter
     * does not refresh, so the change shows at the next update.
     */
    private boolean forceLoading = false;

    public PlayerPlaybackControlView(Context context) {
        this(context, null);
    }

    public PlayerPlaybackControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerPlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the button layout as children of this group before binding, so ButterKnife can
        // find the five buttons by id.
        inflate(context, R.layout.player_playback_view, this);
        ButterKnife.bind(this);
        largeAreaWidthThreshold = getResources().getDimensionPixelOffset(R.dimen.playback_max_control_width_threshold);
        largeAreaHeightThreshold = getResources().getDimensionPixelOffset(R.dimen.playback_max_control_height_threshold);
    }

    /**
     * Replaces any earlier controller and refreshes at once so the buttons match the new one.
     */
    public void attachToController(SRGLetterboxController letterboxController) {
        this.letterboxController = letterboxController;
        this.actions = new LetterboxActions(letterboxController);
        update();
    }

    public void setForceLoading(boolean forceLoading) {
        this.forceLoading = forceLoading;
    }

    @Override
    public void update() {
        // While hidden or unattached nothing changes, and the buttons keep whatever state they
        // had.
        if (getVisibility() != VISIBLE || letterboxController == null) {
            return;
        }

        long mediaDuration = letterboxController.getMediaDuration();

        // A duration of -1 is treated like the non-interactive case: all five buttons are
        // disabled, while their visibility and icons are left as they were.
        if (!interactive || mediaDuration == -1) {
            playerControlButtonCenter.setEnabled(false);
            playerControlButtonForward.setEnabled(false);
            playerControlButtonBackward.setEnabled(false);
            playerControlButtonBackToLive.setEnabled(false);
            playerControlButtonStartOver.setEnabled(false);
            return;
        }

        boolean canPlay = !letterboxController.isLoading() && !forceLoading;
        // Loading counts as playing, so the center button offers pause or stop rather than play
        // while a stream buffers.
        boolean isPlaying = letterboxController.isPlaying() || letterboxController.isLoading();
        Resource mediaResource = letterboxController.getCurrentlyPlayingResource();
        boolean isDvr = mediaResource != null && mediaResource.dvr;
        // A DVR stream is never treated as live here, so it gets a pause button; only live streams
        // without DVR get stop.
        boolean isLive = mediaResource != null && mediaResource.live && !isDvr;

        int messageId;
        int imageRessource;
        if (isPlaying) {
            // Never show pause for live
            if (isLive) {
                messageId = R.string.ACCESSIBILITY_BUTTON_STOP;
                imageRessource = R.drawable.ic_player_control_stop;
            } else {
                messageId = R.string.ACCESSIBILITY_BUTTON_PAUSE;
                imageRessource = R.drawable.ic_player_control_pause;
            }

        } else {
            messageId = R.string.ACCESSIBILITY_BUTTON_PLAY;
            imageRessource = R.drawable.ic_player_control_play;
        }

        // Sets the spoken label so it matches the icon chosen above.
        TextViewUtils.setContentDescriptionIfNotEqual(playerControlButtonCenter, messageId);
        // Hidden while the controller loads or forceLoading is set. During buffering, for example,
        // the icon has already been switched to pause, but the button is not shown.
        playerControlButtonCenter.setVisibility(canPlay ? VISIBLE : GONE);

        // Visibility comes from what the actions allow, and enabled state is set separately below,
        // so a button can be shown but disabled.
        playerControlButtonBackToLive.setVisibility(actions.backToLiveEnabled() ? VISIBLE : GONE);
        playerControlButtonStartOver.setVisibility(actions.startOverEnabled() ? VISIBLE : GONE);
        playerControlButtonBackward.setVisibility(actions.isSeekEnabled() ? VISIBLE : GONE);
        playerControlButtonForward.setVisibility(actions.isSeekEnabled() ? VISIBLE : GONE);

        playerControlButtonCenter.setEnabled(actions.canPlay());
        playerControlButtonCenter.setImageResource(imageRessource);

        playerControlButtonForward.setEnabled(actions.canForward());
        playerControlButtonBackward.setEnabled(actions.canRewind());

        playerControlButtonBackToLive.setEnabled(actions.canGoBackToLive());
        playerControlButtonStartOver.setEnabled(actions.canStartOver());
    }

    @Override
    public void updatePeriodic() {
        // To update buttons periodically
        update();
    }

    @OnClick(R.id.player_control_button_center)
    public void onCenterClick() {
        if (letterboxController == null) {
            return;
        }

        // stop live streams without DVR and pause anything else while playing, otherwise start playback
        if (letterboxController.isPlaying() || letterboxController.isLoading()) {
            // While playing or loading, a live stream without DVR is stopped and anything else is
            // paused; with no current resource the click does nothing.
            Resource mediaResource = letterboxController.getCurrentlyPlayingResource();
            if (mediaResource != null) {
                boolean isLive = mediaResource.live && !mediaResource.dvr;
                if (isLive) {
                    letterboxController.stopMedia();
                } else {
                    letterboxController.pause();
                }
            }
        } else {
            letterboxController.play();
        }
    }

    @OnClick(R.id.player_control_button_forward)
    public void onForwardClick() {
        actions.goForward();
    }

    @OnClick(R.id.player_control_button_backward)
    public void onBackwardClick() {
        actions.goBackward();
    }

    @OnClick(R.id.player_control_button_back_to_live)
    public void onBackToLiveClick() {
        if (letterboxController != null) {
            letterboxController.goBackToLive();
        }
    }

    @OnClick(R.id.player_control_button_start_over)
    public void onStartOverClick() {
        if (actions != null) {
            actions.startOver();
        }
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        update();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children get their bounds only from the size computed here, not from their own measured
        // sizes.
        int contentLeft = getPaddingLeft();
        int contentRight = r - l - getPaddingRight();
        int contentTop = getPaddingTop();
        int contentBottom = b - t - getPaddingBottom();


        int contentWidth = contentRight - contentLeft;
        int contentHeight = contentBottom - contentTop;
        // Integer division rounds the center down, e.g. a content width of 301 gives 150.
        int centerX = contentWidth / 2;

        int buttonSize;
        int minSpace;
        if (contentWidth >= largeAreaWidthThreshold && contentHeight > largeAreaHeightThreshold) {
            buttonSize = getResources().getDimensionPixelSize(R.dimen.playback_button_size_max);
            minSpace = getResources().getDimensionPixelSize(R.dimen.playback_button_margin_max);
        } else {
            buttonSize = getResources().getDimensionPixelSize(R.dimen.playback_button_size);
            minSpace = getResources().getDimensionPixelSize(R.dimen.playback_button_margin);
        }
        // Half a button. Despite its name it serves as both the horizontal and the vertical
        // half-extent, because the buttons are square.
        int verticalMargin = buttonSize / 2;
        int centerY = contentHeight / 2;
        int topMargin = centerY - verticalMargin;
        int bottomMargin = centerY + verticalMargin;


        // compute how many button can be displayed
        float displayedButtonCount;
        // Example with buttonSize 48 and minSpace 16: the content must be at least 4*16+48 = 112
        // px tall to show any button. With a width of 300 the count is 1 + (300-48)/64 = 4.94, so
        // the center, backward and forward buttons appear but not the outer pair.
        if (contentHeight < 4 * minSpace + buttonSize) {
            displayedButtonCount = 0;
        } else {
            // Counts how many buttons fit side by side with minSpace between them. Five need
            // 5*buttonSize + 4*minSpace, which is 304 px with the values above and gives exactly
            // 5.
            displayedButtonCount = 1 + (float) (contentWidth - buttonSize) / (buttonSize + minSpace);
        }

        // center button
        if (displayedButtonCount >= 1) {
            playerControlButtonCenter.layout(centerX - verticalMargin, topMargin, centerX + verticalMargin, bottomMargin);
        } else {
            // Hidden buttons are collapsed to an empty rectangle at the origin rather than made
            // GONE, so the visibility set in update is left untouched.
            playerControlButtonCenter.layout(0, 0, 0, 0);
        }

        // backward and forward buttons
        if (displayedButtonCount >= 3) {
            // Forward sits one gap to the right of the center button, and backward mirrors it on
            // the left.
            playerControlButtonForward.layout(centerX + verticalMargin + minSpace, topMargin, centerX + verticalMargin + minSpace + buttonSize, bottomMargin);
            playerControlButtonBackward.layout(centerX - verticalMargin - minSpace - buttonSize, topMargin, centerX - verticalMargin - minSpace, bottomMargin);
        } else {
            playerControlButtonForward.layout(0, 0, 0, 0);
            playerControlButtonBackward.layout(0, 0, 0, 0);
        }


        // Back-to-live takes the slot one gap right of forward, and start-over the slot one gap
        // left of backward.
        if (displayedButtonCount >= 5) {
            playerControlButtonBackToLive.layout(centerX + verticalMargin + minSpace + buttonSize + minSpace, topMargin, centerX + verticalMargin + minSpace + buttonSize + minSpace + buttonSize, bottomMargin);
            playerControlButtonStartOver.layout(centerX - verticalMargin - minSpace - buttonSize - minSpace - buttonSize, topMargin, centerX - verticalMargin - minSpace - buttonSize - minSpace, bottomMargin);
        } else {
            playerControlButtonBackToLive.layout(0, 0, 0, 0);
            playerControlButtonStartOver.layout(0, 0, 0, 0);
        }
    }

}
