/*
 * Answers two device questions: whether the screen density reaches one of the standard Android
 * density buckets, and whether a boolean resource marks the device as tablet sized.
 */
package ch.srf.sport.util;

import android.content.Context;

import androidx.annotation.NonNull;

import ch.srf.android.core.util.ContextUtil;
import ch.srf.sport.R;

public final class DeviceHelper {

    private DeviceHelper() {
    }

    public enum Density {
        LDPI(0.75f), MDPI(1f), HDPI(1.5f), XHDPI(2f), XXHDPI(3f), XXXHDPI(4f);

        private float mDensity;

        Density(float density) {
            mDensity = density;
        }

        public float getDensity() {
            return mDensity;
        }
    }

    public static boolean isMinDensity(@NonNull Context context, @NonNull Density density) {
        // For example, a display density of 2.625 passes XHDPI (2) but not XXHDPI (3).
        return context.getResources().getDisplayMetrics().density >= density.getDensity();
    }

    public static boolean isTabletSize(@NonNull Context context) {
        return ContextUtil.getResourceHelper(context).getBoolean(R.bool.is_tablet_size);
    }
}
