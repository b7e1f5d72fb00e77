/*
 * Creates a new preference object by reflection on every call, using its public constructor that
 * takes only a Context. Exceptions from the reflection pass through Functions.checkedException.
 */
package ch.srf.android.core.preference;

import android.content.Context;

import ch.srf.android.core.util.Functions;

/**
 * Gives the preference of a type (its class has a constructor taking the context).
 */
public final class Prefs {

    private Prefs() {
    }

    public static <P extends Preference<?>> P getPreference(Context context, Class<P> type) {
        return Functions.checkedException(() -> type.getConstructor(Context.class).newInstance(context));
    }
}
