/*
 * Turns an integer id into the code that builds one application-wide object, so that a single
 * Provider class stands in for every singleton binding. get() first resolves the application
 * context and the app metadata, then switches on id. Each case calls a module's provide method or
 * a constructor and pulls its dependencies through the other provider fields and helper methods of
 * the shared SingletonCImpl. So asking for one object can in turn make other providers run: the
 * tracking service in case 2, for example, pulls the application scope, two tracking services and
 * the tracking data provider. The id is fixed when the provider is created and must lie in 0 to
 * 47.
 */
package ch.srf.sport;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.datastore.core.DataStore;

import ch.srf.android.authentication.features.GetAllAuthCredentials;
import ch.srf.android.authentication.store.di.AuthDataStoreModule;
import ch.srf.android.consentmanagement.ConsentManager;
import ch.srf.android.consentmanagement.di.ConsentManagerModule;
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;
import ch.srf.android.featureflags.FeatureToggleDataStore;
import ch.srf.android.featureflags.FeatureToggleManagerImpl;
import ch.srf.android.featureflags.FeatureTogglesRepo;
import ch.srf.android.network.ExceptionReporter;
import ch.srf.android.network.interceptor.BasicAuthInterceptor;
import ch.srf.android.network.monitor.di.NetworkMonitorModule;
import ch.srf.android.push.PushPermission;
import ch.srf.android.tracking.di.SerializationModule;
import ch.srf.android.tracking.mapp.MappModule;
import ch.srf.android.tracking.mapp.MappService;
import ch.srf.android.tracking.metadata.AppMetaData;
import ch.srf.android.tracking.service.SrfTrackingService;
import ch.srf.android.tracking.service.TrackingDataProvider;
import ch.srf.android.tracking.udp.UdpModule;
import ch.srf.android.tracking.udp.UdpService;
import ch.srf.sport.config.di.RemoteConfigModule;
import ch.srf.sport.di.ApplicationScopeModule;
import ch.srf.sport.di.ClockModule;
import ch.srf.sport.di.CmsHttpClientModule;
import ch.srf.sport.di.DispatcherModule;
import ch.srf.sport.di.EventApiModule;
import ch.srf.sport.di.ExceptionReporterModule;
import ch.srf.sport.di.IlHttpClientModule;
import ch.srf.sport.di.SeoHttpClientModule;
import ch.srf.sport.di.SportApiModule;
import ch.srf.sport.di.SwissTxtHttpClientModule;
import ch.srf.sport.di.TeaserModule;
import ch.srf.sport.epg.EpgApiModule;
import ch.srf.sport.more.featureflags.SportFeatureTogglesListConfig;
import ch.srf.sport.more.push.PushApiModule;
import ch.srf.sport.preferences.di.PreferencesModule;
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests;
import ch.srf.sport.tracking.di.TrackingConfigModule;
import ch.srf.sport.tracking.di.TrackingDataModule;
import ch.alririo.pillarbox.player.PillarboxExoPlayer;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

/**
 * Builds the singleton binding with the given id, as the provider fields of SingletonCImpl number
 * them; each binding's dependencies come from the other provider fields.
 */
public final class DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider implements Provider {
  /**
   * The component whose provider fields and helpers supply every dependency used below; a
   * dependency comes from whatever provider object that field holds.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Selects the branch of get(); values outside 0 to 47 reach the default branch.
   */
  public final int id;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.id = id;
  }

  /**
   * Builds a new object on every call and keeps no cache of its own. The result is typed Object,
   * so callers cast it, and a provider field wired to the wrong id fails with ClassCastException
   * at that cast rather than here.
   */
  @Override
  public Object get() {
    DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl c = singletonCImpl;
    // The context and metadata are computed before the switch for every id, including ids such as
    // 1 or 3 that use neither, so their provide methods run on each get().
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.applicationContextModule);
    AppMetaData appMetaData = TrackingConfigModule.INSTANCE.provideAppMetaData();
    switch (id) {
      case 0:
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null binding fails at this point instead of inside a consumer.
        return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideCommonPreferencesRepository(context));
      case 1:
        return Preconditions.checkNotNullFromProvides(ExceptionReporterModule.INSTANCE.provideExceptionReporter());
      case 2:
        // Built by a direct constructor with no null check, since a constructor never yields null;
        // cases 27, 28 and 41 follow the same pattern. The tracking config comes from
        // configClient() on each call.
        return new SrfTrackingService((CoroutineScope) c.provideApplicationScopeProvider.get(),
            MappModule.INSTANCE.provideMappClient2((MappService) c.provideMappServiceProvider.get(), TrackingConfigModule.INSTANCE.provideMappConfig(c.configClient())),
            (UdpService) c.provideUdpServiceProvider.get(), (TrackingDataProvider) c.provideTrackingDataProvider.get(),
            ClockModule.INSTANCE.provideSystemClock());
      case 3:
        // The application scope runs on the default dispatcher; cases 2, 9, 27, 28, 37 and 38 take
        // the scope from provideApplicationScopeProvider.
        return Preconditions.checkNotNullFromProvides(ApplicationScopeModule.INSTANCE.provideApplicationScope(DispatcherModule.INSTANCE.provideDefaultDispatcher()));
      case 4:
        // Cases 4 and 7 both take the converter factory from provideConverterFactoryProvider and
        // use the metadata read before the switch, but each reads its own config from
        // configClient().
        return Preconditions.checkNotNullFromProvides(MappModule.INSTANCE.provideMappService((Converter.Factory) c.provideConverterFactoryProvider.get(), appMetaData, TrackingConfigModule.INSTANCE.provideMappConfig(c.configClient())));
      case 5:
        // The converter factory wraps a Moshi instance created on this call; that instance is not
        // handed to any other case.
        return Preconditions.checkNotNullFromProvides(SerializationModule.INSTANCE.provideConverterFactory(SerializationModule.INSTANCE.provideMoshi()));
      case 6:
        return Preconditions.checkNotNullFromProvides(RemoteConfigModule.INSTANCE.provideConfigUpdateManager((ExceptionReporter) c.provideExceptionReporterProvider.get(), context));
      case 7:
        return Preconditions.checkNotNullFromProvides(UdpModule.INSTANCE.provideUdpService((Converter.Factory) c.provideConverterFactoryProvider.get(), appMetaData, TrackingConfigModule.INSTANCE.provideUdpConfig(c.configClient())));
      case 8:
        // Tracking data needs the Application object rather than the plain context. Its other
        // inputs are the app id, consent, a notification manager made inline, and a favorites use
        // case built fresh on this call. sportUserPreferencesRepository() is called twice: once
        // for the use case and once as a direct argument.
        return Preconditions.checkNotNullFromProvides(TrackingDataModule.INSTANCE.provideTrackingDataProvider(
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(c.applicationContextModule), c.getGetAppId(), appMetaData,
            (ConsentManager) c.provideConsentManagerProvider.get(), (NotificationManagerCompat) Preconditions.checkNotNullFromProvides(c.notificationModule.provideNotificationManager(context)),
            new GetFavoriteSportsWithContests(c.getSportsWithContests(), c.sportUserPreferencesRepository()),
            c.sportUserPreferencesRepository(), c.getAllAuthCredentials()));
      case 9:
        return Preconditions.checkNotNullFromProvides(ConsentManagerModule.INSTANCE.provideConsentManager(context, (CoroutineScope) c.provideApplicationScopeProvider.get()));
      case 10:
        // Cases 10, 29 and 31 derive their API interfaces from the same provideApiClientProvider
        // field, cast to the sport infrastructure ApiClient.
        return Preconditions.checkNotNullFromProvides(SportApiModule.INSTANCE.provideNavigationApi((ch.srf.sport.sport.infrastructure.ApiClient) c.provideApiClientProvider.get()));
      case 11:
        // Cases 11, 33, 40 and 43 each build an API client from the same HTTP builder provider
        // plus configClient(). They differ in module and in ApiClient type, and each is read
        // through its own field, provideApiClientProvider through provideApiClientProvider4.
        return Preconditions.checkNotNullFromProvides(SportApiModule.INSTANCE.provideApiClient((OkHttpClient.Builder) c.provideSwissTxtHttpClientProvider.get(), c.configClient()));
      case 12:
        // Consumers cast this result to OkHttpClient.Builder, not to a finished client, so each
        // API client case can complete its own client from it.
        return Preconditions.checkNotNullFromProvides(SwissTxtHttpClientModule.INSTANCE.provideSwissTxtHttpClient(context, appMetaData));
      case 13:
        return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideSportUserPreferencesRepository(context));
      case 14:
        return Preconditions.checkNotNullFromProvides(AuthDataStoreModule.INSTANCE.provideAuthDataStore(context));
      case 15:
        return Preconditions.checkNotNullFromProvides(ch.srf.android.authentication.di.AuthenticationModule.INSTANCE.provideTalvario(context));
      case 16:
        // The SEO client is derived from the builder behind provideCmsHttpClientProvider, as the
        // EPG client of case 47 is.
        return Preconditions.checkNotNullFromProvides(SeoHttpClientModule.INSTANCE.provideSeoOkHttpClient((OkHttpClient.Builder) c.provideCmsHttpClientProvider.get()));
      case 17:
        // The CMS builder depends on the common preferences and the basic auth interceptor besides
        // the metadata.
        return Preconditions.checkNotNullFromProvides(CmsHttpClientModule.INSTANCE.provideCmsHttpClient(appMetaData,
            (CommonPreferencesRepository) c.provideCommonPreferencesRepositoryProvider.get(), (BasicAuthInterceptor) c.provideBasicAuthInterceptorProvider.get()));
      case 18:
        // Uses a module instance held by the component instead of a shared INSTANCE, as cases 20,
        // 21, 25, 30 and 37 also do.
        return Preconditions.checkNotNullFromProvides(c.basicAuthInterceptorModule.provideBasicAuthInterceptor());
      case 19:
        return Preconditions.checkNotNullFromProvides(ch.srf.android.authentication.di.AuthenticationModule.INSTANCE.provideLoginWithBrowser(
            (Talvario) c.provideTalvarioProvider.get(), (DataStore) c.provideAuthDataStoreProvider.get(), (String) c.provideAuthRedirectUrlProvider.get(),
            (String) c.provideAuthDomainUrlProvider.get(), (ExceptionReporter) c.provideExceptionReporterProvider.get()));
      case 20:
        // The redirect URL is derived from the context, while the domain URL (21) and the profile
        // URL (25) come from configClient(). All three are Strings, told apart only by the
        // provider field that holds them.
        return Preconditions.checkNotNullFromProvides(c.authenticationModule.provideAuthRedirectUrl(context));
      case 21:
        return Preconditions.checkNotNullFromProvides(c.authenticationModule.provideAuthDomainUrl(c.configClient()));
      case 22:
        return Preconditions.checkNotNullFromProvides(ch.srf.android.authentication.di.AuthenticationModule.INSTANCE.provideLogout(
            (Talvario) c.provideTalvarioProvider.get(), c.getAllAuthCredentials(), (TalvarioNative) c.provideTalvarioNativeProvider.get(),
            (DataStore) c.provideAuthDataStoreProvider.get(), (String) c.provideAuthRedirectUrlProvider.get(), (String) c.provideAuthDomainUrlProvider.get(),
            (ExceptionReporter) c.provideExceptionReporterProvider.get()));
      case 23:
        // Among these cases, only logout (22) takes the native handle.
        return Preconditions.checkNotNullFromProvides(ch.srf.android.authentication.di.AuthenticationModule.INSTANCE.provideTalvarioNative(context));
      case 24:
        return Preconditions.checkNotNullFromProvides(ch.srf.android.authentication.di.AuthenticationModule.INSTANCE.provideOpenProfile((String) c.provideAuthProfileUrlProvider.get()));
      case 25:
        return Preconditions.checkNotNullFromProvides(c.authenticationModule.provideAuthProfileUrl(c.configClient()));
      case 26:
        return Preconditions.checkNotNullFromProvides(ch.srf.android.authentication.di.AuthenticationModule.INSTANCE.provideSynchronizeAccessTokens(
            (DataStore) c.provideAuthDataStoreProvider.get(), (Talvario) c.provideTalvarioProvider.get(), (String) c.provideAuthRedirectUrlProvider.get(),
            (String) c.provideAuthDomainUrlProvider.get(), (ExceptionReporter) c.provideExceptionReporterProvider.get()));
      case 27:
        // FeatureToggleManager is bound to FeatureToggleManagerImpl, with the app's toggle list as
        // its FeatureTogglesListConfig.
        return new FeatureToggleManagerImpl((CoroutineScope) c.provideApplicationScopeProvider.get(), new SportFeatureTogglesListConfig(),
            (FeatureTogglesRepo) c.featureTogglesRepoProvider.get());
      case 28:
        // Each call builds a new FeatureToggleDataStore on the context, together with the scope
        // and common preferences.
        return new FeatureTogglesRepo((CoroutineScope) c.provideApplicationScopeProvider.get(),
            (CommonPreferencesRepository) c.provideCommonPreferencesRepositoryProvider.get(), new FeatureToggleDataStore(context));
      case 29:
        return Preconditions.checkNotNullFromProvides(SportApiModule.INSTANCE.provideTeamApi((ch.srf.sport.sport.infrastructure.ApiClient) c.provideApiClientProvider.get()));
      case 30:
        // Case 37 wraps the player from provideVideoPlayerProvider into the playback settings
        // manager, together with common preferences and the scope.
        return Preconditions.checkNotNullFromProvides(c.videoPlayerModule.provideVideoPlayer(context));
      case 31:
        return Preconditions.checkNotNullFromProvides(SportApiModule.INSTANCE.provideEventItemApi((ch.srf.sport.sport.infrastructure.ApiClient) c.provideApiClientProvider.get()));
      case 32:
        // Casts its client to the event infrastructure ApiClient from provideApiClientProvider2,
        // not to the sport one used by cases 10, 29 and 31.
        return Preconditions.checkNotNullFromProvides(EventApiModule.INSTANCE.provideEventApi((ch.srf.sport.event.infrastructure.ApiClient) c.provideApiClientProvider2.get()));
      case 33:
        return Preconditions.checkNotNullFromProvides(EventApiModule.INSTANCE.provideApiClient((OkHttpClient.Builder) c.provideSwissTxtHttpClientProvider.get(), c.configClient()));
      case 34:
        return Preconditions.checkNotNullFromProvides(ch.srf.sport.di.IlApiModule.INSTANCE.provideIlMediaCompositionApi((ch.srf.sport.il.infrastructure.ApiClient) c.provideIlApiClientProvider.get()));
      case 35:
        // The media composition client uses a separate HTTP builder field,
        // provideIlHttpClientProvider, rather than the one shared by cases 11, 33, 40 and 43.
        return Preconditions.checkNotNullFromProvides(ch.srf.sport.di.IlApiModule.INSTANCE.provideIlApiClient((OkHttpClient.Builder) c.provideIlHttpClientProvider.get(), c.configClient()));
      case 36:
        return Preconditions.checkNotNullFromProvides(IlHttpClientModule.INSTANCE.provideIlHttpClient(context, appMetaData));
      case 37:
        return Preconditions.checkNotNullFromProvides(c.videoPlayerModule.providePlaybackSettingsManager((PillarboxExoPlayer) c.provideVideoPlayerProvider.get(),
            (CommonPreferencesRepository) c.provideCommonPreferencesRepositoryProvider.get(), (CoroutineScope) c.provideApplicationScopeProvider.get()));
      case 38:
        return Preconditions.checkNotNullFromProvides(NetworkMonitorModule.INSTANCE.provideNetworkMonitor(context, (CoroutineScope) c.provideApplicationScopeProvider.get()));
      case 39:
        // Highlights here and push in case 42 also cast to the event infrastructure ApiClient, but
        // they read provideApiClientProvider3 and provideApiClientProvider4, so each gets the
        // client of its own module.
        return Preconditions.checkNotNullFromProvides(ch.srf.sport.player.event.SportApiModule.INSTANCE.provideHighlightApi((ch.srf.sport.event.infrastructure.ApiClient) c.provideApiClientProvider3.get()));
      case 40:
        return Preconditions.checkNotNullFromProvides(ch.srf.sport.player.event.SportApiModule.INSTANCE.provideApiClient((OkHttpClient.Builder) c.provideSwissTxtHttpClientProvider.get(), c.configClient()));
      case 41:
        // Has no dependencies, so it is constructed directly with no null check.
        return new PushPermission();
      case 42:
        return Preconditions.checkNotNullFromProvides(PushApiModule.INSTANCE.providePushApi((ch.srf.sport.event.infrastructure.ApiClient) c.provideApiClientProvider4.get()));
      case 43:
        return Preconditions.checkNotNullFromProvides(PushApiModule.INSTANCE.provideApiClient((OkHttpClient.Builder) c.provideSwissTxtHttpClientProvider.get(), c.configClient()));
      case 44:
        // The teaser API is assembled from the converter factory, a base URL read from
        // configClient() and the builder from provideIlHttpClientProvider2.
        return Preconditions.checkNotNullFromProvides(ch.srf.android.teaser.di.IlApiModule.INSTANCE.provideIlApi((Converter.Factory) c.provideConverterFactoryProvider.get(),
            TeaserModule.INSTANCE.provideTeaserBaseUrl(c.configClient()), (OkHttpClient.Builder) c.provideIlHttpClientProvider2.get()));
      case 45:
        // Unlike case 36, this builder is made from the metadata alone, with no context.
        return Preconditions.checkNotNullFromProvides(TeaserModule.INSTANCE.provideIlHttpClient(appMetaData));
      case 46:
        return Preconditions.checkNotNullFromProvides(EpgApiModule.INSTANCE.provideEpgApi((ch.srf.sport.epg.infrastructure.ApiClient) c.provideEpgApiClientProvider.get()));
      case 47:
        return Preconditions.checkNotNullFromProvides(EpgApiModule.INSTANCE.provideEpgApiClient((OkHttpClient.Builder) c.provideCmsHttpClientProvider.get(), c.configClient()));
      default:
        // Reached only for ids outside 0 to 47; the error carries the unknown id.
        throw new AssertionError(id);
    }
  }
}
