/*
 * Loads external apps off the main thread and hands them to a callback on the main thread. It
 * always reads the stored list first. When not cache-only, it also downloads and parses the remote
 * list and replaces the stored list if the result differs. If the download fails or yields null,
 * it returns the stored list.
 */
package ch.srf.android.eco.task;

import android.os.AsyncTask;
import android.util.Log;

import ch.srf.android.eco.entity.ExternalApp;
import ch.srf.android.eco.entity.parser.ExternalAppParser;
import ch.srf.android.eco.persistence.OrmDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FetchExternalAppsTask extends AsyncTask<Void, Void, List<ExternalApp>> {

    private OnComplete onComplete;
    /**
     * When true, only the stored apps are returned; when false, the remote list is fetched as
     * well.
     */
    private Boolean fetchFromCache;

    public interface OnComplete {
        void run(List<ExternalApp> apps);
    }

    public FetchExternalAppsTask(OnComplete onComplete, Boolean fetchFromCache) {
        this.onComplete = onComplete;
        this.fetchFromCache = fetchFromCache;
    }

    @Override
    protected List<ExternalApp> doInBackground(Void... voids) {

        // always use the stored apps as fallback
        OrmDatabase db = OrmDatabase.getInstance();
        List<ExternalApp> dbApps = db.getExternalApps();
        // A copy, so dbApps stays unchanged for the comparison below.
        List<ExternalApp> cmsApps = new ArrayList<>(dbApps);

        try {
            if (!fetchFromCache) {
                String url = "https://www.media.example/static/mobile/newsappconf/meteo/apps.json";
                List<ExternalApp> parsedApps = new ExternalAppParser().parseExternalApps(url);
                // If the parser returned null, the stored apps are kept.
                if (parsedApps == null) {
                    return cmsApps;
                }
                cmsApps.clear();
                cmsApps.addAll(parsedApps);

                // parsing succeeded and the apps have changed - update stored apps in ORM db
                if (!cmsApps.equals(dbApps)) {
                    db.replaceExternalApps(cmsApps);
                }
            }
        } catch (IOException | RuntimeException e) {
            // After an error, cmsApps holds the stored apps if downloading or parsing failed, or
            // the parsed apps if storing them failed.
            String url = "https://www.media.example/static/mobile/newsappconf/meteo/apps.json";
            Log.e("FetchExternalAppsTask", "Unable to fetch external apps from " + url + ": " + e.getMessage());
        }

        return cmsApps;
    }

    @Override
    protected void onPostExecute(List<ExternalApp> apps) {
        // notify observers
        if (onComplete != null) {
            onComplete.run(apps);
        }
    }

}
