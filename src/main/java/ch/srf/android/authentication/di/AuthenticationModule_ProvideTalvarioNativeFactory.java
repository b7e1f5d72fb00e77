package ch.srf.android.authentication.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.talvario.sdk.android.cidaasnative.view.TalvarioNative;

/**
 * Supplies TalvarioNative from the module's provideTalvarioNative, resolving the Context on every get
 * call. No instance is cached here, so sharing one TalvarioNative depends on how the graph scopes
 * this factory.
 */
public final class AuthenticationModule_ProvideTalvarioNativeFactory implements Provider<TalvarioNative> {
  private final Provider<Context> contextProvider;

  public AuthenticationModule_ProvideTalvarioNativeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TalvarioNative get() {
    return provideTalvarioNative(contextProvider.get());
  }

  public static AuthenticationModule_ProvideTalvarioNativeFactory create(
      Provider<Context> contextProvider) {
    return new AuthenticationModule_ProvideTalvarioNativeFactory(contextProvider);
  }

  public static TalvarioNative provideTalvarioNative(Context context) {
    // A null from the module method raises an exception here rather than reaching consumers.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideTalvarioNative(context));
  }
}
