package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DevSettings extends GeneratedMessageLite<DevSettings, DevSettings.Builder> implements
        DevSettingsOrBuilder {
    public static final int FORCE_ENABLE_TOGGLEABLE_FEATURES_FIELD_NUMBER = 1;
    public static final int MOCK_DATA_FIELD_NUMBER = 2;
    public static final int PLAYER_DEBUG_VIEW_FIELD_NUMBER = 4;
    public static final int SHOW_WEBVIEW_URL_FIELD_NUMBER = 3;
    private static final DevSettings DEFAULT_INSTANCE;
    private static volatile Parser<DevSettings> PARSER;
    private boolean forceEnableToggleableFeatures_;
    private boolean mockData_;
    private boolean playerDebugView_;
    private boolean showWebviewUrl_;

    private DevSettings() {
    }

    static {
        DevSettings devSettings = new DevSettings();
        DEFAULT_INSTANCE = devSettings;
        GeneratedMessageLite.registerDefaultInstance(DevSettings.class, devSettings);
    }

    @Override // ch.srf.sport.preferences.proto.gen.DevSettingsOrBuilder
    public boolean getForceEnableToggleableFeatures() {
        return this.forceEnableToggleableFeatures_;
    }

    private void setForceEnableToggleableFeatures(boolean value) {
        this.forceEnableToggleableFeatures_ = value;
    }

    private void clearForceEnableToggleableFeatures() {
        this.forceEnableToggleableFeatures_ = false;
    }

    @Override // ch.srf.sport.preferences.proto.gen.DevSettingsOrBuilder
    public boolean getMockData() {
        return this.mockData_;
    }

    private void setMockData(boolean value) {
        this.mockData_ = value;
    }

    private void clearMockData() {
        this.mockData_ = false;
    }

    @Override // ch.srf.sport.preferences.proto.gen.DevSettingsOrBuilder
    @Deprecated
    public boolean getShowWebviewUrl() {
        return this.showWebviewUrl_;
    }

    private void setShowWebviewUrl(boolean value) {
        this.showWebviewUrl_ = value;
    }

    private void clearShowWebviewUrl() {
        this.showWebviewUrl_ = false;
    }

    @Override // ch.srf.sport.preferences.proto.gen.DevSettingsOrBuilder
    public boolean getPlayerDebugView() {
        return this.playerDebugView_;
    }

    private void setPlayerDebugView(boolean value) {
        this.playerDebugView_ = value;
    }

    private void clearPlayerDebugView() {
        this.playerDebugView_ = false;
    }

    public static DevSettings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DevSettings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DevSettings parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DevSettings parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DevSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DevSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static DevSettings parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DevSettings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DevSettings parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DevSettings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DevSettings parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DevSettings parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DevSettings devSettings) {
        return DEFAULT_INSTANCE.createBuilder(devSettings);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DevSettings, Builder> implements
            DevSettingsOrBuilder {
        // Entry point used by dynamicMethod to create a builder.
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(DevSettings.DEFAULT_INSTANCE);
        }

        @Override // ch.srf.sport.preferences.proto.gen.DevSettingsOrBuilder
        public boolean getForceEnableToggleableFeatures() {
            return this.instance.getForceEnableToggleableFeatures();
        }

        public Builder setForceEnableToggleableFeatures(boolean value) {
            copyOnWrite();
            this.instance.setForceEnableToggleableFeatures(value);
            return this;
        }

        public Builder clearForceEnableToggleableFeatures() {
            copyOnWrite();
            this.instance.clearForceEnableToggleableFeatures();
            return this;
        }

        @Override // ch.srf.sport.preferences.proto.gen.DevSettingsOrBuilder
        public boolean getMockData() {
            return this.instance.getMockData();
        }

        public Builder setMockData(boolean value) {
            copyOnWrite();
            this.instance.setMockData(value);
            return this;
        }

        public Builder clearMockData() {
            copyOnWrite();
            this.instance.clearMockData();
            return this;
        }

        @Override // ch.srf.sport.preferences.proto.gen.DevSettingsOrBuilder
        @Deprecated
        public boolean getShowWebviewUrl() {
            return this.instance.getShowWebviewUrl();
        }

        @Deprecated
        public Builder setShowWebviewUrl(boolean value) {
            copyOnWrite();
            this.instance.setShowWebviewUrl(value);
            return this;
        }

        @Deprecated
        public Builder clearShowWebviewUrl() {
            copyOnWrite();
            this.instance.clearShowWebviewUrl();
            return this;
        }

        @Override // ch.srf.sport.preferences.proto.gen.DevSettingsOrBuilder
        public boolean getPlayerDebugView() {
            return this.instance.getPlayerDebugView();
        }

        public Builder setPlayerDebugView(boolean value) {
            copyOnWrite();
            this.instance.setPlayerDebugView(value);
            return this;
        }

        public Builder clearPlayerDebugView() {
            copyOnWrite();
            this.instance.clearPlayerDebugView();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DevSettings();
            case NEW_BUILDER:
                return new Builder(0);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0007", new Object[]{"forceEnableToggleableFeatures_", "mockData_", "showWebviewUrl_", "playerDebugView_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DevSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (DevSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static DevSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DevSettings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
