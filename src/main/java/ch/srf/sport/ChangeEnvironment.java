package ch.srf.sport;

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences;

/**
 * Switches the app to another backend environment.
 */
public interface ChangeEnvironment {
    void invoke(CommonPreferences.SrfEnvironment env);
}
