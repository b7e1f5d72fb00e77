package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its builder. String getters never return null; an unset
 * key reads as the empty string, and the byte getters return its UTF-8 encoding.
 */
public interface FavoriteContestOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string sport_key = 1;</code>
   * @return The sportKey.
   */
  String getSportKey();
  /**
   * <code>string sport_key = 1;</code>
   * @return The bytes for sportKey.
   */
  ByteString
      getSportKeyBytes();

  /**
   * <code>string contest_key = 2;</code>
   * @return The contestKey.
   */
  String getContestKey();
  /**
   * <code>string contest_key = 2;</code>
   * @return The bytes for contestKey.
   */
  ByteString
      getContestKeyBytes();
}
