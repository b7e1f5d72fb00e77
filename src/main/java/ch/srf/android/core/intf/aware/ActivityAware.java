/*
 * Contract for objects that can hand out the Android Activity they belong to.
 */
package ch.srf.android.core.intf.aware;

import android.app.Activity;

public interface ActivityAware
{
	Activity getActivity();
}
