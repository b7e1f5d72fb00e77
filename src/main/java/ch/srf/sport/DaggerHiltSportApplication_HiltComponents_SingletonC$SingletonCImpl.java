/*
 * Builds and owns the application-wide object graph for Hilt. The constructor keeps seven module
 * instances and wraps one switching provider per binding id in DoubleCheck. Each provider field
 * therefore yields one shared instance, built on its first get() rather than during construction.
 * The builders for activity-retained and service components receive this instance, and the
 * view-model factories read its provider fields through singletonCImpl. The accessor methods are
 * unscoped: each call builds a new object, combining the cached singletons with module methods.
 */
package ch.srf.sport;

import android.content.Context;

import androidx.datastore.core.DataStore;

import ch.srf.android.authentication.features.GetAllAuthCredentials;
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;
import ch.srf.android.network.ExceptionReporter;
import ch.srf.android.network.SrfEnvironment;
import ch.srf.sport.appinfo.AppIdModule;
import ch.srf.sport.appinfo.AppIdRepository;
import ch.srf.sport.appinfo.GetAppId;
import ch.srf.sport.config.ConfigClient;
import ch.srf.sport.config.FirebaseConfigManager;
import ch.srf.sport.config.di.ConfigClientModule;
import ch.srf.sport.di.AuthenticationModule;
import ch.srf.sport.di.BasicAuthInterceptorModule;
import ch.srf.sport.di.GetAutoReloadTimeoutModule;
import ch.srf.sport.di.NotificationModule;
import ch.srf.sport.di.TeaserModule;
import ch.srf.sport.legacy.LegacyPreferencesRepository;
import ch.srf.sport.player.VideoPlayerModule;
import ch.srf.sport.preferences.SportUserPreferencesRepository;
import ch.srf.sport.preferences.di.PreferencesModule;
import ch.srf.sport.result.GetSportNavigation;
import ch.srf.sport.sport.api.NavigationApi;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;

import kotlinx.coroutines.CoroutineScope;

public final class DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl extends HiltSportApplication_HiltComponents$SingletonC {
  public final BasicAuthInterceptorModule basicAuthInterceptorModule;

  /**
   * Supplies the Context through ApplicationContextModule_ProvideContextFactory in
   * sportUserPreferencesRepository, so every call gets the Context held by this module.
   */
  public final ApplicationContextModule applicationContextModule;

  public final AuthenticationModule authenticationModule;

  public final VideoPlayerModule videoPlayerModule;

  /**
   * An instance module, unlike ConfigClientModule, TeaserModule and PreferencesModule, which are
   * reached through their INSTANCE field; getGetAppId calls provideAppIdRepository on this object.
   */
  public final AppIdModule appIdModule;

  public final GetAutoReloadTimeoutModule getAutoReloadTimeoutModule;

  public final NotificationModule notificationModule;

  /**
   * A self-reference that holders of a SingletonCImpl read the provider fields through, as the
   * view-model factories do via their switching provider.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * Every Provider field is raw, so get() returns Object and each caller casts it to the bound
   * type; a mismatched cast fails at run time with ClassCastException, not at compile time.
   */
  public final Provider provideCommonPreferencesRepositoryProvider;

  public final Provider provideExceptionReporterProvider;

  public final Provider provideApplicationScopeProvider;

  public final Provider provideConverterFactoryProvider;

  public final Provider provideConfigUpdateManagerProvider;

  public final Provider provideMappServiceProvider;

  public final Provider provideUdpServiceProvider;

  public final Provider provideConsentManagerProvider;

  public final Provider provideSwissTxtHttpClientProvider;

  public final Provider provideApiClientProvider;

  public final Provider provideNavigationApiProvider;

  public final Provider provideSportUserPreferencesRepositoryProvider;

  public final Provider provideAuthDataStoreProvider;

  public final Provider provideTalvarioProvider;

  public final Provider provideTrackingDataProvider;

  public final Provider srfTrackingServiceProvider;

  public final Provider provideBasicAuthInterceptorProvider;

  public final Provider provideCmsHttpClientProvider;

  public final Provider provideSeoOkHttpClientProvider;

  public final Provider provideAuthRedirectUrlProvider;

  public final Provider provideAuthDomainUrlProvider;

  public final Provider provideLoginWithBrowserProvider;

  public final Provider provideTalvarioNativeProvider;

  public final Provider provideLogoutProvider;

  public final Provider provideAuthProfileUrlProvider;

  public final Provider provideOpenProfileProvider;

  public final Provider provideSynchronizeAccessTokensProvider;

  public final Provider featureTogglesRepoProvider;

  public final Provider bindFeatureToggleManagerProvider;

  public final Provider provideTeamApiProvider;

  public final Provider provideVideoPlayerProvider;

  public final Provider provideEventItemApiProvider;

  /**
   * A separate binding from provideApiClientProvider (id 33 versus 11), so it caches its own
   * instance; the same holds for the numbered fields ending in 3 and 4 and for
   * provideIlHttpClientProvider2.
   */
  public final Provider provideApiClientProvider2;

  public final Provider provideEventApiProvider;

  public final Provider provideIlHttpClientProvider;

  public final Provider provideIlApiClientProvider;

  public final Provider provideIlMediaCompositionApiProvider;

  public final Provider providePlaybackSettingsManagerProvider;

  public final Provider provideNetworkMonitorProvider;

  public final Provider provideApiClientProvider3;

  public final Provider provideHighlightApiProvider;

  public final Provider pushPermissionProvider;

  public final Provider provideApiClientProvider4;

  public final Provider providePushApiProvider;

  public final Provider provideIlHttpClientProvider2;

  public final Provider provideIlApiProvider;

  public final Provider provideEpgApiClientProvider;

  public final Provider provideEpgApiProvider;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl(
      AppIdModule appIdModuleParam,
      ApplicationContextModule applicationContextModuleParam,
      AuthenticationModule authenticationModuleParam,
      BasicAuthInterceptorModule basicAuthInterceptorModuleParam,
      GetAutoReloadTimeoutModule getAutoReloadTimeoutModuleParam,
      NotificationModule notificationModuleParam,
      VideoPlayerModule videoPlayerModuleParam) {

    // The modules are stored first; the provider fields only record ids, because DoubleCheck does
    // not call the switching provider until a binding is first requested.
    this.appIdModule = appIdModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.notificationModule = notificationModuleParam;
    this.basicAuthInterceptorModule = basicAuthInterceptorModuleParam;
    this.authenticationModule = authenticationModuleParam;
    this.videoPlayerModule = videoPlayerModuleParam;
    this.getAutoReloadTimeoutModule = getAutoReloadTimeoutModuleParam;
    // Each field gets its own id, covering 0 through 47 once each, and assignment does not follow
    // numeric order; two fields sharing an id would still cache separate instances, since each
    // scoped call wraps a new switching provider.
    this.provideCommonPreferencesRepositoryProvider = scoped(0);
    this.provideExceptionReporterProvider = scoped(1);
    this.provideApplicationScopeProvider = scoped(3);
    this.provideConverterFactoryProvider = scoped(5);
    this.provideConfigUpdateManagerProvider = scoped(6);
    this.provideMappServiceProvider = scoped(4);
    this.provideUdpServiceProvider = scoped(7);
    this.provideConsentManagerProvider = scoped(9);
    this.provideSwissTxtHttpClientProvider = scoped(12);
    this.provideApiClientProvider = scoped(11);
    this.provideNavigationApiProvider = scoped(10);
    this.provideSportUserPreferencesRepositoryProvider = scoped(13);
    this.provideAuthDataStoreProvider = scoped(14);
    this.provideTalvarioProvider = scoped(15);
    this.provideTrackingDataProvider = scoped(8);
    this.srfTrackingServiceProvider = scoped(2);
    this.provideBasicAuthInterceptorProvider = scoped(18);
    this.provideCmsHttpClientProvider = scoped(17);
    this.provideSeoOkHttpClientProvider = scoped(16);
    this.provideAuthRedirectUrlProvider = scoped(20);
    this.provideAuthDomainUrlProvider = scoped(21);
    this.provideLoginWithBrowserProvider = scoped(19);
    this.provideTalvarioNativeProvider = scoped(23);
    this.provideLogoutProvider = scoped(22);
    this.provideAuthProfileUrlProvider = scoped(25);
    this.provideOpenProfileProvider = scoped(24);
    this.provideSynchronizeAccessTokensProvider = scoped(26);
    this.featureTogglesRepoProvider = scoped(28);
    // DoubleCheck keeps the first result, so every get() on this field returns the same instance
    // for the lifetime of the component.
    this.bindFeatureToggleManagerProvider = DoubleCheck.provider(new DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 27));
    this.provideTeamApiProvider = scoped(29);
    this.provideVideoPlayerProvider = scoped(30);
    this.provideEventItemApiProvider = scoped(31);
    this.provideApiClientProvider2 = scoped(33);
    this.provideEventApiProvider = scoped(32);
    this.provideIlHttpClientProvider = scoped(36);
    this.provideIlApiClientProvider = scoped(35);
    this.provideIlMediaCompositionApiProvider = scoped(34);
    this.providePlaybackSettingsManagerProvider = scoped(37);
    this.provideNetworkMonitorProvider = scoped(38);
    this.provideApiClientProvider3 = scoped(40);
    this.provideHighlightApiProvider = scoped(39);
    this.pushPermissionProvider = scoped(41);
    this.provideApiClientProvider4 = scoped(43);
    this.providePushApiProvider = scoped(42);
    this.provideIlHttpClientProvider2 = scoped(45);
    this.provideIlApiProvider = scoped(44);
    this.provideEpgApiClientProvider = scoped(47);
    this.provideEpgApiProvider = scoped(46);
  }

  /**
   * Every provider field holds a singleton binding: DoubleCheck keeps the first object that the
   * switching provider builds for the id.
   */
  private Provider scoped(int id) {
    return DoubleCheck.provider(new DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, id));
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on each call; passing this lets the activity-retained component it
    // builds reach the same singleton providers.
    return new DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(this);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Follows the same pattern for service components: a new builder per call, sharing this
    // component's singletons.
    return new DaggerHiltSportApplication_HiltComponents_SingletonC$ServiceCBuilder(this);
  }

  @Override
  public ExceptionReporter getExceptionReporter() {
    // Always returns the one reporter cached by DoubleCheck, so every user in the graph shares it.
    return (ExceptionReporter) provideExceptionReporterProvider.get();
  }

  public final ConfigClient configClient() {
    // Not cached: each call asks ConfigClientModule for a new ConfigClient, but the manager and
    // repository it is given are the shared singletons.
    FirebaseConfigManager manager = (FirebaseConfigManager) provideConfigUpdateManagerProvider.get();
    CommonPreferencesRepository repository = (CommonPreferencesRepository) provideCommonPreferencesRepositoryProvider.get();
    ConfigClient client = ConfigClientModule.INSTANCE.provideConfigClient(manager, repository);
    // Throws NullPointerException if the module method returned null, so callers never receive a
    // null client.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  public final GetAllAuthCredentials getAllAuthCredentials() {
    // A new GetAllAuthCredentials is created per call. Its DataStore and Talvario come from the
    // provider fields.
    return new GetAllAuthCredentials((DataStore) provideAuthDataStoreProvider.get(), (Talvario) provideTalvarioProvider.get());
  }

  public final SportUserPreferencesRepository sportUserPreferencesRepository() {
    // Builds a new repository on each call, along with a new legacy repository; callers that need
    // one shared instance, like the daily results factory, must call this once and pass the result
    // on.
    DataStore store = (DataStore) provideSportUserPreferencesRepositoryProvider.get();
    CoroutineScope scope = (CoroutineScope) provideApplicationScopeProvider.get();
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    LegacyPreferencesRepository legacyRepository = PreferencesModule.INSTANCE.provideLegacyPreferencesRepository(context);
    Preconditions.checkNotNullFromProvides(legacyRepository);
    return new SportUserPreferencesRepository(store, scope, legacyRepository);
  }

  @Override
  public final GetAppId getGetAppId() {
    CommonPreferencesRepository repository = (CommonPreferencesRepository) provideCommonPreferencesRepositoryProvider.get();
    // Creates a new AppIdRepository per call over the shared preferences repository; the check
    // below fails fast if the module returns null.
    AppIdRepository appIdRepository = appIdModule.provideAppIdRepository(repository);
    Preconditions.checkNotNullFromProvides(appIdRepository);
    return new GetAppId(appIdRepository);
  }

  public final SrfEnvironment srfEnvironment() {
    CommonPreferencesRepository repository = (CommonPreferencesRepository) provideCommonPreferencesRepositoryProvider.get();
    // A new SrfEnvironment is requested from TeaserModule on each call, given the shared
    // CommonPreferencesRepository.
    SrfEnvironment environment = TeaserModule.INSTANCE.provideSrfEnvironment(repository);
    Preconditions.checkNotNullFromProvides(environment);
    return environment;
  }

  public final GetSportNavigation getSportNavigation() {
    // Creates a new use case on each call, wrapping the cached NavigationApi and reporter.
    return new GetSportNavigation((NavigationApi) provideNavigationApiProvider.get(), (ExceptionReporter) provideExceptionReporterProvider.get());
  }

  public final GetSportsWithContests getSportsWithContests() {
    // Calls getSportNavigation, so every GetSportsWithContests gets its own GetSportNavigation;
    // only the NavigationApi and reporter beneath them are shared.
    return new GetSportsWithContests(getSportNavigation(), (ExceptionReporter) provideExceptionReporterProvider.get());
  }
}
