package ch.srf.sport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Utility class for handling network operations
 */
public final class NetworkUtil {

    // util class
    private NetworkUtil() {
    }

    /**
     * Checks whether a active internet connection is available.
     * <p/>
     * Requires permission: android.permission.ACCESS_NETWORK_STATE
     *
     * @param context android context
     * @return true if a network connection is available
     */
    public static boolean isOnline(Context context) {
        // handle parameter
        if (context == null) {
            // A null context is reported as offline rather than throwing.
            return false;
        }

        // access connectivity manager
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service may be unavailable, in which case the device is reported as offline.
        if (connMgr != null) {
            // get network info
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // check network info and connectivity state
            return networkInfo != null && networkInfo.isConnected();
        } else {
            return false;
        }
    }
}
