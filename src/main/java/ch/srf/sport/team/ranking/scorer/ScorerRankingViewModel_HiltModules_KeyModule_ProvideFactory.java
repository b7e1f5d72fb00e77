/*
 * Wraps ScorerRankingViewModel_HiltModules.KeyModule.provide as a Dagger provider of Boolean. get
 * and provide both forward to it, so every call yields true.
 */
package ch.srf.sport.team.ranking.scorer;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScorerRankingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the one shared instance; the factory has no fields, so every caller receives the same
  // object.
  public static ScorerRankingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScorerRankingViewModel_HiltModules.KeyModule.provide();
  }

  // Initialized on the first call to create, which makes INSTANCE lazy and created once under JVM
  // class-initialization rules.
  public static final class InstanceHolder {
    static final ScorerRankingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScorerRankingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
