/*
 * Creates ToggleLikeForCompetitor objects from a GetAppId provider and an ExceptionReporter
 * provider. get() asks each provider once, app id first, then passes both values to newInstance,
 * which calls the constructor. create is a static form of the constructor.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.appinfo.GetAppId;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ToggleLikeForCompetitor_Factory implements Provider<ToggleLikeForCompetitor> {
  private final Provider<GetAppId> getAppIdProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  // Keeps both providers unresolved until get() runs, so building the factory builds no
  // dependency.
  public ToggleLikeForCompetitor_Factory(Provider<GetAppId> getAppIdProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    this.getAppIdProvider = getAppIdProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  // Returns a new ToggleLikeForCompetitor on every call; if the first provider throws, the second
  // is never asked.
  @Override
  public ToggleLikeForCompetitor get() {
    return newInstance(getAppIdProvider.get(), exceptionReporterProvider.get());
  }

  public static ToggleLikeForCompetitor_Factory create(Provider<GetAppId> getAppIdProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new ToggleLikeForCompetitor_Factory(getAppIdProvider, exceptionReporterProvider);
  }

  public static ToggleLikeForCompetitor newInstance(GetAppId getAppId,
      ExceptionReporter exceptionReporter) {
    return new ToggleLikeForCompetitor(getAppId, exceptionReporter);
  }
}
