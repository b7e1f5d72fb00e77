/*
 * Builds GetAutoReloadTimeout objects for dependency injection. It holds three Dagger providers
 * and resolves them only when get() is called. The static create method wraps providers into a
 * factory. newInstance takes values that are already resolved and calls the constructor directly,
 * so callers can bypass the providers. Each get() call pulls a value from every provider and
 * constructs a fresh instance, and nothing is cached here.
 */
package ch.srf.android.data.autoreload;

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.Flow;

public final class GetAutoReloadTimeout_Factory implements Provider<GetAutoReloadTimeout> {
  private final Provider<Flow<Integer>> autoReloadTimeoutFlowProvider;

  private final Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider;

  private final Provider<Boolean> isDebugProvider;

  public GetAutoReloadTimeout_Factory(
      Provider<Flow<Integer>> autoReloadTimeoutFlowProvider,
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider,
      Provider<Boolean> isDebugProvider) {
    this.autoReloadTimeoutFlowProvider = autoReloadTimeoutFlowProvider;
    this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public GetAutoReloadTimeout get() {
    // The Boolean from isDebugProvider is unboxed into the boolean parameter of newInstance, so a
    // null from that provider throws NullPointerException before construction.
    return newInstance(autoReloadTimeoutFlowProvider.get(), commonPreferencesRepositoryProvider.get(), isDebugProvider.get());
  }

  public static GetAutoReloadTimeout_Factory create(
      Provider<Flow<Integer>> autoReloadTimeoutFlowProvider,
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider,
      Provider<Boolean> isDebugProvider) {
    return new GetAutoReloadTimeout_Factory(autoReloadTimeoutFlowProvider, commonPreferencesRepositoryProvider, isDebugProvider);
  }

  public static GetAutoReloadTimeout newInstance(Flow<Integer> autoReloadTimeoutFlow,
      CommonPreferencesRepository commonPreferencesRepository, boolean isDebug) {
    return new GetAutoReloadTimeout(autoReloadTimeoutFlow, commonPreferencesRepository, isDebug);
  }
}
