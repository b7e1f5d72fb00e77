/*
 * Lets the dependency graph create HandleNewToken by calling its constructor with one Talvario
 * instance; create builds the factory, and newInstance builds the object without a provider.
 */
package ch.srf.android.authentication.features;

import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;

/**
 * Constructs HandleNewToken from a Talvario instance, resolving the provider on every get call.
 */
public final class HandleNewToken_Factory implements Provider<HandleNewToken> {
  private final Provider<Talvario> talvarioProvider;

  public HandleNewToken_Factory(Provider<Talvario> talvarioProvider) {
    this.talvarioProvider = talvarioProvider;
  }

  @Override
  public HandleNewToken get() {
    return newInstance(talvarioProvider.get());
  }

  public static HandleNewToken_Factory create(Provider<Talvario> talvarioProvider) {
    return new HandleNewToken_Factory(talvarioProvider);
  }

  /**
   * Unlike the module factories, no null check is made here, since a constructor call cannot
   * return null.
   */
  public static HandleNewToken newInstance(Talvario talvario) {
    return new HandleNewToken(talvario);
  }
}
