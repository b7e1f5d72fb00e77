/*
 * Hilt binding that answers every injection of DevEventRepository in the singleton component with
 * FirebaseDevEventRepository.
 */
package ch.srf.android.tracking.devevent

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface DevEventModule {
    @Binds
    fun bindDevEventRepository(repository: FirebaseDevEventRepository): DevEventRepository
}
