/*
 * Dagger provider that builds a new GetCompetitor on each get() call, taking a TeamApi, a
 * ConfigClient and an ExceptionReporter from three injected providers. newInstance builds one
 * directly from ready-made dependencies.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.config.ConfigClient;
import ch.srf.sport.team.swisstxt.TeamApi;

import dagger.internal.Provider;

public final class GetCompetitor_Factory implements Provider {
    private final Provider configClientProvider;
    private final Provider exceptionReporterProvider;
    private final Provider teamApiProvider;

    /**
     * Parameter order sets each role, whatever the field order: provider is the TeamApi, provider2
     * the ConfigClient and provider3 the ExceptionReporter. The providers are raw, so swapping two
     * shows up only as a ClassCastException inside get().
     */
    public GetCompetitor_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.teamApiProvider = provider;
        this.configClientProvider = provider2;
        this.exceptionReporterProvider = provider3;
    }

    public static GetCompetitor_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new GetCompetitor_Factory(provider, provider2, provider3);
    }

    public static GetCompetitor newInstance(TeamApi teamApi, ConfigClient configClient, ExceptionReporter exceptionReporter) {
        return new GetCompetitor(teamApi, configClient, exceptionReporter);
    }

    @Override
    public GetCompetitor get() {
        return newInstance((TeamApi) this.teamApiProvider.get(), (ConfigClient) this.configClientProvider.get(), (ExceptionReporter) this.exceptionReporterProvider.get());
    }
}
