/*
 * Groups two Dagger modules for TeamViewModel: one binds it as a ViewModel, the other provides a
 * constant true flag.
 */
package ch.srf.sport.team;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class TeamViewModel_HiltModules {
  /**
   * A private constructor, because the outer class only groups the modules.
   */
  private TeamViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(TeamViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
