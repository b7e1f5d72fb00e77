/*
 * Shows the next playlist item during the countdown before the controller resumes playback on it,
 * with a progress bar that fills up until the resumption date. update pulls the next media from
 * the attached SRGLetterboxController and sets the title, lead, image and which parts are shown.
 * updatePeriodic restarts the progress animation only when the controller reports a new resumption
 * date. The play and cancel buttons forward to the controller and to an optional Listener, and
 * onSizeChanged decides which parts fit and re-runs update.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.srg.dataProvider.integrationlayer.ImageProvider;
import ch.srg.dataProvider.integrationlayer.model.ImageUrl;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class PlayerContinuousPlaybackView extends RelativeLayout implements LetterboxControlSubView {
    private static final String TAG = "ContinuousPlaybackView";

    @BindView(R.id.next_media_title)
    TextView nextMediaTitle;
    @BindView(R.id.next_media_lead)
    TextView nextMediaLead;
    @BindView(R.id.continuous_playback_progress)
    ProgressBar waitingProgress;
    @BindView(R.id.player_control_button_play)
    ImageButton playButton;
    @BindView(R.id.continuous_playback_cancel)
    View cancelButton;
    @BindView(R.id.next_media_image)
    ImageView imageView;

    private final ImageProvider imageProvider;

    /**
     * Resumption date seen by the last updateWaitingProgress, in epoch milliseconds since it is
     * compared with System.currentTimeMillis. A value of 0 means no countdown, and a change in
     * this value is what triggers a new animation.
     */
    private long currentTarget;
    /**
     * When false, the play button is disabled and the cancel button is hidden, whatever the size
     * allows.
     */
    private boolean interactive;
    private SRGLetterboxController controller;
    private Listener listener;

    /**
     * All three stay true until the first onSizeChanged, so a view that was never measured shows
     * every part.
     */
    private boolean sizeAllowsCancel = true;
    private boolean sizeAllowsText = true;
    private boolean sizeAllowsCentralButton = true;

    public interface Listener {
        void onUserSelectedContinuousPlayback();

        void onUserCanceledContinuousPlayback();
    }

    public PlayerContinuousPlaybackView(Context context) {
        this(context, null);
    }

    public PlayerContinuousPlaybackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerContinuousPlaybackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.player_continuous_playback_view, this);
        ButterKnife.bind(this);
        waitingProgress.setProgress(0);
        currentTarget = 0;
        imageProvider = SRGLetterboxDependencies.getInstance().getImageProvider();
    }

    @Override
    public void updatePeriodic() {
        updateWaitingProgress();
    }

    @Override
    public void update() {
        if (getVisibility() == VISIBLE && controller != null) {
            PlaylistDelegate.PlaylistMedia nextMedia = controller.getNextMedia();
            // The progress bar and the play button share one size rule, so they appear and
            // disappear together.
            waitingProgress.setVisibility(sizeAllowsCentralButton ? VISIBLE : GONE);
            playButton.setVisibility(sizeAllowsCentralButton ? VISIBLE : GONE);
            playButton.setEnabled(interactive);
            cancelButton.setVisibility(sizeAllowsCancel && interactive ? VISIBLE : GONE);
            nextMediaTitle.setVisibility(sizeAllowsText ? VISIBLE : GONE);
            nextMediaLead.setVisibility(sizeAllowsText ? VISIBLE : GONE);
            ImageUrl imageUrl = null;

            // With no next media, the title and lead keep their previous text and only the image
            // is cleared.
            if (nextMedia != null) {
                nextMediaTitle.setText(nextMedia.title);
                nextMediaLead.setText(nextMedia.lead);
                imageUrl = nextMedia.imageUrl;
            }

            if (imageUrl != null) {
                // The placeholder is shown while loading and on failure; dontAnimate drops the
                // transition when the picture arrives.
                getGlide()
                        .load(imageProvider.decorateImageWithSize(imageUrl.getIlImage(), 2))
                        .apply(RequestOptions.fitCenterTransform()
                                .error(R.drawable.player_placeholder)
                                .placeholder(R.drawable.player_placeholder)
                                .dontAnimate())
                        .into(imageView);
            } else {
                getGlide().clear(imageView);
            }
        }
    }

    private void clearView() {
        nextMediaLead.setText("");
        getGlide().clear(imageView);
    }

    private RequestManager getGlide() {
        // Binding Glide to the application context ties requests to the application's lifetime
        // rather than to an activity.
        return Glide.with(imageView.getContext().getApplicationContext());
    }

    @OnClick(R.id.player_control_button_play)
    public void playNext() {
        // The listener hears of the choice before the controller starts the next media;
        // cancelContinuousPlayback notifies in the reverse order.
        if (listener != null) {
            listener.onUserSelectedContinuousPlayback();
        }
        if (controller != null) {
            // The button is disabled during playNextMedia and re-enabled afterward. The lead and
            // image are then cleared for the next item.
            playButton.setEnabled(false);
            controller.playNextMedia();
            playButton.setEnabled(true);
            clearView();
        }
    }

    @OnClick(R.id.continuous_playback_cancel)
    public void cancelContinuousPlayback() {
        if (controller != null) {
            controller.cancelContinuousPlayback();
        }
        if (listener != null) {
            listener.onUserCanceledContinuousPlayback();
        }
    }

    private void updateWaitingProgress() {
        final long currentTime = System.currentTimeMillis();
        final long target = controller != null ? controller.getContinuousPlaybackResumptionDate() : 0;
        if (currentTarget != target) {
            currentTarget = target;
            // If we changed the target, then update waiting amount
            final long waitingTotal = Math.max((controller != null ? target : 0) - currentTime, 0);
            // The +1 keeps the maximum above zero even when the delay is 0.
            final long waitingTotalDeltaTapered = (controller != null ? controller.getContinuousPlaybackDelay() : 0) + 1;
            final long currentWaitingTotalDelta = waitingTotalDeltaTapered - waitingTotal;
            waitingProgress.setMax((int) waitingTotalDeltaTapered);
            if (waitingTotal > 0) {
                waitingProgress.setProgress((int) currentWaitingTotalDelta);
                ObjectAnimator animation = ObjectAnimator.ofInt(waitingProgress, "progress", (int) waitingTotalDeltaTapered); // animate towards the max value
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(waitingTotal);
                animation.start();
            } else {
                waitingProgress.setProgress((int) waitingTotalDeltaTapered);
            }
        } else if (target == 0) {
            waitingProgress.setProgress(0);
        }
    }

    public void attachToController(SRGLetterboxController controller) {
        this.controller = controller;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The thresholds are converted with the SP unit, so they grow with the user's font scale
        // as well as screen density.
        int minTextWidthDp = 120;
        int minTextHeightDp = 140;
        int minCancelHeightDp = 170;
        int minCentralButtonWidthDp = 100;
        float minCentralButtonHeightDp = 100;

        int minTextWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextWidthDp, getResources().getDisplayMetrics());
        int minTextHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextHeightDp, getResources().getDisplayMetrics());
        int minCancelHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minCancelHeightDp, getResources().getDisplayMetrics());
        int minCentralButtonWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minCentralButtonWidthDp, getResources().getDisplayMetrics());
        int minCentralButtonHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minCentralButtonHeightDp, getResources().getDisplayMetrics());
        sizeAllowsText = w > minTextWidthPx && h > minTextHeightPx;
        // Cancel needs the text width plus a taller height than the text, so it disappears before
        // the title and lead when the height shrinks.
        sizeAllowsCancel = w > minTextWidthPx && h > minCancelHeightPx;
        sizeAllowsCentralButton = w > minCentralButtonWidthPx && h > minCentralButtonHeightPx;

        // Re-applies visibility immediately; update itself does nothing while the view is hidden
        // or has no controller.
        update();
    }
}
