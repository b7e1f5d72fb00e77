/*
 * Read-only accessors that both GameUpdates and its Builder implement, so code can read either
 * through one type.
 */
package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface GameUpdatesOrBuilder extends MessageLiteOrBuilder {
    String getClubId();

    ByteString getClubIdBytes();

    MessageLite getDefaultInstanceForType();

    GameUpdate getGameUpdateType(int index);

    int getGameUpdateTypeCount();

    /**
     * The Builder returns this wrapped as unmodifiable; the message returns its stored list.
     */
    List<GameUpdate> getGameUpdateTypeList();

    String getSportKey();

    ByteString getSportKeyBytes();

    boolean isInitialized();
}
