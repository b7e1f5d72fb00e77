/*
 * Binds the Integer setting stored under the key FontSize. Reads and writes go through Preference,
 * so an unset key yields the default given here.
 */
package ch.srf.android.core.preference.value;

import android.content.Context;

import ch.srf.android.core.preference.Preference;

/**
 * The web view font size the user chose (a step of the font size bar; 3 by default).
 */
public class FontSize extends Preference<Integer> {

    public FontSize(Context context) {
        super(context, "FontSize", Integer.class, 3);
    }
}
