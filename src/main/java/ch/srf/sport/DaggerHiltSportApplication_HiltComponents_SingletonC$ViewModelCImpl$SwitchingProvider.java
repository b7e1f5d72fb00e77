/*
 * Turns an integer id into one view model for a single view model component, so that one Provider
 * class serves every view model binding. get() switches on id and builds the view model with new
 * on each call. Its use cases are assembled inline from the provider fields and helpers of
 * SingletonCImpl and from the per-view-model state of ViewModelCImpl, namely its SavedStateHandle
 * and getCompetitor(). Use cases such as GetEvent or GetPushCompetitors are created anew on each
 * call, so two view models never hold the same use case object.
 */
package ch.srf.sport;

import android.content.Context;

import ch.srf.android.authentication.features.HandleNewToken;
import ch.srf.android.authentication.features.LoginWithBrowser;
import ch.srf.android.authentication.features.Logout;
import ch.srf.android.authentication.features.OpenProfile;
import ch.srf.android.authentication.features.SynchronizeAccessTokens;
import ch.srf.android.consentmanagement.ConsentManager;
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;
import ch.srf.android.data.commonpreferences.SetSrfEnvironment;
import ch.srf.android.featureflags.FeatureToggleManager;
import ch.srf.android.network.ExceptionReporter;
import ch.srf.android.network.monitor.NetworkMonitor;
import ch.srf.android.player.VideoPlaybackSettingsManager;
import ch.srf.android.push.PushPermission;
import ch.srf.android.teaser.IlApi;
import ch.srf.android.teaser.uc.DefaultGetVideoTeasers;
import ch.srf.android.tracking.service.TrackingDataProvider;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.sport.columnpager.ColumnPagerViewModel;
import ch.srf.sport.di.ClockModule;
import ch.srf.sport.event.GetEvent;
import ch.srf.sport.event.api.EventApi;
import ch.srf.sport.event.api.HighlightApi;
import ch.srf.sport.il.api.MediaCompositionApi;
import ch.srf.sport.event.swisstxt.EventItemApi;
import ch.srf.sport.preferences.SportUserPreferencesRepository;
import ch.srf.sport.livestream.GetLivestreamEvents;
import ch.srf.sport.livestream.LivestreamsViewModel;
import ch.srf.sport.more.MoreEntries;
import ch.srf.sport.more.MoreViewModel;
import ch.srf.sport.more.featureflags.FeatureFlagsViewModel;
import ch.srf.sport.more.feedback.FeedbackViewModel;
import ch.srf.sport.more.push.GetIncidents;
import ch.srf.sport.more.push.GetPushCompetitor;
import ch.srf.sport.more.push.GetPushCompetitors;
import ch.srf.sport.more.push.GetPushContestsAndCompetitors;
import ch.srf.sport.more.push.GetPushSports;
import ch.srf.sport.more.push.PushGameUpdatesViewModel;
import ch.srf.sport.more.push.PushSelectCompetitorViewModel;
import ch.srf.sport.more.push.PushSelectContestViewModel;
import ch.srf.sport.more.push.PushSelectSportViewModel;
import ch.srf.sport.more.push.PushViewModel;
import ch.srf.sport.more.push.SyncPushSettingsWithAirship;
import ch.srf.sport.more.push.swisstxt.PushApi;
import ch.srf.sport.more.videolist.show.ShowsViewModel;
import ch.srf.sport.more.videolist.video.VideoViewModel;
import ch.srf.sport.player.GetVideoResource;
import ch.srf.sport.player.event.EventPlayerViewModel;
import ch.srf.sport.player.event.EventViewPagerViewModel;
import ch.srf.sport.player.event.GetEventHighlights;
import ch.srf.sport.player.modal.SportPlayerModalViewModel;
import ch.srf.sport.result.ResultsViewModel;
import ch.srf.sport.result.all.ResultsAllViewModel;
import ch.srf.sport.result.favorite.AddContestToFavorites;
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests;
import ch.srf.sport.result.favorite.RemoveContestFromFavorites;
import ch.srf.sport.result.favorite.ReorderSportInFavorites;
import ch.srf.sport.result.favorite.suggestion.DisableFavoritesSuggestion;
import ch.srf.sport.result.favorite.suggestion.DismissFavoritesSuggestion;
import ch.srf.sport.result.favorite.suggestion.IncreaseResultsVisitedCounter;
import ch.srf.sport.result.favorite.suggestion.IsLastFavoritesSuggestionDismissal;
import ch.srf.sport.result.favorite.suggestion.ShowFavoritesSuggestion;
import ch.srf.sport.team.GetCompetitorsForContest;
import ch.srf.sport.team.GetContest;
import ch.srf.sport.team.GetLatestEvent;
import ch.srf.sport.team.GetLatestResultsForTeam;
import ch.srf.sport.team.GetLikeCountForCompetitor;
import ch.srf.sport.team.GetLikeStateForCompetitor;
import ch.srf.sport.team.GetNews;
import ch.srf.sport.team.GetUpcomingEvent;
import ch.srf.sport.team.TeamViewModel;
import ch.srf.sport.team.ToggleLikeForCompetitor;
import ch.srf.sport.team.ranking.GetRankingsForContest;
import ch.srf.sport.team.ranking.scorer.GetScorersForContest;
import ch.srf.sport.team.ranking.scorer.ScorerRankingViewModel;
import ch.srf.sport.team.schedule.GameScheduleViewModel;
import ch.srf.sport.team.schedule.GetSuperLeagueEvents;
import ch.srf.sport.team.swisstxt.TeamApi;
import ch.srf.sport.web.cmswebcontent.CmsWebContentViewModel;
import ch.srf.sport.web.cmswebcontent.SportWebContentViewModel;
import ch.srf.sport.web.swisstxt.SwissTxtWebContentViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ch.alririo.pillarbox.player.PillarboxExoPlayer;

import de.talvario.sdk.android.Talvario;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Builds the view model (or, for ids 24 and 25, the assisted factory) with the given id, as
 * ViewModelCImpl numbers its providers.
 */
public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider implements Provider {
  /**
   * Source of application-wide dependencies: provider fields, configClient(), srfEnvironment(),
   * getAllAuthCredentials() and other helpers.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * The owning view model component; it supplies savedStateHandle and getCompetitor(), which
   * belong to this one view model instance.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl;

  /**
   * Fixed when the provider is created; ids outside 0 to 25 reach the default branch of get().
   */
  public final int id;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.viewModelCImpl = viewModelCImpl;
    this.id = id;
  }

  /**
   * Returns a newly built object on every call; callers cast the Object result to the view model
   * type they expect.
   */
  @Override
  public Object get() {
    DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl c = singletonCImpl;
    DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl vm = viewModelCImpl;
    switch (id) {
      case 0:
        // Cases 0, 1, 3 and 21 take the same auth features from singleton providers, plus
        // getAllAuthCredentials() and srfEnvironment(), so a change to those bindings reaches all
        // four view models.
        return new CmsWebContentViewModel((LoginWithBrowser) c.provideLoginWithBrowserProvider.get(), (Logout) c.provideLogoutProvider.get(), c.getAllAuthCredentials(),
            (OpenProfile) c.provideOpenProfileProvider.get(), (SynchronizeAccessTokens) c.provideSynchronizeAccessTokensProvider.get(), c.srfEnvironment(),
            (TrackingService) c.srfTrackingServiceProvider.get(), c.sportUserPreferencesRepository());
      case 1:
        return new ColumnPagerViewModel((LoginWithBrowser) c.provideLoginWithBrowserProvider.get(), (Logout) c.provideLogoutProvider.get(), c.getAllAuthCredentials(),
            (OpenProfile) c.provideOpenProfileProvider.get(), (SynchronizeAccessTokens) c.provideSynchronizeAccessTokensProvider.get(), c.srfEnvironment(),
            (FeatureToggleManager) c.bindFeatureToggleManagerProvider.get(),
            new GetCompetitorsForContest((TeamApi) c.provideTeamApiProvider.get(), c.configClient(), (ExceptionReporter) c.provideExceptionReporterProvider.get()));
      case 2: {
        // The reporter is fetched once and passed to the cast player, GetEvent and
        // GetVideoResource, so all three report to the same object. The context is resolved only
        // for the cast player.
        ExceptionReporter er = (ExceptionReporter) c.provideExceptionReporterProvider.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.applicationContextModule);
        // The cast player is requested from videoPlayerModule directly on each call rather than
        // through a provider field, as case 19 also does.
        return new EventPlayerViewModel((PillarboxExoPlayer) c.provideVideoPlayerProvider.get(), c.videoPlayerModule.provideCastPlayer(context, er), c.configClient(),
            new GetEvent((EventItemApi) c.provideEventItemApiProvider.get(), (EventApi) c.provideEventApiProvider.get(), er, c.configClient()),
            new GetVideoResource((MediaCompositionApi) c.provideIlMediaCompositionApiProvider.get(), er, c.srfEnvironment()), c.sportUserPreferencesRepository(),
            vm.savedStateHandle, (VideoPlaybackSettingsManager) c.providePlaybackSettingsManagerProvider.get(), (TrackingService) c.srfTrackingServiceProvider.get(),
            (NetworkMonitor) c.provideNetworkMonitorProvider.get(), new GetEventHighlights((HighlightApi) c.provideHighlightApiProvider.get()));
      }
      case 3:
        return new EventViewPagerViewModel(c.srfEnvironment(), (LoginWithBrowser) c.provideLoginWithBrowserProvider.get(), (Logout) c.provideLogoutProvider.get(),
            (OpenProfile) c.provideOpenProfileProvider.get(), (SynchronizeAccessTokens) c.provideSynchronizeAccessTokensProvider.get(), c.getAllAuthCredentials(),
            c.configClient(), (PillarboxExoPlayer) c.provideVideoPlayerProvider.get(), (VideoPlaybackSettingsManager) c.providePlaybackSettingsManagerProvider.get());
      case 4:
        return new FeatureFlagsViewModel((FeatureToggleManager) c.bindFeatureToggleManagerProvider.get());
      case 5:
        return new FeedbackViewModel((TrackingDataProvider) c.provideTrackingDataProvider.get());
      case 6: {
        ExceptionReporter er = (ExceptionReporter) c.provideExceptionReporterProvider.get();
        // The handle and competitor come from vm, so the result depends on the view model
        // component this provider belongs to; cases 17 and 22 rely on the same state.
        return new GameScheduleViewModel(vm.savedStateHandle, new GetContest((TeamApi) c.provideTeamApiProvider.get(), er), vm.getCompetitor(),
            new GetSuperLeagueEvents((TeamApi) c.provideTeamApiProvider.get(), c.configClient(), er));
      }
      case 7:
        // The system clock comes from ClockModule on each call, not from a provider field.
        return new LivestreamsViewModel(new GetLivestreamEvents((EventApi) c.provideEventApiProvider.get(), (EventItemApi) c.provideEventItemApiProvider.get(),
            (ExceptionReporter) c.provideExceptionReporterProvider.get(), ClockModule.INSTANCE.provideSystemClock()));
      case 8: {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.applicationContextModule);
        // The auto reload timeout is built from configClient() and common preferences through
        // getAutoReloadTimeoutModule, with the same null check the singleton bindings use.
        return new MainViewModel(c.getGetAppId(), (ConsentManager) c.provideConsentManagerProvider.get(), context,
            new IncreaseResultsVisitedCounter(c.sportUserPreferencesRepository()), (SynchronizeAccessTokens) c.provideSynchronizeAccessTokensProvider.get(),
            (NetworkMonitor) c.provideNetworkMonitorProvider.get(), (CommonPreferencesRepository) c.provideCommonPreferencesRepositoryProvider.get(),
            c.configClient(), (TrackingService) c.srfTrackingServiceProvider.get(), c.srfEnvironment(), c.sportUserPreferencesRepository(),
            (PushPermission) c.pushPermissionProvider.get(), ClockModule.INSTANCE.provideSystemClock(), (ExceptionReporter) c.provideExceptionReporterProvider.get(),
            new HandleNewToken((Talvario) c.provideTalvarioProvider.get()),
            Preconditions.checkNotNullFromProvides(c.getAutoReloadTimeoutModule.provideGetAutoReloadTimeout(c.configClient(),
                (CommonPreferencesRepository) c.provideCommonPreferencesRepositoryProvider.get())));
      }
      case 9: {
        // Common preferences are fetched once and given to SetSrfEnvironment, to the view model
        // and to the auto reload timeout. Environment switching is wrapped in
        // SportChangeEnvironment together with the application scope and the context.
        CommonPreferencesRepository commonPreferences = (CommonPreferencesRepository) c.provideCommonPreferencesRepositoryProvider.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.applicationContextModule);
        return new MoreViewModel(new SportChangeEnvironment(new SetSrfEnvironment(commonPreferences), c.sportUserPreferencesRepository(),
                (CoroutineScope) c.provideApplicationScopeProvider.get(), context),
            commonPreferences, c.sportUserPreferencesRepository(), new MoreEntries(c.configClient()),
            Preconditions.checkNotNullFromProvides(c.getAutoReloadTimeoutModule.provideGetAutoReloadTimeout(c.configClient(), commonPreferences)));
      }
      case 10: {
        ExceptionReporter er = (ExceptionReporter) c.provideExceptionReporterProvider.get();
        // The reporter is fetched once and shared by the competitor, incidents and push sync use
        // cases, while PushApi is read twice from its provider field.
        return new PushGameUpdatesViewModel(c.configClient(), new GetPushCompetitor((PushApi) c.providePushApiProvider.get(), c.configClient(), er),
            new GetIncidents((PushApi) c.providePushApiProvider.get(), er), c.sportUserPreferencesRepository(),
            new SyncPushSettingsWithAirship(c.sportUserPreferencesRepository(), er), vm.savedStateHandle);
      }
      case 11:
        // Cases 11, 12 and 14 pass configClient() to their push use cases; case 13 does not.
        return new PushSelectCompetitorViewModel(new GetPushCompetitors((PushApi) c.providePushApiProvider.get(),
            (ExceptionReporter) c.provideExceptionReporterProvider.get(), c.configClient()), vm.savedStateHandle);
      case 12:
        return new PushSelectContestViewModel(new GetPushContestsAndCompetitors((PushApi) c.providePushApiProvider.get(),
            (ExceptionReporter) c.provideExceptionReporterProvider.get(), c.configClient()), vm.savedStateHandle);
      case 13:
        return new PushSelectSportViewModel(new GetPushSports((PushApi) c.providePushApiProvider.get(), (ExceptionReporter) c.provideExceptionReporterProvider.get()));
      case 14: {
        ExceptionReporter er = (ExceptionReporter) c.provideExceptionReporterProvider.get();
        // c.getSportNavigation() supplies cases 14, 15 and 16.
        return new PushViewModel(c.configClient(), new GetPushCompetitors((PushApi) c.providePushApiProvider.get(), er, c.configClient()), c.sportUserPreferencesRepository(),
            new SyncPushSettingsWithAirship(c.sportUserPreferencesRepository(), er), c.getSportNavigation());
      }
      case 15:
        return new ResultsAllViewModel(c.getSportNavigation(), new GetFavoriteSportsWithContests(c.getSportsWithContests(), c.sportUserPreferencesRepository()),
            (NetworkMonitor) c.provideNetworkMonitorProvider.get());
      case 16: {
        // Preferences are fetched once and handed to every favorites and suggestion use case, and
        // AddContestToFavorites gets a DisableFavoritesSuggestion built on that same object.
        // getSportsWithContests() is called twice: once for the favorites use case and once as a
        // direct argument.
        SportUserPreferencesRepository prefs = c.sportUserPreferencesRepository();
        return new ResultsViewModel(new GetFavoriteSportsWithContests(c.getSportsWithContests(), prefs), c.getSportNavigation(), c.getSportsWithContests(),
            new AddContestToFavorites(prefs, new DisableFavoritesSuggestion(prefs)), new RemoveContestFromFavorites(prefs), new ReorderSportInFavorites(prefs), prefs,
            (TrackingService) c.srfTrackingServiceProvider.get(), new ShowFavoritesSuggestion(prefs), new IsLastFavoritesSuggestionDismissal(prefs),
            new DismissFavoritesSuggestion(prefs), c.configClient(), (FeatureToggleManager) c.bindFeatureToggleManagerProvider.get());
      }
      case 17:
        // Needs both the handle and getCompetitor() from vm, like cases 6 and 22.
        return new ScorerRankingViewModel(vm.savedStateHandle, vm.getCompetitor(), new GetScorersForContest((TeamApi) c.provideTeamApiProvider.get(), c.configClient(),
            (ExceptionReporter) c.provideExceptionReporterProvider.get()));
      case 18:
        // Cases 18 and 23 build the same DefaultGetVideoTeasers from the teaser API and differ
        // only in the view model class.
        return new ShowsViewModel(new DefaultGetVideoTeasers((IlApi) c.provideIlApiProvider.get(), (ExceptionReporter) c.provideExceptionReporterProvider.get()),
            c.configClient(), (NetworkMonitor) c.provideNetworkMonitorProvider.get());
      case 19: {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.applicationContextModule);
        // As in case 2, the cast player is requested from videoPlayerModule with the app context
        // and the reporter.
        return new SportPlayerModalViewModel((PillarboxExoPlayer) c.provideVideoPlayerProvider.get(),
            c.videoPlayerModule.provideCastPlayer(context, (ExceptionReporter) c.provideExceptionReporterProvider.get()),
            (TrackingService) c.srfTrackingServiceProvider.get(), (VideoPlaybackSettingsManager) c.providePlaybackSettingsManagerProvider.get(),
            c.srfEnvironment(), c.configClient());
      }
      case 20:
        // Needs only the player and its settings manager, with no auth or config dependencies.
        return new SportWebContentViewModel((PillarboxExoPlayer) c.provideVideoPlayerProvider.get(),
            (VideoPlaybackSettingsManager) c.providePlaybackSettingsManagerProvider.get());
      case 21:
        return new SwissTxtWebContentViewModel(c.configClient(), c.srfEnvironment(), (LoginWithBrowser) c.provideLoginWithBrowserProvider.get(),
            (Logout) c.provideLogoutProvider.get(), c.getAllAuthCredentials(), (OpenProfile) c.provideOpenProfileProvider.get(),
            (SynchronizeAccessTokens) c.provideSynchronizeAccessTokensProvider.get(), (TrackingService) c.srfTrackingServiceProvider.get());
      case 22: {
        // The reporter, preferences and HTTP builder are fetched once and shared. GetUpcomingEvent
        // and GetLatestEvent take the raw builder in addition to the event item API, and
        // getGetAppId() is called separately for the like-state and toggle use cases.
        ExceptionReporter er = (ExceptionReporter) c.provideExceptionReporterProvider.get();
        SportUserPreferencesRepository prefs = c.sportUserPreferencesRepository();
        OkHttpClient.Builder builder = (OkHttpClient.Builder) c.provideSwissTxtHttpClientProvider.get();
        return new TeamViewModel(vm.savedStateHandle, vm.getCompetitor(), new GetNews(c.configClient(), er),
            new GetUpcomingEvent((EventItemApi) c.provideEventItemApiProvider.get(), c.configClient(), er, builder, prefs),
            new GetLatestResultsForTeam((EventItemApi) c.provideEventItemApiProvider.get(), er), new GetRankingsForContest((TeamApi) c.provideTeamApiProvider.get(), c.configClient(), er),
            new GetLatestEvent((EventItemApi) c.provideEventItemApiProvider.get(), c.configClient(), er, builder, prefs), new GetLikeCountForCompetitor(er),
            new GetLikeStateForCompetitor(er, c.getGetAppId()), new ToggleLikeForCompetitor(c.getGetAppId(), er), c.srfEnvironment(), prefs);
      }
      case 23:
        return new VideoViewModel(new DefaultGetVideoTeasers((IlApi) c.provideIlApiProvider.get(), (ExceptionReporter) c.provideExceptionReporterProvider.get()),
            c.configClient(), (NetworkMonitor) c.provideNetworkMonitorProvider.get());
      case 24:
        // Ids 24 and 25 build no view model now: they return objects holding this provider, which
        // reach the same components through it.
        return new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$1(this);
      case 25:
        return new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$2(this);
      default:
        // Reached only for ids outside 0 to 25; the error carries the unknown id.
        throw new AssertionError(id);
    }
  }
}
