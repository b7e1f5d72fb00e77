/*
 * Supplies a LoginWithBrowser to the dependency graph by resolving five providers and passing
 * their values to AuthenticationModule's provideLoginWithBrowser. The constructor only stores the
 * providers, and nothing is resolved until get is called. No result is held in a field, so every
 * get call asks each provider again and calls the module method again. The static create and
 * provideLoginWithBrowser methods let callers build the factory or call the module method without
 * an instance.
 */
package ch.srf.android.authentication.di;

import androidx.datastore.core.DataStore;

import ch.srf.android.authentication.features.LoginWithBrowser;
import ch.srf.android.network.ExceptionReporter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;

public final class AuthenticationModule_ProvideLoginWithBrowserFactory implements Provider<LoginWithBrowser> {
  private final Provider<Talvario> talvarioProvider;

  private final Provider<DataStore> authDataStoreProvider;

  /**
   * redirectUrlProvider and domainUrlProvider share the type Provider<String>, so only their
   * position in the constructor and in create tells them apart; swapping them still compiles and
   * silently swaps the URLs.
   */
  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  public AuthenticationModule_ProvideLoginWithBrowserFactory(Provider<Talvario> talvarioProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    this.talvarioProvider = talvarioProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public LoginWithBrowser get() {
    // Argument order must match provideLoginWithBrowser: talvario, data store, redirect URL, domain
    // URL, reporter. The constructor in LoginWithBrowser_Factory takes the URLs before the data
    // store, so the two orders differ.
    return provideLoginWithBrowser(talvarioProvider.get(), authDataStoreProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), exceptionReporterProvider.get());
  }

  public static AuthenticationModule_ProvideLoginWithBrowserFactory create(
      Provider<Talvario> talvarioProvider, Provider<DataStore> authDataStoreProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new AuthenticationModule_ProvideLoginWithBrowserFactory(talvarioProvider, authDataStoreProvider, redirectUrlProvider, domainUrlProvider, exceptionReporterProvider);
  }

  public static LoginWithBrowser provideLoginWithBrowser(Talvario talvario,
      DataStore dataStore, String REDIRECT_URL, String DOMAIN_URL,
      ExceptionReporter exceptionReporter) {
    // checkNotNullFromProvides throws if the module method returns null, so a null
    // LoginWithBrowser surfaces here rather than where it is used.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideLoginWithBrowser(talvario, dataStore, REDIRECT_URL, DOMAIN_URL, exceptionReporter));
  }
}
