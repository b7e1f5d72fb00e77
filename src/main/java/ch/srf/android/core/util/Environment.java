/*
 * Maps the configured environment name to a constant. valueOf throws IllegalArgumentException when
 * the name matches no constant exactly, letter case included.
 */
package ch.srf.android.core.util;

import ch.srf.android.Srf;

/**
 * The server environment the app talks to; the current one is the name that
 * Srf.Configuration holds.
 */
public enum Environment {
    Prod, Stage, Test;

    public static Environment get() {
        return valueOf(Srf.Configuration.getEnvironment());
    }

    public static boolean is(Environment environment) {
        return get() == environment;
    }

    public boolean isProduction() {
        return this == Prod;
    }
}
