/*
 * Dagger module whose single provider always returns true; its private constructor blocks
 * instantiation.
 */
package ch.srf.sport.player.event;

import dagger.Provides;

public final class EventViewPagerViewModel_HiltModules$KeyModule {
  private EventViewPagerViewModel_HiltModules$KeyModule() {}

  @Provides
  public static boolean provide() {
    return true;
  }
}
