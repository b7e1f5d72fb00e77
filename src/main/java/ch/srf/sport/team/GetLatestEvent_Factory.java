/*
 * Dagger provider that builds a new GetLatestEvent on each get() call from five dependencies: the
 * event item API, a config client, an exception reporter, an OkHttpClient.Builder and the user
 * preferences repository. create() and the constructor only store the providers, so nothing is
 * resolved until get() runs. newInstance skips the providers and takes the dependencies directly.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.config.ConfigClient;
import ch.srf.sport.event.swisstxt.EventItemApi;
import ch.srf.sport.preferences.UserPreferencesRepository;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GetLatestEvent_Factory implements Provider {
    private final Provider configClientProvider;
    private final Provider eventItemApiProvider;
    private final Provider exceptionReporterProvider;
    private final Provider httpClientBuilderProvider;
    private final Provider userPreferencesRepositoryProvider;

    /**
     * The position of each argument fixes its role, in the order EventItemApi, ConfigClient,
     * ExceptionReporter, OkHttpClient.Builder, UserPreferencesRepository. The providers are raw,
     * so a mix-up appears only as a ClassCastException in get().
     */
    public GetLatestEvent_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.eventItemApiProvider = provider;
        this.configClientProvider = provider2;
        this.exceptionReporterProvider = provider3;
        this.httpClientBuilderProvider = provider4;
        this.userPreferencesRepositoryProvider = provider5;
    }

    public static GetLatestEvent_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new GetLatestEvent_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static GetLatestEvent newInstance(EventItemApi eventItemApi, ConfigClient configClient, ExceptionReporter exceptionReporter, OkHttpClient.Builder builder, UserPreferencesRepository userPreferencesRepository) {
        return new GetLatestEvent(eventItemApi, configClient, exceptionReporter, builder, userPreferencesRepository);
    }

    @Override
    public GetLatestEvent get() {
        // Every call asks all five providers again, in constructor order. Whether two
        // GetLatestEvent objects share a builder or repository therefore depends on how those
        // providers are scoped, not on this factory.
        return newInstance((EventItemApi) this.eventItemApiProvider.get(), (ConfigClient) this.configClientProvider.get(), (ExceptionReporter) this.exceptionReporterProvider.get(), (OkHttpClient.Builder) this.httpClientBuilderProvider.get(), (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get());
    }
}
