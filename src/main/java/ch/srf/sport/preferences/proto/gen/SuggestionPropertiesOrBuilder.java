/*
 * Lets callers read the two counters from either the built message or its builder.
 */
package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SuggestionPropertiesOrBuilder extends MessageLiteOrBuilder {
    int getNumberOfDismissals();

    int getNumberOfVisitsSinceLastDismissal();
}
