/*
 * Watches the device's sensor angle and tells an OrientationListener when to hand orientation
 * control back to the user. The constructor builds a table from four rough directions (0 to 3) to
 * sensor portrait or landscape constants, using the display's current rotation and configured
 * orientation. enable() takes a snapshot of the orientation the listener currently requests.
 * onOrientationChanged first waits until the device has been turned to match that snapshot once.
 * After that, it calls resetOrientationToUser whenever the device points in a direction whose
 * orientation differs from the one currently requested, and calling enable again re-arms this.
 */
package ch.srf.android.core.listener;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public class ScreenOrientationEventListener extends
		OrientationEventListener {

	private OrientationListener orientationListener;
	/**
	 * Set once the physical direction has matched the snapshot taken in enable, and cleared again
	 * by enable.
	 */
	private boolean hitRequestedOrientationOnce = false;
	private int requestedOrientation;
	private SparseArray<Integer> orientations = new SparseArray<Integer>();

	public ScreenOrientationEventListener(Context context,
										  OrientationListener orientationListener) {
		super(context);
		this.orientationListener = orientationListener;

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int rotation = windowManager.getDefaultDisplay().getRotation();
		int orientation = context.getResources().getConfiguration().orientation;

		// Example: in a landscape configuration at rotation 0, direction 0 maps to sensor
		// landscape and direction 1 maps to sensor portrait; rotation 1 or 3 swaps each pair.
		if(orientation == Configuration.ORIENTATION_LANDSCAPE){
			//Landscape mode default
			if(rotation % 2 == 0){
				//0 or 180 degrees rotation
				orientations.put(0, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				orientations.put(1, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				orientations.put(2, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				orientations.put(3, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			} else {
				//90 or 270 degrees rotation
				orientations.put(0, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				orientations.put(1, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				orientations.put(2, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				orientations.put(3, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
		} else {
			//Portrait mode default
			if(rotation % 2 == 0){
				orientations.put(0, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				orientations.put(1, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				orientations.put(2, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				orientations.put(3, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} else {
				orientations.put(0, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				orientations.put(1, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				orientations.put(2, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				orientations.put(3, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			}
		}
	}

	@Override
	public void enable() {
		requestedOrientation = orientationListener.getRequestedOrientation();
		hitRequestedOrientationOnce = false;
		super.enable();
	}

	@Override
	public void onOrientationChanged(int degrees) {
		int userRequestedOrientation = orientationListener.getRequestedOrientation();
		int roughDirection = degreesToRotation(degrees);
		// Every branch of the constructor fills keys 0 to 3, and degreesToRotation returns only
		// those values, so the Integer never unboxes from null.
		int actualRequestedOrientation = orientations.get(roughDirection);

		// Without this first match to the snapshot, any direction other than the requested one
		// would reset the orientation at once, even while the user is still turning the device
		// into it.
		if (!hitRequestedOrientationOnce && actualRequestedOrientation == requestedOrientation) {
			hitRequestedOrientationOnce = true;
		} else if (hitRequestedOrientationOnce && actualRequestedOrientation != userRequestedOrientation) {
			allowUserOrientation();
		}
	}

	private void allowUserOrientation() {
		this.orientationListener.resetOrientationToUser();
	}

	/**
	 * Buckets angles as 45–134 → 1, 135–224 → 2 and 225–314 → 3, with everything else → 0; for
	 * example, 200 degrees gives 2, and the listener's unknown value of -1 gives 0.
	 */
	private int degreesToRotation(int degrees) {
		if (compareAngles(degrees, 45, 135)) {
			return 1;
		} else if (compareAngles(degrees, 135, 225)) {
			return 2;
		} else if (compareAngles(degrees, 225, 315)) {
			return 3;
		} else {
			return 0;
		}
	}

	private boolean compareAngles(int degrees, int lowerbound,
								  int upperbound) {
		// The lower bound is inclusive and the upper bound exclusive, so a boundary such as 135
		// falls into exactly one bucket.
		return lowerbound <= degrees && degrees < upperbound;
	}

	public interface OrientationListener {

		int getRequestedOrientation();

		void resetOrientationToUser();
	}
}
