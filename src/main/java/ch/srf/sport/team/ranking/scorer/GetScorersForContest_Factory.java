/*
 * Supplies GetScorersForContest objects from providers of TeamApi, ConfigClient and
 * ExceptionReporter. The constructor only stores the providers; get() resolves them in that order
 * and forwards the values to newInstance, which runs the GetScorersForContest constructor.
 * newInstance can also be called directly with resolved values, bypassing the providers entirely.
 */
package ch.srf.sport.team.ranking.scorer;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.config.ConfigClient;
import ch.srf.sport.team.swisstxt.TeamApi;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetScorersForContest_Factory implements Provider<GetScorersForContest> {
  private final Provider<TeamApi> teamApiProvider;

  private final Provider<ConfigClient> configClientProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  public GetScorersForContest_Factory(Provider<TeamApi> teamApiProvider,
      Provider<ConfigClient> configClientProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    this.teamApiProvider = teamApiProvider;
    this.configClientProvider = configClientProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  // Each call returns a fresh object; a provider that throws ends the call before the later
  // providers run.
  @Override
  public GetScorersForContest get() {
    return newInstance(teamApiProvider.get(), configClientProvider.get(), exceptionReporterProvider.get());
  }

  // Static equivalent of the constructor, with the parameters in the same order.
  public static GetScorersForContest_Factory create(Provider<TeamApi> teamApiProvider,
      Provider<ConfigClient> configClientProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new GetScorersForContest_Factory(teamApiProvider, configClientProvider, exceptionReporterProvider);
  }

  public static GetScorersForContest newInstance(TeamApi teamApi, ConfigClient configClient,
      ExceptionReporter exceptionReporter) {
    return new GetScorersForContest(teamApi, configClient, exceptionReporter);
  }
}
