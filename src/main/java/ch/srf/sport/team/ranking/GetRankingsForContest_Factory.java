/*
 * Supplies GetRankingsForContest objects from providers of TeamApi, ConfigClient and
 * ExceptionReporter. The three providers are stored at construction and only read in get(). get()
 * resolves them in that order and hands the values to newInstance. Callers that already hold the
 * three values can call newInstance directly and skip the providers.
 */
package ch.srf.sport.team.ranking;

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
public final class GetRankingsForContest_Factory implements Provider<GetRankingsForContest> {
  private final Provider<TeamApi> teamApiProvider;

  private final Provider<ConfigClient> configClientProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  public GetRankingsForContest_Factory(Provider<TeamApi> teamApiProvider,
      Provider<ConfigClient> configClientProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    this.teamApiProvider = teamApiProvider;
    this.configClientProvider = configClientProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  // Each call yields a new GetRankingsForContest; if a provider throws, the providers after it are
  // not asked.
  @Override
  public GetRankingsForContest get() {
    return newInstance(teamApiProvider.get(), configClientProvider.get(), exceptionReporterProvider.get());
  }

  // Static alternative to the constructor, with the same argument order.
  public static GetRankingsForContest_Factory create(Provider<TeamApi> teamApiProvider,
      Provider<ConfigClient> configClientProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new GetRankingsForContest_Factory(teamApiProvider, configClientProvider, exceptionReporterProvider);
  }

  public static GetRankingsForContest newInstance(TeamApi teamApi, ConfigClient configClient,
      ExceptionReporter exceptionReporter) {
    return new GetRankingsForContest(teamApi, configClient, exceptionReporter);
  }
}
