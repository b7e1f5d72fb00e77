/*
 * Supplies two process-wide singletons: a coroutine scope for work that should outlive any single
 * screen, running on the injected default dispatcher, and the lifecycle of the whole app process.
 */
package ch.srf.sport.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import ch.srf.android.di.ApplicationScope
import ch.srf.android.di.DefaultDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object ApplicationScopeModule {
    /**
     * SupervisorJob lets one failed child coroutine end without cancelling its siblings or the
     * scope itself; nothing here ever cancels the scope.
     */
    @Provides
    @ApplicationScope
    @Singleton
    fun provideApplicationScope(@DefaultDispatcher dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(
        SupervisorJob() + dispatcher
    )

    /**
     * ProcessLifecycleOwner reports the foreground and background state of the app as a whole, not
     * of one activity.
     */
    @Provides
    @Singleton
    fun provideLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle
}
