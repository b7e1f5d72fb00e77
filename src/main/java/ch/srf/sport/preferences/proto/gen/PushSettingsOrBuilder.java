package ch.srf.sport.preferences.proto.gen;

/**
 * Read-only view shared by the message and its builder; the list getters return the backing list,
 * which is immutable on built messages, so callers cannot add settings through it.
 */
public interface PushSettingsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>bool sport_push_enabled = 1;</code>
   */
  boolean getSportPushEnabled();

  /**
   * <code>bool game_updates_push_enabled = 2;</code>
   */
  boolean getGameUpdatesPushEnabled();

  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  java.util.List<GameUpdates> 
      getGameUpdatesSettingsList();
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  GameUpdates getGameUpdatesSettings(int index);
  /**
   * <code>repeated GameUpdates game_updates_settings = 3;</code>
   */
  int getGameUpdatesSettingsCount();
}
