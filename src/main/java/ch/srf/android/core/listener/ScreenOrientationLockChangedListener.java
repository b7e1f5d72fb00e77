/*
 * Relays changes of the system auto-rotate setting to an OrientationLockListener. enable registers
 * a content observer on the ACCELEROMETER_ROTATION settings URI, including descendant URIs, and
 * disable unregisters that same observer instance.
 */
package ch.srf.android.core.listener;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * ScreenOrientationLockChangedListener listens on changes of the screen rotation lock.
 */
public class ScreenOrientationLockChangedListener {

	private final Context context;

	private final OrientationLockListener orientationLockListener;

	/**
	 * new Handler() binds to the looper of the thread that builds this object, so construction
	 * needs a looper thread, and onChange is delivered on that thread.
	 */
	private final ContentObserver rotationObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			orientationLockListener.screenLockChanged();
		}
	};

	public ScreenOrientationLockChangedListener(final OrientationLockListener orientationLockListener, final Context context) {
		this.orientationLockListener = orientationLockListener;
		this.context = context;
	}

	public void enable() {
		context.getContentResolver().registerContentObserver(
		Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, rotationObserver);
	}

	public void disable() {
		context.getContentResolver().unregisterContentObserver(rotationObserver);
	}

	public interface OrientationLockListener {

		void screenLockChanged();
	}
}
