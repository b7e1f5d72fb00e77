package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared read-only view of message and builder. An unset key reads as the empty string, and an
 * unset selected reads as false.
 */
public interface GameUpdateOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string key = 1;</code>
   * @return The key.
   */
  String getKey();
  /**
   * <code>string key = 1;</code>
   * @return The bytes for key.
   */
  ByteString
      getKeyBytes();

  /**
   * <code>bool selected = 2;</code>
   * @return The selected.
   */
  boolean getSelected();
}
