/*
 * Holds player-wide settings as static constants; the private constructor means INSTANCE is the
 * only object, and the title properties are built once when the class loads.
 */
package ch.srf.sport.player;

import ch.srf.android.player.BottomControlsTitleProperties;

/**
 * General settings that applies to the player.
 *
 */
public final class GeneralPlayerSettings {
    public static final GeneralPlayerSettings INSTANCE = new GeneralPlayerSettings();

    public static final BottomControlsTitleProperties bottomControlsTitleProperties =
            new BottomControlsTitleProperties(true, 2);

    private GeneralPlayerSettings() {}
}
