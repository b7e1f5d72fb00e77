package ch.srf.sport;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.TwilightManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory$2;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.LazyClassKeyMap;

import io.grpc.internal.SharedResourcePool;

import java.util.Map;

import kotlin.UnsignedKt;

/**
 * Activity base that injects MainActivity once its context is available and wires the retained
 * state holder.
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked lazy creation below publishes a fully built manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SharedResourcePool savedStateHandleHolder;

    public Hilt_MainActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        // Injection runs from the context-available callback, so injected fields are set before
        // onCreate of subclasses.
        this.addOnContextAvailableListener(new Hilt_MainActivity$1(this, 0));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked lock: the fast path skips synchronisation once the manager exists; the
        // second check stops two threads both creating one.
        if(this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this, 0);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Wraps the default factory so view models with a Hilt key come from a view model component,
     * while all others fall back to the default factory.
     */
    @Override
    public final ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider$Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCImpl activityComponent = (DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCImpl)(DefaultViewModelFactories$ActivityEntryPoint)EntryPoints.get(this, DefaultViewModelFactories$ActivityEntryPoint.class);
        LazyClassKeyMap viewModelKeys = activityComponent.getViewModelKeys();
        TwilightManager componentBuilder = new TwilightManager(activityComponent.singletonCImpl, activityComponent.activityRetainedCImpl);
        DefaultViewModelFactories$InternalFactoryFactory factoryFactory = new DefaultViewModelFactories$InternalFactoryFactory(viewModelKeys, componentBuilder);
        ViewModelComponentBuilder viewModelComponentBuilder = factoryFactory.viewModelComponentBuilder;
        Map keySet = factoryFactory.keySet;
        return new HiltViewModelFactory(keySet, defaultFactory, viewModelComponentBuilder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the application is not a Hilt component manager, leaving
        // savedStateHandleHolder null.
        if(this.getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager retainedManager = (ActivityComponentManager)this.componentManager().activityRetainedComponentManager;
            Hilt_MainActivity ownerActivity = retainedManager.activity;
            Hilt_MainActivity factoryActivity = (Hilt_MainActivity)retainedManager.activityRetainedComponentManager;
            // The holder lives in a retained view model, so it survives configuration changes and
            // is shared across activity instances.
            SharedResourcePool holder = ((ActivityRetainedComponentManager$ActivityRetainedComponentViewModel)new ViewModelProvider(ownerActivity, new HiltViewModelFactory$2(1, factoryActivity)).get(UnsignedKt.getKotlinClass(ActivityRetainedComponentManager$ActivityRetainedComponentViewModel.class))).savedStateHandleHolder;
            this.savedStateHandleHolder = holder;
            // Only the first creation fills the extras; later activity instances keep the stored
            // ones.
            if((CreationExtras)holder.resource == null) {
                holder.resource = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the extras so the retained holder keeps no reference to this destroyed activity's
        // state; null when onCreate skipped setup.
        if(this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.resource = null;
        }
    }
}
