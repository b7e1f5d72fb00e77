package ch.srf.android.authentication.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of the stored authentication item; each string field also has a byte accessor for
 * the raw UTF-8 form.
 */
public interface AuthenticationItemOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ch.srf.android.authentication.proto.gen.AuthenticationItem)
    MessageLiteOrBuilder {

  /**
   * @return The clientId.
   */
  java.lang.String getClientId();
  /**
   * @return The bytes for clientId.
   */
  com.google.protobuf.ByteString
      getClientIdBytes();

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * @return The sub.
   */
  java.lang.String getSub();
  /**
   * @return The bytes for sub.
   */
  com.google.protobuf.ByteString
      getSubBytes();

  /**
   * @return The refreshToken.
   */
  java.lang.String getRefreshToken();
  /**
   * @return The bytes for refreshToken.
   */
  com.google.protobuf.ByteString
      getRefreshTokenBytes();

  @Override
  boolean isInitialized();
}
