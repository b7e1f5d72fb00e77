// Stand-in for the maker's older player library (not served), written from its callers: UI mode helpers.
package ch.srg.mediaplayer.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public class UiModeUtils {
    public static boolean isAndroidTV(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
