package ch.srf.android.authentication.proto.gen;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AuthenticationItem extends GeneratedMessageLite<AuthenticationItem, AuthenticationItem.Builder> implements AuthenticationItemOrBuilder {
    public static final int CLIENT_ID_FIELD_NUMBER = 2;
    private static final AuthenticationItem DEFAULT_INSTANCE = new AuthenticationItem();
    private static volatile Parser<AuthenticationItem> PARSER;
    public static final int REFRESH_TOKEN_FIELD_NUMBER = 3;
    public static final int SUB_FIELD_NUMBER = 1;
    private String clientId_ = "";
    private String refreshToken_ = "";
    private String sub_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AuthenticationItem, Builder> implements AuthenticationItemOrBuilder {
        private Builder() {
            super(AuthenticationItem.DEFAULT_INSTANCE);
        }

        public Builder clearClientId() {
            copyOnWrite();
            ((AuthenticationItem) this.instance).clearClientId();
            return this;
        }

        public Builder clearRefreshToken() {
            copyOnWrite();
            ((AuthenticationItem) this.instance).clearRefreshToken();
            return this;
        }

        public Builder clearSub() {
            copyOnWrite();
            ((AuthenticationItem) this.instance).clearSub();
            return this;
        }

        public Builder setClientId(String value) {
            copyOnWrite();
            ((AuthenticationItem) this.instance).setClientId(value);
            return this;
        }

        public Builder setClientIdBytes(ByteString value) {
            copyOnWrite();
            ((AuthenticationItem) this.instance).setClientIdBytes(value);
            return this;
        }

        @Override
        public String getClientId() {
            return ((AuthenticationItem) this.instance).getClientId();
        }

        @Override
        public ByteString getClientIdBytes() {
            return ((AuthenticationItem) this.instance).getClientIdBytes();
        }

        public Builder setRefreshToken(String value) {
            copyOnWrite();
            ((AuthenticationItem) this.instance).setRefreshToken(value);
            return this;
        }

        public Builder setRefreshTokenBytes(ByteString value) {
            copyOnWrite();
            ((AuthenticationItem) this.instance).setRefreshTokenBytes(value);
            return this;
        }

        @Override
        public String getRefreshToken() {
            return ((AuthenticationItem) this.instance).getRefreshToken();
        }

        @Override
        public ByteString getRefreshTokenBytes() {
            return ((AuthenticationItem) this.instance).getRefreshTokenBytes();
        }

        public Builder setSub(String value) {
            copyOnWrite();
            ((AuthenticationItem) this.instance).setSub(value);
            return this;
        }

        public Builder setSubBytes(ByteString value) {
            copyOnWrite();
            ((AuthenticationItem) this.instance).setSubBytes(value);
            return this;
        }

        @Override
        public String getSub() {
            return ((AuthenticationItem) this.instance).getSub();
        }

        @Override
        public ByteString getSubBytes() {
            return ((AuthenticationItem) this.instance).getSubBytes();
        }
    }

    private AuthenticationItem() {
    }

    private void clearSub() {
        this.sub_ = getDefaultInstance().getSub();
    }

    private void clearClientId() {
        this.clientId_ = getDefaultInstance().getClientId();
    }

    private void clearRefreshToken() {
        this.refreshToken_ = getDefaultInstance().getRefreshToken();
    }

    @Override
    public String getClientId() {
        return this.clientId_;
    }

    @Override
    public ByteString getClientIdBytes() {
        return ByteString.copyFromUtf8(this.clientId_);
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken_;
    }

    @Override
    public ByteString getRefreshTokenBytes() {
        return ByteString.copyFromUtf8(this.refreshToken_);
    }

    @Override
    public String getSub() {
        return this.sub_;
    }

    @Override
    public ByteString getSubBytes() {
        return ByteString.copyFromUtf8(this.sub_);
    }

    private void setSub(String value) {
        if (value != null) {
            this.sub_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setClientId(String value) {
        if (value != null) {
            this.clientId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setClientIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.clientId_ = value.toStringUtf8();
    }

    private void setRefreshToken(String value) {
        if (value != null) {
            this.refreshToken_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AuthenticationItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AuthenticationItem parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AuthenticationItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthenticationItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthenticationItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthenticationItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AuthenticationItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AuthenticationItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AuthenticationItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AuthenticationItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setSubBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sub_ = value.toStringUtf8();
    }

    private void setRefreshTokenBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.refreshToken_ = value.toStringUtf8();
    }

    // Dispatches on the ordinal of the requested runtime operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"sub_", "clientId_", "refreshToken_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208", objects);
            }
            case 3:
                return new AuthenticationItem();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<AuthenticationItem> parser = PARSER;
                if (parser == null) {
                    synchronized (AuthenticationItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AuthenticationItem>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AuthenticationItem.class, DEFAULT_INSTANCE);
    }
}
