// Stand-in for the maker's older player library (not served), written from its callers: sets a text or content description only when it differs (no needless relayout or accessibility event).
package ch.srg.srgmediaplayer.fragment.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {
    public static void setTextIfNotEqual(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) view.setText(text);
    }

    public static void setContentDescriptionIfNotEqual(View view, CharSequence description) {
        if (!TextUtils.equals(view.getContentDescription(), description)) view.setContentDescription(description);
    }

    public static void setContentDescriptionIfNotEqual(View view, int descriptionRes) {
        setContentDescriptionIfNotEqual(view, view.getContext().getString(descriptionRes));
    }
}
