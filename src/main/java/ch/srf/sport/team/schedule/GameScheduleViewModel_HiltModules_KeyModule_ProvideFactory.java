/*
 * Exposes KeyModule's constant boolean as a Dagger Provider; get and provide both return
 * KeyModule.provide(), so the result is always true.
 */
package ch.srf.sport.team.schedule;

import dagger.internal.Provider;

public final class GameScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GameScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GameScheduleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance lives in this nested class, so it is created on the first call to create
   * and every later call returns it.
   */
  public static final class InstanceHolder {
    static final GameScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameScheduleViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
