/*
 * Dagger module that provides a single ConsentManager per component, built as a
 * UserCentricsConsentManager from the application context, the application coroutine scope and the
 * Usercentrics SDK object.
 */
package ch.srf.android.consentmanagement.di

import android.content.Context
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.consentmanagement.UserCentricsConsentManager
import ch.srf.android.di.ApplicationScope
import com.usercentrics.sdk.Usercentrics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
internal object ConsentManagerModule {

    @Provides
    @Singleton
    fun provideConsentManager(
        context: Context,
        @ApplicationScope scope: CoroutineScope
    ): ConsentManager = UserCentricsConsentManager(context, scope, Usercentrics)

}
