package ch.srg.analytics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import ch.srg.analytics.applicationstatistics.ApplicationOverlapStatistics;
import ch.srg.analytics.cast.ChromeCastTracker;
import ch.srg.analytics.comscore.ComScoreStreaming;
import ch.srg.analytics.comscore.ComscoreDelegate;
import ch.srg.analytics.mediahit.PlayerMediaHit;
import ch.srg.analytics.tagcommander.Environment;
import ch.srg.analytics.tagcommander.TagCommanderConfig;
import ch.srg.analytics.tagcommander.TagCommanderDelegate;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxControllerRepository;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

import com.tagcommander.lib.core.TCDebug;

import java.util.List;
import java.util.Map;

/**
 * Facade for analytics. Stream tracking is enabled on each letterbox controller with analytics enabled.
 */
public class SRGAnalytics implements ApplicationOverlapStatistics.Listener, SRGLetterboxControllerRepository.Listener {

    public static final String TAG = "SRGAnalytics";
    public static final String KEY_SOURCE_ID = "source_id";
    public static final String KEY_DEVICE_TYPE = "navigation_device";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_IS_LOGGED = "user_is_logged";

    /**
     * Combines the library version and build time into one label.
     */
    public static final String VERSION = BuildConfig.VERSION_NAME + " " + BuildConfig.BUILD_DATE;

    private final AnalyticsConfig config;
    private final boolean debugMode;
    private final Application application;
    /**
     * Tracker handles are fixed at construction; every call below checks for null because each
     * service can be turned off independently.
     */
    private ComscoreDelegate comscore; //null or enabled (don't create it if it's not enabled)
    private TagCommanderDelegate tagCommander;
    private boolean applicationStatisticsSent;
    private PlayerMediaHit mediaHit;

    /**
     * @param application         - the instance of the application managing the life cycle and providing the context for the track
     * @param config              - analytics service configuration
     * @param useComscore         - whether comScore tracking is enabled
     * @param tcConfig            - TagCommander Config. Null means tagCommander tracking is disabled.
     * @param userIdProvider      - the userId provider method
     * @param debugMode - tell either this build is a debug or a prod artifact. Debug artifact
     *                  uses the preprod TagCommander environment
     */
    public SRGAnalytics(Application application, AnalyticsConfig config, boolean useComscore, TagCommanderConfig tcConfig, UserIdProvider userIdProvider, boolean debugMode) {
        this.application = application;
        this.debugMode = debugMode;
        this.config = config;

        if (useComscore) {
            comscore = ComscoreDelegate.getInstance(application, config, debugMode);
        }

        if (tcConfig != null) {
            // Sets TagCommander logging only when that tracker is in use.
            TCDebug.setDebugLevel(2);
            // The debug flag picks the preprod TagCommander environment instead of prod.
            tagCommander = new TagCommanderDelegate(application, config, tcConfig, userIdProvider, debugMode ? Environment.preprod : Environment.prod);
        }

        mediaHit = new PlayerMediaHit();

        ChromeCastTracker chromeCastTracker = new ChromeCastTracker(this);
        // The cast tracker is installed on the shared cast manager, so the last created instance
        // replaces any earlier one.
        SRGLetterboxDependencies.getInstance().getChromeCastManager().setTracker(chromeCastTracker);

        StringBuilder sb = new StringBuilder();
        sb.append("SRGAnalytics: comscore:").append(comscore != null ? "Y" : "N");
        sb.append(" tagCommander:").append(tagCommander != null ? "Y" : "N");
    }

    /**
     * Register an application with comscore and listen for new letterbox controllers.
     *
     * @param application current application using this playerController and the current SRGAnalytics
     */
    public void registerApplicationAndPlayerEvents(Application application) {
        if (comscore != null) {
            comscore.registerApplication(application);
        }
        // Without this registration, controllers created later are not tracked; only new
        // controllers are seen, not ones that already exist.
        SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().addListener(this);
    }

    /**
     * Unregister an application from comscore and stop listening for new letterbox controllers.
     *
     * @param application current application using this playerController and the current SRGAnalytics
     */
    public void unregisterApplicationAndPlayerEvents(Application application) {
        // Should be paired with the register call on the same application so the listener is
        // removed.
        if (comscore != null) {
            comscore.unregisterApplication(application);
        }
        SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().removeListener(this);
    }

    /**
     * Send a page view event
     *
     * @param pageName  name of the screen for the page view
     * @param data      name value pairs information
     * @param levels    array of level values ordered as level 1 ,2 ...
     */
    public void trackPageView(String pageName, Map<String, String> data, String... levels) {
        if (tagCommander != null) {
            tagCommander.sendPageView(pageName, data, levels);
        }

        if (comscore != null) {
            comscore.sendPageView(pageName, data, levels);
        }

        // The installed-app statistics go out once per instance, on the first page view, and are
        // not retried after a failure.
        if (!applicationStatisticsSent) {
            sendApplicationStatistics();
            applicationStatisticsSent = true;
        }
    }

    /**
     * Send a hidden event
     *
     * @param eventName Name of the event
     * @param labels    Labels to be defined for the hidden event
     */
    public void trackHidden(String eventName, HiddenEventLabels labels) {
        if (tagCommander != null) {
            tagCommander.sendHiddenEvent(eventName, labels);
        }

        if (comscore != null) {
            comscore.sendHiddenEvent(eventName, labels);
        }
    }

    /**
     * Set the delegate for media hits.
     *
     * @param delegate delegate implemented in a view element showing the next video
     */
    public void setDelegate(PlayerMediaHit.Delegate delegate) {
        mediaHit.setDelegate(delegate);
    }

    /**
     * Send application current list.
     */
    private void sendApplicationStatistics() {
        // Results come back asynchronously through onApplicationCodeListReady or
        // onApplicationCodeFailed.
        ApplicationOverlapStatistics applicationOverlapStatistics = new ApplicationOverlapStatistics(application.getPackageManager(), this);
        applicationOverlapStatistics.setDebugMode(debugMode);
        applicationOverlapStatistics.requestApplicationListService();

    }

    @Override
    public void onApplicationCodeListReady(List<String> applicationCodeList) {

        // Codes are joined with ";" into a single label, e.g. ["a","b"] gives "a;b"; an empty list
        // sends an empty string.
        HiddenEventLabels hiddenEventLabels = new HiddenEventLabels("hidden", listToString(applicationCodeList, ";"), TAG);
        trackHidden("Installed Apps", hiddenEventLabels);

        String.format("Application statistics not more sent (%d) : %s", applicationCodeList.size(), listToString(applicationCodeList, " "));
    }

    /**
     * The separator goes only between items, so there is none at either end.
     */
    private String listToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    @Override
    public void onApplicationCodeFailed() {
        Log.e(TAG, "No application statistic sent");
    }

    /**
     * Start tracking the playback of this controller
     *
     * @param playerController controller with analytics enabled
     */
    private void enableAnalytics(SRGLetterboxController playerController) {
        StringBuilder sb = new StringBuilder();
        sb.append("Enable analytics for ").append(playerController);

        if (comscore != null) {
            comscore.enableStreamtracking(playerController);
        }

        if (tagCommander != null) {
            tagCommander.enableStreamtracking(playerController);
        }
        // The media hit tracker runs regardless of which external services are configured.
        mediaHit.enableStreamtracking(playerController);
    }

    /**
     * Stop tracking the playback
     *
     * @param playerController controller to stop tracking
     */
    private void disableAnalytics(SRGLetterboxController playerController) {
        StringBuilder sb = new StringBuilder();
        sb.append("Disable analytics for ").append(playerController);

        if (comscore != null) {
            comscore.disableStreamtracking(playerController);
        }

        if (tagCommander != null) {
            tagCommander.disableStreamtracking(playerController);
        }
        mediaHit.disableStreamtracking(playerController);
    }

    /**
     * Get a TagCommander permanent data value.
     *
     * @param variableName name of the key
     * @return value corresponding to the key, or null if TagCommander is disabled
     */
    public String getTagCommanderPermanentData(String variableName) {
        if (tagCommander != null) {
            return tagCommander.getPermanentData(variableName);
        }
        return null;
    }

    @Override
    public void onLetterboxControllerCreated(SRGLetterboxController letterboxController) {
        // The listener is added whether analytics is on or not, so later toggles on the controller
        // still start or stop tracking.
        letterboxController.registerListener(playbackSettingListener);
        if (letterboxController.isAnalyticsEnabled()) {
            enableAnalytics(letterboxController);
        }
    }

    @Override
    public void onLetterboxMainControllerChange(SRGLetterboxController oldLetterboxController, SRGLetterboxController newLetterboxController) {
    }

    /**
     * Switches all active trackers on or off together each time a controller's analytics flag
     * changes.
     */
    private final SRGLetterboxController.Listener playbackSettingListener = new SRGLetterboxController.Listener() {
        @Override
        public void onAnalyticsChanged(SRGLetterboxController letterboxController) {
            if (letterboxController.isAnalyticsEnabled()) {
                enableAnalytics(letterboxController);
            } else {
                disableAnalytics(letterboxController);
            }
        }
    };

    public String getTagCommanderUniqueId() {
        if (tagCommander != null) {
            return tagCommander.getUniqueIdentifier();
        }
        return null;
    }

    public void registerDebugListener(TagCommanderDelegate.DebugListener listener) {
        if (tagCommander != null) {
            tagCommander.registerDebugListener(listener);
        }
    }

    public void unregisterDebugListener(TagCommanderDelegate.DebugListener listener) {
        if (tagCommander != null) {
            tagCommander.unregisterDebugListener(listener);
        }
    }

    /**
     * Replaces any comScore streaming debug listener already set; it does nothing when comScore is
     * off.
     */
    @SuppressLint("VisibleForTests")
    public void registerDebugListener(ComScoreStreaming.DebugListener listener) {
        if (comscore != null) {
            comscore.getComScoreStreaming().setDebugListener(listener);
        }
    }

    /**
     * Initialises comScore directly with the given context instead of registering the application,
     * and listens for controllers.
     */
    public void initForTest(Context applicationContext) {
        if (comscore != null) {
            comscore.init(applicationContext);
        }
        SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().addListener(this);
    }

    public void releaseForTest() {
        SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().removeListener(this);
    }
}
