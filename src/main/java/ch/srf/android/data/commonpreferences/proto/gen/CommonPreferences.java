package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class CommonPreferences extends
        GeneratedMessageLite<CommonPreferences, CommonPreferences.Builder> implements
        CommonPreferencesOrBuilder {
    private CommonPreferences() {
        appUuid_ = "";
    }

    public enum SrfEnvironment
            implements Internal.EnumLite {
        /**
         * <code>PROD = 0;</code>
         */
        PROD(0),
        /**
         * <code>INT = 1;</code>
         */
        INT(1),
        /**
         * <code>DEV = 2;</code>
         */
        DEV(2),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>PROD = 0;</code>
         */
        public static final int PROD_VALUE = 0;
        /**
         * <code>INT = 1;</code>
         */
        public static final int INT_VALUE = 1;
        /**
         * <code>DEV = 2;</code>
         */
        public static final int DEV_VALUE = 2;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SrfEnvironment valueOf(int value) {
            return forNumber(value);
        }

        public static SrfEnvironment forNumber(int value) {
            switch (value) {
                case 0: return PROD;
                case 1: return INT;
                case 2: return DEV;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<SrfEnvironment>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                SrfEnvironment> internalValueMap =
                new Internal.EnumLiteMap<SrfEnvironment>() {
                    public SrfEnvironment findValueByNumber(int number) {
                        return SrfEnvironment.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return SrfEnvironmentVerifier.INSTANCE;
        }

        public static final class SrfEnvironmentVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new SrfEnvironmentVerifier();

            private SrfEnvironmentVerifier() {
            }

            public boolean isInRange(int number) {
                return SrfEnvironment.forNumber(number) != null;
            }
        };

        private final int value;

        private SrfEnvironment(int value) {
            this.value = value;
        }
    }

    private int bitField0_;
    public static final int SRF_ENVIRONMENT_FIELD_NUMBER = 1;
    private int srfEnvironment_;
    /**
     * <pre>
     * The Srf environment for all srf requests.
     * </pre>
     *
     * <code>SrfEnvironment srf_environment = 1;</code>
     * @return The enum numeric value on the wire for srfEnvironment.
     */
    @Override
    public int getSrfEnvironmentValue() {
        return srfEnvironment_;
    }
    /**
     * <pre>
     * The Srf environment for all srf requests.
     * </pre>
     *
     * <code>SrfEnvironment srf_environment = 1;</code>
     * @return The srfEnvironment.
     */
    @Override
    public SrfEnvironment getSrfEnvironment() {
        SrfEnvironment result = SrfEnvironment.forNumber(srfEnvironment_);
        return result == null ? SrfEnvironment.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * The Srf environment for all srf requests.
     * </pre>
     *
     * <code>SrfEnvironment srf_environment = 1;</code>
     * @param value The enum numeric value on the wire for srfEnvironment to set.
     */
    private void setSrfEnvironmentValue(int value) {
        srfEnvironment_ = value;
    }
    /**
     * <pre>
     * The Srf environment for all srf requests.
     * </pre>
     *
     * <code>SrfEnvironment srf_environment = 1;</code>
     * @param value The srfEnvironment to set.
     */
    private void setSrfEnvironment(SrfEnvironment value) {
        srfEnvironment_ = value.getNumber();

    }
    /**
     * <pre>
     * The Srf environment for all srf requests.
     * </pre>
     *
     * <code>SrfEnvironment srf_environment = 1;</code>
     */
    private void clearSrfEnvironment() {
        srfEnvironment_ = 0;
    }

    public static final int APP_UUID_FIELD_NUMBER = 2;
    private String appUuid_;
    /**
     * <pre>
     * Current App UUID.
     * </pre>
     *
     * <code>string app_uuid = 2;</code>
     * @return The appUuid.
     */
    @Override
    public String getAppUuid() {
        return appUuid_;
    }
    /**
     * <pre>
     * Current App UUID.
     * </pre>
     *
     * <code>string app_uuid = 2;</code>
     * @return The bytes for appUuid.
     */
    @Override
    public ByteString
    getAppUuidBytes() {
        return ByteString.copyFromUtf8(appUuid_);
    }
    /**
     * <pre>
     * Current App UUID.
     * </pre>
     *
     * <code>string app_uuid = 2;</code>
     * @param value The appUuid to set.
     */
    private void setAppUuid(
            String value) {
        value.getClass();
        appUuid_ = value;
    }
    /**
     * <pre>
     * Current App UUID.
     * </pre>
     *
     * <code>string app_uuid = 2;</code>
     */
    private void clearAppUuid() {

        appUuid_ = getDefaultInstance().getAppUuid();
    }
    /**
     * <pre>
     * Current App UUID.
     * </pre>
     *
     * <code>string app_uuid = 2;</code>
     * @param value The bytes for appUuid to set.
     */
    private void setAppUuidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        appUuid_ = value.toStringUtf8();

    }

    public static final int DEV_AUTO_RELOAD_TIMEOUT_IN_SEC_FIELD_NUMBER = 3;
    private int devAutoReloadTimeoutInSec_;
    /**
     * <pre>
     * The dev auto reload timeout.
     * </pre>
     *
     * <code>int32 dev_auto_reload_timeout_in_sec = 3;</code>
     * @return The devAutoReloadTimeoutInSec.
     */
    @Override
    public int getDevAutoReloadTimeoutInSec() {
        return devAutoReloadTimeoutInSec_;
    }
    /**
     * <pre>
     * The dev auto reload timeout.
     * </pre>
     *
     * <code>int32 dev_auto_reload_timeout_in_sec = 3;</code>
     * @param value The devAutoReloadTimeoutInSec to set.
     */
    private void setDevAutoReloadTimeoutInSec(int value) {

        devAutoReloadTimeoutInSec_ = value;
    }
    /**
     * <pre>
     * The dev auto reload timeout.
     * </pre>
     *
     * <code>int32 dev_auto_reload_timeout_in_sec = 3;</code>
     */
    private void clearDevAutoReloadTimeoutInSec() {

        devAutoReloadTimeoutInSec_ = 0;
    }

    public static final int PLAYBACKSETTINGS_FIELD_NUMBER = 4;
    private PlaybackSettings playbackSettings_;
    /**
     * <pre>
     * The common playback settings.
     * </pre>
     *
     * <code>PlaybackSettings playbackSettings = 4;</code>
     */
    @Override
    public boolean hasPlaybackSettings() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * The common playback settings.
     * </pre>
     *
     * <code>PlaybackSettings playbackSettings = 4;</code>
     * @return The playbackSettings.
     */
    @Override
    public PlaybackSettings getPlaybackSettings() {
        return playbackSettings_ == null ? PlaybackSettings.getDefaultInstance() : playbackSettings_;
    }
    /**
     * <pre>
     * The common playback settings.
     * </pre>
     *
     * <code>PlaybackSettings playbackSettings = 4;</code>
     */
    private void setPlaybackSettings(PlaybackSettings value) {
        value.getClass();
        playbackSettings_ = value;
        bitField0_ |= 0x00000001;
    }

    /**
     * <pre>
     * The common playback settings.
     * </pre>
     *
     * <code>PlaybackSettings playbackSettings = 4;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergePlaybackSettings(PlaybackSettings value) {
        value.getClass();
        if (playbackSettings_ != null &&
                playbackSettings_ != PlaybackSettings.getDefaultInstance()) {
            playbackSettings_ =
                    PlaybackSettings.newBuilder(playbackSettings_).mergeFrom(value).buildPartial();
        } else {
            playbackSettings_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    /**
     * <pre>
     * The common playback settings.
     * </pre>
     *
     * <code>PlaybackSettings playbackSettings = 4;</code>
     */
    private void clearPlaybackSettings() {  playbackSettings_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int SHOW_WEBVIEW_URL_FIELD_NUMBER = 5;
    private boolean showWebviewUrl_;
    /**
     * <pre>
     * Whether the webview url is shown.
     * </pre>
     *
     * <code>bool show_webview_url = 5;</code>
     * @return The showWebviewUrl.
     */
    @Override
    public boolean getShowWebviewUrl() {
        return showWebviewUrl_;
    }
    /**
     * <pre>
     * Whether the webview url is shown.
     * </pre>
     *
     * <code>bool show_webview_url = 5;</code>
     * @param value The showWebviewUrl to set.
     */
    private void setShowWebviewUrl(boolean value) {

        showWebviewUrl_ = value;
    }
    /**
     * <pre>
     * Whether the webview url is shown.
     * </pre>
     *
     * <code>bool show_webview_url = 5;</code>
     */
    private void clearShowWebviewUrl() {

        showWebviewUrl_ = false;
    }

    public static CommonPreferences parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CommonPreferences parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonPreferences parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CommonPreferences parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonPreferences parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CommonPreferences parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonPreferences parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CommonPreferences parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CommonPreferences parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CommonPreferences parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CommonPreferences parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CommonPreferences parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CommonPreferences prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CommonPreferences, Builder> implements
            CommonPreferencesOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * The Srf environment for all srf requests.
         * </pre>
         *
         * <code>SrfEnvironment srf_environment = 1;</code>
         * @return The enum numeric value on the wire for srfEnvironment.
         */
        @Override
        public int getSrfEnvironmentValue() {
            return ((CommonPreferences) instance).getSrfEnvironmentValue();
        }
        /**
         * <pre>
         * The Srf environment for all srf requests.
         * </pre>
         *
         * <code>SrfEnvironment srf_environment = 1;</code>
         * @param value The enum numeric value on the wire for srfEnvironment to set.
         * @return This builder for chaining.
         */
        public Builder setSrfEnvironmentValue(int value) {
            copyOnWrite();
            ((CommonPreferences) instance).setSrfEnvironmentValue(value);
            return this;
        }
        /**
         * <pre>
         * The Srf environment for all srf requests.
         * </pre>
         *
         * <code>SrfEnvironment srf_environment = 1;</code>
         * @return The srfEnvironment.
         */
        @Override
        public SrfEnvironment getSrfEnvironment() {
            return ((CommonPreferences) instance).getSrfEnvironment();
        }
        /**
         * <pre>
         * The Srf environment for all srf requests.
         * </pre>
         *
         * <code>SrfEnvironment srf_environment = 1;</code>
         * @param value The srfEnvironment to set.
         * @return This builder for chaining.
         */
        public Builder setSrfEnvironment(SrfEnvironment value) {
            copyOnWrite();
            ((CommonPreferences) instance).setSrfEnvironment(value);
            return this;
        }
        /**
         * <pre>
         * The Srf environment for all srf requests.
         * </pre>
         *
         * <code>SrfEnvironment srf_environment = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSrfEnvironment() {
            copyOnWrite();
            ((CommonPreferences) instance).clearSrfEnvironment();
            return this;
        }

        /**
         * <pre>
         * Current App UUID.
         * </pre>
         *
         * <code>string app_uuid = 2;</code>
         * @return The appUuid.
         */
        @Override
        public String getAppUuid() {
            return ((CommonPreferences) instance).getAppUuid();
        }
        /**
         * <pre>
         * Current App UUID.
         * </pre>
         *
         * <code>string app_uuid = 2;</code>
         * @return The bytes for appUuid.
         */
        @Override
        public ByteString
        getAppUuidBytes() {
            return ((CommonPreferences) instance).getAppUuidBytes();
        }
        /**
         * <pre>
         * Current App UUID.
         * </pre>
         *
         * <code>string app_uuid = 2;</code>
         * @param value The appUuid to set.
         * @return This builder for chaining.
         */
        public Builder setAppUuid(
                String value) {
            copyOnWrite();
            ((CommonPreferences) instance).setAppUuid(value);
            return this;
        }
        /**
         * <pre>
         * Current App UUID.
         * </pre>
         *
         * <code>string app_uuid = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearAppUuid() {
            copyOnWrite();
            ((CommonPreferences) instance).clearAppUuid();
            return this;
        }
        /**
         * <pre>
         * Current App UUID.
         * </pre>
         *
         * <code>string app_uuid = 2;</code>
         * @param value The bytes for appUuid to set.
         * @return This builder for chaining.
         */
        public Builder setAppUuidBytes(
                ByteString value) {
            copyOnWrite();
            ((CommonPreferences) instance).setAppUuidBytes(value);
            return this;
        }

        /**
         * <pre>
         * The dev auto reload timeout.
         * </pre>
         *
         * <code>int32 dev_auto_reload_timeout_in_sec = 3;</code>
         * @return The devAutoReloadTimeoutInSec.
         */
        @Override
        public int getDevAutoReloadTimeoutInSec() {
            return ((CommonPreferences) instance).getDevAutoReloadTimeoutInSec();
        }
        /**
         * <pre>
         * The dev auto reload timeout.
         * </pre>
         *
         * <code>int32 dev_auto_reload_timeout_in_sec = 3;</code>
         * @param value The devAutoReloadTimeoutInSec to set.
         * @return This builder for chaining.
         */
        public Builder setDevAutoReloadTimeoutInSec(int value) {
            copyOnWrite();
            ((CommonPreferences) instance).setDevAutoReloadTimeoutInSec(value);
            return this;
        }
        /**
         * <pre>
         * The dev auto reload timeout.
         * </pre>
         *
         * <code>int32 dev_auto_reload_timeout_in_sec = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearDevAutoReloadTimeoutInSec() {
            copyOnWrite();
            ((CommonPreferences) instance).clearDevAutoReloadTimeoutInSec();
            return this;
        }

        /**
         * <pre>
         * The common playback settings.
         * </pre>
         *
         * <code>PlaybackSettings playbackSettings = 4;</code>
         */
        @Override
        public boolean hasPlaybackSettings() {
            return ((CommonPreferences) instance).hasPlaybackSettings();
        }
        /**
         * <pre>
         * The common playback settings.
         * </pre>
         *
         * <code>PlaybackSettings playbackSettings = 4;</code>
         */
        @Override
        public PlaybackSettings getPlaybackSettings() {
            return ((CommonPreferences) instance).getPlaybackSettings();
        }
        /**
         * <pre>
         * The common playback settings.
         * </pre>
         *
         * <code>PlaybackSettings playbackSettings = 4;</code>
         */
        public Builder setPlaybackSettings(PlaybackSettings value) {
            copyOnWrite();
            ((CommonPreferences) instance).setPlaybackSettings(value);
            return this;
        }
        /**
         * <pre>
         * The common playback settings.
         * </pre>
         *
         * <code>PlaybackSettings playbackSettings = 4;</code>
         */
        public Builder setPlaybackSettings(
                PlaybackSettings.Builder
                        builderForValue) {
            copyOnWrite();
            ((CommonPreferences) instance).setPlaybackSettings(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * The common playback settings.
         * </pre>
         *
         * <code>PlaybackSettings playbackSettings = 4;</code>
         */
        public Builder mergePlaybackSettings(PlaybackSettings value) {
            copyOnWrite();
            ((CommonPreferences) instance).mergePlaybackSettings(value);
            return this;
        }
        /**
         * <pre>
         * The common playback settings.
         * </pre>
         *
         * <code>PlaybackSettings playbackSettings = 4;</code>
         */
        public Builder clearPlaybackSettings() {  copyOnWrite();
            ((CommonPreferences) instance).clearPlaybackSettings();
            return this;
        }

        /**
         * <pre>
         * Whether the webview url is shown.
         * </pre>
         *
         * <code>bool show_webview_url = 5;</code>
         * @return The showWebviewUrl.
         */
        @Override
        public boolean getShowWebviewUrl() {
            return ((CommonPreferences) instance).getShowWebviewUrl();
        }
        /**
         * <pre>
         * Whether the webview url is shown.
         * </pre>
         *
         * <code>bool show_webview_url = 5;</code>
         * @param value The showWebviewUrl to set.
         * @return This builder for chaining.
         */
        public Builder setShowWebviewUrl(boolean value) {
            copyOnWrite();
            ((CommonPreferences) instance).setShowWebviewUrl(value);
            return this;
        }
        /**
         * <pre>
         * Whether the webview url is shown.
         * </pre>
         *
         * <code>bool show_webview_url = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearShowWebviewUrl() {
            copyOnWrite();
            ((CommonPreferences) instance).clearShowWebviewUrl();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CommonPreferences();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "srfEnvironment_",
                        "appUuid_",
                        "devAutoReloadTimeoutInSec_",
                        "playbackSettings_",
                        "showWebviewUrl_",
                };
                String info =
                        "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002\u0208" +
                                "\u0003\u0004\u0004\u1009\u0000\u0005\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CommonPreferences> parser = PARSER;
                if (parser == null) {
                    synchronized (CommonPreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CommonPreferences>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final CommonPreferences DEFAULT_INSTANCE;
    static {
        CommonPreferences defaultInstance = new CommonPreferences();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                CommonPreferences.class, defaultInstance);
    }

    public static CommonPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CommonPreferences> PARSER;

    public static com.google.protobuf.Parser<CommonPreferences> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
