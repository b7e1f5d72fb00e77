/*
 * Lets a component hand out the SystemBarTintManager it uses for system bar tinting.
 */
package ch.srf.android.core.intf.compat;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public interface TranslucentSupport {
	SystemBarTintManager getSystemBarTintManager();
}
