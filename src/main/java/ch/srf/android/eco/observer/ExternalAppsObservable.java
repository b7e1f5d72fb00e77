/*
 * Publishes lists of external apps to observers. fetchApps starts two background tasks, one that
 * only reads the stored list and one that also downloads, and each reports its own result, so
 * observers can receive two updates. A package broadcast receiver, registered and unregistered by
 * the caller, reloads the stored list when an app is installed or removed and notifies observers
 * only if that package is in the list.
 */
package ch.srf.android.eco.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import ch.srf.android.eco.entity.ExternalApp;
import ch.srf.android.eco.task.FetchExternalAppsTask;

import java.util.List;
import java.util.Objects;
import java.util.Observable;

public class ExternalAppsObservable extends Observable {

    private InstalledAppReceiver appsReceiver = new InstalledAppReceiver();

    public void fetchApps() {
        // The cache-only task reports the stored list without waiting for the network.
        new FetchExternalAppsTask(this::notify, true).execute();
        new FetchExternalAppsTask(this::notify, false).execute();
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // Must be paired with unregisterReceiver on the same Context, or the receiver stays
        // registered.
        context.registerReceiver(appsReceiver, filter);
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(appsReceiver);
    }

    private void updateInstalledApp(String packageId) {
        FetchExternalAppsTask.OnComplete notify = list -> {
            for (ExternalApp app : list) {
                // Observers are notified once for each matching entry, so a list without this
                // package sends no update.
                if (app.getPackageId().equals(packageId)) {
                    notify(list);
                }
            }
        };
        new FetchExternalAppsTask(notify, true).execute();
    }

    private void notify(List<ExternalApp> apps) {
        // setChanged is required because Observable.notifyObservers does nothing unless the
        // changed flag is set.
        setChanged();
        notifyObservers(apps);
    }

    private class InstalledAppReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            Uri packageUri = Objects.requireNonNull(data);
            // For a data URI such as package:com.example.app, the scheme-specific part is the
            // package id.
            String packageId = packageUri.getEncodedSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ||
                Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                updateInstalledApp(packageId);
            }
        }
    }

}
