// Stand-in for the maker's older player library (not served), written from its callers: on a connectivity change with a network, sends the kept performance reports again.
package ch.srg.srgmediaplayer.srganalytics.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

public class NetworkConnectivityBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected() && SRGLetterboxDependencies.hasInstance()) {
            SRGLetterboxDependencies.getInstance().getPerformanceReporter().getLocalPerformanceReporter().sendStoredReports();
        }
    }
}
