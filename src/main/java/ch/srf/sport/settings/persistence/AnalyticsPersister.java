/*
 * Reports the user's push settings to the analytics context instead of storing them, and loads
 * nothing back. persist reads the store's boolean switches through PushSettingsWrapper, which
 * splits them into the "sport" switch, the "results" switch and the other enabled keys. It builds
 * a semicolon-joined label from these and sets it as "user_settings". Separately, a static map
 * collects incident keys per sport key.
 */
package ch.srf.sport.settings.persistence;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Pair;

import ch.srf.android.Srf;
import ch.srf.android.urbanairship.util.ConfigUtil;
import ch.srf.sport.settings.SettingsStore;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class AnalyticsPersister implements SettingsStore.Persister {
    /**
     * Static, so it is shared by every instance and caller. Each sport key maps to a set, so a
     * repeated event key is stored only once.
     */
    private static Map<String, Set<String>> sportPushIncidents = new HashMap<>();

    /**
     * Adds an incident key for the given sport.
     *
     * @param sportKey unique key of a sport
     * @param eventKey key of the incident to add
     */
    public static void addSportPushIncidents(String sportKey, String eventKey) {
        // The set is created on the first add for a sport key.
        if (sportPushIncidents.get(sportKey) == null) {
            setSportPushIncidents(sportKey, new HashSet<>());
        }

        Objects.requireNonNull(sportPushIncidents.get(sportKey)).add(eventKey);
    }

    /**
     * Replaces the incident keys of the given sport.
     *
     * @param sportKey unique key of a sport
     * @param eventStrings keys of the incidents
     */
    public static void setSportPushIncidents(String sportKey, Collection<String> eventStrings) {
        // The keys are copied into a new set, so later changes to the caller's collection do not
        // reach the map.
        sportPushIncidents.put(sportKey, new HashSet<>(eventStrings));
    }


    /**
     * The context is neither used nor kept.
     */
    public AnalyticsPersister(Context context) {
        super();
    }

    @Override
    public Map<String, String> loadStrings(SettingsStore store) {
        // All three loaders return empty maps, so this persister adds no values when settings are
        // loaded.
        return new HashMap<>();
    }

    @Override
    public Map<String, Integer> loadInts(SettingsStore store) {
        return new HashMap<>();
    }

    @Override
    public Map<String, Boolean> loadBools(SettingsStore store) {

        return new HashMap<>();
    }

    @Override
    public void persist(SettingsStore store) {

        List<String> pushEnabledStrings = new ArrayList<>();

        PushSettingsWrapper wrapper = new PushSettingsWrapper(store);

        // General push enabled: general push switch true and (sport enabled or (results enabled and at least one result sport enabled))
        boolean generalPushEnabled = ConfigUtil.isEnabled() && (wrapper.isSportEnabled() || (wrapper.isResultsEnabled() && wrapper.getResultSportKeys().size() > 0));
        // Gives "push(1)" when the combined condition holds and "push(0)" otherwise.
        pushEnabledStrings.add(MessageFormat.format("push({0})", generalPushEnabled ? 1 : 0));

        Set<String> resultSportKeys = wrapper.getResultSportKeys();

        // check if results enabled as well as at least one sport (of which results notifications should be shown) is enabled
        if (generalPushEnabled && wrapper.isResultsEnabled && resultSportKeys.size() > 0) {
            pushEnabledStrings.add(MessageFormat.format("push_results({0})", 1));

            for (String resultKey : resultSportKeys) {

                // A result sport key "ski", for example, adds "push_results_ski(1)". The keys
                // appear in the set's iteration order.
                pushEnabledStrings.add(MessageFormat.format("push_results_{0}({1})", resultKey, 1));
            }

        }

        if (generalPushEnabled && wrapper.isSportEnabled) {
            pushEnabledStrings.add(MessageFormat.format("push_{0}({1})", "sport", 1));
        }


        // For example, with push configured, results on, sport on and one enabled switch "ski_x",
        // the label is "push(1);push_results(1);push_results_ski(1);push_sport(1)".
        String pushData = TextUtils.join(";", pushEnabledStrings);
        Srf.Configuration.getAnalyticsContext().setContextLabel("user_settings", pushData);
    }

    @Override
    public boolean isPersistNeeded(boolean isDefaultModified, boolean isModified, boolean isNew) {

        // Only changes to default values cause a new analytics label to be written.
        return isDefaultModified;
    }

    private static class PushSettingsWrapper {
        private boolean isSportEnabled;

        private boolean isResultsEnabled;

        private final Set<String> resultSportKeys = new ArraySet<>();

        public PushSettingsWrapper(SettingsStore store) {
            for (Pair<String, Boolean> p : store.getBools()) {
                switch (p.first) {
                    case "results":
                        isResultsEnabled = Boolean.TRUE.equals(p.second);
                        break;
                    case "sport":
                        isSportEnabled = Boolean.TRUE.equals(p.second);
                        break;
                    default:
                         // Every other switch that is true counts as a result sport, keyed by the
                         // text before its first underscore: "ski_x" gives "ski". A key without an
                         // underscore is kept whole. A null value counts as off.
                         if (Boolean.TRUE.equals(p.second)) resultSportKeys.add(p.first.split("_")[0]);
                        break;
                }
            }
        }

        public boolean isSportEnabled() {
            return isSportEnabled;
        }

        public boolean isResultsEnabled() {
            return isResultsEnabled;
        }

        public Set<String> getResultSportKeys() {
            return resultSportKeys;
        }
    }

}
