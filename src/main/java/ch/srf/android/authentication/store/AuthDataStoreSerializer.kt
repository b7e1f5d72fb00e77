/*
 * Converts AuthStore protobuf messages to and from DataStore's byte streams. It supplies the empty
 * default instance when no stored data exists yet.
 */
package ch.srf.android.authentication.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import ch.srf.android.authentication.proto.gen.AuthStore
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object AuthDataStoreSerializer : Serializer<AuthStore> {

    override val defaultValue: AuthStore = AuthStore.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AuthStore {
        try {
            return AuthStore.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException lets DataStore treat the file as corrupt, so a
            // corruption handler, if configured, can replace it. Other exceptions pass through
            // unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: AuthStore, output: OutputStream) {
        t.writeTo(output)
    }
}
