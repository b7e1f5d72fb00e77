/*
 * Dagger module whose single provider always returns true; its private constructor blocks
 * instantiation.
 */
package ch.srf.sport.player.modal;

import dagger.Provides;

public final class SportPlayerModalViewModel_HiltModules$KeyModule {
  private SportPlayerModalViewModel_HiltModules$KeyModule() {}

  @Provides
  public static boolean provide() {
    return true;
  }
}
