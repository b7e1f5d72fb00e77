/*
 * Creates GameScheduleViewModel objects for Dagger from four providers: a saved state handle,
 * GetContest, GetCompetitor and GetSuperLeagueEvents. The constructor and create only store the
 * providers. get then asks each provider for a value and hands the four values to newInstance, in
 * the order the view model's constructor expects them.
 */
package ch.srf.sport.team.schedule;

import androidx.lifecycle.SavedStateHandle;

import ch.srf.sport.team.GetCompetitor;
import ch.srf.sport.team.GetContest;

import dagger.internal.Provider;

public final class GameScheduleViewModel_Factory implements Provider<GameScheduleViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetContest> getContestProvider;

  private final Provider<GetCompetitor> getCompetitorProvider;

  private final Provider<GetSuperLeagueEvents> getSuperLeagueEventsProvider;

  public GameScheduleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetContest> getContestProvider, Provider<GetCompetitor> getCompetitorProvider,
      Provider<GetSuperLeagueEvents> getSuperLeagueEventsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getContestProvider = getContestProvider;
    this.getCompetitorProvider = getCompetitorProvider;
    this.getSuperLeagueEventsProvider = getSuperLeagueEventsProvider;
  }

  @Override
  public GameScheduleViewModel get() {
    // No instance is kept here, so each call builds a new view model; whether its dependencies are
    // shared depends on what each provider returns.
    return newInstance(savedStateHandleProvider.get(), getContestProvider.get(), getCompetitorProvider.get(), getSuperLeagueEventsProvider.get());
  }

  public static GameScheduleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetContest> getContestProvider,
      Provider<GetCompetitor> getCompetitorProvider,
      Provider<GetSuperLeagueEvents> getSuperLeagueEventsProvider) {
    return new GameScheduleViewModel_Factory(savedStateHandleProvider, getContestProvider, getCompetitorProvider, getSuperLeagueEventsProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the view model without going
   * through providers.
   */
  public static GameScheduleViewModel newInstance(SavedStateHandle savedStateHandle,
      GetContest getContest, GetCompetitor getCompetitor, GetSuperLeagueEvents getSuperLeagueEvents) {
    return new GameScheduleViewModel(savedStateHandle, getContest, getCompetitor, getSuperLeagueEvents);
  }
}
