// Stand-in for the maker's older player library (not served), written from its callers: sends page views and hidden events through TagCommander. The SDK is
// not served: events go to the debug listeners (as the SDK's debug mode shows them) and nowhere else.
package ch.srg.analytics.tagcommander;

import android.app.Application;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import ch.srg.analytics.AnalyticsConfig;
import ch.srg.analytics.AnalyticsDelegate;
import ch.srg.analytics.HiddenEventLabels;
import ch.srg.analytics.UserIdProvider;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

public class TagCommanderDelegate implements AnalyticsDelegate {
    public interface DebugListener {
        void onEventSent(String eventName, Map<String, String> data);
    }

    private final TagCommanderConfig config;
    private final UserIdProvider userIdProvider;
    private final Environment environment;
    private final Map<String, String> permanentData = new HashMap<>();
    private final List<DebugListener> debugListeners = new CopyOnWriteArrayList<>();
    private final String uniqueIdentifier = UUID.randomUUID().toString();

    public TagCommanderDelegate(Application application, AnalyticsConfig analyticsConfig, TagCommanderConfig config,
                                UserIdProvider userIdProvider, Environment environment) {
        this.config = config;
        this.userIdProvider = userIdProvider;
        this.environment = environment;
        permanentData.put("navigation_environment", environment.name());
    }

    @Override
    public void sendPageView(String pageName, Map<String, String> data, String... section) {
        Map<String, String> labels = new HashMap<>(permanentData);
        if (data != null) labels.putAll(data);
        labels.put("navigation_property_type", "app");
        labels.put("content_title", pageName);
        if (section != null) {
            for (int i = 0; i < section.length; i++) labels.put("navigation_level_" + (i + 1), section[i]);
        }
        send("page_view", labels);
    }

    @Override
    public void sendHiddenEvent(String eventName, HiddenEventLabels labels) {
        Map<String, String> data = new HashMap<>(permanentData);
        data.putAll(labels.toMap());
        data.put("event_name", eventName);
        send("hidden_event", data);
    }

    private void send(String eventName, Map<String, String> data) {
        String userId = userIdProvider != null ? userIdProvider.getUserId() : null;
        if (userId != null) data.put("user_id", userId);
        for (DebugListener listener : debugListeners) listener.onEventSent(eventName, data);
    }

    @Override
    public void enableStreamtracking(SRGLetterboxController controller) {
    }

    @Override
    public void disableStreamtracking(SRGLetterboxController controller) {
    }

    public String getPermanentData(String variableName) {
        return permanentData.get(variableName);
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void registerDebugListener(DebugListener listener) {
        debugListeners.add(listener);
    }

    public void unregisterDebugListener(DebugListener listener) {
        debugListeners.remove(listener);
    }
}
