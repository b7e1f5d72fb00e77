// Stand-in for the maker's older player library (not served), written from its callers: application helpers.
package ch.srg.mediaplayer.service.utils;

import android.content.Context;

public class AppUtils {
    public static int convertDpToPixel(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int convertDpToPixel(Context context, int dp) {
        return convertDpToPixel(context, (float) dp);
    }
}
