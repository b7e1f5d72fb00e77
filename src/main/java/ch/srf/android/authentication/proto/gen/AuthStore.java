package ch.srf.android.authentication.proto.gen;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class AuthStore extends GeneratedMessageLite<AuthStore, AuthStore.Builder> implements AuthStoreOrBuilder {
    private static final AuthStore DEFAULT_INSTANCE = new AuthStore();
    public static final int AUTHENTICATION_ITEM_FIELD_NUMBER = 1;
    private static volatile Parser<AuthStore> PARSER;
    private Internal.ProtobufList<AuthenticationItem> authenticationItem_ = emptyProtobufList();

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AuthStore, Builder> implements AuthStoreOrBuilder {
        private Builder() {
            super(AuthStore.DEFAULT_INSTANCE);
        }

        public Builder addAllAuthenticationItem(Iterable<? extends AuthenticationItem> values) {
            copyOnWrite();
            ((AuthStore) this.instance).addAllAuthenticationItem(values);
            return this;
        }

        public Builder clearAuthenticationItem() {
            copyOnWrite();
            ((AuthStore) this.instance).clearAuthenticationItem();
            return this;
        }

        @Override
        public AuthenticationItem getAuthenticationItem(int index) {
            return ((AuthStore) this.instance).getAuthenticationItem(index);
        }

        @Override
        public int getAuthenticationItemCount() {
            return ((AuthStore) this.instance).getAuthenticationItemCount();
        }

        @Override
        public List<AuthenticationItem> getAuthenticationItemList() {
            return Collections.unmodifiableList(((AuthStore) this.instance).getAuthenticationItemList());
        }

        public Builder addAuthenticationItem(int index, AuthenticationItem.Builder builder) {
            copyOnWrite();
            ((AuthStore) this.instance).addAuthenticationItem(index, (AuthenticationItem) builder.build());
            return this;
        }

        public Builder removeAuthenticationItem(int index) {
            copyOnWrite();
            ((AuthStore) this.instance).removeAuthenticationItem(index);
            return this;
        }

        public Builder addAuthenticationItem(int index, AuthenticationItem value) {
            copyOnWrite();
            ((AuthStore) this.instance).addAuthenticationItem(index, value);
            return this;
        }

        public Builder setAuthenticationItem(int index, AuthenticationItem.Builder builder) {
            copyOnWrite();
            ((AuthStore) this.instance).setAuthenticationItem(index, (AuthenticationItem) builder.build());
            return this;
        }

        public Builder addAuthenticationItem(AuthenticationItem.Builder builder) {
            copyOnWrite();
            ((AuthStore) this.instance).addAuthenticationItem((AuthenticationItem) builder.build());
            return this;
        }

        public Builder setAuthenticationItem(int index, AuthenticationItem value) {
            copyOnWrite();
            ((AuthStore) this.instance).setAuthenticationItem(index, value);
            return this;
        }

        public Builder addAuthenticationItem(AuthenticationItem value) {
            copyOnWrite();
            ((AuthStore) this.instance).addAuthenticationItem(value);
            return this;
        }
    }

    private AuthStore() {
    }

    private void setAuthenticationItem(int index, AuthenticationItem value) {
        if (value != null) {
            ensureAuthenticationItemIsMutable();
            this.authenticationItem_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void ensureAuthenticationItemIsMutable() {
        Internal.ProtobufList<AuthenticationItem> temp = this.authenticationItem_;
        if (!temp.isModifiable()) {
            this.authenticationItem_ = GeneratedMessageLite.mutableCopy(temp);
        }
    }

    private void addAuthenticationItem(int index, AuthenticationItem value) {
        if (value != null) {
            ensureAuthenticationItemIsMutable();
            this.authenticationItem_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void clearAuthenticationItem() {
        this.authenticationItem_ = emptyProtobufList();
    }

    private void addAllAuthenticationItem(Iterable<? extends AuthenticationItem> values) {
        ensureAuthenticationItemIsMutable();
        AbstractMessageLite.addAll(values, this.authenticationItem_);
    }

    @Override
    public AuthenticationItem getAuthenticationItem(int index) {
        return (AuthenticationItem) this.authenticationItem_.get(index);
    }

    public AuthenticationItemOrBuilder getAuthenticationItemOrBuilder(int index) {
        return (AuthenticationItemOrBuilder) this.authenticationItem_.get(index);
    }

    public List<? extends AuthenticationItemOrBuilder> getAuthenticationItemOrBuilderList() {
        return this.authenticationItem_;
    }

    private void removeAuthenticationItem(int index) {
        ensureAuthenticationItemIsMutable();
        this.authenticationItem_.remove(index);
    }

    private void addAuthenticationItem(AuthenticationItem value) {
        if (value != null) {
            ensureAuthenticationItemIsMutable();
            this.authenticationItem_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public int getAuthenticationItemCount() {
        return this.authenticationItem_.size();
    }

    @Override
    public List<AuthenticationItem> getAuthenticationItemList() {
        return this.authenticationItem_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AuthStore prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AuthStore parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AuthStore parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AuthStore parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthStore parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthStore parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthStore parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthStore parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthStore parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthStore parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AuthStore parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AuthStore parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AuthStore parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AuthStore getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AuthStore> parser() {
        return DEFAULT_INSTANCE.getParserForType();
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
                Object[] objects = {"authenticationItem_", AuthenticationItem.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
            }
            case 3:
                return new AuthStore();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<AuthStore> parser = PARSER;
                if (parser == null) {
                    synchronized (AuthStore.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AuthStore>(DEFAULT_INSTANCE);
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
        GeneratedMessageLite.registerDefaultInstance(AuthStore.class, DEFAULT_INSTANCE);
    }
}
