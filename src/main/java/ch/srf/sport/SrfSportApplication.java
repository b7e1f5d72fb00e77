/*
 * Sets up the SRF libraries and the player at startup, then serves as the process-wide SportApi
 * through getSportApi. Its ConfigManager loads the configuration. initApis then reads the base
 * URLs from it and builds one REST service per URL, all sharing one HTTP cache. A lifecycle
 * tracker keeps the class of the resumed activity in a static field for isCurrent.
 */
package ch.srf.sport;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;

import ch.srf.android.Srf;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.activity.command.OpenActivity;
import ch.srf.android.core.event.adapter.NetworkStateReceiverAdapter;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.sport.activities.main.MainActivity;
import ch.srf.sport.api.SportApi;
import ch.srf.sport.api.SrfCmsRestApi;
import ch.srf.sport.api.SrfIlRestApi;
import ch.srf.sport.api.SrfSportRestService;
import ch.srf.sport.api.SwissTxtPushRestApi;
import ch.srf.sport.api.SwissTxtRestApi;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.model.BaseUrlType;
import ch.srf.sport.web.WebFactory;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import okhttp3.Cache;

/**
 * The older version's Application: sets up the library configuration and holds the sport APIs,
 * whose base URLs come from the loaded app configuration.
 */
public class SrfSportApplication extends Application implements SportApi {

    /**
     * Set in onCreate and null before it, so getSportApi only returns the application once it has
     * been created.
     */
    private static SrfSportApplication instance;
    /**
     * Written only by the tracker's lifecycle callbacks, which run on the main thread.
     */
    private static Class<? extends Activity> currentActivity;

    private ConfigManager configManager;
    /**
     * One disk cache shared by all four REST services.
     */
    private Cache cache;
    /**
     * These API fields stay null until initApis has assigned each one.
     */
    private SwissTxtRestApi swissTxtRestApi;
    private SwissTxtPushRestApi swissTxtPushRestApi;
    private SrfIlRestApi ilRestApi;
    private SrfCmsRestApi srfCmsRestApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come first: the web factory and the IL host below both depend on this
        // configuration.
        Srf.Configuration.init(this, BuildConfig.class);
        Srf.Configuration.setWebFactory(new WebFactory());
        SRGLetterboxDependencies.initialize(this, Srf.Configuration.getIlHost());
        // At most 10 × 1024 × 1024 = 10,485,760 bytes, kept in "http" under the app cache
        // directory.
        cache = new Cache(new File(getCacheDir(), "http"), 10L * 1024 * 1024);
        configManager = new ConfigManager(this);
        // Registered before any activity is created, so the first resumed activity is already
        // tracked.
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        NetworkStateReceiverAdapter.register(this);
    }

    public static SportApi getSportApi() {
        return instance;
    }

    /** Opens the main screen. */
    public static ActivityCommand getMainCommand() {
        return new OpenActivity(MainActivity.class);
    }

    /** True when a screen of that class is the resumed one. */
    public static boolean isCurrent(Class<? extends Activity> activityClass) {
        // Compares with equals against the stored class. It gives false while no activity is
        // resumed, because currentActivity is then null.
        return activityClass.equals(currentActivity);
    }

    @Override
    public ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * Builds the APIs on the base URLs of the configuration just loaded.
     */
    @Override
    public void initApis() throws IOException {
        // Built in order, and a missing base URL throws right there. With no IL URL, for example,
        // both SwissTxt APIs get set while the IL and CMS APIs keep their previous values.
        swissTxtRestApi = service(BaseUrlType.SWISS_TXT_BASE_URL).getSwissTxtRestApi();
        swissTxtPushRestApi = service(BaseUrlType.SWISS_TXT_PUSH_BASE_URL).getSwissTxtPushRestApi();
        ilRestApi = service(BaseUrlType.SRF_IL_BASE_URL).getIlRestApi();
        srfCmsRestApi = service(BaseUrlType.SRF_CMS_BASE_URL).getSrfCmsRestApi();
    }

    private SrfSportRestService service(BaseUrlType type) throws IOException {
        // A null base URL is the only failure checked here; the type's string value names it in
        // the message.
        String baseUrl = configManager.getBaseUrl(type);
        if (baseUrl == null) {
            throw new IOException("no base url configured for " + type.getStringValue());
        }
        // Each service gets its own base URL but the same cache, plus this application.
        return new SrfSportRestService(baseUrl, cache, this);
    }

    @Override
    public SwissTxtRestApi getSwissTxtRestApi() {
        return swissTxtRestApi;
    }

    @Override
    public SwissTxtPushRestApi getSwissTxtPushRestApi() {
        return swissTxtPushRestApi;
    }

    public SrfIlRestApi getIlRestApi() {
        return ilRestApi;
    }

    public SrfCmsRestApi getSrfCmsRestApi() {
        return srfCmsRestApi;
    }

    /**
     * Told by the web views after each page load.
     */
    public void onContentLoaded(TypedUri uri) {
        // Only logs at debug level; a page load triggers nothing else here.
        LogHelper.log(this, LogHelper.DEBUG, "content loaded: {0}", uri);
    }

    private static class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // Overwritten on each resume, so the most recently resumed activity wins.
            currentActivity = activity.getClass();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Cleared only if the paused activity is still the recorded one, so a different class
            // recorded since is kept.
            if (activity.getClass().equals(currentActivity)) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
