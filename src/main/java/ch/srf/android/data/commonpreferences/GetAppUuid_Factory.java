/*
 * Creates GetAppUuid objects on demand. The factory keeps a provider for
 * CommonPreferencesRepository, and get() resolves it and passes the result to newInstance, which
 * builds a new GetAppUuid each time.
 */
package ch.srf.android.data.commonpreferences;

import dagger.internal.Provider;

public final class GetAppUuid_Factory implements Provider<GetAppUuid> {
  private final Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider;

  public GetAppUuid_Factory(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
  }

  @Override
  public GetAppUuid get() {
    return newInstance(commonPreferencesRepositoryProvider.get());
  }

  public static GetAppUuid_Factory create(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    // create only wraps the provider, and no repository is requested until get() runs.
    return new GetAppUuid_Factory(commonPreferencesRepositoryProvider);
  }

  public static GetAppUuid newInstance(CommonPreferencesRepository commonPreferencesRepository) {
    return new GetAppUuid(commonPreferencesRepository);
  }
}
