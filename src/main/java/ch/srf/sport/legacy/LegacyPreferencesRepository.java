package ch.srf.sport.legacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older app's shared preferences (where its ConfigManager kept the settings stores), bound
 * through dependency injection so that their values can be migrated.
 */
public class LegacyPreferencesRepository {
    public final SharedPreferences store;

    public LegacyPreferencesRepository(Context context) {
        store = context.getSharedPreferences("ch.srf.sport.sport.new_prefs", Context.MODE_PRIVATE);
    }
}
