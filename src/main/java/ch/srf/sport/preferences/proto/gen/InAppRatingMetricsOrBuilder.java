/*
 * Read accessors that both InAppRatingMetrics and its Builder implement; an unset or cleared count
 * reads as zero.
 */
package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface InAppRatingMetricsOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getFullyReadArticleCount();

    boolean isInitialized();
}
