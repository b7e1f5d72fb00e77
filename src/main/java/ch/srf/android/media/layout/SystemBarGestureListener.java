/*
 * Shows or hides the system bars on fling gestures, but only when the screen orientation is
 * reported as 2 or 3. A fling of more than 100 pixels in the direction the orientation expects
 * shows the bars and posts this object to a handler, which hides them five seconds later. A
 * shorter or opposite fling hides them at once. Each new show removes the pending callback before
 * posting again, so the delay restarts.
 */
package ch.srf.android.media.layout;

import android.app.Activity;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;

/**
 * System bar gesture listener
 */
public class SystemBarGestureListener extends GestureDetector.SimpleOnGestureListener implements Runnable {

    private Activity activity;
    private Handler handler;
    private boolean isTablet;

    /**
     * Constructor
     *
     * @param activity Activity
     */
    public SystemBarGestureListener(Activity activity) {
        this.activity = activity;
        // The no-argument handler uses the looper of the thread that builds this listener, so the
        // delayed hide runs on that thread.
        this.handler = new Handler();
        this.isTablet = AppUtil.isTablet(activity);
    }

    /**
     * On fling
     *
     * @param event1 MotionEvent
     * @param event2 MotionEvent
     * @param velocityX Float
     * @param velocityY Float
     * @return Boolean
     */
    @Override
    public boolean onFling(@Nullable MotionEvent event1, @Nullable MotionEvent event2, float velocityX, float velocityY) {

        LogHelper.log(this, LogHelper.VERBOSE, "on fling - {0} / {1}", event1, event2);

        if (null != event1 && null != event2) {
            //
            // Swipe action
            //

            float diff = 0;
            boolean doSwipe = false;

            // only the two orientation values 2 and 3 of AppUtil.getScreenOrientation react on swipes
            switch (AppUtil.getScreenOrientation(activity)) {
                case 2: {
                    doSwipe = true;
                    // Tablets measure a vertical fling and phones a horizontal one. Phone example:
                    // a start x of 500 and an end x of 350 give a diff of 150, which is above 100,
                    // so the bars are shown.
                    diff = (isTablet) ? event1.getRawY() - event2.getRawY() : event1.getRawX() - event2.getRawX();
                }
                break;
                case 3: {
                    doSwipe = true;
                    // Same as case 2 on tablets, but phones measure the reversed horizontal
                    // direction.
                    diff = (isTablet) ? event1.getRawY() - event2.getRawY() : event2.getRawX() - event1.getRawX();
                }
                break;
            }

            if (doSwipe) {
                if (diff > 100) {
                    AppUtil.showSystemUI(activity);
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 5000);
                } else {
                    AppUtil.hideSystemUI(activity);
                }
            }
        } else {
            //
            // Missing event
            //

            LogHelper.log(this, LogHelper.WARN, "missing event on onFling - event1: {0}, event2: {1}", event1, event2);
        }

        // The fling is reported as consumed even when nothing changed.
        return true;
    }

    /**
     * Run
     */
    @Override
    public void run() {
        if (2 == AppUtil.getScreenOrientation(activity) || 3 == AppUtil.getScreenOrientation(activity)) {
            AppUtil.hideSystemUI(activity);
        }
    }
}
