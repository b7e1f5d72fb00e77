/*
 * Supplies an OpenProfile built by AuthenticationModule's provideOpenProfile from a single profile
 * URL string, resolving that string on each get and rejecting a null result through
 * checkNotNullFromProvides.
 */
package ch.srf.android.authentication.di;

import ch.srf.android.authentication.features.OpenProfile;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthenticationModule_ProvideOpenProfileFactory implements Provider<OpenProfile> {
  private final Provider<String> profileUrlProvider;

  public AuthenticationModule_ProvideOpenProfileFactory(Provider<String> profileUrlProvider) {
    this.profileUrlProvider = profileUrlProvider;
  }

  @Override
  public OpenProfile get() {
    // No instance is stored, so every get resolves the URL and calls the module again.
    return provideOpenProfile(profileUrlProvider.get());
  }

  public static AuthenticationModule_ProvideOpenProfileFactory create(
      Provider<String> profileUrlProvider) {
    return new AuthenticationModule_ProvideOpenProfileFactory(profileUrlProvider);
  }

  public static OpenProfile provideOpenProfile(String PROFILE_URL) {
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideOpenProfile(PROFILE_URL));
  }
}
