/*
 * DataStore serializer for the CommonPreferences protobuf message. It reads and writes the
 * message's binary form, and gives the default instance when the store holds no data.
 */
package ch.srf.android.data.commonpreferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object CommonPreferencesSerializer : Serializer<CommonPreferences> {
    override val defaultValue: CommonPreferences = CommonPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CommonPreferences {
        try {
            return CommonPreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // CorruptionException is the type DataStore treats as unreadable stored data, so a
            // configured corruption handler can replace the file instead of a raw protobuf error
            // escaping.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: CommonPreferences, output: OutputStream) = t.writeTo(output)
}
