/*
 * Exposes KeyModule's constant true as a Dagger provider of Boolean. create returns one shared
 * instance, and both get and provide forward to KeyModule.provide.
 */
package ch.srf.sport.team;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TeamViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeamViewModel_HiltModules.KeyModule.provide();
  }

  // The holder is initialized on its first access, so under JVM class-initialization rules
  // INSTANCE is created lazily and only once.
  public static final class InstanceHolder {
    static final TeamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeamViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
