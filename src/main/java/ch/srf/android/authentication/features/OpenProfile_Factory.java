/*
 * Builds OpenProfile by calling its constructor with one profile URL string, resolved from the
 * provider on every get, so each call returns a new instance.
 */
package ch.srf.android.authentication.features;

import dagger.internal.Provider;

public final class OpenProfile_Factory implements Provider<OpenProfile> {
  private final Provider<String> profileUrlProvider;

  public OpenProfile_Factory(Provider<String> profileUrlProvider) {
    this.profileUrlProvider = profileUrlProvider;
  }

  @Override
  public OpenProfile get() {
    return newInstance(profileUrlProvider.get());
  }

  public static OpenProfile_Factory create(Provider<String> profileUrlProvider) {
    return new OpenProfile_Factory(profileUrlProvider);
  }

  public static OpenProfile newInstance(String profileUrl) {
    return new OpenProfile(profileUrl);
  }
}
