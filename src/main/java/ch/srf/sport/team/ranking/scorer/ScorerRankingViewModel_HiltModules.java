/*
 * Declares two Dagger modules for ScorerRankingViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule provides a constant true.
 */
package ch.srf.sport.team.ranking.scorer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class ScorerRankingViewModel_HiltModules {
  private ScorerRankingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(ScorerRankingViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true unconditionally and takes no inputs.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
