/*
 * Read-only accessors for a list of authentication items, shared by the AuthStore message and its
 * builder.
 */
package ch.srf.android.authentication.proto.gen;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AuthStoreOrBuilder extends MessageLiteOrBuilder {
    /**
     * Index runs from zero to getAuthenticationItemCount() minus one.
     */
    AuthenticationItem getAuthenticationItem(int i);

    int getAuthenticationItemCount();

    List<AuthenticationItem> getAuthenticationItemList();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
