/*
 * Supplies IlMediaCompositionRemoteDataSource objects on request. Each get() resolves an
 * IlMediaCompositionService from the wrapped provider at call time and hands it to newInstance, so
 * every call yields a separate data source. create and newInstance let callers build the factory
 * or a data source without going through a provider.
 */
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;

import javax.inject.Provider;

public final class IlMediaCompositionRemoteDataSource_Factory implements Provider<IlMediaCompositionRemoteDataSource> {
  private final Provider<IlMediaCompositionService> ilMediaCompositionServiceProvider;

  public IlMediaCompositionRemoteDataSource_Factory(
      Provider<IlMediaCompositionService> ilMediaCompositionServiceProvider) {
    this.ilMediaCompositionServiceProvider = ilMediaCompositionServiceProvider;
  }

  @Override
  public IlMediaCompositionRemoteDataSource get() {
    // The service is looked up on each call, so a caching service provider lets many data sources
    // share one service.
    return newInstance(ilMediaCompositionServiceProvider.get());
  }

  public static IlMediaCompositionRemoteDataSource_Factory create(
      Provider<IlMediaCompositionService> ilMediaCompositionServiceProvider) {
    return new IlMediaCompositionRemoteDataSource_Factory(ilMediaCompositionServiceProvider);
  }

  public static IlMediaCompositionRemoteDataSource newInstance(
      IlMediaCompositionService ilMediaCompositionService) {
    return new IlMediaCompositionRemoteDataSource(ilMediaCompositionService);
  }
}
