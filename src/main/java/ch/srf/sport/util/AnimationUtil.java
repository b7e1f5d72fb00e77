package ch.srf.sport.util;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import ch.srf.sport.R;

import java.util.Date;

public final class AnimationUtil {
    private static final long ANIMATION_REPEAT_DELAY_MS = 2000L;
    private static final long ANIMATION_DELAY_MS = 1000L;

    private AnimationUtil() {
        // util
    }

    // region // Public API

    /**
     * This method initializes the passed animation to
     * run for the passed view, then starts and returns the animation.
     * If the animation is already initialized for the passed view,
     * it is ended and started again.
     *
     * @param animation animation that should be initialized, or null
     * @param animationView view for which the animation should be applied
     * @param viewContext context for accessing resources
     * @return started animation
     */
    public static ValueAnimator initAnimation(ValueAnimator animation, View animationView, Context viewContext) {
        // Resets the background to the live color first, so the view shows the start color before
        // the delayed animation begins.
        animationView.setBackgroundColor(ContextCompat.getColor(viewContext, R.color.s_u_s_r_f_sport_red));

        // The cast assumes any non-null animation passed back in is an ObjectAnimator, as created
        // by startLiveAnimation; reusing it for the same view avoids stacking a second animator on
        // one background.
        if (animation != null && ((ObjectAnimator) animation).getTarget() == animationView) {
            animation.end();
        } else {
            animation = startLiveAnimation(animationView,
                ContextCompat.getColor(viewContext, R.color.s_u_s_r_f_sport_red),
                ContextCompat.getColor(viewContext, R.color.s_u_s_r_f_red));
        }

        // adjust the start delay so that all views are started in a synchronous manner
        animation.setStartDelay((new Date().getTime() % ANIMATION_REPEAT_DELAY_MS));
        animation.start();

        return animation;
    }

    /**
     * This method creates an endlessly repeating animation that fades the
     * background color of the passed view between the two passed colors.
     *
     * @param animationView animating view
     * @param liveColor live color
     * @param animatedColor color the animation fades to
     * @return the animator, not yet started
     */
    private static ObjectAnimator startLiveAnimation(View animationView, int liveColor, int animatedColor) {
        ObjectAnimator animator = ObjectAnimator.ofInt(animationView,
            "backgroundColor", liveColor, animatedColor);
        // One leg lasts 1000 ms; with REVERSE repeat a full fade there and back takes 2000 ms,
        // which matches ANIMATION_REPEAT_DELAY_MS.
        animator.setDuration(ANIMATION_DELAY_MS);
        // ArgbEvaluator interpolates each color channel; the default int evaluator would
        // interpolate the packed int and produce wrong intermediate colors.
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        return animator;
    }

    /**
     * This method cancels a running animation.
     *
     * @param animation animation
     */
    public static void cancelAnimation(ValueAnimator animation) {
        // Accepts null so callers can cancel without checking whether an animation was ever
        // created.
        if (animation != null) {
            animation.cancel();
        }
    }

    // endregion

}
