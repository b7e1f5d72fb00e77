/*
 * Declares one setter that attaches a gesture listener to an implementer.
 */
package ch.srf.android.media.layout;

import android.view.GestureDetector;

public interface OnGestureSupport {
    public void setOnGestureListener(GestureDetector.OnGestureListener onGestureListener);
}
