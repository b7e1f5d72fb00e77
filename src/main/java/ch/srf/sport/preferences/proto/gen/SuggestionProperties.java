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

public final class SuggestionProperties extends GeneratedMessageLite<SuggestionProperties, SuggestionProperties.Builder> implements SuggestionPropertiesOrBuilder {
    private static final SuggestionProperties DEFAULT_INSTANCE;
    public static final int NUMBER_OF_DISMISSALS_FIELD_NUMBER = 1;
    public static final int NUMBER_OF_VISITS_SINCE_LAST_DISMISSAL_FIELD_NUMBER = 2;
    private static volatile Parser<SuggestionProperties> PARSER;
    private int numberOfDismissals_;
    private int numberOfVisitsSinceLastDismissal_;

    static {
        SuggestionProperties suggestionProperties = new SuggestionProperties();
        DEFAULT_INSTANCE = suggestionProperties;
        GeneratedMessageLite.registerDefaultInstance(SuggestionProperties.class, suggestionProperties);
    }

    private SuggestionProperties() {
    }

    private void clearNumberOfDismissals() {
        this.numberOfDismissals_ = 0;
    }

    private void clearNumberOfVisitsSinceLastDismissal() {
        this.numberOfVisitsSinceLastDismissal_ = 0;
    }

    public static SuggestionProperties getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SuggestionProperties> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setNumberOfDismissals(int value) {
        this.numberOfDismissals_ = value;
    }

    private void setNumberOfVisitsSinceLastDismissal(int value) {
        this.numberOfVisitsSinceLastDismissal_ = value;
    }

    public static SuggestionProperties parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SuggestionProperties parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SuggestionProperties parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SuggestionProperties parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SuggestionProperties parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SuggestionProperties parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SuggestionProperties parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SuggestionProperties parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SuggestionProperties parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SuggestionProperties parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SuggestionProperties parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SuggestionProperties parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SuggestionProperties prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SuggestionProperties, Builder> implements SuggestionPropertiesOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(SuggestionProperties.DEFAULT_INSTANCE);
        }

        public Builder clearNumberOfDismissals() {
            copyOnWrite();
            this.instance.clearNumberOfDismissals();
            return this;
        }

        public Builder clearNumberOfVisitsSinceLastDismissal() {
            copyOnWrite();
            this.instance.clearNumberOfVisitsSinceLastDismissal();
            return this;
        }

        @Override // ch.srf.sport.preferences.proto.gen.SuggestionPropertiesOrBuilder
        public int getNumberOfDismissals() {
            return this.instance.getNumberOfDismissals();
        }

        @Override // ch.srf.sport.preferences.proto.gen.SuggestionPropertiesOrBuilder
        public int getNumberOfVisitsSinceLastDismissal() {
            return this.instance.getNumberOfVisitsSinceLastDismissal();
        }

        public Builder setNumberOfDismissals(int value) {
            copyOnWrite();
            this.instance.setNumberOfDismissals(value);
            return this;
        }

        public Builder setNumberOfVisitsSinceLastDismissal(int value) {
            copyOnWrite();
            this.instance.setNumberOfVisitsSinceLastDismissal(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u000b", new Object[]{"numberOfDismissals_", "numberOfVisitsSinceLastDismissal_"});
            case NEW_MUTABLE_INSTANCE:
                return new SuggestionProperties();
            case NEW_BUILDER:
                return new Builder(0);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SuggestionProperties> parser = PARSER;
                if (parser == null) {
                    synchronized (SuggestionProperties.class) {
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

    @Override // ch.srf.sport.preferences.proto.gen.SuggestionPropertiesOrBuilder
    public int getNumberOfDismissals() {
        return this.numberOfDismissals_;
    }

    @Override // ch.srf.sport.preferences.proto.gen.SuggestionPropertiesOrBuilder
    public int getNumberOfVisitsSinceLastDismissal() {
        return this.numberOfVisitsSinceLastDismissal_;
    }
}
