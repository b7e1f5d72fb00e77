package ch.srf.android.core.intf.support;

import ch.srf.android.core.intf.listener.OnBackPressListener;

/**
 * Interface to declare feature support for activity events like back press.
 */
public interface ActivityEventSupport {

	/**
	 * Adds an OnBackPressListener.
	 *
	 * @param onBackPressListener the OnBackPressListener
	 */
	void addOnBackPressListener(final OnBackPressListener onBackPressListener);

	/**
	 * Remove the OnBackPressListener.
	 *
	 * @param onBackPressListener the OnBackPressListener
	 */
	void removeOnBackPressListener(final OnBackPressListener onBackPressListener);

}
