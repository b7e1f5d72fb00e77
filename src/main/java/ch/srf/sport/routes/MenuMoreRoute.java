/*
 * Menu route that opens the more menu: the breadcrumb comes straight from the Menu deeplink,
 * MoreFragment is reported as the fragment class, and the creator builds a MoreFragment for the
 * matched menu item.
 */
package ch.srf.sport.routes;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.deeplink.schema.Menu;
import ch.srf.sport.commands.Command;
import ch.srf.sport.fragments.MoreFragment;
import ch.srf.sport.model.MenuItem;

/**
 * Route definition for loading more menu from deeplinks.
 */
public class MenuMoreRoute extends AbstractMenuRoute<Menu> {

	public MenuMoreRoute(String pattern) {
		super(pattern);
	}

	@Override
	protected String[] getBreadcrumb(Menu deeplink) {
		return deeplink.getBreadcrumb();
	}

	@Override
	protected Command.FragmentCreator onBuildFragmentCreator(Context context, String[] breadcrumb, MenuItem item) {
		// The fragment is only built when the creator is invoked, not when the route is resolved;
		// the breadcrumb is ignored here.
		return () -> MoreFragment.newInstance(context, item, false);
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass(Menu deeplink) {
		return MoreFragment.class;
	}
}
