/*
 * Reads the app's remote configuration once, at construction, from the Firebase Remote Config
 * instance owned by the config manager. Most keys are resolved for the selected environment. A few
 * keys are resolved by build type instead. String values that hold structured data are turned into
 * model objects through extension properties. Every property is fixed during initialization, so a
 * later activation does not change an existing instance; a new client must be built to see new
 * values.
 */
package ch.srf.sport.config

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.sport.BuildConfig
import ch.srf.sport.config.model.BettingGame
import ch.srf.sport.config.model.InfoAlert
import ch.srf.sport.config.model.Page
import ch.srf.sport.config.model.Special
import ch.srf.sport.config.model.SportTemplate
import ch.srf.sport.config.model.bettingGames
import ch.srf.sport.config.model.infoAlert
import ch.srf.sport.config.model.pages
import ch.srf.sport.config.model.showUrns
import ch.srf.sport.config.model.special
import ch.srf.sport.config.model.sportTemplates

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

@OptIn(ExperimentalStdlibApi::class)
class RemoteConfigClient(
  configManager: FirebaseConfigManager,
  srfEnvironment: SrfEnvironment
) : ConfigClient {
  /**
   * The constructor needs the concrete SportFirebaseConfigManager, because any other
   * FirebaseConfigManager implementation makes this cast throw ClassCastException.
   */
  private val firebaseRemoteConfig: FirebaseRemoteConfig = (configManager as SportFirebaseConfigManager).firebaseRemoteConfig

  override val swissTxtCdnHost: String = firebaseRemoteConfig.getValueByEnv("swissTxtCdnHost", srfEnvironment).asString()

  override val cmsHost: String = firebaseRemoteConfig.getValueByEnv("cmsHost", srfEnvironment).asString()

  // Follows the build type rather than the selected environment
  override val udpHost: String = firebaseRemoteConfig.getValueByEnv("udpHost", if (BuildConfig.INTERNAL) SrfEnvironment.DEV else SrfEnvironment.PROD).asString()

  override val swissTxtHost: String = firebaseRemoteConfig.getValueByEnv("swissTxtHost", srfEnvironment).asString()

  override val ilHost: String = firebaseRemoteConfig.getValueByEnv("ilHost", srfEnvironment).asString()

  /**
   * Like udpHost, the Mapp environment id is chosen by build type: DEV for internal builds and
   * PROD otherwise, whatever srfEnvironment is.
   */
  override val mappEnvId: String = firebaseRemoteConfig.getValueByEnv("mappEnvId", if (BuildConfig.INTERNAL) SrfEnvironment.DEV else SrfEnvironment.PROD).asString()

  /**
   * Uses the same build-type rule as mappEnvId, so the Mapp host and id always come from the same
   * environment.
   */
  override val mappHost: String = firebaseRemoteConfig.getValueByEnv("mappHost", if (BuildConfig.INTERNAL) SrfEnvironment.DEV else SrfEnvironment.PROD).asString()

  override val sportApiHost: String = firebaseRemoteConfig.getValueByEnv("sportApiHost", srfEnvironment).asString()

  override val eventApiHost: String = firebaseRemoteConfig.getValueByEnv("eventApiHost", srfEnvironment).asString()

  override val pushApiHost: String = firebaseRemoteConfig.getValueByEnv("pushApiHost", srfEnvironment).asString()

  override val faqUrn: String = firebaseRemoteConfig.getValueByEnv("faqUrn", srfEnvironment).asString()

  override val podcastsUrn: String = firebaseRemoteConfig.getValueByEnv("podcastsUrn", srfEnvironment).asString()

  override val contestUrn: String = firebaseRemoteConfig.getValueByEnv("contestUrn", srfEnvironment).asString()

  override val feedbackFormUrn: String = firebaseRemoteConfig.getValueByEnv("feedbackFormUrn", srfEnvironment).asString()

  /**
   * The remote key is impressumUrn, not imprintUrn, so renaming this property must leave the key
   * string unchanged.
   */
  override val imprintUrn: String = firebaseRemoteConfig.getValueByEnv("impressumUrn", srfEnvironment).asString()

  /**
   * The remote value is read as a whole number of minutes, so a configured 5 becomes a Duration of
   * 5 minutes.
   */
  override val autoReloadTimeout: Duration = firebaseRemoteConfig.getValueByEnv("autoReloadTimeout", srfEnvironment).asLong().minutes

  override val talvarioDomainUrl: String = firebaseRemoteConfig.getValueByEnv("talvarioDomainURL", srfEnvironment).asString()

  private val talvarioRedirectUrl = firebaseRemoteConfig.getValueByEnv("talvarioRedirectURL", srfEnvironment)

  override val profileUrl: String = firebaseRemoteConfig.getValueByEnv("profileURL", srfEnvironment).asString()

  override val homeScreenPages: List<Page> = firebaseRemoteConfig.getValueByEnv("homeScreenPages", srfEnvironment).asString().pages

  /**
   * specialScreen and infoAlert are nullable, so their parsed values may be absent, while the
   * list-valued keys always give a list.
   */
  override val specialScreen: Special? = firebaseRemoteConfig.getValueByEnv("specialScreen", srfEnvironment).asString().special

  override val showUrns: List<String> = firebaseRemoteConfig.getValueByEnv("showUrns", srfEnvironment).asString().showUrns

  override val bettingGames: List<BettingGame> = firebaseRemoteConfig.getValueByEnv("bettingGames", srfEnvironment).asString().bettingGames

  override val sportTemplates: List<SportTemplate> = firebaseRemoteConfig.getValueByEnv("sportTemplates", srfEnvironment).asString().sportTemplates

  override val infoAlert: InfoAlert? = firebaseRemoteConfig.getValueByEnv("infoAlert", srfEnvironment).asString().infoAlert

  /**
   * The three Algolia values are read per environment, so each environment can point search at its
   * own app and index.
   */
  override val algoliaApiKey: String = firebaseRemoteConfig.getValueByEnv("algoliaApiKey", srfEnvironment).asString()
  override val algoliaAppID: String = firebaseRemoteConfig.getValueByEnv("algoliaAppID", srfEnvironment).asString()
  override val algoliaIndexName: String = firebaseRemoteConfig.getValueByEnv("algoliaIndexName", srfEnvironment).asString()
}
