/*
 * Wraps the media fetcher in an offline-first data provider: each get() takes a fetcher from its
 * provider and passes it to LetterBoxModule.provideOfflineFirstDataProvider. Nothing is cached
 * here, so every call builds a new data provider around whatever fetcher the provider returns.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import ch.srg.srgmediaplayer.fragment.OfflineFirstDataProvider;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxMediaFetcher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LetterBoxModule_ProvideOfflineFirstDataProviderFactory implements Provider<OfflineFirstDataProvider> {
  private final LetterBoxModule module;

  private final Provider<SRGLetterboxMediaFetcher> srgLetterboxMediaFetcherProvider;

  public LetterBoxModule_ProvideOfflineFirstDataProviderFactory(LetterBoxModule module,
      Provider<SRGLetterboxMediaFetcher> srgLetterboxMediaFetcherProvider) {
    this.module = module;
    this.srgLetterboxMediaFetcherProvider = srgLetterboxMediaFetcherProvider;
  }

  @Override
  public OfflineFirstDataProvider get() {
    // The fetcher is requested before the module method runs, so a failure while building the
    // fetcher surfaces here before any data provider exists.
    return provideOfflineFirstDataProvider(module, srgLetterboxMediaFetcherProvider.get());
  }

  public static LetterBoxModule_ProvideOfflineFirstDataProviderFactory create(
      LetterBoxModule module,
      Provider<SRGLetterboxMediaFetcher> srgLetterboxMediaFetcherProvider) {
    return new LetterBoxModule_ProvideOfflineFirstDataProviderFactory(module, srgLetterboxMediaFetcherProvider);
  }

  public static OfflineFirstDataProvider provideOfflineFirstDataProvider(LetterBoxModule instance,
      SRGLetterboxMediaFetcher srgLetterboxMediaFetcher) {
    // A null from the module method is rejected with a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineFirstDataProvider(srgLetterboxMediaFetcher));
  }
}
