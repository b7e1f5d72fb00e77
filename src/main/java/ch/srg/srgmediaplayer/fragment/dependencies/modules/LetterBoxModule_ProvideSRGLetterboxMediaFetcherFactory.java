/*
 * Supplies SRGLetterboxMediaFetcher objects. Each get() pulls a token provider, a performance
 * reporter and a remote media-composition source from its three providers and passes them to
 * LetterBoxModule.provideSRGLetterboxMediaFetcher. That method adds the module's stored
 * configuration. This class caches nothing, so every get() yields a new fetcher built from
 * whatever the providers return.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.data.source.remote.AkamaiTokenDataProvider;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlMediaCompositionRemoteDataSource;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxMediaFetcher;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReporter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LetterBoxModule_ProvideSRGLetterboxMediaFetcherFactory implements Provider<SRGLetterboxMediaFetcher> {
  private final LetterBoxModule module;

  /**
   * Source of the token data provider, queried once per get() call.
   */
  private final Provider<AkamaiTokenDataProvider> akamaiTokenRepositoryProvider;

  /**
   * Source of the performance reporter handed to each new fetcher.
   */
  private final Provider<PerformanceReporter> performanceReporterProvider;

  /**
   * Source of the remote data source from which the fetcher loads media compositions.
   */
  private final Provider<IlMediaCompositionRemoteDataSource> mediaCompositionRemoteDataSourceProvider;

  public LetterBoxModule_ProvideSRGLetterboxMediaFetcherFactory(LetterBoxModule module,
      Provider<AkamaiTokenDataProvider> akamaiTokenRepositoryProvider,
      Provider<PerformanceReporter> performanceReporterProvider,
      Provider<IlMediaCompositionRemoteDataSource> mediaCompositionRemoteDataSourceProvider) {
    this.module = module;
    this.akamaiTokenRepositoryProvider = akamaiTokenRepositoryProvider;
    this.performanceReporterProvider = performanceReporterProvider;
    this.mediaCompositionRemoteDataSourceProvider = mediaCompositionRemoteDataSourceProvider;
  }

  @Override
  public SRGLetterboxMediaFetcher get() {
    // Dependencies are requested in this order: token provider, reporter, data source. The module
    // then places the data source first when it calls the fetcher's constructor.
    return provideSRGLetterboxMediaFetcher(module, akamaiTokenRepositoryProvider.get(), performanceReporterProvider.get(), mediaCompositionRemoteDataSourceProvider.get());
  }

  public static LetterBoxModule_ProvideSRGLetterboxMediaFetcherFactory create(
      LetterBoxModule module,
      Provider<AkamaiTokenDataProvider> akamaiTokenRepositoryProvider,
      Provider<PerformanceReporter> performanceReporterProvider,
      Provider<IlMediaCompositionRemoteDataSource> mediaCompositionRemoteDataSourceProvider) {
    return new LetterBoxModule_ProvideSRGLetterboxMediaFetcherFactory(module, akamaiTokenRepositoryProvider, performanceReporterProvider, mediaCompositionRemoteDataSourceProvider);
  }

  /**
   * Static form that callers holding dependency values, rather than providers, can use directly.
   */
  public static SRGLetterboxMediaFetcher provideSRGLetterboxMediaFetcher(LetterBoxModule instance,
      AkamaiTokenDataProvider akamaiTokenRepository, PerformanceReporter performanceReporter,
      IlMediaCompositionRemoteDataSource mediaCompositionRemoteDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // fetcher from this path is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSRGLetterboxMediaFetcher(akamaiTokenRepository, performanceReporter, mediaCompositionRemoteDataSource));
  }
}
