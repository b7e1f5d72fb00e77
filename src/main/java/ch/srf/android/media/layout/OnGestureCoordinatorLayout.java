/*
 * A coordinator layout that, once given a gesture listener, sends each intercepted touch event
 * through a gesture detector built for that listener. The detector's result replaces the layout's
 * own interception, and with no listener the layout intercepts as a plain coordinator layout.
 * Subclasses add setup through the constructor hook.
 */
package ch.srf.android.media.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GestureDetectorCompat;

public class OnGestureCoordinatorLayout extends CoordinatorLayout implements OnGestureSupport {

    private GestureDetectorCompat gestureDetector;
    private GestureDetector.OnGestureListener onGestureListener;

    public OnGestureCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs after the super constructor, so overrides can already use the layout's context.
        onConstruct(context, attrs);
    }

    /**
     * Hook called at the end of the constructor
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    protected void onConstruct(@NonNull Context context, @Nullable AttributeSet attrs) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // The parent's interception is skipped here, so true claims the event for this layout
            // and false leaves it to the children.
            return gestureDetector.onTouchEvent(event);
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Set on gesture listener
     *
     * @param onGestureListener OnGestureListener
     */
    @Override
    public void setOnGestureListener(GestureDetector.OnGestureListener onGestureListener) {
        this.onGestureListener = onGestureListener;
        // Passing null drops the detector and restores the default interception.
        this.gestureDetector = null != onGestureListener ? new GestureDetectorCompat(getContext(), onGestureListener) : null;
    }

    /**
     * Get on gesture listener
     *
     * @return OnGestureListener
     */
    public GestureDetector.OnGestureListener getOnGestureListener() {
        return onGestureListener;
    }
}
