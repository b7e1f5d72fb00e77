/*
 * Keeps the view model's fully qualified class name as a string key, beside a field typed as that
 * class.
 */
package ch.srf.sport.team.schedule;

public final class GameScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GameScheduleViewModel keepFieldType;
  public static String lazyClassKeyName = "ch.srf.sport.team.schedule.GameScheduleViewModel";
}
