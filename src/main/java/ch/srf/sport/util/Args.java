/*
 * Wraps a private copy of a fragment argument Bundle and offers typed reads as Optional values and
 * typed writes that dispatch on the value's runtime class. Reads return empty when there is no
 * bundle, and writes store, replace or remove a key depending on the value. Built with the
 * no-argument constructor, the wrapper holds no bundle, so every getter returns empty and every
 * put is ignored.
 */
package ch.srf.sport.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.srf.android.basic.Optional;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Allows type safe access of fragment arguments.
 *
 */
public class Args {

    private Bundle args;

    public Args() {
    }

    public Args(Bundle args) {
        // Copying the incoming bundle means later puts and removals change this copy, not the
        // caller's bundle.
        this.args = new Bundle(args);
    }

    @NonNull
    public Optional<String> getString(@NonNull String key) {
        String value = args != null ? args.getString(key) : null;
        // An empty string is reported as absent, matching addToBundle, which removes a key instead
        // of storing an empty string.
        return !TextUtils.isEmpty(value) ? Optional.Companion.of(value) : Optional.Companion.empty();
    }

    @NonNull
    public <T extends Serializable> Optional<T> getSerializable(@NonNull String key) {
        return args != null ? Optional.Companion.ofNullable((T) args.getSerializable(key)) : Optional.Companion.empty();
    }

    @NonNull
    public Optional<Integer> getInt(@NonNull String key) {
        // The stored value is cast to Integer, so a key holding another type throws
        // ClassCastException rather than yielding empty.
        return args != null ? Optional.Companion.ofNullable((Integer) args.get(key)) : Optional.Companion.empty();
    }

    @NonNull
    public Optional<Boolean> getBoolean(@NonNull String key) {
        // Bundle.getBoolean returns false for a missing key, so with a bundle present this result
        // is never empty.
        return args != null ? Optional.Companion.ofNullable(args.getBoolean(key)) : Optional.Companion.empty();
    }

    public void put(@NonNull String key, @NonNull String value) {
        Pair<String, String> pair = new Pair<>(key, value);
        put(pair);
    }

    public void put(@NonNull String key, @Nullable Serializable value) {
        Pair<String, Serializable> pair = new Pair<>(key, value);
        put(pair);
    }

    @SuppressWarnings("WeakerAccess") // public API
    @SafeVarargs
    public final <T> void put(@NonNull Pair<String, T>... pairs) {
        if (args == null) {
            return;
        }
        for (Pair<String, T> pair : pairs) {
            addToBundle(args, pair.first, pair.second);
        }
    }

    /**
     * Branch order matters. Null, empty Optional and empty String remove the key. String is tested
     * before the Serializable fallback so that it is stored with putString, and wrapper numbers
     * are matched by class before that fallback too. A value that matches no branch is dropped
     * without error.
     */
    private void addToBundle(@NonNull Bundle bundle, @NonNull String key, @Nullable Object value) {
        if (value == null) {
            args.remove(key);
        } else if (value instanceof Optional) {
            Optional optionalValue = (Optional) value;
            // An Optional is unwrapped and dispatched again, so an empty one removes the key just
            // as null does.
            addToBundle(bundle, key, optionalValue.isPresent() ? optionalValue.get() : null);
        } else if (value instanceof String) {
            String stringValue = (String) value;
            if (TextUtils.isEmpty(stringValue)) {
                args.remove(key);
            } else {
                args.putString(key, stringValue);
            }
        } else if (value instanceof ArrayList) {
            args.putParcelableArrayList(key, (ArrayList) value);
        } else if (Double.class.isAssignableFrom(value.getClass())) {
            bundle.putDouble(key, (Double) value);
        } else if (double.class.isAssignableFrom(value.getClass())) {
            bundle.putDouble(key, (Double) value);
        } else if (Float.class.isAssignableFrom(value.getClass())) {
            bundle.putFloat(key, (Float) value);
        } else if (float.class.isAssignableFrom(value.getClass())) {
            bundle.putFloat(key, (Float) value);
        } else if (long.class.isAssignableFrom(value.getClass())) {
            bundle.putLong(key, (Long) value);
        } else if (Long.class.isAssignableFrom(value.getClass())) {
            bundle.putLong(key, (Long) value);
        } else if (Integer.class.isAssignableFrom(value.getClass())) {
            bundle.putInt(key, (Integer) value);
        } else if (int.class.isAssignableFrom(value.getClass())) {
            bundle.putInt(key, (Integer) value);
        } else if (Byte.class.isAssignableFrom(value.getClass())) {
            bundle.putByte(key, (Byte) value);
        } else if (byte.class.isAssignableFrom(value.getClass())) {
            bundle.putByte(key, (Byte) value);
        } else if (Serializable.class.isAssignableFrom(value.getClass())) {
            bundle.putSerializable(key, (Serializable) value);
        }
    }
}
