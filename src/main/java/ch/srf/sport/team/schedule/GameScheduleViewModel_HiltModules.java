/*
 * Groups two Dagger modules for the schedule view model: BindsModule makes GameScheduleViewModel
 * available wherever a ViewModel is bound, and KeyModule provides a constant true.
 */
package ch.srf.sport.team.schedule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class GameScheduleViewModel_HiltModules {
  private GameScheduleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(GameScheduleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
