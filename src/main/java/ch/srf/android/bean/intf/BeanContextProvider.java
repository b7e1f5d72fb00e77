/*
 * Lets a caller hand the current Android Context to an implementation.
 */
package ch.srf.android.bean.intf;

import android.content.Context;

public interface BeanContextProvider {
	void setCurrentContext(Context context);
}
