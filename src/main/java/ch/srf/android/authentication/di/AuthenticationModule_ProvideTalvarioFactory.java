package ch.srf.android.authentication.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;

/**
 * Supplies the Talvario instance by delegating to AuthenticationModule.provideTalvario. Each call to
 * get asks the Context provider again and builds a fresh result unless the caller wraps this
 * factory in a scoping provider.
 */
public final class AuthenticationModule_ProvideTalvarioFactory implements Provider<Talvario> {
  private final Provider<Context> contextProvider;

  public AuthenticationModule_ProvideTalvarioFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Talvario get() {
    return provideTalvario(contextProvider.get());
  }

  public static AuthenticationModule_ProvideTalvarioFactory create(Provider<Context> contextProvider) {
    return new AuthenticationModule_ProvideTalvarioFactory(contextProvider);
  }

  public static Talvario provideTalvario(Context context) {
    // A null return from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideTalvario(context));
  }
}
