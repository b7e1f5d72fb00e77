/*
 * Declares the read-only configuration the app depends on (service hosts, URNs, Algolia settings,
 * page and template lists, optional screen models) on top of the CMS host provider. It also adds a
 * Remote Config lookup for each SrfEnvironment. getValueByEnv derives a suffixed key for INT and
 * DEV and reads it. Only when that read reports the static source does it read the plain key, so
 * an environment needs its own entry only where its value differs.
 */
package ch.srf.sport.config

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.data.source.config.CmsHostConfigProvider
import ch.srf.sport.config.model.BettingGame
import ch.srf.sport.config.model.InfoAlert
import ch.srf.sport.config.model.Page
import ch.srf.sport.config.model.Special
import ch.srf.sport.config.model.SportTemplate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import kotlin.time.Duration

/**
 * Read-only view of remote configuration values on top of the CMS host settings.
 */
interface ConfigClient : CmsHostConfigProvider {

    val profileUrl: String

    val autoReloadTimeout: Duration

    val ilHost: String

    val pushApiHost: String

    val swissTxtHost: String

    val swissTxtCdnHost: String

    val mappHost: String

    val contestUrn: String

    val showUrns: List<String>

    val mappEnvId: String

    val algoliaAppID: String

    val algoliaApiKey: String

    val algoliaIndexName: String

    val sportTemplates: List<SportTemplate>

    val eventApiHost: String

    val udpHost: String

    val sportApiHost: String

    val homeScreenPages: List<Page>

    val bettingGames: List<BettingGame>

    val imprintUrn: String

    val podcastsUrn: String

    val faqUrn: String

    val feedbackFormUrn: String

    val talvarioDomainUrl: String

    val specialScreen: Special?

    /**
     * Both screen models come from configuration and may change between fetches.
     */
    val infoAlert: InfoAlert?
}

/**
 * Picks the environment-specific variant of a remote config key, for example "foo" under INT
 * reads "foo_int" and under DEV reads "foo_dev".
 */
internal fun FirebaseRemoteConfig.getValueByEnv(key: String, env: SrfEnvironment): FirebaseRemoteConfigValue {
    // The when is exhaustive over the enum, so a new SrfEnvironment constant stops compilation
    // here until it is given a key.
    val envKey = when (env) {
        // Unknown environments read the same plain key as production.
        SrfEnvironment.PROD, SrfEnvironment.UNRECOGNIZED -> key
        SrfEnvironment.INT -> key + "_int"
        SrfEnvironment.DEV -> key + "_dev"
    }
    val value = getValue(envKey)
    // Falls back to the plain key when the environment-specific value only has the static default
    if (value.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
        return value
    }
    // Example: under DEV with no remote or default entry for "foo_dev", the first read comes back
    // static, so the value of "foo" is returned; under PROD the same key is simply read twice.
    return getValue(key)
}
