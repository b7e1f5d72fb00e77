/*
 * Dagger provider that returns a fresh GetNews on each get() call, built from a ConfigClient and
 * an ExceptionReporter pulled from two stored providers.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.config.ConfigClient;

import dagger.internal.Provider;

public final class GetNews_Factory implements Provider {
    private final Provider configClientProvider;
    private final Provider exceptionReporterProvider;

    /**
     * The ConfigClient provider comes first and the ExceptionReporter provider second; a swapped
     * pair fails with a ClassCastException in get().
     */
    public GetNews_Factory(Provider provider, Provider provider2) {
        this.configClientProvider = provider;
        this.exceptionReporterProvider = provider2;
    }

    public static GetNews_Factory create(Provider provider, Provider provider2) {
        return new GetNews_Factory(provider, provider2);
    }

    public static GetNews newInstance(ConfigClient configClient, ExceptionReporter exceptionReporter) {
        return new GetNews(configClient, exceptionReporter);
    }

    @Override
    public GetNews get() {
        return newInstance((ConfigClient) this.configClientProvider.get(), (ExceptionReporter) this.exceptionReporterProvider.get());
    }
}
