package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PlaybackSettings extends GeneratedMessageLite<PlaybackSettings, PlaybackSettings.Builder> implements PlaybackSettingsOrBuilder {
  public static final int AUDIOSPEED_FIELD_NUMBER = 3;
  private static final PlaybackSettings DEFAULT_INSTANCE;
  private static volatile Parser<PlaybackSettings> PARSER;
  public static final int SUBTITLEID_FIELD_NUMBER = 2;
  public static final int VIDEOSPEED_FIELD_NUMBER = 1;
  private float audioSpeed_;
  private String subTitleId_;
  private float videoSpeed_;

  public static final class Builder extends GeneratedMessageLite.Builder<PlaybackSettings, Builder> implements PlaybackSettingsOrBuilder {
    public Builder(int ignored) {
      this();
    }

    private Builder() {
      super(PlaybackSettings.DEFAULT_INSTANCE);
    }

    public Builder setAudioSpeed(float value) {
      copyOnWrite();
      ((PlaybackSettings) this.instance).setAudioSpeed(value);
      return this;
    }

    public float getAudioSpeed() {
      return ((PlaybackSettings) this.instance).getAudioSpeed();
    }

    public Builder clearAudioSpeed() {
      copyOnWrite();
      ((PlaybackSettings) this.instance).clearAudioSpeed();
      return this;
    }

    public Builder setVideoSpeed(float value) {
      copyOnWrite();
      ((PlaybackSettings) this.instance).setVideoSpeed(value);
      return this;
    }

    public float getVideoSpeed() {
      return ((PlaybackSettings) this.instance).getVideoSpeed();
    }

    public Builder clearVideoSpeed() {
      copyOnWrite();
      ((PlaybackSettings) this.instance).clearVideoSpeed();
      return this;
    }

    public Builder setSubTitleId(String value) {
      copyOnWrite();
      ((PlaybackSettings) this.instance).setSubTitleId(value);
      return this;
    }

    public String getSubTitleId() {
      return ((PlaybackSettings) this.instance).getSubTitleId();
    }

    public Builder setSubTitleIdBytes(ByteString value) {
      copyOnWrite();
      ((PlaybackSettings) this.instance).setSubTitleIdBytes(value);
      return this;
    }

    public ByteString getSubTitleIdBytes() {
      return ((PlaybackSettings) this.instance).getSubTitleIdBytes();
    }

    public Builder clearSubTitleId() {
      copyOnWrite();
      ((PlaybackSettings) this.instance).clearSubTitleId();
      return this;
    }
  }

  static {
    DEFAULT_INSTANCE = new PlaybackSettings();
    GeneratedMessageLite.registerDefaultInstance(PlaybackSettings.class, DEFAULT_INSTANCE);
  }

  public static PlaybackSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<PlaybackSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private PlaybackSettings() {
    this.subTitleId_ = "";
  }

  public float getAudioSpeed() {
    return this.audioSpeed_;
  }

  private void setAudioSpeed(float value) {
    this.audioSpeed_ = value;
  }

  private void clearAudioSpeed() {
    this.audioSpeed_ = 0.0f;
  }

  public float getVideoSpeed() {
    return this.videoSpeed_;
  }

  private void setVideoSpeed(float value) {
    this.videoSpeed_ = value;
  }

  private void clearVideoSpeed() {
    this.videoSpeed_ = 0.0f;
  }

  public String getSubTitleId() {
    return this.subTitleId_;
  }

  public ByteString getSubTitleIdBytes() {
    return ByteString.copyFromUtf8(this.subTitleId_);
  }

  private void setSubTitleId(String value) {
    // Rejects null values
    value.getClass();
    this.subTitleId_ = value;
  }

  private void clearSubTitleId() {
    this.subTitleId_ = getDefaultInstance().getSubTitleId();
  }

  private void setSubTitleIdBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.subTitleId_ = value.toStringUtf8();
  }

  public static PlaybackSettings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static PlaybackSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static PlaybackSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static PlaybackSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static PlaybackSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static PlaybackSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static PlaybackSettings parseFrom(InputStream input) throws IOException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static PlaybackSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PlaybackSettings parseDelimitedFrom(InputStream input) throws IOException {
    return (PlaybackSettings) parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static PlaybackSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (PlaybackSettings) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PlaybackSettings parseFrom(CodedInputStream input) throws IOException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static PlaybackSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (PlaybackSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(PlaybackSettings prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0001\u0002\u0208\u0003\u0001", new Object[]{"videoSpeed_", "subTitleId_", "audioSpeed_"});
      case 3:
        return new PlaybackSettings();
      case 4:
        return new Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser<PlaybackSettings> parser = PARSER;
        if (parser == null) {
          synchronized (PlaybackSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<PlaybackSettings>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }
}
