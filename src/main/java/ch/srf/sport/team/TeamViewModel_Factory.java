/*
 * Builds TeamViewModel instances for the Dagger graph from twelve providers, one per constructor
 * argument. The providers are handed over once, through create or the constructor. Each get() call
 * then pulls one value from every provider in the fixed argument order and passes them to
 * newInstance, which calls the TeamViewModel constructor. The only state is the twelve final
 * provider references, so every get() yields a new view model. Whether its dependencies are new or
 * reused depends on the providers passed in.
 */
package ch.srf.sport.team;

import androidx.lifecycle.SavedStateHandle;

import ch.srf.android.network.SrfEnvironment;
import ch.srf.sport.preferences.UserPreferencesRepository;
import ch.srf.sport.team.ranking.GetRankingsForContest;

import dagger.internal.Provider;

/**
 * Silences unchecked and raw-type warnings and two Kotlin-internal lint checks for the whole
 * class; it has no effect at runtime.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TeamViewModel_Factory implements Provider<TeamViewModel> {
  // Supplies the SavedStateHandle; like the other eleven provider fields, it is set once in the
  // constructor and only read in get().
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCompetitor> getCompetitorProvider;

  private final Provider<GetNews> getNewsProvider;

  private final Provider<GetUpcomingEvent> getUpcomingEventProvider;

  private final Provider<GetLatestResultsForTeam> getLatestResultsForTeamProvider;

  private final Provider<GetRankingsForContest> getRankingsForContestProvider;

  private final Provider<GetLatestEvent> getLatestEventProvider;

  private final Provider<GetLikeCountForCompetitor> getLikeCountForCompetitorProvider;

  private final Provider<GetLikeStateForCompetitor> getLikeStateForCompetitorProvider;

  private final Provider<ToggleLikeForCompetitor> toggleLikeForCompetitorProvider;

  private final Provider<SrfEnvironment> srfEnvironmentProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  // Stores the providers without calling them, so building the factory resolves no dependency; the
  // parameter order matches create and newInstance.
  public TeamViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCompetitor> getCompetitorProvider, Provider<GetNews> getNewsProvider,
      Provider<GetUpcomingEvent> getUpcomingEventProvider,
      Provider<GetLatestResultsForTeam> getLatestResultsForTeamProvider,
      Provider<GetRankingsForContest> getRankingsForContestProvider,
      Provider<GetLatestEvent> getLatestEventProvider,
      Provider<GetLikeCountForCompetitor> getLikeCountForCompetitorProvider,
      Provider<GetLikeStateForCompetitor> getLikeStateForCompetitorProvider,
      Provider<ToggleLikeForCompetitor> toggleLikeForCompetitorProvider,
      Provider<SrfEnvironment> srfEnvironmentProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCompetitorProvider = getCompetitorProvider;
    this.getNewsProvider = getNewsProvider;
    this.getUpcomingEventProvider = getUpcomingEventProvider;
    this.getLatestResultsForTeamProvider = getLatestResultsForTeamProvider;
    this.getRankingsForContestProvider = getRankingsForContestProvider;
    this.getLatestEventProvider = getLatestEventProvider;
    this.getLikeCountForCompetitorProvider = getLikeCountForCompetitorProvider;
    this.getLikeStateForCompetitorProvider = getLikeStateForCompetitorProvider;
    this.toggleLikeForCompetitorProvider = toggleLikeForCompetitorProvider;
    this.srfEnvironmentProvider = srfEnvironmentProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  // Calls each provider's get() from left to right in constructor-argument order. A provider that
  // throws therefore stops construction before later providers are asked, and each successful call
  // returns a fresh TeamViewModel.
  @Override
  public TeamViewModel get() {
    return newInstance(savedStateHandleProvider.get(), getCompetitorProvider.get(), getNewsProvider.get(), getUpcomingEventProvider.get(), getLatestResultsForTeamProvider.get(), getRankingsForContestProvider.get(), getLatestEventProvider.get(), getLikeCountForCompetitorProvider.get(), getLikeStateForCompetitorProvider.get(), toggleLikeForCompetitorProvider.get(), srfEnvironmentProvider.get(), userPreferencesRepositoryProvider.get());
  }

  // Static equivalent of the constructor, taking the same twelve providers in the same order.
  public static TeamViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCompetitor> getCompetitorProvider, Provider<GetNews> getNewsProvider,
      Provider<GetUpcomingEvent> getUpcomingEventProvider,
      Provider<GetLatestResultsForTeam> getLatestResultsForTeamProvider,
      Provider<GetRankingsForContest> getRankingsForContestProvider,
      Provider<GetLatestEvent> getLatestEventProvider,
      Provider<GetLikeCountForCompetitor> getLikeCountForCompetitorProvider,
      Provider<GetLikeStateForCompetitor> getLikeStateForCompetitorProvider,
      Provider<ToggleLikeForCompetitor> toggleLikeForCompetitorProvider,
      Provider<SrfEnvironment> srfEnvironmentProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new TeamViewModel_Factory(savedStateHandleProvider, getCompetitorProvider, getNewsProvider, getUpcomingEventProvider, getLatestResultsForTeamProvider, getRankingsForContestProvider, getLatestEventProvider, getLikeCountForCompetitorProvider, getLikeStateForCompetitorProvider, toggleLikeForCompetitorProvider, srfEnvironmentProvider, userPreferencesRepositoryProvider);
  }

  // Builds the view model directly from already resolved values and skips the providers; get()
  // delegates here, so both paths construct the object the same way.
  public static TeamViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCompetitor getCompetitor, GetNews getNews, GetUpcomingEvent getUpcomingEvent,
      GetLatestResultsForTeam getLatestResultsForTeam,
      GetRankingsForContest getRankingsForContest, GetLatestEvent getLatestEvent,
      GetLikeCountForCompetitor getLikeCountForCompetitor,
      GetLikeStateForCompetitor getLikeStateForCompetitor,
      ToggleLikeForCompetitor toggleLikeForCompetitor, SrfEnvironment srfEnvironment,
      UserPreferencesRepository userPreferencesRepository) {
    return new TeamViewModel(savedStateHandle, getCompetitor, getNews, getUpcomingEvent, getLatestResultsForTeam, getRankingsForContest, getLatestEvent, getLikeCountForCompetitor, getLikeStateForCompetitor, toggleLikeForCompetitor, srfEnvironment, userPreferencesRepository);
  }
}
