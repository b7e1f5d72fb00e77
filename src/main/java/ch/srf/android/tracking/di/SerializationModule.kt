/*
 * Provides, for Hilt, the Moshi used for the tracking payloads and the Retrofit Converter.Factory
 * built on it, so Retrofit clients that inject the factory share the java.time, URI and UUID
 * adapters.
 */
package ch.srf.android.tracking.di

import ch.srf.android.serialization.LocalDateAdapter
import ch.srf.android.serialization.LocalDateTimeAdapter
import ch.srf.android.serialization.OffsetDateTimeAdapter
import ch.srf.android.serialization.URIAdapter
import ch.srf.android.serialization.UUIDAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Moshi instance and the Retrofit converter of the tracking services (Mapp and UDP).
 */
@Module
@InstallIn(SingletonComponent::class)
object SerializationModule {
    /**
     * Unscoped, so each injection builds its own Moshi; adapters added on the Builder are
     * consulted before Moshi's built-in ones.
     */
    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(LocalDateAdapter)
        .add(LocalDateTimeAdapter)
        .add(OffsetDateTimeAdapter)
        .add(URIAdapter)
        .add(UUIDAdapter)
        .build()

    /**
     * Takes the Moshi above from the graph.
     */
    @Provides
    fun provideConverterFactory(moshi: Moshi): Converter.Factory = MoshiConverterFactory.create(moshi)
}
