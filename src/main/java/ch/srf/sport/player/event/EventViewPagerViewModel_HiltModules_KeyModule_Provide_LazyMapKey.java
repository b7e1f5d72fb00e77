/*
 * Holds only one public constant int field, set to zero.
 */
package ch.srf.sport.player.event;

public final class EventViewPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int $r8$clinit = 0;
}
