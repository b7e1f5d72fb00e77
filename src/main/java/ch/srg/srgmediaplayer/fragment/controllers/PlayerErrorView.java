/*
 * Shows the fatal playback error of the attached SRGLetterboxController: a user message with its
 * icon, an optional retry button that asks the controller to replay, and a debug text taken from
 * the exception message. update refreshes visibility and content only while the view is VISIBLE.
 * It is re-run on attach, on resize, and when a layout pass finds the retry button overlapping the
 * message. DRM failures get a fixed message and a tap that opens a help URL.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.views.BlockingReasonImageView;

public class PlayerErrorView extends ConstraintLayout implements LetterboxControlSubView {
    /**
     * Number of long presses needed to reveal the debug text outside debug mode.
     */
    private static final int DEFAULT_DEBUG_CLICK_COUNT = 10;

    @BindView(R.id.error_debug_message)
    TextView debugMessageTextView;
    @BindView(R.id.error_user_message)
    TextView errorMessageView;
    @BindView(R.id.blocking_reason_image)
    BlockingReasonImageView imageViewBlockingReason;
    @BindView(R.id.error_retry)
    Button retryButton;

    private SRGLetterboxController letterboxController;
    private final GestureDetector gestureDetector;
    /**
     * Retry appears only when this is true and the size allows it; this flag also gates the
     * overlap check in onLayout.
     */
    private boolean controlsInteractive = false;
    private boolean sizeAllowsRetry = true;
    private boolean sizeAllowsMessage = true;
    private final int minTextWidthPx;
    private final int minTextHeightPx;
    private final int minRetryWidthPx;
    private final int minRetryHeightPx;

    private final Rect errorMessageBound = new Rect();
    private final Rect retryButtonBound = new Rect();

    @SuppressLint("SetTextI18n")
    public PlayerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.player_error_view, this);
        ButterKnife.bind(this);

        if (isInEditMode() && errorMessageView != null) {
            debugMessageTextView.setText("Debug message");
            errorMessageView.setText("Error message");
        }

        // A long press anywhere on the view counts toward revealing the debug message.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                debugMessageClick();
            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        minTextWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 250, dm);
        minTextHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 140, dm);
        minRetryWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 180, dm);
        minRetryHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 170, dm);

        update();
    }

    public PlayerErrorView(Context context) {
        this(context, null);
    }

    public PlayerErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only observes; the event is still handled by the normal ConstraintLayout
        // path.
        this.gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    ///
    /// SUB VIEW INTERFACE
    ///

    @Override
    public void updatePeriodic() {
        // Not handled (fatal error)
    }

    ///
    /// UI
    ///

    @OnClick(R.id.error_retry)
    public void retryClick() {

        if (letterboxController != null) {
            letterboxController.replay();
        }
    }

    private void debugMessageClick() {
        // Each updateVisibility outside debug mode resets the counter to
        // DEFAULT_DEBUG_CLICK_COUNT, so the text appears after ten long presses with no update in
        // between.
        debugMessageClickCount--;
        if (debugMessageClickCount <= 0) {
            debugMessageTextView.setVisibility(VISIBLE);
        }
    }


    public void attachToController(SRGLetterboxController letterboxController) {
        this.letterboxController = letterboxController;
        update();
    }

    @Override
    public void update() {
        if (getVisibility() == VISIBLE) {
            updateVisibility();
            updateWithPlayerException();
        }
    }

    @SuppressWarnings("unchecked")
    private void updateWithPlayerException() {
        // Both values are re-read on every update. Without a controller neither exists, and the
        // message, icon and debug text are emptied.
        Resource currentMedia = letterboxController != null ? letterboxController.getCurrentlyPlayingResource() : null;
        Throwable fatalError = letterboxController != null ? letterboxController.getFatalError() : null;

        boolean hasDrm = currentMedia != null && currentMedia.hasDrm();

        SRGMediaPlayerException.Reason playerExceptionReason = fatalError instanceof SRGMediaPlayerException ? ((SRGMediaPlayerException) fatalError).getReason() : null;
        String debugMessage = fatalError != null ? fatalError.getMessage() : null;

        String userMessage = null;
        int userIcon = 0;
        OnClickListener listener = null;

        if (fatalError != null) {
            // DRM is chosen when the resource declares DRM or the player reports a DRM reason.
            // Only this branch makes the message and icon tappable.
            if (hasDrm || playerExceptionReason == SRGMediaPlayerException.Reason.DRM) {
                userMessage = getResources().getString(R.string.DRM_ERROR_MESSAGE);
                userIcon = R.drawable.ic_nomedia;
                listener = v -> onDrmClick();
            } else {
                // fatalError can only be non-null when a controller is attached, so this call
                // always has one.
                final Pair<String, Integer> letterboxErrorMessage = letterboxController.getLocalizedErrorException();
                userMessage = letterboxErrorMessage.first;
                userIcon = letterboxErrorMessage.second;
            }
        }

        // Icon 0 removes the drawable, so clearing the error also clears the icon above the text.
        errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0, userIcon, 0, 0);
        imageViewBlockingReason.setImageResource(userIcon);
        imageViewBlockingReason.setContentDescription(userMessage);

        debugMessageTextView.setText(debugMessage);
        errorMessageView.setText(userMessage);

        errorMessageView.setOnClickListener(listener);
        // Setting a listener makes a view clickable but clearing it does not, so clickability is
        // reset here by hand.
        errorMessageView.setClickable(listener != null);
        imageViewBlockingReason.setOnClickListener(listener);
        imageViewBlockingReason.setClickable(listener != null);
    }


    private boolean isDebugMode() {
        return letterboxController != null && letterboxController.isDebugMode();
    }

    public void setInteractive(boolean interactive) {
        this.controlsInteractive = interactive;
        updateVisibility();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Check in case the error message and the retry button are overlapping
        if (controlsInteractive) {
            // Runs only while both parts are allowed. Once retry is turned off here, it stays off
            // until onSizeChanged recomputes it.
            if (sizeAllowsMessage && sizeAllowsRetry) {
                errorMessageView.getGlobalVisibleRect(errorMessageBound);
                retryButton.getGlobalVisibleRect(retryButtonBound);

                // intersect returns true and shrinks retryButtonBound to the overlap when the two
                // screen rectangles meet; both rectangles are refilled on every layout.
                boolean sizeAllowsRetryMeasured = !retryButtonBound.intersect(errorMessageBound);
                if (sizeAllowsRetryMeasured != sizeAllowsRetry) {
                    sizeAllowsRetry = sizeAllowsRetryMeasured;
                    // The next layout pass skips this check because sizeAllowsRetry is now false,
                    // so the update does not repeat.
                    update();
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        sizeAllowsMessage = w > minTextWidthPx && h > minTextHeightPx;
        // Worked example: at a 300 by 200 sp size, both the message (250 by 140) and retry (180 by
        // 170) fit. At 200 by 200, retry still fits but the message does not.
        sizeAllowsRetry = w > minRetryWidthPx && h > minRetryHeightPx;
        update();

        super.onSizeChanged(w, h, oldw, oldh);
    }

    private int debugMessageClickCount = 0;

    private void updateVisibility() {
        // When the message does not fit, the blocking-reason icon takes its place; INVISIBLE keeps
        // the message's space in the layout.
        imageViewBlockingReason.setVisibility(sizeAllowsMessage ? INVISIBLE : VISIBLE);
        retryButton.setVisibility(this.controlsInteractive && sizeAllowsRetry ? VISIBLE : GONE);
        errorMessageView.setVisibility(sizeAllowsMessage ? VISIBLE : INVISIBLE);

        if (this.isDebugMode()) {
            debugMessageTextView.setVisibility(VISIBLE);
        } else {
            debugMessageClickCount = DEFAULT_DEBUG_CLICK_COUNT;
            debugMessageTextView.setVisibility(GONE);
        }
    }

    public void onDrmClick() {
        String drmUrl = getResources().getString(R.string.DRM_ERROR_URL);
        if (!TextUtils.isEmpty(drmUrl)) {
            // Failures, such as no app handling the URL, are logged and swallowed; an empty URL
            // resource skips the attempt.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(drmUrl));
                // The context may not be an activity, and starting an activity from another
                // context needs a new task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(i);

            } catch (Throwable t) {
                Log.w("ErrorView", "parsing url " + drmUrl, t);
            }
        }
    }

}
