/*
 * Dagger bindings that resolve FeatureFlags to SimpleFeatureFlags and FeatureToggleManager to
 * FeatureToggleManagerImpl; only the manager binding is singleton-scoped, so a component hands out
 * one shared instance.
 */
package ch.srf.android.featureflags.di

import ch.srf.android.featureflags.FeatureFlags
import ch.srf.android.featureflags.FeatureToggleManager
import ch.srf.android.featureflags.FeatureToggleManagerImpl
import ch.srf.android.featureflags.SimpleFeatureFlags
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface FeatureFlagsModule {

    @Binds
    fun bindFeatureFlags(featureFlags: SimpleFeatureFlags): FeatureFlags

    @Binds
    @Singleton
    fun bindFeatureToggleManager(featureToggleManager: FeatureToggleManagerImpl): FeatureToggleManager
}
