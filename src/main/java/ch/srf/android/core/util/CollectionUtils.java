/*
 * Filters a collection in place by walking its iterator, so it works on any mutable Collection and
 * can remove elements while it loops.
 */
package ch.srf.android.core.util;

import java.util.Collection;
import java.util.Iterator;

import ch.srf.android.basic.Predicate;

/**
 * Collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Keeps, in place, only the elements the predicate accepts.
     */
    public static <T> void filter(Collection<T> collection, Predicate<T> predicate) {
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!predicate.test(iterator.next())) {
                // Iterator.remove is the only removal allowed during iteration; a collection whose
                // iterator does not support it throws UnsupportedOperationException.
                iterator.remove();
            }
        }
    }
}
