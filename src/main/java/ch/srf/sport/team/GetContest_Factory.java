/*
 * Dagger provider that creates a fresh GetContest on every get() call from a TeamApi and an
 * ExceptionReporter, each pulled from its own provider.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.team.swisstxt.TeamApi;

import dagger.internal.Provider;

public final class GetContest_Factory implements Provider {
    private final Provider exceptionReporterProvider;
    private final Provider teamApiProvider;

    /**
     * The TeamApi provider comes first and the ExceptionReporter provider second; a wrong order
     * fails with a ClassCastException in get().
     */
    public GetContest_Factory(Provider provider, Provider provider2) {
        this.teamApiProvider = provider;
        this.exceptionReporterProvider = provider2;
    }

    public static GetContest_Factory create(Provider provider, Provider provider2) {
        return new GetContest_Factory(provider, provider2);
    }

    public static GetContest newInstance(TeamApi teamApi, ExceptionReporter exceptionReporter) {
        return new GetContest(teamApi, exceptionReporter);
    }

    @Override
    public GetContest get() {
        return newInstance((TeamApi) this.teamApiProvider.get(), (ExceptionReporter) this.exceptionReporterProvider.get());
    }
}
