/*
 * Read-only view of the four boolean developer settings, implemented by both the message and its
 * builder, so callers can read either one the same way.
 */
package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DevSettingsOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    boolean getForceEnableToggleableFeatures();

    boolean getMockData();

    boolean getPlayerDebugView();

    @Deprecated
    boolean getShowWebviewUrl();

    @Override
    boolean isInitialized();
}
