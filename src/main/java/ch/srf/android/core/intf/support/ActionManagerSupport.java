/*
 * Contract for components that expose an ActionManager to their callers.
 */
package ch.srf.android.core.intf.support;

import ch.srf.android.core.action.ActionManager;

public interface ActionManagerSupport {
	ActionManager getActionManager();
}
