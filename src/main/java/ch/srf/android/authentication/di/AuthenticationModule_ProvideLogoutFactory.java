/*
 * Supplies a Logout by resolving seven providers and handing them to AuthenticationModule's
 * provideLogout, whose result is checked for null before it is returned. The providers are stored
 * at construction and read only inside get. Each get therefore resolves every dependency afresh
 * and calls the module again, and no instance is kept. One dependency, GetAllAuthCredentials, is
 * itself a provided object rather than a platform or SDK type, so building a Logout also pulls in
 * whatever that provider builds.
 */
package ch.srf.android.authentication.di;

import androidx.datastore.core.DataStore;

import ch.srf.android.authentication.features.GetAllAuthCredentials;
import ch.srf.android.authentication.features.Logout;
import ch.srf.android.network.ExceptionReporter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative;

public final class AuthenticationModule_ProvideLogoutFactory implements Provider<Logout> {
  private final Provider<Talvario> talvarioProvider;

  /**
   * Resolved on every get and passed second to provideLogout, between Talvario and TalvarioNative.
   */
  private final Provider<GetAllAuthCredentials> getAllAccessTokensProvider;

  private final Provider<TalvarioNative> talvarioNativeProvider;

  private final Provider<DataStore> authDataStoreProvider;

  /**
   * The redirect and domain URL providers are both Provider<String>, so their relative order in
   * the constructor, create and provideLogout is the only thing that keeps the two URLs apart.
   */
  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  public AuthenticationModule_ProvideLogoutFactory(Provider<Talvario> talvarioProvider,
      Provider<GetAllAuthCredentials> getAllAccessTokensProvider,
      Provider<TalvarioNative> talvarioNativeProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    this.talvarioProvider = talvarioProvider;
    this.getAllAccessTokensProvider = getAllAccessTokensProvider;
    this.talvarioNativeProvider = talvarioNativeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public Logout get() {
    // Order here is talvario, credentials, native, store, redirect, domain, reporter, matching
    // provideLogout. Logout_Factory passes talvarioNative first to the constructor, so the two
    // orderings are not interchangeable.
    return provideLogout(talvarioProvider.get(), getAllAccessTokensProvider.get(), talvarioNativeProvider.get(), authDataStoreProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), exceptionReporterProvider.get());
  }

  public static AuthenticationModule_ProvideLogoutFactory create(Provider<Talvario> talvarioProvider,
      Provider<GetAllAuthCredentials> getAllAccessTokensProvider,
      Provider<TalvarioNative> talvarioNativeProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new AuthenticationModule_ProvideLogoutFactory(talvarioProvider, getAllAccessTokensProvider, talvarioNativeProvider, authDataStoreProvider, redirectUrlProvider, domainUrlProvider, exceptionReporterProvider);
  }

  public static Logout provideLogout(Talvario talvario, GetAllAuthCredentials getAllAccessTokens,
      TalvarioNative talvarioNative, DataStore dataStore, String REDIRECT_URL,
      String DOMAIN_URL, ExceptionReporter exceptionReporter) {
    // A null from the module method makes checkNotNullFromProvides throw, so get never returns a
    // null Logout.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideLogout(talvario, getAllAccessTokens, talvarioNative, dataStore, REDIRECT_URL, DOMAIN_URL, exceptionReporter));
  }
}
