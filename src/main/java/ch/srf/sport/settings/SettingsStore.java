/*
 * Keeps one in-memory key-value store per name in a static registry, with separate maps for
 * booleans, integers and strings. Settings write into it through storeValue and read from it
 * through loadValue, using the key built by Setting.getStoreKey. Each real change sets a per-type
 * dirty flag and notifies the change listener. persist passes the store to each persister that
 * reports a need, then clears the flags. Adding a persister loads its saved values into the maps.
 */
package ch.srf.sport.settings;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SettingsStore {
    /**
     * One store per name, created on first request and never removed.
     */
    private static Map<String, SettingsStore> instances = new HashMap<String, SettingsStore>();

    private Map<String, Boolean> boolSettings = new HashMap<>();
    private Map<String, Integer> intSettings = new HashMap<>();
    private Map<String, String> stringSettings = new HashMap<>();
    private String name;
    /**
     * The three dirty flags are set by every write and cleared only by persist.
     */
    private boolean boolsChanged;
    private boolean intsChanged;
    private boolean stringsChanged;
    private OnChangedListener onChangedListener;
    private List<Persister> persisters = new ArrayList<>();


    static public interface Persister {
        boolean isPersistNeeded(boolean boolsChanged, boolean intsChanged, boolean stringsChanged);
        Map<String, Boolean> loadBools(SettingsStore settingsStore);
        Map<String, Integer> loadInts(SettingsStore settingsStore);
        Map<String, String> loadStrings(SettingsStore settingsStore);
        void persist(SettingsStore settingsStore);
    }

    static public interface OnChangedListener {
        void onChanged(SettingsStore store);
    }

    private SettingsStore(String name) {
        this.name = name;
    }

    /**
     * Every call with the same name returns the same instance.
     */
    static public SettingsStore getInstance(String name) {
        if (instances.get(name) == null) {
            instances.put(name, new SettingsStore(name));
        }
        return instances.get(name);
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    /**
     * Loaded values are merged with putAll, so they overwrite keys already in memory, including
     * keys loaded by earlier persisters.
     */
    public void addPersister(Persister persister) {
        persisters.add(persister);

        boolSettings.putAll(persister.loadBools(this));
        intSettings.putAll(persister.loadInts(this));
        stringSettings.putAll(persister.loadStrings(this));
    }

    public String getName() {
        return name;
    }

    public List<Pair<String, Boolean>> getBools() {
        return getBools(null);
    }

    /**
     * Matches keys by prefix; a null tag returns every entry. The order follows the HashMap and is
     * not defined.
     */
    public List<Pair<String, Boolean>> getBools(String tag) {
        List<Pair<String, Boolean>> result = new ArrayList<Pair<String, Boolean>>();
        for (String key: boolSettings.keySet()) {
            if (tag == null || key.startsWith(tag)) {
                result.add(new Pair<String, Boolean>(key, boolSettings.get(key)));
            }
        }
        return result;
    }

    /**
     * Returns null both when the key is absent and when it is stored with a null value.
     */
    public Pair<String, Boolean> getBool(String key) {
        Boolean value = boolSettings.get(key);
        if (value!=null) {
            return new Pair<String, Boolean>(key, value);
        }
        return null;
    }

    public void setBool(String key, Boolean value) {
        boolSettings.put(key, value);
        boolsChanged = true;
        fireOnChanged();
    }

    public List<Pair<String, Integer>> getInts() {
        return getInts(null);
    }

    public List<Pair<String, Integer>> getInts(String tag) {
        List<Pair<String, Integer>> result = new ArrayList<Pair<String, Integer>>();
        for (String key: intSettings.keySet()) {
            if (tag == null || key.startsWith(tag)) {
                result.add(new Pair<String, Integer>(key, intSettings.get(key)));
            }
        }
        return result;
    }

    /**
     * Only storeValue reaches this setter, and only for settings of type "integer".
     */
    private void setInt(String key, Integer value) {
        intSettings.put(key, value);
        intsChanged = true;
        fireOnChanged();
    }

    public List<Pair<String, String>> getStrings() {
        return getStrings(null);
    }

    public List<Pair<String, String>> getStrings(String tag) {
        List<Pair<String, String>> result = new ArrayList<Pair<String, String>>();
        for (String key: stringSettings.keySet()) {
            if (tag == null || key.startsWith(tag)) {
                result.add(new Pair<String, String>(key, stringSettings.get(key)));
            }
        }
        return result;
    }

    private void setString(String key, String value) {
        stringSettings.put(key, value);
        stringsChanged = true;
        fireOnChanged();
    }

    /**
     * Writes only when the new value differs by Objects.equals, so an unchanged value sets no flag
     * and fires no event. "json" values are kept in the string map. A value must match its
     * declared type, or the cast throws ClassCastException. Any type other than the four listed is
     * ignored.
     */
    public void storeValue(Setting setting) {
        String key = setting.getStoreKey(this);

        switch (setting.getType()) {
            case "json" :
            case "string" : {
                String oldValue = stringSettings.get(key);
                String newValue = (String)setting.getValue();
                if (!Objects.equals(oldValue, newValue)) setString(key, newValue);
                break;
            }
            case "boolean" : {
                Boolean oldValue = boolSettings.get(key);
                Boolean newValue = (Boolean)setting.getValue();
                if (!Objects.equals(oldValue, newValue)) setBool(key, newValue);
                break;
            }
            case "integer" : {
                Integer oldValue = intSettings.get(key);
                Integer newValue = (Integer)setting.getValue();
                if (!Objects.equals(oldValue, newValue)) setInt(key, newValue);
                break;
            }
        }
    }

    /**
     * Restores a value only when the key is present, through restoreValue, so loading neither
     * fires the setting's event nor writes back. Any type other than the four listed leaves the
     * setting untouched.
     */
    public void loadValue(Setting setting) {
        String key = setting.getStoreKey(this);

        Map settings = null;
        switch (setting.getType()) {
            case "json" : settings = stringSettings; break;
            case "string" : settings = stringSettings; break;
            case "boolean" : settings = boolSettings; break;
            case "integer" : settings = intSettings; break;
        }
        if (settings != null && settings.containsKey(key)) {
            setting.restoreValue(settings.get(key));
        }
    }

    public void persist() {
        this.persist(false);
    }

    /**
     * force makes every persister run. The flags are cleared afterwards even if no persister ran.
     */
    public void persist(boolean force) {
        for (Persister persister: persisters) {
            if (persister.isPersistNeeded(boolsChanged, intsChanged, stringsChanged) || force) persister.persist(this);
        }
        boolsChanged = false;
        intsChanged = false;
        stringsChanged = false;
    }

    private void fireOnChanged() {
        if (onChangedListener!=null) {
            onChangedListener.onChanged(this);
        }
    }
}
