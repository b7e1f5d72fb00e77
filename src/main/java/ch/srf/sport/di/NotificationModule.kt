/*
 * Provides a NotificationManagerCompat bound to the application context; it is unscoped, so each
 * injection asks NotificationManagerCompat.from for a wrapper.
 */
package ch.srf.sport.di

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NotificationModule {
    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context) =
        NotificationManagerCompat.from(context)
}
