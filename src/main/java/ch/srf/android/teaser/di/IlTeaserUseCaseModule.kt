/*
 * Dagger module that binds GetVideoTeasers to DefaultGetVideoTeasers, so injections of the
 * interface receive that implementation.
 */
package ch.srf.android.teaser.di

import ch.srf.android.teaser.uc.DefaultGetVideoTeasers
import ch.srf.android.teaser.uc.GetVideoTeasers
import dagger.Binds
import dagger.Module

@Module
interface IlTeaserUseCaseModule {

    @Binds
    fun bindsGetVideoTeasers(repository: DefaultGetVideoTeasers): GetVideoTeasers
}
