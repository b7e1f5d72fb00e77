// Stand-in for the maker's older player library (not served), written from its callers: the letterbox component, wired by hand as Dagger would generate it
// (scoped providers held once, on top of the integration layer component).
package ch.srg.srgmediaplayer.fragment.dependencies.components;

import android.content.Context;

import javax.inject.Provider;

import ch.srg.dataProvider.integrationlayer.ImageProvider;
import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.AkamaiTokenDataProvider;
import ch.srg.dataProvider.integrationlayer.data.source.remote.AkamaiTokenDataProvider_Factory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlMediaCompositionRemoteDataSource;
import ch.srg.dataProvider.integrationlayer.dependencies.components.IlDataProviderComponent;
import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;
import ch.srg.srgmediaplayer.fragment.OfflineFirstDataProvider;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxControllerRepository;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule_ProvideIlServiceMetaDataProviderFactory;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule_ProvideLetterboxUserInteractionManagerFactory;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule_ProvideOfflineFirstDataProviderFactory;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule_ProvidePerformanceReporterFactory;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule_ProvidePerformanceServiceFactory;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule_ProvideSRGLetterboxControllerRepositoryFactory;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule_ProvideSRGLetterboxMediaFetcherFactory;
import ch.srg.srgmediaplayer.fragment.utils.IlServiceMetaDataProvider;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies_MembersInjector;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxMediaFetcher;
import ch.srg.srgmediaplayer.service.LetterboxUserInteractionManager;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReportService;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReporter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerLetterboxComponent implements LetterboxComponent {
    private final Provider<Context> contextProvider;
    private final Provider<IlServiceMetaDataProvider> ilServiceMetaDataProvider;
    private final Provider<PerformanceReporter> performanceReporterProvider;
    private final Provider<SRGLetterboxMediaFetcher> mediaFetcherProvider;
    private final Provider<OfflineFirstDataProvider> offlineFirstDataProvider;
    private final Provider<SRGLetterboxControllerRepository> controllerRepositoryProvider;
    private final Provider<LetterboxUserInteractionManager> userInteractionManagerProvider;

    private DaggerLetterboxComponent(IlDataProviderComponent ilDataProviderComponent, LetterBoxModule module) {
        // These method references hand on whatever the integration layer component returns, null
        // included, while Dagger's generated providers for a dependency component's methods that
        // are not marked nullable throw a NullPointerException when such a method returns null.
        this.contextProvider = ilDataProviderComponent::getContext;
        Provider<ImageProvider> imageProvider = ilDataProviderComponent::getImageProvider;
        Provider<SRGUrlFactory> urlFactoryProvider = ilDataProviderComponent::getUrlFactory;
        Provider<TokenService> tokenServiceProvider = ilDataProviderComponent::getTokenService;
        Provider<IlMediaCompositionService> mediaCompositionServiceProvider = ilDataProviderComponent::getIlByUrnService;
        Provider<AkamaiTokenDataProvider> akamaiTokenDataProvider = AkamaiTokenDataProvider_Factory.create(tokenServiceProvider);
        Provider<IlMediaCompositionRemoteDataSource> remoteDataSourceProvider = () -> new IlMediaCompositionRemoteDataSource(mediaCompositionServiceProvider.get());
        this.ilServiceMetaDataProvider = LetterBoxModule_ProvideIlServiceMetaDataProviderFactory.create(module, contextProvider, imageProvider);
        Provider<PerformanceReportService> performanceServiceProvider = LetterBoxModule_ProvidePerformanceServiceFactory.create(module, urlFactoryProvider);
        this.performanceReporterProvider = DoubleCheck.provider(LetterBoxModule_ProvidePerformanceReporterFactory.create(module, performanceServiceProvider, contextProvider));
        this.mediaFetcherProvider = DoubleCheck.provider(LetterBoxModule_ProvideSRGLetterboxMediaFetcherFactory.create(module, akamaiTokenDataProvider, performanceReporterProvider, remoteDataSourceProvider));
        this.offlineFirstDataProvider = DoubleCheck.provider(LetterBoxModule_ProvideOfflineFirstDataProviderFactory.create(module, mediaFetcherProvider));
        this.controllerRepositoryProvider = DoubleCheck.provider(LetterBoxModule_ProvideSRGLetterboxControllerRepositoryFactory.create(module));
        this.userInteractionManagerProvider = DoubleCheck.provider(LetterBoxModule_ProvideLetterboxUserInteractionManagerFactory.create(module, contextProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SRGLetterboxDependencies dependencies) {
        SRGLetterboxDependencies_MembersInjector.injectPerformanceReporter(dependencies, performanceReporterProvider.get());
        SRGLetterboxDependencies_MembersInjector.injectContext(dependencies, contextProvider.get());
        SRGLetterboxDependencies_MembersInjector.injectServiceDataProvider(dependencies, ilServiceMetaDataProvider.get());
        SRGLetterboxDependencies_MembersInjector.injectSrgLetterboxControllerRepository(dependencies, controllerRepositoryProvider.get());
        SRGLetterboxDependencies_MembersInjector.injectOfflineFirstDataProvider(dependencies, offlineFirstDataProvider.get());
    }

    @Override
    public void inject(SRGLetterbox letterbox) {
        letterbox.injectDependencies(userInteractionManagerProvider.get());
    }

    @Override
    public void inject(SRGLetterboxController controller) {
        controller.injectDependencies(contextProvider.get(), mediaFetcherProvider.get(), performanceReporterProvider.get());
    }

    @Override
    public LetterboxUserInteractionManager getLetterboxUserInteractionManager() {
        return userInteractionManagerProvider.get();
    }

    @Override
    public SRGLetterboxMediaFetcher getSRGLetterboxMediaFetcher() {
        return mediaFetcherProvider.get();
    }

    public static final class Builder {
        private IlDataProviderComponent ilDataProviderComponent;
        private LetterBoxModule letterBoxModule;

        private Builder() {
        }

        public Builder ilDataProviderComponent(IlDataProviderComponent ilDataProviderComponent) {
            this.ilDataProviderComponent = Preconditions.checkNotNull(ilDataProviderComponent);
            return this;
        }

        public Builder letterBoxModule(LetterBoxModule letterBoxModule) {
            this.letterBoxModule = Preconditions.checkNotNull(letterBoxModule);
            return this;
        }

        public LetterboxComponent build() {
            Preconditions.checkBuilderRequirement(ilDataProviderComponent, IlDataProviderComponent.class);
            Preconditions.checkBuilderRequirement(letterBoxModule, LetterBoxModule.class);
            return new DaggerLetterboxComponent(ilDataProviderComponent, letterBoxModule);
        }
    }
}
