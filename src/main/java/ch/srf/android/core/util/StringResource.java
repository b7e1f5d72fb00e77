/*
 * Holds either a resource id or a literal pattern plus arguments and turns them into text for a
 * Context.
 */
package ch.srf.android.core.util;

import android.content.Context;

import java.text.MessageFormat;

public class StringResource {
    private int resId;
    private String resString;
    private Object[] args;

    public StringResource(int resId, Object... args) {
        this.resId = resId;
        this.args = args;
    }

    public StringResource(String resString, Object... args) {
        this.resString = resString;
        this.args = args;
    }

    public String compile(Context context) {
        return compile(context, args);
    }

    public String compile(Context context, Object... args) {
        // A non-zero id wins over the string; with neither set the result is null, and args passed
        // here replace the stored ones.
        if (resId != 0) {
            return ContextUtil.getResourceHelper(context).getString(resId, args);
        }

        return resString != null ? MessageFormat.format(resString, args) : null;
    }
}
