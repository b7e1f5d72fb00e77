package ch.srf.android.media.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Same gesture interception as the coordinator variant, applied to a nested scroll view.
 */
public class OnGestureNestedScrollView extends NestedScrollView implements OnGestureSupport {

    private GestureDetectorCompat gestureDetector;
    private GestureDetector.OnGestureListener onGestureListener;

    public OnGestureNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so subclasses can rely on the view being fully built when the hook
        // fires.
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
            // The detector's result is combined with the scroll view's own interception, so drag
            // handling by the parent still applies while a listener is set.
            boolean detectorIntercepted = gestureDetector.onTouchEvent(event);
            return super.onInterceptTouchEvent(event) || detectorIntercepted;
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
        // Detector is rebuilt for each listener; passing null drops it and restores normal
        // scrolling interception.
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
