// Stand-in for the maker's older player library (not served), written from its callers: Dagger members injector of SRGLetterboxDependencies (sets its @Inject fields).
package ch.srg.srgmediaplayer.fragment.utils;

import android.content.Context;

import ch.srg.srgmediaplayer.fragment.OfflineFirstDataProvider;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxControllerRepository;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReporter;

public final class SRGLetterboxDependencies_MembersInjector {
    private SRGLetterboxDependencies_MembersInjector() {
    }

    public static void injectPerformanceReporter(SRGLetterboxDependencies instance, PerformanceReporter performanceReporter) {
        instance.performanceReporter = performanceReporter;
    }

    public static void injectContext(SRGLetterboxDependencies instance, Context context) {
        instance.context = context;
    }

    public static void injectServiceDataProvider(SRGLetterboxDependencies instance, IlServiceMetaDataProvider serviceDataProvider) {
        instance.serviceDataProvider = serviceDataProvider;
    }

    public static void injectSrgLetterboxControllerRepository(SRGLetterboxDependencies instance, SRGLetterboxControllerRepository repository) {
        instance.srgLetterboxControllerRepository = repository;
    }

    public static void injectOfflineFirstDataProvider(SRGLetterboxDependencies instance, OfflineFirstDataProvider offlineFirstDataProvider) {
        instance.offlineFirstDataProvider = offlineFirstDataProvider;
    }
}
