package ch.srf.android.core.util;

import android.content.Context;

public class Compat {

    public static String getString(int id, Context context) {
        // A context with no resources gives null here and 0 for colours instead of throwing.
        if (context.getResources() == null) {
            return null;
        }
        return context.getResources().getString(id);
    }

    public static int getColor(int id, Context context) {
        if (context.getResources() == null) {
            return 0;
        }
        return context.getResources().getColor(id, context.getTheme());
    }
}
