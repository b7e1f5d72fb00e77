package ch.srf.android.component.asset;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's custom fonts by name; a text view whose android:fontFamily names one gets its
 * typeface.
 */
public class Assets {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Map<String, CustomFont> fonts = new HashMap<>();

    /** Registers a font under its name, the value that a text view's android:fontFamily gives. */
    public void addCustomFont(CustomFont font) {
        fonts.put(font.getName(), font);
    }

    public void applyCustomFont(Context context, TextView view, AttributeSet attrs) {
        String family = attrs != null ? attrs.getAttributeValue(ANDROID_NS, "fontFamily") : null;
        CustomFont font = family != null ? fonts.get(family) : null;
        if (font != null) {
            Typeface typeface = font.getTypeface(context);
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        }
    }
}
