/*
 * Holds only one public constant int field, set to zero.
 */
package ch.srf.sport.player.modal;

public final class SportPlayerModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int $r8$clinit = 0;
}
