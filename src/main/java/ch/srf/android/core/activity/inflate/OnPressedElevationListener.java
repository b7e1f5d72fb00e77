/*
 * A touch listener that raises a view's z while it is pressed and lowers it again on release, or
 * once the finger moves outside a small region around the press point. The view's resting
 * elevation is read on the first touch, because defaultElevation starts at -1. In mode 1 the view
 * also slides up by a quarter of the pressed elevation on press and back down by the same amount
 * on release. onTouch returns false, so the view and other handlers still receive every event.
 */
package ch.srf.android.core.activity.inflate;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class OnPressedElevationListener implements View.OnTouchListener {
    private int currentElevation;
    private int defaultElevation;
    private int pressedElevation;
    private int mode;
    /**
     * -1 means no base y has been captured yet.
     */
    private float y = -1;
    private Rect pressedRegion;

    OnPressedElevationListener(@SuppressWarnings("unused") Context context, int pressedElevation, int mode) {
        this.defaultElevation = -1;
        this.pressedElevation = pressedElevation;
        this.mode = mode;
    }

    void onUp(View view, MotionEvent event) {
       // Skipping a repeated release keeps mode 1 from moving the view down twice.
       if (currentElevation == defaultElevation) {
           return;
       }
       if (1 == mode) {
           view.animate().yBy(pressedElevation / 4);
       }
       view.animate().z(defaultElevation);
       currentElevation = defaultElevation;
       pressedRegion = null;
    }

    void onDown(View view, MotionEvent event) {
        if (currentElevation == pressedElevation) {
            return;
        }
        if (1 == mode) {
            // Recapture the base y if the view has drifted further than pressedElevation from it;
            // otherwise reset to it so repeated presses do not accumulate offsets.
            if (y == -1 || Math.abs(view.getY() - y) > pressedElevation) {
                y = view.getY();
            }
            view.setY(y);
            // Integer division: with pressedElevation 10 the view moves up 2 pixels, and onUp
            // moves it down 2.
            view.animate().yBy((pressedElevation / 4) * -1);
        }
        view.animate().z(pressedElevation);
        currentElevation = pressedElevation;
        setPressedRegionFor(view, event); //detect move out of region while pressed
    }

    void setPressedRegionFor(View v, MotionEvent event) {

        Rect vActualRect = new Rect();
        v.getGlobalVisibleRect(vActualRect);

        int x = Math.round(event.getRawX());
        int y = Math.round(event.getRawY());

        // A 60-pixel square around the raw touch point, clamped to one pixel inside the view's
        // visible screen rectangle.
        pressedRegion = new Rect(
                (x - 30) > vActualRect.left + 1 ? (x - 30) :  vActualRect.left + 1,
                (y - 30) > vActualRect.top + 1 ? (y - 30) :   vActualRect.top + 1,
                (x + 30) <  vActualRect.right - 1 ? (x + 30) : vActualRect.right - 1,
                (y + 30) <  vActualRect.bottom - 1 ? (y + 30) :  vActualRect.bottom - 1
         );
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (defaultElevation == -1) {
            defaultElevation =  (int) view.getElevation();
            currentElevation = defaultElevation;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onDown(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = Math.round(event.getRawX());
                int y = Math.round(event.getRawY());
                if (pressedRegion != null && !pressedRegion.contains(x, y)) {
                    onUp(view, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                onUp(view, event);
                break;
        }
        return false;  //do not consume the event
    }

}
