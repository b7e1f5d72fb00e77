/*
 * Provides the three URL strings that authentication needs, each under its own qualifier: the
 * domain and profile URLs come from the config client, and the redirect URL comes from app string
 * resources.
 */
package ch.srf.sport.di

import android.content.Context
import ch.srf.android.authentication.di.AuthDomainUrl
import ch.srf.android.authentication.di.AuthProfileUrl
import ch.srf.android.authentication.di.AuthRedirectUrl
import ch.srf.sport.R
import ch.srf.sport.config.ConfigClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.net.URI
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AuthenticationModule {
    /**
     * Singleton, so the config value is read once and kept for the life of the process.
     */
    @Provides
    @AuthDomainUrl
    @Singleton
    fun provideAuthDomainUrl(appConfigRepository: ConfigClient): String {
        return appConfigRepository.talvarioDomainUrl
    }

    @Provides
    @AuthProfileUrl
    @Singleton
    fun provideAuthProfileUrl(appConfigRepository: ConfigClient): String {
        return appConfigRepository.profileUrl
    }

    @Provides
    @AuthRedirectUrl
    @Singleton
    fun provideAuthRedirectUrl(context: Context): String {
        // Redirect URL built from the scheme and host string resources
        return URI(
            context.getString(R.string.login_redirect_scheme),
            context.getString(R.string.login_redirect_host),
            null,
            null
        ).toString()
    }
}
