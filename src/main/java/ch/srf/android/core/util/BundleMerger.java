/*
 * Builds a new Bundle from two bundles, keeping only the configured keys. The first bundle is
 * copied in, then the second, so a key present in both ends up with the second bundle's value.
 */
package ch.srf.android.core.util;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * Merges two bundles over a set of keys: a value of the second bundle wins over the first's.
 */
public class BundleMerger {

    private final List<String> keys;

    public BundleMerger(String[] keys) {
        this.keys = Arrays.asList(keys);
    }

    public Bundle merge(Bundle first, Bundle second) {
        Bundle result = new Bundle();
        result.putAll(only(first));
        result.putAll(only(second));
        return result;
    }

    private Bundle only(Bundle bundle) {
        Bundle copy = new Bundle(bundle);
        // Removing keys from keySet removes those entries from the copy, so the input bundles are
        // left as they were.
        copy.keySet().retainAll(keys);
        return copy;
    }
}
