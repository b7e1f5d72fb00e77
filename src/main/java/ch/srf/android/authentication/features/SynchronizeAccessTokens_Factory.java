package ch.srf.android.authentication.features;

import androidx.datastore.core.DataStore;

import ch.srf.android.network.ExceptionReporter;

import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;

/**
 * Constructs SynchronizeAccessTokens directly through its constructor from a data store, a
 * Talvario instance, an exception reporter and two URL strings. The providers are stored once and
 * read on each get, which hands the values to newInstance and so returns a new object per call.
 * newInstance can also be called with values that are already resolved.
 */
public final class SynchronizeAccessTokens_Factory implements Provider<SynchronizeAccessTokens> {
  private final Provider<DataStore> authDataStoreProvider;

  private final Provider<Talvario> talvarioAuthProvider;

  /**
   * The reporter sits third here, before the URLs, whereas the module's
   * provideSynchronizeAccessTokens takes it last, so arguments cannot be copied unchanged between
   * the two call sites.
   */
  private final Provider<ExceptionReporter> exceptionReporterProvider;

  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  public SynchronizeAccessTokens_Factory(Provider<DataStore> authDataStoreProvider,
      Provider<Talvario> talvarioAuthProvider, Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.talvarioAuthProvider = talvarioAuthProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
  }

  @Override
  public SynchronizeAccessTokens get() {
    // The two String providers follow the reporter; swapping them would still compile and silently
    // swap the redirect and domain URLs.
    return newInstance(authDataStoreProvider.get(), talvarioAuthProvider.get(), exceptionReporterProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get());
  }

  public static SynchronizeAccessTokens_Factory create(
      Provider<DataStore> authDataStoreProvider,
      Provider<Talvario> talvarioAuthProvider, Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider) {
    return new SynchronizeAccessTokens_Factory(authDataStoreProvider, talvarioAuthProvider, exceptionReporterProvider, redirectUrlProvider, domainUrlProvider);
  }

  public static SynchronizeAccessTokens newInstance(DataStore authDataStore,
      Talvario talvarioAuth, ExceptionReporter exceptionReporter, String redirectUrl, String domainUrl) {
    return new SynchronizeAccessTokens(authDataStore, talvarioAuth, exceptionReporter, redirectUrl, domainUrl);
  }
}
