package ch.srf.android.featureflags

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/**
 * Get the value for the given [key], returning the value for the given [environment] if defined
 * otherwise returning the default (undefined) environment value
 */
internal fun FirebaseRemoteConfig.getValueByEnv(
    key: String,
    environment: SrfEnvironment,
): FirebaseRemoteConfigValue? {
    val envKey = key.toEnvKey(environment)
    val envValue = this.getValue(envKey)

    // A static source means neither a fetched nor an in-app default value exists for the
    // environment key.
    if (envValue.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
        // Fall back to the undefined value
        val undefinedValue = this.getValue(key)
        if (undefinedValue.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            // Key does not exist on any environment, return "null" (undefined)
            return null
        } else {
            // The plain key applies to every environment that has no key of its own.
            return undefinedValue
        }
    } else {
        // Environment-specific key found, return value
        return envValue
    }
}

/**
 * The environment name is lowercased and appended, so key "foo" with an environment named PROD
 * becomes "foo_prod".
 */
internal fun String.toEnvKey(srfEnvironment: SrfEnvironment) : String {
    val suffix = srfEnvironment.name.lowercase()
    return "${this}_${suffix}"
}
