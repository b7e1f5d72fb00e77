/*
 * Dagger provider that creates a new GetLikeCountForCompetitor on each get() call; its only
 * dependency is an ExceptionReporter taken from one stored provider.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;

import dagger.internal.Provider;

public final class GetLikeCountForCompetitor_Factory implements Provider {
    private final Provider exceptionReporterProvider;

    public GetLikeCountForCompetitor_Factory(Provider provider) {
        this.exceptionReporterProvider = provider;
    }

    public static GetLikeCountForCompetitor_Factory create(Provider provider) {
        return new GetLikeCountForCompetitor_Factory(provider);
    }

    public static GetLikeCountForCompetitor newInstance(ExceptionReporter exceptionReporter) {
        return new GetLikeCountForCompetitor(exceptionReporter);
    }

    @Override
    public GetLikeCountForCompetitor get() {
        // The provider is asked again on each call, so any sharing of the reporter depends on that
        // provider.
        return newInstance((ExceptionReporter) this.exceptionReporterProvider.get());
    }
}
