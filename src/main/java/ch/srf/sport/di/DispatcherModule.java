/*
 * Dagger module that maps three qualifier annotations onto the kotlinx coroutine dispatchers. Code
 * that injects a dispatcher picks main, default or IO work through the qualifier, without calling
 * Dispatchers itself.
 */
package ch.srf.sport.di;

import ch.srf.android.di.DefaultDispatcher;
import ch.srf.android.di.IoDispatcher;
import ch.srf.android.di.MainDispatcher;

import dagger.Provides;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherModule {
    public static final DispatcherModule INSTANCE = new DispatcherModule();

    private DispatcherModule() {
    }

    @MainDispatcher
    @Provides
    public final CoroutineDispatcher provideMainDispatcher() {
        // Dispatchers.getMain only works when a main-thread dispatcher, such as the Android one,
        // is present at runtime.
        return Dispatchers.getMain();
    }

    @DefaultDispatcher
    @Provides
    public final CoroutineDispatcher provideDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @IoDispatcher
    @Provides
    public final CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }
}
