/*
 * Dagger provider that returns a new GetLatestResultsForTeam on every get() call, built from an
 * EventItemApi and an ExceptionReporter taken from two stored providers.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.event.swisstxt.EventItemApi;

import dagger.internal.Provider;

public final class GetLatestResultsForTeam_Factory implements Provider {
    private final Provider eventItemApiProvider;
    private final Provider exceptionReporterProvider;

    /**
     * The EventItemApi provider must come first and the ExceptionReporter provider second,
     * matching the casts in get().
     */
    public GetLatestResultsForTeam_Factory(Provider provider, Provider provider2) {
        this.eventItemApiProvider = provider;
        this.exceptionReporterProvider = provider2;
    }

    public static GetLatestResultsForTeam_Factory create(Provider provider, Provider provider2) {
        return new GetLatestResultsForTeam_Factory(provider, provider2);
    }

    public static GetLatestResultsForTeam newInstance(EventItemApi eventItemApi, ExceptionReporter exceptionReporter) {
        return new GetLatestResultsForTeam(eventItemApi, exceptionReporter);
    }

    @Override
    public GetLatestResultsForTeam get() {
        return newInstance((EventItemApi) this.eventItemApiProvider.get(), (ExceptionReporter) this.exceptionReporterProvider.get());
    }
}
