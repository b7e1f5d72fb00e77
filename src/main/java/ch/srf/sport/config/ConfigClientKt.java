package ch.srf.sport.config;

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.FirebaseRemoteConfigValueImpl;

import kotlin.NoWhenBranchMatchedException;

public abstract class ConfigClientKt {
    /**
     * Picks the environment-specific variant of a remote config key, for example "foo" under INT
     * reads "foo_int" and under DEV reads "foo_dev".
     */
    public static final FirebaseRemoteConfigValueImpl _access$getValueByEnv(FirebaseRemoteConfig config, String key, CommonPreferences.SrfEnvironment env) {
        String envKey;
        switch (env) {
            case PROD:
            // Unknown environments read the same plain key as production.
            case UNRECOGNIZED:
                envKey = key;
                break;
            case INT:
                envKey = key + "_int";
                break;
            case DEV:
                envKey = key + "_dev";
                break;
            default:
                // Reached only if the enum gains a constant that this switch does not handle.
                throw new NoWhenBranchMatchedException();
        }
        FirebaseRemoteConfigValueImpl value = config.getHandler.getValue(envKey);
        // Falls back to the plain key when the environment-specific value only has the static default
        if (value.source != 0) {
            return value;
        }
        return config.getHandler.getValue(key);
    }
}
