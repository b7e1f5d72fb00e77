/*
 * Dagger provider that builds a new GetUpcomingEvent on every get() call from five dependencies:
 * the event item API, a config client, an exception reporter, an OkHttpClient.Builder and the user
 * preferences repository. Construction only stores the providers, and the dependencies are
 * resolved at get() time. newInstance takes them directly and skips the providers.
 */
package ch.srf.sport.team;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.config.ConfigClient;
import ch.srf.sport.event.swisstxt.EventItemApi;
import ch.srf.sport.preferences.UserPreferencesRepository;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GetUpcomingEvent_Factory implements Provider {
    private final Provider configClientProvider;
    private final Provider eventItemApiProvider;
    private final Provider exceptionReporterProvider;
    private final Provider httpClientBuilderProvider;
    private final Provider userPreferencesRepositoryProvider;

    /**
     * Each argument's position sets its role, in the order EventItemApi, ConfigClient,
     * ExceptionReporter, OkHttpClient.Builder, UserPreferencesRepository. The providers are
     * untyped, so a misordered argument shows up only as a ClassCastException when get() casts it.
     */
    public GetUpcomingEvent_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.eventItemApiProvider = provider;
        this.configClientProvider = provider2;
        this.exceptionReporterProvider = provider3;
        this.httpClientBuilderProvider = provider4;
        this.userPreferencesRepositoryProvider = provider5;
    }

    public static GetUpcomingEvent_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new GetUpcomingEvent_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static GetUpcomingEvent newInstance(EventItemApi eventItemApi, ConfigClient configClient, ExceptionReporter exceptionReporter, OkHttpClient.Builder builder, UserPreferencesRepository userPreferencesRepository) {
        return new GetUpcomingEvent(eventItemApi, configClient, exceptionReporter, builder, userPreferencesRepository);
    }

    @Override
    public GetUpcomingEvent get() {
        // All five providers are queried anew, in constructor order, on each call. Whether
        // separate GetUpcomingEvent objects share a builder or repository therefore depends on
        // those providers' scope.
        return newInstance((EventItemApi) this.eventItemApiProvider.get(), (ConfigClient) this.configClientProvider.get(), (ExceptionReporter) this.exceptionReporterProvider.get(), (OkHttpClient.Builder) this.httpClientBuilderProvider.get(), (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get());
    }
}
