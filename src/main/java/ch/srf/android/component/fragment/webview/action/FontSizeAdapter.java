package ch.srf.android.component.fragment.webview.action;

import android.graphics.PorterDuff;
import android.view.MenuItem;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.core.action.AbstractActionAdapter;

/**
 * Menu action that shows or hides the font adjusting view and tints its icon to match.
 */
public class FontSizeAdapter extends AbstractActionAdapter {

	private WebViewFragment webViewFragment;
	private MenuItem menuItem;
	private int baseColor;
	private int tintColor;

	public FontSizeAdapter(WebViewFragment webViewFragment) {
		this.webViewFragment = webViewFragment;
	}

	public FontSizeAdapter tintColor(int baseColor, int tintColor) {
		this.baseColor = baseColor;
		this.tintColor = tintColor;
		// Resets the icon to the base colour at once if a menu item is already bound.
		setMenuIconActive(false);
		return this;
	}

	/**
	 * toggles the font adjusting view and tints the menu icon accordingly
	 */
	public void run() {
		boolean toggleFontAdjustingView = webViewFragment.toggleFontAdjustingView();
		// The icon check is needed because setMenuIconActive only guards against a missing menu
		// item.
		if (menuItem != null && menuItem.getIcon() != null) {
			setMenuIconActive(toggleFontAdjustingView);
		}
	}

	protected void onViewChanged(Object view, Object previousView) {
		super.onViewChanged(view, previousView);
		// The new view is taken as the menu item, which is then reset to the inactive tint.
		if (view instanceof MenuItem) {
			menuItem = (MenuItem) view;
			setMenuIconActive(false);
		} else {
			menuItem = null;
		}
	}

	private void setMenuIconActive(boolean active) {
		if (menuItem == null) {
			return;
		}
		// Mutating first keeps the tint from reaching other users of the same drawable.
		menuItem.getIcon().mutate();
		menuItem.getIcon().setColorFilter(active ? tintColor : baseColor, PorterDuff.Mode.SRC_IN);
	}
}
