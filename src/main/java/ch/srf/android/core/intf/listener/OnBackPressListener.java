package ch.srf.android.core.intf.listener;

/**
 * Interface to catch the hardware back button press event.
 */
public interface OnBackPressListener {

	/**
	 * Called when the hardware back button is pressed.
	 *
	 * @return false if the event is not to be consumed; true if the event is to be consumed.
	 */
	boolean onBackPress();
}
