/*
 * Constructs Logout by passing seven resolved dependencies straight to its constructor, with no
 * module method and no null check in between. The providers are stored at construction and all
 * seven are read on each get. Every call therefore builds a new Logout, and also a new
 * GetAllAuthCredentials if that provider creates one.
 */
package ch.srf.android.authentication.features;

import androidx.datastore.core.DataStore;

import ch.srf.android.network.ExceptionReporter;

import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative;

/**
 * Constructs Logout directly with TalvarioNative first. The constructor order differs from the
 * module's provideLogout, which starts with Talvario.
 */
public final class Logout_Factory implements Provider<Logout> {
  private final Provider<TalvarioNative> talvarioNativeProvider;

  private final Provider<Talvario> talvarioProvider;

  private final Provider<DataStore> authDataStoreProvider;

  /**
   * Supplies the GetAllAuthCredentials object, which is passed fourth, after the data store and
   * before the two URL strings.
   */
  private final Provider<GetAllAuthCredentials> getAllAccessTokensProvider;

  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  public Logout_Factory(Provider<TalvarioNative> talvarioNativeProvider,
      Provider<Talvario> talvarioProvider, Provider<DataStore> authDataStoreProvider,
      Provider<GetAllAuthCredentials> getAllAccessTokensProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    this.talvarioNativeProvider = talvarioNativeProvider;
    this.talvarioProvider = talvarioProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.getAllAccessTokensProvider = getAllAccessTokensProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public Logout get() {
    // Arguments are resolved left to right in constructor order: native, Talvario, data store,
    // credentials, redirect URL, domain URL, reporter. The two Strings are kept apart only by
    // position, so reordering redirectUrlProvider and domainUrlProvider still compiles but swaps
    // the URLs.
    return newInstance(talvarioNativeProvider.get(), talvarioProvider.get(), authDataStoreProvider.get(), getAllAccessTokensProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), exceptionReporterProvider.get());
  }

  public static Logout_Factory create(Provider<TalvarioNative> talvarioNativeProvider,
      Provider<Talvario> talvarioProvider, Provider<DataStore> authDataStoreProvider,
      Provider<GetAllAuthCredentials> getAllAccessTokensProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new Logout_Factory(talvarioNativeProvider, talvarioProvider, authDataStoreProvider, getAllAccessTokensProvider, redirectUrlProvider, domainUrlProvider, exceptionReporterProvider);
  }

  public static Logout newInstance(TalvarioNative talvarioNative, Talvario talvario,
      DataStore authDataStore, GetAllAuthCredentials getAllAccessTokens,
      String REDIRECT_URL, String DOMAIN_URL, ExceptionReporter exceptionReporter) {
    // newInstance lets callers build a Logout from values that are already resolved, skipping the
    // providers entirely.
    return new Logout(talvarioNative, talvario, authDataStore, getAllAccessTokens, REDIRECT_URL, DOMAIN_URL, exceptionReporter);
  }
}
