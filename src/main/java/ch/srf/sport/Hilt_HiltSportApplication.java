/*
 * Application base that owns the root Hilt component. The constructor wires a manager that builds
 * the singleton component from an application-context module, generatedComponent hands that
 * component out, and onCreate forces its creation before the superclass onCreate runs.
 */
package ch.srf.sport;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HiltSportApplication extends SportApplication implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager;
    public boolean injected;

    public Hilt_HiltSportApplication() {
        super();
        this.injected = false;
        // The supplier runs only when the component is first requested; passing this gives the
        // component the application as its context.
        this.componentManager = new ApplicationComponentManager(() -> new DaggerHiltSportApplication_HiltComponents_SingletonC$Builder(0)
            .applicationContextModule(new ApplicationContextModule(this)).build());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag keeps a repeated onCreate call from requesting the component again.
        if(!this.injected) {
            this.injected = true;
            // The application has no members to inject; creating the component is all that happens here
            HiltSportApplication_GeneratedInjector injector = (HiltSportApplication_GeneratedInjector)this.componentManager.generatedComponent();
            HiltSportApplication application = (HiltSportApplication)this;
        }

        super.onCreate();
    }
}
