/*
 * Contract for objects that hold an Android Context through a setter and a getter.
 */
package ch.srf.android.core.intf.aware;

import android.content.Context;

public interface ContextAware {
    void setContext(Context context);

    Context getContext();
}
