/*
 * Listener contract that is called with each new Android Intent delivered to it.
 */
package ch.srf.android.core.intf.listener;

import android.content.Intent;

public interface OnNewIntentListener
{
	void onNewIntent(final Intent intent);
}
