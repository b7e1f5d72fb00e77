/*
 * Dagger provider of a ConsentManager: get() takes a Context and a CoroutineScope from its two
 * providers on every call and passes both to the static provideConsentManager, which delegates to
 * ConsentManagerModule.INSTANCE. The factory holds only the providers and no manager, so whether
 * repeated get() calls share one manager is up to that module method.
 */
package ch.srf.android.consentmanagement.di;

import android.content.Context;

import ch.srf.android.consentmanagement.ConsentManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConsentManagerModule_ProvideConsentManagerFactory implements Provider<ConsentManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ConsentManagerModule_ProvideConsentManagerFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ConsentManager get() {
    return provideConsentManager(contextProvider.get(), scopeProvider.get());
  }

  public static ConsentManagerModule_ProvideConsentManagerFactory create(
      Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider) {
    return new ConsentManagerModule_ProvideConsentManagerFactory(contextProvider, scopeProvider);
  }

  public static ConsentManager provideConsentManager(Context context, CoroutineScope scope) {
    // A null from the module method becomes a NullPointerException here instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(ConsentManagerModule.INSTANCE.provideConsentManager(context, scope));
  }
}
