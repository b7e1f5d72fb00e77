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

public final class InAppRatingMetrics extends GeneratedMessageLite<InAppRatingMetrics, InAppRatingMetrics.Builder> implements InAppRatingMetricsOrBuilder {
    private static final InAppRatingMetrics DEFAULT_INSTANCE;
    public static final int FULLY_READ_ARTICLE_COUNT_FIELD_NUMBER = 1;
    private static volatile Parser<InAppRatingMetrics> PARSER;
    private int fullyReadArticleCount_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<InAppRatingMetrics, Builder> implements InAppRatingMetricsOrBuilder {
        // The argument is ignored.
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(InAppRatingMetrics.DEFAULT_INSTANCE);
        }

        public int getFullyReadArticleCount() {
            return this.instance.getFullyReadArticleCount();
        }

        public Builder setFullyReadArticleCount(int value) {
            copyOnWrite();
            this.instance.setFullyReadArticleCount(value);
            return this;
        }

        public Builder clearFullyReadArticleCount() {
            copyOnWrite();
            this.instance.clearFullyReadArticleCount();
            return this;
        }
    }

    private InAppRatingMetrics() {
    }

    public int getFullyReadArticleCount() {
        return this.fullyReadArticleCount_;
    }

    private void setFullyReadArticleCount(int value) {
        this.fullyReadArticleCount_ = value;
    }

    private void clearFullyReadArticleCount() {
        this.fullyReadArticleCount_ = 0;
    }

    public static InAppRatingMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InAppRatingMetrics> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InAppRatingMetrics prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static InAppRatingMetrics parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InAppRatingMetrics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InAppRatingMetrics parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InAppRatingMetrics parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InAppRatingMetrics parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InAppRatingMetrics parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InAppRatingMetrics parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static InAppRatingMetrics parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InAppRatingMetrics parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InAppRatingMetrics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InAppRatingMetrics parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InAppRatingMetrics parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        InAppRatingMetrics defaultInstance = new InAppRatingMetrics();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InAppRatingMetrics.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InAppRatingMetrics();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", new Object[]{"fullyReadArticleCount_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<InAppRatingMetrics> parser = PARSER;
                if (parser == null) {
                    synchronized (InAppRatingMetrics.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<InAppRatingMetrics>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
