/*
 * Action whose run hands over to the activity's back-press handling; model and view types are left
 * as Object.
 */
package ch.srf.android.core.action.impl;

import android.app.Activity;

import ch.srf.android.core.action.AbstractActionAdapter;

public class BackAdapter extends AbstractActionAdapter<Object, Object> {
	
	private Activity activity;

	public BackAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onBackPressed();
	}
	
}
