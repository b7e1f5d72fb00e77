package ch.srf.sport.preferences.proto.gen;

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

public final class GameUpdates extends GeneratedMessageLite<GameUpdates, GameUpdates.Builder> implements GameUpdatesOrBuilder {
    public static final int CLUB_ID_FIELD_NUMBER = 2;
    private static final GameUpdates DEFAULT_INSTANCE;
    public static final int GAME_UPDATE_TYPE_FIELD_NUMBER = 3;
    private static volatile Parser<GameUpdates> PARSER = null;
    public static final int SPORT_KEY_FIELD_NUMBER = 1;
    private String clubId_;
    private Internal.ProtobufList<GameUpdate> gameUpdateType_;
    private String sportKey_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GameUpdates, Builder> implements GameUpdatesOrBuilder {
        // The argument is ignored.
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(GameUpdates.DEFAULT_INSTANCE);
        }

        public String getSportKey() {
            return this.instance.getSportKey();
        }

        public ByteString getSportKeyBytes() {
            return this.instance.getSportKeyBytes();
        }

        public Builder setSportKey(String value) {
            copyOnWrite();
            this.instance.setSportKey(value);
            return this;
        }

        public Builder clearSportKey() {
            copyOnWrite();
            this.instance.clearSportKey();
            return this;
        }

        public Builder setSportKeyBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSportKeyBytes(value);
            return this;
        }

        public String getClubId() {
            return this.instance.getClubId();
        }

        public ByteString getClubIdBytes() {
            return this.instance.getClubIdBytes();
        }

        public Builder setClubId(String value) {
            copyOnWrite();
            this.instance.setClubId(value);
            return this;
        }

        public Builder clearClubId() {
            copyOnWrite();
            this.instance.clearClubId();
            return this;
        }

        public Builder setClubIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setClubIdBytes(value);
            return this;
        }

        public List<GameUpdate> getGameUpdateTypeList() {
            return Collections.unmodifiableList(this.instance.getGameUpdateTypeList());
        }

        public int getGameUpdateTypeCount() {
            return this.instance.getGameUpdateTypeCount();
        }

        public GameUpdate getGameUpdateType(int index) {
            return this.instance.getGameUpdateType(index);
        }

        public Builder setGameUpdateType(int index, GameUpdate value) {
            copyOnWrite();
            this.instance.setGameUpdateType(index, value);
            return this;
        }

        public Builder setGameUpdateType(int index, GameUpdate.Builder builderForValue) {
            copyOnWrite();
            this.instance.setGameUpdateType(index, builderForValue.build());
            return this;
        }

        public Builder addGameUpdateType(GameUpdate value) {
            copyOnWrite();
            this.instance.addGameUpdateType(value);
            return this;
        }

        public Builder addGameUpdateType(int index, GameUpdate value) {
            copyOnWrite();
            this.instance.addGameUpdateType(index, value);
            return this;
        }

        public Builder addGameUpdateType(GameUpdate.Builder builderForValue) {
            copyOnWrite();
            this.instance.addGameUpdateType(builderForValue.build());
            return this;
        }

        public Builder addGameUpdateType(int index, GameUpdate.Builder builderForValue) {
            copyOnWrite();
            this.instance.addGameUpdateType(index, builderForValue.build());
            return this;
        }

        public Builder addAllGameUpdateType(Iterable<? extends GameUpdate> values) {
            copyOnWrite();
            this.instance.addAllGameUpdateType(values);
            return this;
        }

        public Builder clearGameUpdateType() {
            copyOnWrite();
            this.instance.clearGameUpdateType();
            return this;
        }

        public Builder removeGameUpdateType(int index) {
            copyOnWrite();
            this.instance.removeGameUpdateType(index);
            return this;
        }
    }

    private GameUpdates() {
        this.clubId_ = "";
        this.gameUpdateType_ = GeneratedMessageLite.emptyProtobufList();
    }

    public String getSportKey() {
        return this.sportKey_;
    }

    public ByteString getSportKeyBytes() {
        return ByteString.copyFromUtf8(this.sportKey_);
    }

    private void setSportKey(String value) {
        value.getClass();
        this.sportKey_ = value;
    }

    private void clearSportKey() {
        this.sportKey_ = getDefaultInstance().getSportKey();
    }

    private void setSportKeyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sportKey_ = value.toStringUtf8();
    }

    public String getClubId() {
        return this.clubId_;
    }

    public ByteString getClubIdBytes() {
        return ByteString.copyFromUtf8(this.clubId_);
    }

    private void setClubId(String value) {
        value.getClass();
        this.clubId_ = value;
    }

    private void clearClubId() {
        this.clubId_ = getDefaultInstance().getClubId();
    }

    private void setClubIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.clubId_ = value.toStringUtf8();
    }

    public List<GameUpdate> getGameUpdateTypeList() {
        return this.gameUpdateType_;
    }

    public List<? extends GameUpdateOrBuilder> getGameUpdateTypeOrBuilderList() {
        return this.gameUpdateType_;
    }

    public int getGameUpdateTypeCount() {
        return this.gameUpdateType_.size();
    }

    public GameUpdate getGameUpdateType(int index) {
        return this.gameUpdateType_.get(index);
    }

    public GameUpdateOrBuilder getGameUpdateTypeOrBuilder(int index) {
        return (GameUpdateOrBuilder) this.gameUpdateType_.get(index);
    }

    private void ensureGameUpdateTypeIsMutable() {
        if (!this.gameUpdateType_.isModifiable()) {
            this.gameUpdateType_ = GeneratedMessageLite.mutableCopy(this.gameUpdateType_);
        }
    }

    private void setGameUpdateType(int index, GameUpdate value) {
        value.getClass();
        ensureGameUpdateTypeIsMutable();
        this.gameUpdateType_.set(index, value);
    }

    private void addGameUpdateType(GameUpdate value) {
        value.getClass();
        ensureGameUpdateTypeIsMutable();
        this.gameUpdateType_.add(value);
    }

    private void addGameUpdateType(int index, GameUpdate value) {
        value.getClass();
        ensureGameUpdateTypeIsMutable();
        this.gameUpdateType_.add(index, value);
    }

    private void addAllGameUpdateType(Iterable<? extends GameUpdate> values) {
        ensureGameUpdateTypeIsMutable();
        AbstractMessageLite.addAll(values, this.gameUpdateType_);
    }

    private void clearGameUpdateType() {
        this.gameUpdateType_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeGameUpdateType(int index) {
        ensureGameUpdateTypeIsMutable();
        this.gameUpdateType_.remove(index);
    }

    public static GameUpdates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GameUpdates> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GameUpdates prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GameUpdates parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GameUpdates parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GameUpdates parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GameUpdates parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GameUpdates parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GameUpdates parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GameUpdates parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GameUpdates parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GameUpdates parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GameUpdates parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GameUpdates parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GameUpdates parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        GameUpdates defaultInstance = new GameUpdates();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GameUpdates.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GameUpdates();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\u001b", new Object[]{"sportKey_", "clubId_", "gameUpdateType_", GameUpdate.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GameUpdates> parser = PARSER;
                if (parser == null) {
                    synchronized (GameUpdates.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<GameUpdates>(DEFAULT_INSTANCE);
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
