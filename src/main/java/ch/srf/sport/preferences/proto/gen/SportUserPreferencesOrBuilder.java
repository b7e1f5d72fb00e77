/*
 * Read-only accessors shared by the user-preferences message and its builder, so code can read
 * either one without knowing which it holds.
 */
package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SportUserPreferencesOrBuilder extends MessageLiteOrBuilder {
   @Override
   MessageLite getDefaultInstanceForType();

   DevSettings getDevSettings();

   FavoriteContest getFavoriteContest(int index);

   int getFavoriteContestCount();

   List<FavoriteContest> getFavoriteContestList();

   SuggestionProperties getFavoritesSuggestion();

   InAppRatingMetrics getInAppRatingMetrics();

   PushSettings getPushSettings();

   /**
    * Test presence here; getters return a default instance, not null, for unset fields.
    */
   boolean hasDevSettings();

   boolean hasFavoritesSuggestion();

   boolean hasInAppRatingMetrics();

   boolean hasPushSettings();

   @Override
   boolean isInitialized();
}
