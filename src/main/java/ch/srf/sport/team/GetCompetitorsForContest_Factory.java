/*
 * Dagger provider for GetCompetitorsForContest. Each get() call resolves a TeamApi, a ConfigClient
 * and an ExceptionReporter from its providers and passes them to newInstance, which returns a new
 * object every time.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.config.ConfigClient;
import ch.srf.sport.team.swisstxt.TeamApi;

import dagger.internal.Provider;

public final class GetCompetitorsForContest_Factory implements Provider {
    private final Provider configClientProvider;
    private final Provider exceptionReporterProvider;
    private final Provider teamApiProvider;

    /**
     * The first argument must supply the TeamApi, the second the ConfigClient and the third the
     * ExceptionReporter, because get() casts each one to that type.
     */
    public GetCompetitorsForContest_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.teamApiProvider = provider;
        this.configClientProvider = provider2;
        this.exceptionReporterProvider = provider3;
    }

    public static GetCompetitorsForContest_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new GetCompetitorsForContest_Factory(provider, provider2, provider3);
    }

    public static GetCompetitorsForContest newInstance(TeamApi teamApi, ConfigClient configClient, ExceptionReporter exceptionReporter) {
        return new GetCompetitorsForContest(teamApi, configClient, exceptionReporter);
    }

    @Override
    public GetCompetitorsForContest get() {
        // The providers are queried in constructor order on every call, and no result is cached
        // here.
        return newInstance((TeamApi) this.teamApiProvider.get(), (ConfigClient) this.configClientProvider.get(), (ExceptionReporter) this.exceptionReporterProvider.get());
    }
}
