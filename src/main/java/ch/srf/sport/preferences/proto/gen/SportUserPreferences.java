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

public final class SportUserPreferences extends GeneratedMessageLite<SportUserPreferences, SportUserPreferences.Builder> implements SportUserPreferencesOrBuilder {
   public static final int DEV_SETTINGS_FIELD_NUMBER = 2;
   public static final int FAVORITES_SUGGESTION_FIELD_NUMBER = 3;
   public static final int FAVORITE_CONTEST_FIELD_NUMBER = 1;
   public static final int IN_APP_RATING_METRICS_FIELD_NUMBER = 5;
   private static volatile Parser PARSER;
   public static final int PUSH_SETTINGS_FIELD_NUMBER = 4;
   private static final SportUserPreferences DEFAULT_INSTANCE = new SportUserPreferences();
   private int bitField0_;
   private DevSettings devSettings_;
   private SuggestionProperties favoritesSuggestion_;
   private InAppRatingMetrics inAppRatingMetrics_;
   private PushSettings pushSettings_;
   private Internal.ProtobufList favoriteContest_;

   static {
      GeneratedMessageLite.registerDefaultInstance(SportUserPreferences.class, DEFAULT_INSTANCE);
   }

   private SportUserPreferences() {
      this.favoriteContest_ = emptyProtobufList();
   }

   private void addAllFavoriteContest(Iterable<? extends FavoriteContest> values) {
      this.ensureFavoriteContestIsMutable();
      AbstractMessageLite.addAll(values, this.favoriteContest_);
   }

   private void addFavoriteContest(FavoriteContest value) {
      value.getClass();
      this.ensureFavoriteContestIsMutable();
      this.favoriteContest_.add(value);
   }

   private void addFavoriteContest(int index, FavoriteContest value) {
      value.getClass();
      this.ensureFavoriteContestIsMutable();
      this.favoriteContest_.add(index, value);
   }

   private void clearDevSettings() {
      this.devSettings_ = null;
      this.bitField0_ &= -2;
   }

   private void clearFavoriteContest() {
      this.favoriteContest_ = emptyProtobufList();
   }

   private void clearFavoritesSuggestion() {
      this.favoritesSuggestion_ = null;
      this.bitField0_ &= -3;
   }

   private void clearInAppRatingMetrics() {
      this.inAppRatingMetrics_ = null;
      this.bitField0_ &= -9;
   }

   private void clearPushSettings() {
      this.pushSettings_ = null;
      this.bitField0_ &= -5;
   }

   private void ensureFavoriteContestIsMutable() {
      Internal.ProtobufList tmp = this.favoriteContest_;
      if (!tmp.isModifiable()) {
         this.favoriteContest_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   public static SportUserPreferences getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeDevSettings(DevSettings value) {
      value.getClass();
      if (this.devSettings_ != null && this.devSettings_ != DevSettings.getDefaultInstance()) {
         this.devSettings_ = DevSettings.newBuilder(this.devSettings_).mergeFrom(value).buildPartial();
      } else {
         this.devSettings_ = value;
      }

      this.bitField0_ |= 1;
   }

   private void mergeFavoritesSuggestion(SuggestionProperties value) {
      value.getClass();
      if (this.favoritesSuggestion_ != null && this.favoritesSuggestion_ != SuggestionProperties.getDefaultInstance()) {
         this.favoritesSuggestion_ = SuggestionProperties.newBuilder(this.favoritesSuggestion_).mergeFrom(value).buildPartial();
      } else {
         this.favoritesSuggestion_ = value;
      }

      this.bitField0_ |= 2;
   }

   private void mergeInAppRatingMetrics(InAppRatingMetrics value) {
      value.getClass();
      if (this.inAppRatingMetrics_ != null && this.inAppRatingMetrics_ != InAppRatingMetrics.getDefaultInstance()) {
         this.inAppRatingMetrics_ = InAppRatingMetrics.newBuilder(this.inAppRatingMetrics_).mergeFrom(value).buildPartial();
      } else {
         this.inAppRatingMetrics_ = value;
      }

      this.bitField0_ |= 8;
   }

   private void mergePushSettings(PushSettings value) {
      value.getClass();
      if (this.pushSettings_ != null && this.pushSettings_ != PushSettings.getDefaultInstance()) {
         this.pushSettings_ = PushSettings.newBuilder(this.pushSettings_).mergeFrom(value).buildPartial();
      } else {
         this.pushSettings_ = value;
      }

      this.bitField0_ |= 4;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Builder newBuilder(SportUserPreferences prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static SportUserPreferences parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static SportUserPreferences parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static SportUserPreferences parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static SportUserPreferences parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static SportUserPreferences parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static SportUserPreferences parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static SportUserPreferences parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static SportUserPreferences parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static SportUserPreferences parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static SportUserPreferences parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static SportUserPreferences parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static SportUserPreferences parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeFavoriteContest(int index) {
      this.ensureFavoriteContestIsMutable();
      this.favoriteContest_.remove(index);
   }

   private void setDevSettings(DevSettings value) {
      value.getClass();
      this.devSettings_ = value;
      this.bitField0_ |= 1;
   }

   private void setFavoriteContest(int index, FavoriteContest value) {
      value.getClass();
      this.ensureFavoriteContestIsMutable();
      this.favoriteContest_.set(index, value);
   }

   private void setFavoritesSuggestion(SuggestionProperties value) {
      value.getClass();
      this.favoritesSuggestion_ = value;
      this.bitField0_ |= 2;
   }

   private void setInAppRatingMetrics(InAppRatingMetrics value) {
      value.getClass();
      this.inAppRatingMetrics_ = value;
      this.bitField0_ |= 8;
   }

   private void setPushSettings(PushSettings value) {
      value.getClass();
      this.pushSettings_ = value;
      this.bitField0_ |= 4;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new SportUserPreferences();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"bitField0_", "favoriteContest_", FavoriteContest.class, "devSettings_", "favoritesSuggestion_", "pushSettings_", "inAppRatingMetrics_"};
            String info = "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u1009\u0002\u0005\u1009\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case NEW_BUILDER:
            return new Builder(0);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser tmp = PARSER;
            if (tmp == null) {
               synchronized(SportUserPreferences.class) {
                  tmp = PARSER;
                  if (tmp == null) {
                     PARSER = tmp = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  }
               }
            }

            return tmp;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public DevSettings getDevSettings() {
      return this.devSettings_ == null ? DevSettings.getDefaultInstance() : this.devSettings_;
   }

   public FavoriteContest getFavoriteContest(int index) {
      return (FavoriteContest)this.favoriteContest_.get(index);
   }

   public int getFavoriteContestCount() {
      return this.favoriteContest_.size();
   }

   public List<FavoriteContest> getFavoriteContestList() {
      return this.favoriteContest_;
   }

   public FavoriteContestOrBuilder getFavoriteContestOrBuilder(int index) {
      return (FavoriteContestOrBuilder)this.favoriteContest_.get(index);
   }

   public List<? extends FavoriteContestOrBuilder> getFavoriteContestOrBuilderList() {
      return this.favoriteContest_;
   }

   public SuggestionProperties getFavoritesSuggestion() {
      return this.favoritesSuggestion_ == null ? SuggestionProperties.getDefaultInstance() : this.favoritesSuggestion_;
   }

   public InAppRatingMetrics getInAppRatingMetrics() {
      return this.inAppRatingMetrics_ == null ? InAppRatingMetrics.getDefaultInstance() : this.inAppRatingMetrics_;
   }

   public PushSettings getPushSettings() {
      return this.pushSettings_ == null ? PushSettings.getDefaultInstance() : this.pushSettings_;
   }

   public boolean hasDevSettings() {
      return (this.bitField0_ & 1) != 0;
   }

   public boolean hasFavoritesSuggestion() {
      return (this.bitField0_ & 2) != 0;
   }

   public boolean hasInAppRatingMetrics() {
      return (this.bitField0_ & 8) != 0;
   }

   public boolean hasPushSettings() {
      return (this.bitField0_ & 4) != 0;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<SportUserPreferences, Builder> implements SportUserPreferencesOrBuilder {
      private Builder() {
         super(SportUserPreferences.DEFAULT_INSTANCE);
      }

      // The argument is ignored; it only distinguishes this entry point from the private constructor.
      public Builder(int ignored) {
         this();
      }

      public Builder addAllFavoriteContest(Iterable<? extends FavoriteContest> values) {
         this.copyOnWrite();
         this.instance.addAllFavoriteContest(values);
         return this;
      }

      public Builder addFavoriteContest(FavoriteContest value) {
         this.copyOnWrite();
         this.instance.addFavoriteContest(value);
         return this;
      }

      public Builder addFavoriteContest(int index, FavoriteContest value) {
         this.copyOnWrite();
         this.instance.addFavoriteContest(index, value);
         return this;
      }

      public Builder addFavoriteContest(FavoriteContest.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.addFavoriteContest(builderForValue.build());
         return this;
      }

      public Builder addFavoriteContest(int index, FavoriteContest.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.addFavoriteContest(index, builderForValue.build());
         return this;
      }

      public Builder clearDevSettings() {
         this.copyOnWrite();
         this.instance.clearDevSettings();
         return this;
      }

      public Builder clearFavoriteContest() {
         this.copyOnWrite();
         this.instance.clearFavoriteContest();
         return this;
      }

      public Builder clearFavoritesSuggestion() {
         this.copyOnWrite();
         this.instance.clearFavoritesSuggestion();
         return this;
      }

      public Builder clearInAppRatingMetrics() {
         this.copyOnWrite();
         this.instance.clearInAppRatingMetrics();
         return this;
      }

      public Builder clearPushSettings() {
         this.copyOnWrite();
         this.instance.clearPushSettings();
         return this;
      }

      public DevSettings getDevSettings() {
         return this.instance.getDevSettings();
      }

      public FavoriteContest getFavoriteContest(int index) {
         return this.instance.getFavoriteContest(index);
      }

      public int getFavoriteContestCount() {
         return this.instance.getFavoriteContestCount();
      }

      public List<FavoriteContest> getFavoriteContestList() {
         return Collections.unmodifiableList(this.instance.getFavoriteContestList());
      }

      public SuggestionProperties getFavoritesSuggestion() {
         return this.instance.getFavoritesSuggestion();
      }

      public InAppRatingMetrics getInAppRatingMetrics() {
         return this.instance.getInAppRatingMetrics();
      }

      public PushSettings getPushSettings() {
         return this.instance.getPushSettings();
      }

      public boolean hasDevSettings() {
         return this.instance.hasDevSettings();
      }

      public boolean hasFavoritesSuggestion() {
         return this.instance.hasFavoritesSuggestion();
      }

      public boolean hasInAppRatingMetrics() {
         return this.instance.hasInAppRatingMetrics();
      }

      public boolean hasPushSettings() {
         return this.instance.hasPushSettings();
      }

      public Builder mergeDevSettings(DevSettings value) {
         this.copyOnWrite();
         this.instance.mergeDevSettings(value);
         return this;
      }

      public Builder mergeFavoritesSuggestion(SuggestionProperties value) {
         this.copyOnWrite();
         this.instance.mergeFavoritesSuggestion(value);
         return this;
      }

      public Builder mergeInAppRatingMetrics(InAppRatingMetrics value) {
         this.copyOnWrite();
         this.instance.mergeInAppRatingMetrics(value);
         return this;
      }

      public Builder mergePushSettings(PushSettings value) {
         this.copyOnWrite();
         this.instance.mergePushSettings(value);
         return this;
      }

      public Builder removeFavoriteContest(int index) {
         this.copyOnWrite();
         this.instance.removeFavoriteContest(index);
         return this;
      }

      public Builder setDevSettings(DevSettings value) {
         this.copyOnWrite();
         this.instance.setDevSettings(value);
         return this;
      }

      public Builder setDevSettings(DevSettings.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.setDevSettings(builderForValue.build());
         return this;
      }

      public Builder setFavoriteContest(int index, FavoriteContest value) {
         this.copyOnWrite();
         this.instance.setFavoriteContest(index, value);
         return this;
      }

      public Builder setFavoriteContest(int index, FavoriteContest.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.setFavoriteContest(index, builderForValue.build());
         return this;
      }

      public Builder setFavoritesSuggestion(SuggestionProperties value) {
         this.copyOnWrite();
         this.instance.setFavoritesSuggestion(value);
         return this;
      }

      public Builder setFavoritesSuggestion(SuggestionProperties.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.setFavoritesSuggestion(builderForValue.build());
         return this;
      }

      public Builder setInAppRatingMetrics(InAppRatingMetrics value) {
         this.copyOnWrite();
         this.instance.setInAppRatingMetrics(value);
         return this;
      }

      public Builder setInAppRatingMetrics(InAppRatingMetrics.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.setInAppRatingMetrics(builderForValue.build());
         return this;
      }

      public Builder setPushSettings(PushSettings value) {
         this.copyOnWrite();
         this.instance.setPushSettings(value);
         return this;
      }

      public Builder setPushSettings(PushSettings.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.setPushSettings(builderForValue.build());
         return this;
      }
   }
}
