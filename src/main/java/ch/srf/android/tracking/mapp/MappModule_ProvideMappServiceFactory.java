/*
 * Builds a MappService for injection from three inputs: a Retrofit Converter.Factory, the app's
 * AppMetaData and a MappConfig. Each get call fetches all three from their providers and forwards
 * them, in that order, to MappModule.INSTANCE.provideMappService. create only stores the
 * providers, so no work happens until get runs.
 */
package ch.srf.android.tracking.mapp;

import ch.srf.android.tracking.metadata.AppMetaData;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Converter;

public final class MappModule_ProvideMappServiceFactory implements Provider<MappService> {
  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<AppMetaData> appMetaDataProvider;

  private final Provider<MappConfig> mappConfigProvider;

  public MappModule_ProvideMappServiceFactory(Provider<Converter.Factory> converterFactoryProvider,
      Provider<AppMetaData> appMetaDataProvider, Provider<MappConfig> mappConfigProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.appMetaDataProvider = appMetaDataProvider;
    this.mappConfigProvider = mappConfigProvider;
  }

  @Override
  public MappService get() {
    return provideMappService(converterFactoryProvider.get(), appMetaDataProvider.get(), mappConfigProvider.get());
  }

  public static MappModule_ProvideMappServiceFactory create(
      Provider<Converter.Factory> converterFactoryProvider, Provider<AppMetaData> appMetaDataProvider,
      Provider<MappConfig> mappConfigProvider) {
    return new MappModule_ProvideMappServiceFactory(converterFactoryProvider, appMetaDataProvider, mappConfigProvider);
  }

  /**
   * Lets callers that already hold the three values skip the providers; a null result from the
   * module method throws rather than being returned.
   */
  public static MappService provideMappService(Converter.Factory converterFactory,
      AppMetaData appMetaData, MappConfig mappConfig) {
    return Preconditions.checkNotNullFromProvides(MappModule.INSTANCE.provideMappService(converterFactory, appMetaData, mappConfig));
  }
}
