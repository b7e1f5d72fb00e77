/*
 * Offers one shared instance and holds no state or behavior.
 */
package ch.srf.sport.navigation;

public final class Deeplinks {
    public static final Deeplinks INSTANCE = new Deeplinks();

    private Deeplinks() {
    }
}
