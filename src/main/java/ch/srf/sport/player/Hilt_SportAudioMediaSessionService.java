/*
 * Base for the audio media session service that fills in its dependencies before startup:
 * generatedComponent lazily creates one ServiceComponentManager per service, and onCreate asks
 * that component for commonPreferencesRepository and stores it on the
 * SportAudioMediaSessionService subclass before handing over to the superclass.
 */
package ch.srf.sport.player;

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;
import ch.srf.sport.DaggerHiltSportApplication_HiltComponents_SingletonC$ServiceCImpl;
import ch.alririo.pillarbox.player.session.PillarboxMediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SportAudioMediaSessionService extends PillarboxMediaSessionService  implements GeneratedComponentManager  {
    public volatile ServiceComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null check inside the lock stops two racing threads from each creating a
            // manager, and volatile lets other threads see the one that was stored.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject the dependencies only once, before the service starts.
        if (!injected) {
            injected = true;
            // The cast of this to SportAudioMediaSessionService fails with ClassCastException for
            // any other subclass.
            SportAudioMediaSessionService_GeneratedInjector injector =
                    (SportAudioMediaSessionService_GeneratedInjector) generatedComponent();
            ((SportAudioMediaSessionService) this).commonPreferencesRepository = (CommonPreferencesRepository)
                    ((DaggerHiltSportApplication_HiltComponents_SingletonC$ServiceCImpl) injector)
                            .singletonCImpl.provideCommonPreferencesRepositoryProvider.get();
        }
        // Runs after injection, so the field is already set when the parent's startup code runs.
        super.onCreate();
    }
}
