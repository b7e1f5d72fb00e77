/*
 * Contract for objects that accept an Android Intent handed to them.
 */
package ch.srf.android.core.intf.aware;

import android.content.Intent;

public interface IntentAware
{
	void setIntent(final Intent intent);
}
