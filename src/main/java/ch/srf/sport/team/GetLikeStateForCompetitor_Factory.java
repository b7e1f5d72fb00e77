/*
 * Dagger provider that builds a new GetLikeStateForCompetitor on each get() call from an
 * ExceptionReporter and a GetAppId, both resolved from stored providers at that moment.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.appinfo.GetAppId;

import dagger.internal.Provider;

public final class GetLikeStateForCompetitor_Factory implements Provider {
    private final Provider exceptionReporterProvider;
    private final Provider getAppIdProvider;

    /**
     * Unlike most factories here, the ExceptionReporter provider is first and the GetAppId
     * provider second; get() casts them in that order.
     */
    public GetLikeStateForCompetitor_Factory(Provider provider, Provider provider2) {
        this.exceptionReporterProvider = provider;
        this.getAppIdProvider = provider2;
    }

    public static GetLikeStateForCompetitor_Factory create(Provider provider, Provider provider2) {
        return new GetLikeStateForCompetitor_Factory(provider, provider2);
    }

    public static GetLikeStateForCompetitor newInstance(ExceptionReporter exceptionReporter, GetAppId getAppId) {
        return new GetLikeStateForCompetitor(exceptionReporter, getAppId);
    }

    @Override
    public GetLikeStateForCompetitor get() {
        return newInstance((ExceptionReporter) this.exceptionReporterProvider.get(), (GetAppId) this.getAppIdProvider.get());
    }
}
