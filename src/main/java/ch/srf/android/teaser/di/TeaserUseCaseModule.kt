/*
 * Dagger module that binds GetArticleTeaser to DefaultGetTeaser and GetTeaserGroups to
 * DefaultGetTeaserGroups. @Binds generates no provider body; it only aliases the implementation
 * type to the interface.
 */
package ch.srf.android.teaser.di

import ch.srf.android.teaser.uc.DefaultGetTeaser
import ch.srf.android.teaser.uc.DefaultGetTeaserGroups
import ch.srf.android.teaser.uc.GetArticleTeaser
import ch.srf.android.teaser.uc.GetTeaserGroups
import dagger.Binds
import dagger.Module

@Module
interface TeaserUseCaseModule {

    @Binds
    fun bindsGetTeaserByUrn(repository: DefaultGetTeaser): GetArticleTeaser

    @Binds
    fun bindsGetTeaserGroupsByUrn(repository: DefaultGetTeaserGroups): GetTeaserGroups
}
