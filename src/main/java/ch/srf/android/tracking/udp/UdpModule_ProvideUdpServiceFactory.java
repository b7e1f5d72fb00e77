/*
 * Builds a UdpService for injection from a Retrofit Converter.Factory, the app's AppMetaData and a
 * UdpConfig. Each get call fetches the three values from the stored providers and hands them, in
 * that order, to UdpModule.INSTANCE.provideUdpService. create just stores the providers.
 */
package ch.srf.android.tracking.udp;

import ch.srf.android.tracking.metadata.AppMetaData;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Converter;

public final class UdpModule_ProvideUdpServiceFactory implements Provider<UdpService> {
  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<AppMetaData> appMetaDataProvider;

  private final Provider<UdpConfig> udpConfigProvider;

  public UdpModule_ProvideUdpServiceFactory(Provider<Converter.Factory> converterFactoryProvider,
      Provider<AppMetaData> appMetaDataProvider, Provider<UdpConfig> udpConfigProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.appMetaDataProvider = appMetaDataProvider;
    this.udpConfigProvider = udpConfigProvider;
  }

  @Override
  public UdpService get() {
    return provideUdpService(converterFactoryProvider.get(), appMetaDataProvider.get(), udpConfigProvider.get());
  }

  public static UdpModule_ProvideUdpServiceFactory create(
      Provider<Converter.Factory> converterFactoryProvider, Provider<AppMetaData> appMetaDataProvider,
      Provider<UdpConfig> udpConfigProvider) {
    return new UdpModule_ProvideUdpServiceFactory(converterFactoryProvider, appMetaDataProvider, udpConfigProvider);
  }

  /**
   * Usable without providers when the values are already at hand; checkNotNullFromProvides throws
   * if the module method returns null, so the caller gets either a UdpService or an exception.
   */
  public static UdpService provideUdpService(Converter.Factory converterFactory,
      AppMetaData appMetaData, UdpConfig udpConfig) {
    return Preconditions.checkNotNullFromProvides(UdpModule.INSTANCE.provideUdpService(converterFactory, appMetaData, udpConfig));
  }
}
