package ch.srf.android.media.layout.behavior;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Toolbar coordinator layout behavior
 */
public class Toolbar extends Abstract {

    /**
     * Toolbar constructor
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public Toolbar(Context context, AttributeSet attrs) {
        // Uses only base defaults: top 0, no padding, height unchanged.
        super(context, attrs);
    }
}
