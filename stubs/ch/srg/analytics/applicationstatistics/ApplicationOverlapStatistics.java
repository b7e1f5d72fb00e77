// Stand-in for the maker's older player library (not served), written from its callers: which of the maker's applications are installed (application overlap
// statistics). The list of application codes comes from a remote service that is not part of this build: it is
// reported as failed.
package ch.srg.analytics.applicationstatistics;

import android.content.pm.PackageManager;

import java.util.List;

public class ApplicationOverlapStatistics {
    public interface Listener {
        void onApplicationCodeListReady(List<String> applicationCodeList);

        void onApplicationCodeFailed();
    }

    private final PackageManager packageManager;
    private final Listener listener;
    private boolean debugMode;

    public ApplicationOverlapStatistics(PackageManager packageManager, Listener listener) {
        this.packageManager = packageManager;
        this.listener = listener;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void requestApplicationListService() {
        // Fails at once, before returning; the real class answers after its remote service
        // replies.
        listener.onApplicationCodeFailed();
    }
}
