/*
 * Holds TeamViewModel's fully qualified name as a string key.
 */
package ch.srf.sport.team;

public final class TeamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TeamViewModel keepFieldType;

  public static String lazyClassKeyName = "ch.srf.sport.team.TeamViewModel";
}
