/*
 * Activity base that connects MainActivity to Hilt. The constructor queues field injection for
 * when a context becomes available, componentManager lazily creates the activity component
 * manager, and the view-model factory and SavedStateHandleHolder hooks let Hilt view models
 * receive saved state. onCreate calls super first because ComponentActivity's onCreate is where
 * context-available listeners are dispatched; onDestroy clears the holder.
 */
package ch.srf.sport;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that reads the non-null reference outside the lock also sees a fully
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MainActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new Hilt_MainActivity$1(this, 0));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager is set, and
        // the recheck inside the lock stops two threads from both creating a manager.
        if(this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models are created by Hilt, while all other view
        // models still fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A holder is fetched only when the application owns a Hilt component; otherwise
        // savedStateHandleHolder stays null, which is why onDestroy checks it.
        if(this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder receives this activity's default creation extras, from which the
            // view models' SavedStateHandles are built.
            if(holder.isInvalid()) {
                holder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
