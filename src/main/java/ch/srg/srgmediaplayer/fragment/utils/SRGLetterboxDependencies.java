/*
 * Holds the process-wide dependency graph for the letterbox player: two Dagger components built
 * from the Application and IL host, and one singleton injected from them. initialize must run
 * before getInstance, the public constructor or startListenNetworkConnectivityIfNecessary, since
 * each reads the static components or instance. The singleton hands out injected services, injects
 * SRGLetterbox and SRGLetterboxController objects, and lazily creates the shared
 * SRGChromeCastManager. Calling initialize again replaces both components and the instance.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import ch.srg.dataProvider.integrationlayer.IlHost;
import ch.srg.dataProvider.integrationlayer.ImageProvider;
import ch.srg.dataProvider.integrationlayer.dependencies.components.DaggerIlDataProviderComponent;
import ch.srg.dataProvider.integrationlayer.dependencies.components.IlDataProviderComponent;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlAppModule;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.SRGConfigModule;
import ch.srg.srgmediaplayer.fragment.OfflineFirstDataProvider;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxControllerRepository;
import ch.srg.srgmediaplayer.fragment.dependencies.components.DaggerLetterboxComponent;
import ch.srg.srgmediaplayer.fragment.dependencies.components.LetterboxComponent;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReporter;
import ch.srg.srgmediaplayer.srganalytics.local.NetworkConnectivityBroadCastReceiver;

import javax.inject.Inject;

/**
 * SRG - Manage the dependencies
 */

public class SRGLetterboxDependencies {

    /**
     * Lets callers test for initialization without triggering the exception getInstance throws.
     */
    public static boolean hasInstance() {
        return instance != null;
    }


    /**
     * The instance holds an injected Context, hence the suppressed lint warning on this static
     * field.
     */
    @SuppressLint("StaticFieldLeak")
    private static SRGLetterboxDependencies instance;
    private static IlDataProviderComponent ilDataProviderComponent;

    private static LetterboxComponent letterboxComponent;

    /**
     * Static so the receiver is registered at most once per process, even if initialize runs
     * again.
     */
    private static NetworkConnectivityBroadCastReceiver networkBroadCastReceiver;

    public static final String TAG = "SRGLetterboxDep";
    /**
     * Created on the first getChromeCastManager call, not during initialization.
     */
    private SRGChromeCastManager srgChromeCastManager;

    public static int defaultAudioFocusBehaviorFlag = 10;

    /**
     * Get the instance of the dependencies
     */
    public static SRGLetterboxDependencies getInstance() {
        // Fails at the first use with a logged IllegalStateException when initialize has not run.
        if (instance == null) {
            String message = "No SRGLetterboxDependencies instance was found, did you forget to initialize it?";
            Log.e(TAG, message);
            throw new IllegalStateException(message);
        }

        return instance;
    }

    /**
     * Init the SRGLetterboxDependencies
     */
    public static SRGLetterboxDependencies initialize(Application application, IlHost ilHost) {
        return initialize(application, ilHost, getDefaultMediaFetcherConfiguration());
    }

    public static SRGLetterboxDependencies initialize(Application application, IlHost ilHost, SRGLetterboxMediaFetcher.Configuration configuration) {
        // The data provider component is built first because the letterbox component builder takes
        // it as a dependency.
        ilDataProviderComponent = DaggerIlDataProviderComponent.builder()
                .ilAppModule(new IlAppModule(application))
                .sRGConfigModule(new SRGConfigModule(ilHost))
                .build();
        letterboxComponent = DaggerLetterboxComponent.builder()
                .ilDataProviderComponent(ilDataProviderComponent)
                .letterBoxModule(new LetterBoxModule(configuration))
                .build();
        // The constructor injects from letterboxComponent, so the instance is created only after
        // both components exist; ilHost is assigned after injection.
        instance = new SRGLetterboxDependencies();
        instance.ilHost = ilHost;

        return instance;
    }

    private static SRGLetterboxMediaFetcher.Configuration getDefaultMediaFetcherConfiguration() {
        // Configuration is used as a functional interface here; this default returns true on every
        // call.
        return () -> true;
    }

    @Inject PerformanceReporter performanceReporter;
    /**
     * Used to create the cast manager and to register the network receiver.
     */
    @Inject
    Context context;


    @Inject
    IlServiceMetaDataProvider serviceDataProvider;

    @Inject
    SRGLetterboxControllerRepository srgLetterboxControllerRepository;


    public IlServiceMetaDataProvider getServiceDataProvider() {
        return serviceDataProvider;
    }

    private boolean debugMode;

    @Inject
    OfflineFirstDataProvider offlineFirstDataProvider;

    private IlHost ilHost;

    /**
     * Public, but it reads the static letterboxComponent, so it needs initialize to have built
     * that component first.
     */
    public SRGLetterboxDependencies() {
        letterboxComponent.inject(this);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public IlHost getIlHost() {
        return ilHost;
    }

    public IlDataProviderComponent getIlDataProviderComponent() {
        return ilDataProviderComponent;
    }

    public LetterboxComponent getLetterboxComponent() {
        return letterboxComponent;
    }


    /**
     * Setup the letterbox for dependencies injection
     */
    public void setupLetterbox(SRGLetterbox letterbox) {
        letterboxComponent.inject(letterbox);
    }

    /**
     * Setup the controller for dependencies injection
     */
    public void setupController(SRGLetterboxController controller) {
        letterboxComponent.inject(controller);
        // Passes the repository held at this moment, so replacing it with
        // setSrgLetterboxControllerRepository affects only controllers set up afterwards.
        controller.setRepository(srgLetterboxControllerRepository);
    }

    public SRGLetterboxControllerRepository getSrgLetterboxControllerRepository() {
        return srgLetterboxControllerRepository;
    }

    public void setSrgLetterboxControllerRepository(SRGLetterboxControllerRepository srgLetterboxControllerRepository) {
        this.srgLetterboxControllerRepository = srgLetterboxControllerRepository;
    }

    /**
     * Set the dataProvider used if the network connection is not available
     */
    public void setOfflineDataProvider(SRGMediaPlayerDataProvider srgMediaPlayerDataProvider) {
        offlineFirstDataProvider.setOfflineDataProvider(srgMediaPlayerDataProvider);
    }

    public OfflineFirstDataProvider getOfflineFirstDataProvider() {
        return offlineFirstDataProvider;
    }

    public SRGChromeCastManager getChromeCastManager() {
        // The first call creates the manager with this instance's IL host; later calls push the
        // current host into the existing manager. A new instance from initialize starts without a
        // manager and creates its own.
        if (srgChromeCastManager == null) {
            srgChromeCastManager = new SRGChromeCastManager(context, ilHost);
        } else {
            srgChromeCastManager.setIlHost(ilHost);
        }
        return srgChromeCastManager;
    }

    public ImageProvider getImageProvider() {
        return ilDataProviderComponent.getImageProvider();
    }

    public PerformanceReporter getPerformanceReporter() {
        return performanceReporter;
    }

    /**
     * Start listening to network connectivity changes, registered only once
     */
    public static void startListenNetworkConnectivityIfNecessary() {
        // Registers for CONNECTIVITY_ACTION broadcasts on the injected context; getInstance throws
        // if initialize has not run yet.
        if (networkBroadCastReceiver == null) {
            networkBroadCastReceiver = new NetworkConnectivityBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getInstance().context.registerReceiver(networkBroadCastReceiver, intentFilter);
        }
    }
}
