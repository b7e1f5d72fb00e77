/*
 * Builds a MappClient for injection by fetching a MappService and a MappConfig from their
 * providers on each get call and passing both to MappModule.INSTANCE.provideMappClient2.
 */
package ch.srf.android.tracking.mapp;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MappModule_ProvideMappClient2Factory implements Provider<MappClient> {
  private final Provider<MappService> serviceProvider;

  private final Provider<MappConfig> configProvider;

  public MappModule_ProvideMappClient2Factory(Provider<MappService> serviceProvider,
      Provider<MappConfig> configProvider) {
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public MappClient get() {
    return provideMappClient2(serviceProvider.get(), configProvider.get());
  }

  public static MappModule_ProvideMappClient2Factory create(Provider<MappService> serviceProvider,
      Provider<MappConfig> configProvider) {
    return new MappModule_ProvideMappClient2Factory(serviceProvider, configProvider);
  }

  /**
   * Direct path for callers holding both values; a null result from the module method throws
   * instead of being returned.
   */
  public static MappClient provideMappClient2(MappService service, MappConfig config) {
    return Preconditions.checkNotNullFromProvides(MappModule.INSTANCE.provideMappClient2(service, config));
  }
}
