package ch.srf.sport.preferences.proto.gen;

public  final class PushSettings extends
    com.google.protobuf.GeneratedMessageLite<
        PushSettings, PushSettings.Builder> implements
    PushSettingsOrBuilder {
  private PushSettings() {
    gameUpdatesSettings_ = emptyProtobufList();
  }
  public static final int SPORT_PUSH_ENABLED_FIELD_NUMBER = 1;
  private boolean sportPushEnabled_;
  /**
   * <code>bool sport_push_enabled = 1;</code>
   */
  @java.lang.Override
  public boolean getSportPushEnabled() {
    return sportPushEnabled_;
  }
  /**
   * <code>bool sport_push_enabled = 1;</code>
   */
  private void setSportPushEnabled(boolean value) {
    
    sportPushEnabled_ = value;
  }
  /**
   * <code>bool sport_push_enabled = 1;</code>
   */
  private void clearSportPushEnabled() {
    
    sportPushEnabled_ = false;
  }

  public static final int GAME_UPDATES_PUSH_ENABLED_FIELD_NUMBER = 2;
  private boolean gameUpdatesPushEnabled_;
  /**
   * <code>bool game_updates_push_enabled = 2;</code>
   */
  @java.lang.Override
  public boolean getGameUpdatesPushEnabled() {
    return gameUpdatesPushEnabled_;
  }
  /**
   * <code>bool game_updates_push_enabled = 2;</code>
   */
  private void setGameUpdatesPushEnabled(boolean value) {
    
    gameUpdatesPushEnabled_ = value;
  }
  /**
   * <code>bool game_updates_push_enabled = 2;</code>
   */
  private void clearGameUpdatesPushEnabled() {
    
    gameUpdatesPushEnabled_ = false;
  }

  public static final int GAME_UPDATES_SETTINGS_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<GameUpdates> gameUpdatesSettings_;
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  @java.lang.Override
  public java.util.List<GameUpdates> getGameUpdatesSettingsList() {
    return gameUpdatesSettings_;
  }
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  public java.util.List<? extends GameUpdatesOrBuilder> 
      getGameUpdatesSettingsOrBuilderList() {
    return gameUpdatesSettings_;
  }
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  @java.lang.Override
  public int getGameUpdatesSettingsCount() {
    return gameUpdatesSettings_.size();
  }
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  @java.lang.Override
  public GameUpdates getGameUpdatesSettings(int index) {
    return gameUpdatesSettings_.get(index);
  }
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  public GameUpdatesOrBuilder getGameUpdatesSettingsOrBuilder(
      int index) {
    return gameUpdatesSettings_.get(index);
  }
  private void ensureGameUpdatesSettingsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<GameUpdates> tmp = gameUpdatesSettings_;
    if (!tmp.isModifiable()) {
      gameUpdatesSettings_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  private void setGameUpdatesSettings(
      int index, GameUpdates value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureGameUpdatesSettingsIsMutable();
    gameUpdatesSettings_.set(index, value);
  }
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  private void addGameUpdatesSettings(GameUpdates value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureGameUpdatesSettingsIsMutable();
    gameUpdatesSettings_.add(value);
  }
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  private void addGameUpdatesSettings(
      int index, GameUpdates value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureGameUpdatesSettingsIsMutable();
    gameUpdatesSettings_.add(index, value);
  }
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  private void addAllGameUpdatesSettings(
      Iterable<? extends GameUpdates> values) {
    ensureGameUpdatesSettingsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, gameUpdatesSettings_);
  }
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  private void clearGameUpdatesSettings() {
    gameUpdatesSettings_ = emptyProtobufList();
  }
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  private void removeGameUpdatesSettings(int index) {
    ensureGameUpdatesSettingsIsMutable();
    gameUpdatesSettings_.remove(index);
  }

  public static PushSettings parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PushSettings parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PushSettings parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PushSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PushSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PushSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PushSettings parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PushSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PushSettings parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PushSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PushSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PushSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PushSettings prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PushSettings, Builder> implements
      PushSettingsOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bool sport_push_enabled = 1;</code>
     */
    @java.lang.Override
    public boolean getSportPushEnabled() {
      return instance.getSportPushEnabled();
    }
    /**
     * <code>bool sport_push_enabled = 1;</code>
     */
    public Builder setSportPushEnabled(boolean value) {
      copyOnWrite();
      instance.setSportPushEnabled(value);
      return this;
    }
    /**
     * <code>bool sport_push_enabled = 1;</code>
     */
    public Builder clearSportPushEnabled() {
      copyOnWrite();
      instance.clearSportPushEnabled();
      return this;
    }

    /**
     * <code>bool game_updates_push_enabled = 2;</code>
     */
    @java.lang.Override
    public boolean getGameUpdatesPushEnabled() {
      return instance.getGameUpdatesPushEnabled();
    }
    /**
     * <code>bool game_updates_push_enabled = 2;</code>
     */
    public Builder setGameUpdatesPushEnabled(boolean value) {
      copyOnWrite();
      instance.setGameUpdatesPushEnabled(value);
      return this;
    }
    /**
     * <code>bool game_updates_push_enabled = 2;</code>
     */
    public Builder clearGameUpdatesPushEnabled() {
      copyOnWrite();
      instance.clearGameUpdatesPushEnabled();
      return this;
    }

    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    @java.lang.Override
    public java.util.List<GameUpdates> getGameUpdatesSettingsList() {
      return java.util.Collections.unmodifiableList(
          instance.getGameUpdatesSettingsList());
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    @java.lang.Override
    public int getGameUpdatesSettingsCount() {
      return instance.getGameUpdatesSettingsCount();
    }/**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    @java.lang.Override
    public GameUpdates getGameUpdatesSettings(int index) {
      return instance.getGameUpdatesSettings(index);
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    public Builder setGameUpdatesSettings(
        int index, GameUpdates value) {
      copyOnWrite();
      instance.setGameUpdatesSettings(index, value);
      return this;
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    public Builder setGameUpdatesSettings(
        int index, GameUpdates.Builder builderForValue) {
      copyOnWrite();
      instance.setGameUpdatesSettings(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    public Builder addGameUpdatesSettings(GameUpdates value) {
      copyOnWrite();
      instance.addGameUpdatesSettings(value);
      return this;
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    public Builder addGameUpdatesSettings(
        int index, GameUpdates value) {
      copyOnWrite();
      instance.addGameUpdatesSettings(index, value);
      return this;
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    public Builder addGameUpdatesSettings(
        GameUpdates.Builder builderForValue) {
      copyOnWrite();
      instance.addGameUpdatesSettings(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    public Builder addGameUpdatesSettings(
        int index, GameUpdates.Builder builderForValue) {
      copyOnWrite();
      instance.addGameUpdatesSettings(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    public Builder addAllGameUpdatesSettings(
        Iterable<? extends GameUpdates> values) {
      copyOnWrite();
      instance.addAllGameUpdatesSettings(values);
      return this;
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    public Builder clearGameUpdatesSettings() {
      copyOnWrite();
      instance.clearGameUpdatesSettings();
      return this;
    }
    /**
     * <code>repeated GameUpdates game_updates_settings = 3;</code>
     */
    public Builder removeGameUpdatesSettings(int index) {
      copyOnWrite();
      instance.removeGameUpdatesSettings(index);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PushSettings();
      }
      case NEW_BUILDER: {
        return new Builder(); 
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "sportPushEnabled_",
          "gameUpdatesPushEnabled_",
          "gameUpdatesSettings_",
          GameUpdates.class,
        };
        String info =
            "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0007\u0002\u0007\u0003\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PushSettings> parser = PARSER;
        if (parser == null) {
          synchronized (PushSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PushSettings>(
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


  private static final PushSettings DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PushSettings();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PushSettings.class, DEFAULT_INSTANCE);
  }

  public static PushSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PushSettings> PARSER;

  public static com.google.protobuf.Parser<PushSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
