/*
 * Holds ScorerRankingViewModel's fully qualified name as a string key; keepFieldType is never
 * assigned here.
 */
package ch.srf.sport.team.ranking.scorer;

public final class ScorerRankingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ScorerRankingViewModel keepFieldType;

  public static String lazyClassKeyName = "ch.srf.sport.team.ranking.scorer.ScorerRankingViewModel";
}
