// Stand-in for PhotoView (not served: JitPack only): an ImageView that zooms with a pinch, up to its maximum
// scale, and reports taps.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float maximumScale = 3f;
    private OnViewTapListener onViewTapListener;
    private float scale = 1f;
    private boolean pinched;
    private final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float next = Math.max(1f, Math.min(maximumScale, scale * detector.getScaleFactor()));
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
            scale = next;
            pinched = true;
            return true;
        }
    });

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinched = false;
        }
        if (pinched) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && onViewTapListener != null) {
            onViewTapListener.onViewTap(this, event.getX(), event.getY());
            return true;
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
