/*
 * Menu route for push notification settings. It reports MoreFragment as its fragment class but
 * creates a PushSettingsFragment with a fixed settings key and a null third argument. The matched
 * menu item and the breadcrumb are not used by the creator.
 */
package ch.srf.sport.routes;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.deeplink.schema.Menu;
import ch.srf.sport.commands.Command;
import ch.srf.sport.fragments.MoreFragment;
import ch.srf.sport.fragments.PushSettingsFragment;
import ch.srf.sport.model.MenuItem;

/**
 * Loads push notification settings page from within more menu.
 */
public class PushSettingsRoute extends AbstractMenuRoute<Menu> {

	public PushSettingsRoute(String pattern) {
		super(pattern);
	}

	@Override
	protected String[] getBreadcrumb(Menu deeplink) {
		return deeplink.getBreadcrumb();
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass(Menu deeplink) {
		return MoreFragment.class;
	}

	@Override
	protected Command.FragmentCreator onBuildFragmentCreator(Context context, String[] breadcrumb, MenuItem item) {
		// The fragment is created lazily, each time the creator is invoked.
		return () -> PushSettingsFragment.newInstance(context, "ch.srf.sport.settings.PUSH", null);
	}
}
