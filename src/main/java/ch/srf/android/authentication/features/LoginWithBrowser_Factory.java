/*
 * Constructs LoginWithBrowser by calling its constructor directly with a Talvario instance, the
 * redirect and domain URLs, a data store and an exception reporter. The constructor and create
 * only store the five providers. get resolves each one in turn and passes the values to
 * newInstance, so every call yields a new LoginWithBrowser.
 */
package ch.srf.android.authentication.features;

import androidx.datastore.core.DataStore;

import ch.srf.android.network.ExceptionReporter;

import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;

public final class LoginWithBrowser_Factory implements Provider<LoginWithBrowser> {
  private final Provider<Talvario> talvarioProvider;

  /**
   * Bound to the redirect URL string; it is resolved on each get and never stored as a String.
   */
  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<DataStore> authDataStoreProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  public LoginWithBrowser_Factory(Provider<Talvario> talvarioProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    this.talvarioProvider = talvarioProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public LoginWithBrowser get() {
    // Both URL arguments are Strings, so swapping redirectUrlProvider and domainUrlProvider here
    // would still compile; only this positional order keeps them matched to the constructor.
    return newInstance(talvarioProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), authDataStoreProvider.get(), exceptionReporterProvider.get());
  }

  public static LoginWithBrowser_Factory create(Provider<Talvario> talvarioProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new LoginWithBrowser_Factory(talvarioProvider, redirectUrlProvider, domainUrlProvider, authDataStoreProvider, exceptionReporterProvider);
  }

  public static LoginWithBrowser newInstance(Talvario talvario, String REDIRECT_URL, String DOMAIN_URL,
      DataStore authDataStore, ExceptionReporter exceptionReporter) {
    return new LoginWithBrowser(talvario, REDIRECT_URL, DOMAIN_URL, authDataStore, exceptionReporter);
  }
}
