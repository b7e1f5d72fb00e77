/*
 * Builds ScorerRankingViewModel instances from providers of SavedStateHandle, GetCompetitor and
 * GetScorersForContest. The constructor only stores the providers. get() resolves them in that
 * order and passes the values to newInstance, which invokes the view model constructor, so each
 * get() gives a new view model. newInstance also accepts already resolved values for construction
 * without providers.
 */
package ch.srf.sport.team.ranking.scorer;

import androidx.lifecycle.SavedStateHandle;

import ch.srf.sport.team.GetCompetitor;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScorerRankingViewModel_Factory implements Provider<ScorerRankingViewModel> {
  // Set once by the constructor and read on every get(), like the other two provider fields.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCompetitor> getCompetitorProvider;

  private final Provider<GetScorersForContest> getScorersForContestProvider;

  public ScorerRankingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCompetitor> getCompetitorProvider,
      Provider<GetScorersForContest> getScorersForContestProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCompetitorProvider = getCompetitorProvider;
    this.getScorersForContestProvider = getScorersForContestProvider;
  }

  // Resolves the saved-state handle first, following the constructor's parameter order; a throwing
  // provider ends the call before the later ones run.
  @Override
  public ScorerRankingViewModel get() {
    return newInstance(savedStateHandleProvider.get(), getCompetitorProvider.get(), getScorersForContestProvider.get());
  }

  public static ScorerRankingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCompetitor> getCompetitorProvider,
      Provider<GetScorersForContest> getScorersForContestProvider) {
    return new ScorerRankingViewModel_Factory(savedStateHandleProvider, getCompetitorProvider, getScorersForContestProvider);
  }

  public static ScorerRankingViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCompetitor getCompetitor, GetScorersForContest getScorersForContest) {
    return new ScorerRankingViewModel(savedStateHandle, getCompetitor, getScorersForContest);
  }
}
