// Stand-in for PhotoView (not served: JitPack only): the listener of a tap on the view.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
