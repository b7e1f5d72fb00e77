/*
 * Provides SetShowWebviewUrl objects for injection. get() asks the stored
 * CommonPreferencesRepository provider for a repository and hands it to newInstance, which
 * constructs a new SetShowWebviewUrl on each call.
 */
package ch.srf.android.data.commonpreferences;

import dagger.internal.Provider;

public final class SetShowWebviewUrl_Factory implements Provider<SetShowWebviewUrl> {
  private final Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider;

  public SetShowWebviewUrl_Factory(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
  }

  @Override
  public SetShowWebviewUrl get() {
    return newInstance(commonPreferencesRepositoryProvider.get());
  }

  public static SetShowWebviewUrl_Factory create(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    return new SetShowWebviewUrl_Factory(commonPreferencesRepositoryProvider);
  }

  /**
   * newInstance skips the provider entirely, so it suits callers that already hold a repository
   * instance.
   */
  public static SetShowWebviewUrl newInstance(
      CommonPreferencesRepository commonPreferencesRepository) {
    return new SetShowWebviewUrl(commonPreferencesRepository);
  }
}
