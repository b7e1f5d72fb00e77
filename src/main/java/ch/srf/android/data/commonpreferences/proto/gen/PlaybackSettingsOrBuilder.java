/*
 * Read-only accessors shared by the playback settings message and its builder, exposing two float
 * speeds and a subtitle id as text or UTF-8 bytes.
 */
package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaybackSettingsOrBuilder extends MessageLiteOrBuilder {
    float getAudioSpeed();

    MessageLite getDefaultInstanceForType();

    String getSubTitleId();

    ByteString getSubTitleIdBytes();

    float getVideoSpeed();

    boolean isInitialized();
}
