/*
 * Creates GetSuperLeagueEvents objects for Dagger from providers of the team API, the config
 * client and the exception reporter. The constructor and create only store the providers. get
 * resolves all three and passes them to newInstance, which calls the use case's constructor
 * directly.
 */
package ch.srf.sport.team.schedule;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.config.ConfigClient;
import ch.srf.sport.team.swisstxt.TeamApi;

import dagger.internal.Provider;

public final class GetSuperLeagueEvents_Factory implements Provider<GetSuperLeagueEvents> {
  private final Provider<TeamApi> teamApiProvider;

  private final Provider<ConfigClient> configClientProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  public GetSuperLeagueEvents_Factory(Provider<TeamApi> teamApiProvider,
      Provider<ConfigClient> configClientProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    this.teamApiProvider = teamApiProvider;
    this.configClientProvider = configClientProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public GetSuperLeagueEvents get() {
    // Each call asks the providers again and builds a new GetSuperLeagueEvents, so this factory
    // adds no caching of its own.
    return newInstance(teamApiProvider.get(), configClientProvider.get(), exceptionReporterProvider.get());
  }

  public static GetSuperLeagueEvents_Factory create(Provider<TeamApi> teamApiProvider,
      Provider<ConfigClient> configClientProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new GetSuperLeagueEvents_Factory(teamApiProvider, configClientProvider, exceptionReporterProvider);
  }

  public static GetSuperLeagueEvents newInstance(TeamApi teamApi, ConfigClient configClient,
      ExceptionReporter exceptionReporter) {
    return new GetSuperLeagueEvents(teamApi, configClient, exceptionReporter);
  }
}
