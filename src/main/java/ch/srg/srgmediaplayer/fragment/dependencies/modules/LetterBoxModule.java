/*
 * Dagger module that builds the Letterbox player's object graph. Performance reports flow from a
 * Retrofit service to a PerformanceReporter, then into the media fetcher, which the offline-first
 * data provider wraps. The fetcher is also given the remote media-composition source, the token
 * provider and the configuration passed to this module's constructor. Methods marked
 * @LetterboxScope yield one instance per component of that scope. The two unmarked methods, for
 * IlServiceMetaDataProvider and PerformanceReportService, build a new object for each injection
 * request.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import android.content.Context;

import ch.srg.dataProvider.integrationlayer.ImageProvider;
import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.AkamaiTokenDataProvider;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlMediaCompositionRemoteDataSource;
import ch.srg.srgmediaplayer.fragment.OfflineFirstDataProvider;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxControllerRepository;
import ch.srg.srgmediaplayer.fragment.dependencies.scope.LetterboxScope;
import ch.srg.srgmediaplayer.fragment.utils.IlServiceMetaDataProvider;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxMediaFetcher;
import ch.srg.srgmediaplayer.service.LetterboxUserInteractionManager;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReportService;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReporter;

import dagger.Provides;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger module used for Letterbox
 */
@dagger.Module
public class LetterBoxModule {

    /**
     * Fixed when the module is constructed and shared by every media fetcher this module creates,
     * so changing it means building a new module.
     */
    private SRGLetterboxMediaFetcher.Configuration mediaFetcherConfiguration;

    public LetterBoxModule(SRGLetterboxMediaFetcher.Configuration mediaFetcherConfiguration) {
        this.mediaFetcherConfiguration = mediaFetcherConfiguration;
    }

    @LetterboxScope
    @Provides
    OfflineFirstDataProvider provideOfflineFirstDataProvider(SRGLetterboxMediaFetcher srgLetterboxMediaFetcher) {
        // Only the fetcher is passed on; the provider's second constructor argument is null.
        return new OfflineFirstDataProvider(srgLetterboxMediaFetcher, null);
    }

    @Provides
    IlServiceMetaDataProvider provideIlServiceMetaDataProvider(Context context, ImageProvider imageProvider) {
        return new IlServiceMetaDataProvider(context, imageProvider);
    }

    @LetterboxScope
    @Provides
    SRGLetterboxMediaFetcher provideSRGLetterboxMediaFetcher(AkamaiTokenDataProvider akamaiTokenRepository, PerformanceReporter performanceReporter, IlMediaCompositionRemoteDataSource mediaCompositionRemoteDataSource) {
        // Argument order differs from the method's parameters: the remote data source comes first
        // here and the configuration field sits third.
        return new SRGLetterboxMediaFetcher(mediaCompositionRemoteDataSource, akamaiTokenRepository, mediaFetcherConfiguration, performanceReporter);
    }

    @Provides
    PerformanceReportService providePerformanceService(SRGUrlFactory srgUrlFactory) {
        // Each call builds a new Retrofit client with Gson conversion. Retrofit rejects a base URL
        // whose path does not end in a slash, so getPerformanceUrl() must return one that does.
        return new Retrofit.Builder().baseUrl(srgUrlFactory.getPerformanceUrl()).addConverterFactory(GsonConverterFactory.create()).build().create(PerformanceReportService.class);
    }

    @LetterboxScope
    @Provides
    PerformanceReporter providePerformanceReporter(PerformanceReportService performanceReportService, Context context) {
        // The constructor takes the context first, the reverse of this method's parameter order.
        return new PerformanceReporter(context, performanceReportService);
    }

    @LetterboxScope
    @Provides
    SRGLetterboxControllerRepository provideSRGLetterboxControllerRepository() {
        return new SRGLetterboxControllerRepository();
    }

    @LetterboxScope
    @Provides
    LetterboxUserInteractionManager provideLetterboxUserInteractionManager(Context context) {
        return new LetterboxUserInteractionManager(context);
    }

}
