/*
 * Supplies SRGConfig to Dagger by calling the module's provideIlSRGConfig. The instance get method
 * and the static provider share one path.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.SRGConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SRGConfigModule_ProvideIlSRGConfigFactory implements Provider<SRGConfig> {
  private final SRGConfigModule module;

  public SRGConfigModule_ProvideIlSRGConfigFactory(SRGConfigModule module) {
    this.module = module;
  }

  @Override
  public SRGConfig get() {
    return provideIlSRGConfig(module);
  }

  public static SRGConfigModule_ProvideIlSRGConfigFactory create(SRGConfigModule module) {
    return new SRGConfigModule_ProvideIlSRGConfigFactory(module);
  }

  public static SRGConfig provideIlSRGConfig(SRGConfigModule instance) {
    // When the module returns null, Dagger's checkNotNull throws a NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(instance.provideIlSRGConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
