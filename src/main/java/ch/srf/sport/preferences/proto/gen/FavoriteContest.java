package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FavoriteContest extends
    GeneratedMessageLite<
        FavoriteContest, FavoriteContest.Builder> implements
    FavoriteContestOrBuilder {
  private FavoriteContest() {
    sportKey_ = "";
    contestKey_ = "";
  }
  public static final int SPORT_KEY_FIELD_NUMBER = 1;
  private String sportKey_;
  /**
   * <code>string sport_key = 1;</code>
   * @return The sportKey.
   */
  @Override
  public String getSportKey() {
    return sportKey_;
  }
  /**
   * <code>string sport_key = 1;</code>
   * @return The bytes for sportKey.
   */
  @Override
  public ByteString
      getSportKeyBytes() {
    return ByteString.copyFromUtf8(sportKey_);
  }
  /**
   * <code>string sport_key = 1;</code>
   * @param value The sportKey to set.
   */
  private void setSportKey(
      String value) {
    value.getClass();
  sportKey_ = value;
  }
  /**
   * <code>string sport_key = 1;</code>
   */
  private void clearSportKey() {
    sportKey_ = getDefaultInstance().getSportKey();
  }
  /**
   * <code>string sport_key = 1;</code>
   * @param value The bytes for sportKey to set.
   */
  private void setSportKeyBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    sportKey_ = value.toStringUtf8();

  }

  public static final int CONTEST_KEY_FIELD_NUMBER = 2;
  private String contestKey_;
  /**
   * <code>string contest_key = 2;</code>
   * @return The contestKey.
   */
  @Override
  public String getContestKey() {
    return contestKey_;
  }
  /**
   * <code>string contest_key = 2;</code>
   * @return The bytes for contestKey.
   */
  @Override
  public ByteString
      getContestKeyBytes() {
    return ByteString.copyFromUtf8(contestKey_);
  }
  /**
   * <code>string contest_key = 2;</code>
   * @param value The contestKey to set.
   */
  private void setContestKey(
      String value) {
    value.getClass();
  contestKey_ = value;
  }
  /**
   * <code>string contest_key = 2;</code>
   */
  private void clearContestKey() {
    contestKey_ = getDefaultInstance().getContestKey();
  }
  /**
   * <code>string contest_key = 2;</code>
   * @param value The bytes for contestKey to set.
   */
  private void setContestKeyBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    contestKey_ = value.toStringUtf8();

  }

  public static FavoriteContest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FavoriteContest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FavoriteContest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FavoriteContest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FavoriteContest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FavoriteContest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FavoriteContest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FavoriteContest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FavoriteContest parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FavoriteContest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FavoriteContest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FavoriteContest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(FavoriteContest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        FavoriteContest, Builder> implements
      FavoriteContestOrBuilder {
    // Construct using ch.srf.sport.preferences.proto.gen.FavoriteContest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string sport_key = 1;</code>
     * @return The sportKey.
     */
    @Override
    public String getSportKey() {
      return instance.getSportKey();
    }
    /**
     * <code>string sport_key = 1;</code>
     * @return The bytes for sportKey.
     */
    @Override
    public ByteString
        getSportKeyBytes() {
      return instance.getSportKeyBytes();
    }
    /**
     * <code>string sport_key = 1;</code>
     * @param value The sportKey to set.
     * @return This builder for chaining.
     */
    public Builder setSportKey(
        String value) {
      copyOnWrite();
      instance.setSportKey(value);
      return this;
    }
    /**
     * <code>string sport_key = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSportKey() {
      copyOnWrite();
      instance.clearSportKey();
      return this;
    }
    /**
     * <code>string sport_key = 1;</code>
     * @param value The bytes for sportKey to set.
     * @return This builder for chaining.
     */
    public Builder setSportKeyBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSportKeyBytes(value);
      return this;
    }

    /**
     * <code>string contest_key = 2;</code>
     * @return The contestKey.
     */
    @Override
    public String getContestKey() {
      return instance.getContestKey();
    }
    /**
     * <code>string contest_key = 2;</code>
     * @return The bytes for contestKey.
     */
    @Override
    public ByteString
        getContestKeyBytes() {
      return instance.getContestKeyBytes();
    }
    /**
     * <code>string contest_key = 2;</code>
     * @param value The contestKey to set.
     * @return This builder for chaining.
     */
    public Builder setContestKey(
        String value) {
      copyOnWrite();
      instance.setContestKey(value);
      return this;
    }
    /**
     * <code>string contest_key = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearContestKey() {
      copyOnWrite();
      instance.clearContestKey();
      return this;
    }
    /**
     * <code>string contest_key = 2;</code>
     * @param value The bytes for contestKey to set.
     * @return This builder for chaining.
     */
    public Builder setContestKeyBytes(
        ByteString value) {
      copyOnWrite();
      instance.setContestKeyBytes(value);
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
        return new FavoriteContest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "sportKey_",
            "contestKey_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208"
              + "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<FavoriteContest> parser = PARSER;
        if (parser == null) {
          synchronized (FavoriteContest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<FavoriteContest>(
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


  private static final FavoriteContest DEFAULT_INSTANCE;
  static {
    FavoriteContest defaultInstance = new FavoriteContest();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      FavoriteContest.class, defaultInstance);
  }

  public static FavoriteContest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<FavoriteContest> PARSER;

  public static com.google.protobuf.Parser<FavoriteContest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
