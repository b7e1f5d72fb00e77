/*
 * Turns the enabled push switches of a settings store into a set of keys and hands it to
 * ConfigUtil.setEnabled, and loads nothing back. Only switches that are true count. "sport" is
 * passed through unchanged. Other switches count only while the "results" switch is true, and
 * their keys are rewritten from three underscore-separated parts.
 */
package ch.srf.sport.settings.persistence;

import android.content.Context;
import android.util.Pair;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.urbanairship.util.ConfigUtil;
import ch.srf.sport.settings.SettingsStore;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UrbanAirshipPersister implements SettingsStore.Persister {

    public UrbanAirshipPersister(Context context) {
        super();
    }

    @Override
    public void persist(SettingsStore store) {

        // This is read once before the loop and is null when the store has no "results" switch.
        Pair<String, Boolean> resultSwitch = store.getBool("results");

        Set<String> enabledKeys = new HashSet<>();

        String key;

        for (Pair<String, Boolean> p : store.getBools()) {
            if (!Boolean.TRUE.equals(p.second)) continue;

            switch (p.first) {
                case "sport":
                    enabledKeys.add(p.first);
                    break;
                default:
                    // Every other true switch counts only when "results" is exactly true. The
                    // "results" switch itself also reaches this branch and, having no underscores,
                    // is logged as invalid and skipped.
                    if (resultSwitch == null || resultSwitch.second == null || !resultSwitch.second) break;

                     if (!checkValidKey(p.first)) {
                        LogHelper.log(this, LogHelper.WARN, "invalid key: {0}", p.first);
                        key = null;
                    } else {
                        String[] s = p.first.split("_");
                        // The first part is dropped: "a_b_c" becomes "b_c". With more parts, such
                        // as "a_b_c_d", the pattern still matches, but the key becomes "b_c" and
                        // "d" is lost.
                        key = MessageFormat.format("{0}_{1}", s[1], s[2]);
                    }

                     if (key != null) enabledKeys.add(key);
                    break;
            }
        }
            setEnabled(enabledKeys);

    }

    /**
     * A protected hook, so a subclass can replace the hand-off to ConfigUtil.
     */
    protected void setEnabled(Set<String> keys) {
        ConfigUtil.setEnabled(keys);
    }

    private boolean checkValidKey(String key) {
        // matches tests the whole string, so the key needs at least two underscores.
        return key.matches("(.*)_(.*)_(.*)");
    }

    @Override
    public Map<String, Boolean> loadBools(SettingsStore store) {

        return new HashMap<>();
    }

    @Override
    public Map<String, String> loadStrings(SettingsStore store) {
        return new HashMap<>();
    }

    @Override
    public Map<String, Integer> loadInts(SettingsStore store) {
        return new HashMap<>();
    }

    @Override
    public boolean isPersistNeeded(boolean isDefaultModified, boolean isModified, boolean isNew) {
        // Only changes to default values trigger a new hand-off.
        return isDefaultModified;
    }
}
