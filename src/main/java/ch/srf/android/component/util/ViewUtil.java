/*
 * Flips each listed view between the given visibility and VISIBLE. With GONE, for example, GONE
 * becomes VISIBLE, VISIBLE becomes GONE, and INVISIBLE views stay as they are.
 */
package ch.srf.android.component.util;

import android.view.View;

import java.util.List;

public class ViewUtil {
    public static void toggleViews(List<View> views, int from) {
        for (View v: views) {
            if(v.getVisibility() == from) {
                v.setVisibility(View.VISIBLE);
            }
            else if(v.getVisibility() == View.VISIBLE) {
                v.setVisibility(from);
            }
        }
    }
}
