// Stand-in for PhotoView (not served: JitPack only): an ImageView that reports taps; it does not zoom.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float maximumScale = 3f;
    private OnViewTapListener onViewTapListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Unused here; PhotoView zooms up to it.
     */
    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any lift, drags included, fires here; PhotoView fires only on confirmed single taps.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && onViewTapListener != null) {
            onViewTapListener.onViewTap(this, event.getX(), event.getY());
            return true;
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && onViewTapListener != null || super.onTouchEvent(event);
    }
}
