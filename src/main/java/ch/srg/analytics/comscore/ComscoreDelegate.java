/*
 * Sets up comScore for the app as a single shared instance: it registers a publisher with
 * persistent labels, starts Analytics once, and sends page views. Each page view gets labels built
 * from the title and level titles. Stream tracking requests go to one ComScoreStreaming, which is
 * registered with the Letterbox controller repository when the instance is built. Hidden events
 * are accepted but nothing is sent.
 */
package ch.srg.analytics.comscore;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import ch.srg.analytics.AnalyticsConfig;
import ch.srg.analytics.AnalyticsDelegate;
import ch.srg.analytics.HiddenEventLabels;
import ch.srg.analytics.R;
import ch.srg.analytics.utils.SRGPageId;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.comscore.UsagePropertiesAutoUpdateMode;
import com.comscore.util.log.LogLevel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ComscoreDelegate implements AnalyticsDelegate {
    private static final String DEFAULT_TITLE = "untitled";
    private static final String DEFAULT_LEVEL_1 = "app";
    /**
     * Set by the first getInstance call and kept afterwards.
     */
    private static ComscoreDelegate INSTANCE = null;

    /**
     * Lets init start Analytics only once, even when called again or from several threads.
     */
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private boolean debugMode;
    private ComscoreActivityTracker comscoreActivityTracker;
    private final ComScoreStreaming comScoreStreaming;

    private ComscoreDelegate(Context context, AnalyticsConfig analyticsConfig, boolean debugMode) {
        this.debugMode = debugMode;
        final Map<String, String> labels = new HashMap<>();
        // The application name label is added only when the name is non-empty.
        if (!TextUtils.isEmpty(analyticsConfig.getApplicationNameNotLocalized())) {
            labels.put(ComscoreLabel.NS_AP_AN.label, analyticsConfig.getApplicationNameNotLocalized());
        }
        try {
            // The app's version name becomes MP_V; if the package cannot be found the label is
            // left out and setup goes on.
            labels.put(ComscoreLabel.MP_V.label, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        labels.put(ComscoreLabel.MP_BRAND.label, analyticsConfig.getBuDistributor());

        new StringBuilder().append("comScore Persistent labels: ").append(labels);
        // The publisher id comes from a string resource; transmission is secure and HTTP redirect
        // caching is off.
        final PublisherConfiguration publisherConfiguration = new PublisherConfiguration.Builder()
                .publisherId(context.getString(R.string.comscore_customer_c2))
                .persistentLabels(labels)
                .secureTransmission(true)
                .httpRedirectCaching(false)
                .build();

        Analytics.getConfiguration().addClient(publisherConfiguration);

        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(UsagePropertiesAutoUpdateMode.FOREGROUND_AND_BACKGROUND);
        // Debug mode logs at DEBUG level and turns on implementation validation; otherwise only
        // errors are logged.
        Analytics.setLogLevel(debugMode ? LogLevel.DEBUG : LogLevel.ERROR);
        if (debugMode) {
            Analytics.getConfiguration().enableImplementationValidationMode();
        }
        comScoreStreaming = new ComScoreStreaming(debugMode);
        // Registered here so that main controller changes reach the streaming tracker from the
        // start.
        SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().addListener(comScoreStreaming);
    }

    /**
     * The arguments of the first call build the instance; later calls return it and ignore their
     * arguments.
     */
    public static synchronized ComscoreDelegate getInstance(Context context, AnalyticsConfig analyticsConfig, boolean debugMode) {
        if (INSTANCE == null) {
            INSTANCE = new ComscoreDelegate(context, analyticsConfig, debugMode);
        }
        return INSTANCE;
    }

    /**
     * Initialise Comscore.
     *
     * @param context {@link android.content.Context} to initialize Comscore trackers.
     */
    @SuppressWarnings("NewApi")
    public void init(Context context) {
        if (!isInitialized.getAndSet(true)) {
            Analytics.start(context);
        }
    }

    @Override
    public void sendPageView(String title, Map<String, String> globalComscoreLabels, String... levelTitles) {
        // An empty title is an error in debug mode; in release builds it becomes the default
        // title.
        if (debugMode && TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("No title for page view");
        }

        if (TextUtils.isEmpty(title)) {
            title = DEFAULT_TITLE;
        } else {
            title = SRGPageId.normalizeTitle(title);
        }

        HashMap<String, String> labelValues = new HashMap<>();

        labelValues.put(ComscoreLabel.PAGE_TITLE.label, title);

        // The already normalized title is normalized again for the page name, while the page title
        // label keeps the first form.
        final String persistentLabelValueFromTitle = SRGPageId.normalize(title);
        fillLevel(labelValues, levelTitles);

        // Compute category and page name from levels and title
        final String persistenLabelCategoryValue = SRGPageId.getCategory(levelTitles).toString();
        labelValues.put(ComscoreLabel.PAGE_CATEGORY.label, persistenLabelCategoryValue);
        labelValues.put(ComscoreLabel.PAGE_NAME.label, persistenLabelCategoryValue + "." + persistentLabelValueFromTitle);

        // Global labels are applied last and override computed labels with the same key.
        if (globalComscoreLabels != null) {
            labelValues.putAll(globalComscoreLabels);
        }
        Analytics.notifyViewEvent(labelValues);
        new StringBuilder().append("comScore trackPageView: ").append(labelValues);
    }

    @Override
    public void enableStreamtracking(SRGLetterboxController controller) {
        // Has an effect only when the controller is the repository's current main controller.
        comScoreStreaming.enableAnalytics(true, controller);
    }

    @Override
    public void disableStreamtracking(SRGLetterboxController controller) {
        comScoreStreaming.enableAnalytics(false, controller);
    }

    @Override
    public void sendHiddenEvent(String identifier, HiddenEventLabels additionalLabels) {
        // Not implemented
    }

    public void registerApplication(Application application) {
        // Any previous tracker is removed first so lifecycle callbacks are not registered twice.
        if (comscoreActivityTracker != null) {
            application.unregisterActivityLifecycleCallbacks(comscoreActivityTracker);
        }
        this.comscoreActivityTracker = new ComscoreActivityTracker(this);
        application.registerActivityLifecycleCallbacks(comscoreActivityTracker);
    }

    public void unregisterApplication(Application application) {
        application.unregisterActivityLifecycleCallbacks(comscoreActivityTracker);
        this.comscoreActivityTracker = null;
    }

    /**
     * Numbers levels by each title's position and skips titles that normalize to empty; for
     * example three titles where only the second is empty give levels 1 and 3. With no titles,
     * level 1 is set to the default value.
     */
    private void fillLevel(HashMap<String, String> labels, String[] levelTitles) {
        if (levelTitles.length == 0) {
            labels.put(ComscoreLabel.PAGE_LEVEL_PREFIX.label + "1", DEFAULT_LEVEL_1);
            return;
        }
        int count = 0;
        for (String levelTitle : levelTitles) {
            levelTitle = SRGPageId.normalize(levelTitle);
            // Level number follows the title's position, empty titles are skipped
            count++;
            if (TextUtils.isEmpty(levelTitle)) {
                continue;
            }
            // Only levels 1 to 10 are written; the first non-empty title past position 10 stops
            // the loop.
            if (count <= 10) {
                labels.put(ComscoreLabel.PAGE_LEVEL_PREFIX.label + count, levelTitle);
            } else {
                break;
            }
        }
    }

    public ComScoreStreaming getComScoreStreaming() {
        return comScoreStreaming;
    }
}
