/*
 * Creates a ResultsDailyViewModel for a given date, assembling its event loader and favorite-sport
 * use cases from the singleton component's cached providers and per-call objects. One preferences
 * repository is built per create call and handed to every collaborator that needs it.
 */
package ch.srf.sport;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.android.network.monitor.NetworkMonitor;
import ch.srf.sport.event.GetEvents;
import ch.srf.sport.event.api.EventApi;
import ch.srf.sport.event.swisstxt.EventItemApi;
import ch.srf.sport.preferences.SportUserPreferencesRepository;
import ch.srf.sport.result.daily.ResultsDailyViewModel;
import ch.srf.sport.result.favorite.AllFavoriteSports;
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests;

import java.time.LocalDate;

import okhttp3.OkHttpClient;

/**
 * The daily results view model's assisted factory: the date comes from the caller, the rest from
 * the singleton component of the switching provider.
 */
public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$2 implements ResultsDailyViewModel.ResultsDailyViewModelFactory {
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider switchingProvider;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$2(
      DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider switchingProviderParam) {
    this.switchingProvider = switchingProviderParam;
  }

  @Override
  public ResultsDailyViewModel create(LocalDate date) {
    DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl c = switchingProvider.singletonCImpl;
    // Built once and reused below; calling sportUserPreferencesRepository for each collaborator
    // would give each one a separate repository.
    SportUserPreferencesRepository prefs = c.sportUserPreferencesRepository();
    // The HTTP provider yields an OkHttpClient.Builder that DoubleCheck caches, so every GetEvents
    // receives the same builder object; configClient and getSportNavigation, by contrast, return
    // new objects per call.
    GetEvents getEvents = new GetEvents((OkHttpClient.Builder) c.provideSwissTxtHttpClientProvider.get(), c.getSportNavigation(),
        (EventItemApi) c.provideEventItemApiProvider.get(), (EventApi) c.provideEventApiProvider.get(), prefs,
        (ExceptionReporter) c.provideExceptionReporterProvider.get(), c.configClient());
    // getSportsWithContests runs three times, giving the view model and both favorite use cases
    // separate instances, each with its own GetSportNavigation over the same cached NavigationApi
    // and reporter.
    return new ResultsDailyViewModel(date, c.getSportsWithContests(), getEvents, new GetFavoriteSportsWithContests(c.getSportsWithContests(), prefs),
        new AllFavoriteSports(c.getSportsWithContests(), prefs), (NetworkMonitor) c.provideNetworkMonitorProvider.get(), prefs);
  }
}
