/*
 * Hilt providers that wire the Talvario SDK entry points, the auth DataStore and the qualified URL
 * strings into the login, logout, profile and token-sync features. Each provider is scoped to
 * SingletonComponent, so it runs once and every feature receives the same objects. The URL strings
 * differ only by their qualifiers, so each qualified String must be bound in the graph for these
 * providers to resolve.
 */
package ch.srf.android.authentication.di

import android.content.Context
import androidx.datastore.core.DataStore
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.android.network.ExceptionReporter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import javax.inject.Singleton

/**
 * Builds the auth features once per app, all sharing the same Talvario instance and auth data store.
 */
@Module
@InstallIn(SingletonComponent::class)
object AuthenticationModule {
  /**
   * Uses the application context supplied by Hilt, not an Activity context.
   */
  @Provides
  @Singleton
  fun provideTalvario(@ApplicationContext context: Context): Talvario = Talvario.getInstance(context)

  @Provides
  @Singleton
  fun provideTalvarioNative(@ApplicationContext context: Context): TalvarioNative = TalvarioNative.getInstance(context)

  /**
   * The constructor takes redirectUrl before domainUrl and the data store after both, which
   * differs from this parameter order.
   */
  @Provides
  @Singleton
  fun provideLoginWithBrowser(
    talvario: Talvario,
    authDataStore: DataStore<AuthStore>,
    @AuthRedirectUrl redirectUrl: String,
    @AuthDomainUrl domainUrl: String,
    exceptionReporter: ExceptionReporter
  ): LoginWithBrowser = LoginWithBrowser(talvario, redirectUrl, domainUrl, authDataStore, exceptionReporter)

  @Provides
  @Singleton
  fun provideLogout(
    talvario: Talvario,
    getAllAccessTokens: GetAllAuthCredentials,
    talvarioNative: TalvarioNative,
    authDataStore: DataStore<AuthStore>,
    @AuthRedirectUrl redirectUrl: String,
    @AuthDomainUrl domainUrl: String,
    exceptionReporter: ExceptionReporter
  ): Logout = Logout(talvarioNative, talvario, authDataStore, getAllAccessTokens, redirectUrl, domainUrl, exceptionReporter)

  /**
   * Needs only the profile URL, with no Talvario or data store.
   */
  @Provides
  @Singleton
  fun provideOpenProfile(@AuthProfileUrl profileUrl: String): OpenProfile = OpenProfile(profileUrl)

  /**
   * Here the reporter comes before the two URLs, unlike LoginWithBrowser. Swapping the two String
   * URLs would still compile, so the argument order needs checking by hand.
   */
  @Provides
  @Singleton
  fun provideSynchronizeAccessTokens(
    authDataStore: DataStore<AuthStore>,
    talvario: Talvario,
    @AuthRedirectUrl redirectUrl: String,
    @AuthDomainUrl domainUrl: String,
    exceptionReporter: ExceptionReporter
  ): SynchronizeAccessTokens = SynchronizeAccessTokens(authDataStore, talvario, exceptionReporter, redirectUrl, domainUrl)
}
