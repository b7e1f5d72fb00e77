/*
 * Reads and writes the sport user preferences protobuf for DataStore, turning parse failures into
 * the corruption error that DataStore handles.
 */
package ch.srf.sport.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import ch.srf.sport.preferences.proto.gen.SportUserPreferences

import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream

internal object SportUserPreferencesSerializer : Serializer<SportUserPreferences> {
    /**
     * DataStore returns this empty message when no file exists yet, so the first launch sees no
     * stored preferences.
     */
    override val defaultValue: SportUserPreferences = SportUserPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SportUserPreferences {
        try {
            return SportUserPreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Only invalid protobuf data is wrapped; other IO exceptions propagate unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: SportUserPreferences,
        output: OutputStream,
    ) = t.writeTo(output)
}
