/*
 * Saves and loads each settings store's booleans, integers and strings through the application's
 * config manager. Each store name and type pair becomes its own PersistentSettingsStore. All
 * values are written as strings and parsed back according to the type string on load. The same
 * type strings, "boolean", "integer" and "string", must be used on both paths so that stored
 * values are found again.
 */
package ch.srf.sport.settings.persistence;

import android.content.Context;
import android.util.Pair;

import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.model.PersistentSettingsStore;
import ch.srf.sport.settings.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefsPersister implements SettingsStore.Persister{

    private Context context;

    public PrefsPersister(Context context) {
        this.context=context;
    }

    /**
     * @see ch.srf.sport.settings.SettingsStore.Persister#loadBools(ch.srf.sport.settings.SettingsStore)
     */
    public Map<String,Boolean> loadBools(SettingsStore store) {
        // The cast matches because loadFromPrefs parses every value for "boolean" into a Boolean.
        // The same holds for the other two loaders and their types.
        return (Map<String,Boolean>) loadFromPrefs(store, "boolean");
    }

    /**
     * @see ch.srf.sport.settings.SettingsStore.Persister#loadInts(ch.srf.sport.settings.SettingsStore)
     */
    public Map<String,Integer> loadInts(SettingsStore store) {
        return (Map<String,Integer>) this.loadFromPrefs(store, "integer");
    }

    /**
     * @see ch.srf.sport.settings.SettingsStore.Persister#loadStrings(ch.srf.sport.settings.SettingsStore)
     */
    public Map<String,String> loadStrings(SettingsStore store) {
        return (Map<String,String>) this.loadFromPrefs(store, "string");
    }

    /**
     * Saves a settings store to the settings Persistence.
     * 
     */
    public void persist(SettingsStore store) {
        // There are three separate writes, one per value type, each identified by the store name
        // plus the type string.
        this.storeToPrefs(store.getName(), "boolean", store.getBools());
        this.storeToPrefs(store.getName(), "integer", store.getInts());
        this.storeToPrefs(store.getName(), "string", store.getStrings());
    }

    private void storeToPrefs(String storeName, String type, List<? extends Pair<?, ?>> values) {

        List<kotlin.Pair<String,String>> stringValues = new ArrayList<>();
        for (Pair<?, ?> value : values) {
            // Entries with a null value are skipped, so after a reload they are absent rather than
            // present as the text "null".
            if (value.second != null)
                stringValues.add(new kotlin.Pair<>(String.valueOf(value.first), String.valueOf(value.second)));
        }

        PersistentSettingsStore store = new PersistentSettingsStore(storeName, type, stringValues);
        SrfSportApplication.getSportApi().getConfigManager().setSettingsStore(store);
    }

    // Type is one of {"boolean", "integer", "string"}
    private Map<String, ?> loadFromPrefs(SettingsStore store, String type) {

        Map<String, ?> map;
        switch (type){
            case "boolean":
                map = new HashMap<String, Boolean>();
                break;
           case "integer":
                map = new HashMap<String, Integer>();
                break;

            default:
                map = new HashMap<String, String>();
        }

        // newMap is the same object as map. The raw type lets the lambda put values despite the
        // wildcard type, and the returned map holds what was put.
        Map newMap = map;
        // If nothing is stored for this name and type, the lambda does not run and an empty map is
        // returned.
        SrfSportApplication.getSportApi().getConfigManager().getSettingsStore(store.getName(), type).ifPresent(storeSetting -> {
            for (kotlin.Pair<String, String> p : storeSetting.getSettings()) {
                String value = p.getSecond();
                switch (type){
                    case "boolean":
                        // Boolean.parseBoolean gives true only for "true" in any letter case, and
                        // false for everything else.
                        newMap.put(p.getFirst(), Boolean.parseBoolean(value));
                        break;
                    case "integer":
                        // Integer.parseInt throws NumberFormatException on text that is not a
                        // number, which ends the load with that exception.
                        newMap.put(p.getFirst(), Integer.parseInt(value));
                        break;

                    default:
                        newMap.put(p.getFirst(), value);
                        break;
                }
            }

        });

        return map;

    }

    @Override
    public boolean isPersistNeeded(boolean isDefaultModified, boolean isModified, boolean isSimpleModified) {

        // Saves on any kind of change, whether to defaults, ordinary values or simple values.
        return isDefaultModified || isModified || isSimpleModified;
    }
}
