/*
 * Supplies SynchronizeAccessTokens by resolving a data store, a Talvario instance, two URL strings
 * and an exception reporter and passing them to AuthenticationModule's
 * provideSynchronizeAccessTokens. Construction only stores the providers. get resolves all five
 * each time it runs and holds nothing between calls. create and the static provide method serve
 * callers that want to build the factory, or call the module without one.
 */
package ch.srf.android.authentication.di;

import androidx.datastore.core.DataStore;

import ch.srf.android.authentication.features.SynchronizeAccessTokens;
import ch.srf.android.network.ExceptionReporter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;

/**
 * Builds SynchronizeAccessTokens via the module method. That method takes the data store first,
 * then talvario, the two URLs and the reporter last. Keeping that order matters because both URL
 * providers share the type Provider<String>.
 */
public final class AuthenticationModule_ProvideSynchronizeAccessTokensFactory implements Provider<SynchronizeAccessTokens> {
  private final Provider<DataStore> authDataStoreProvider;

  private final Provider<Talvario> talvarioProvider;

  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  public AuthenticationModule_ProvideSynchronizeAccessTokensFactory(
      Provider<DataStore> authDataStoreProvider, Provider<Talvario> talvarioProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.talvarioProvider = talvarioProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public SynchronizeAccessTokens get() {
    // Providers are read in declaration order, data store first, which matches the module method
    // but not SynchronizeAccessTokens_Factory, where the reporter comes third, before the URLs.
    return provideSynchronizeAccessTokens(authDataStoreProvider.get(), talvarioProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), exceptionReporterProvider.get());
  }

  public static AuthenticationModule_ProvideSynchronizeAccessTokensFactory create(
      Provider<DataStore> authDataStoreProvider, Provider<Talvario> talvarioProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new AuthenticationModule_ProvideSynchronizeAccessTokensFactory(authDataStoreProvider, talvarioProvider, redirectUrlProvider, domainUrlProvider, exceptionReporterProvider);
  }

  public static SynchronizeAccessTokens provideSynchronizeAccessTokens(
      DataStore dataStore, Talvario talvario, String REDIRECT_URL, String DOMAIN_URL,
      ExceptionReporter exceptionReporter) {
    // checkNotNullFromProvides turns a null return from the module into an immediate exception
    // instead of a null SynchronizeAccessTokens.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideSynchronizeAccessTokens(dataStore, talvario, REDIRECT_URL, DOMAIN_URL, exceptionReporter));
  }
}
