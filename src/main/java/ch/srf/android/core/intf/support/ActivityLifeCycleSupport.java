/*
 * Contract for components that expose an ActivityLifeCycleHelper to their callers.
 */
package ch.srf.android.core.intf.support;

import ch.srf.android.core.activity.ActivityLifeCycleHelper;

public interface ActivityLifeCycleSupport {
	ActivityLifeCycleHelper getLifeCycleHelper();
}
