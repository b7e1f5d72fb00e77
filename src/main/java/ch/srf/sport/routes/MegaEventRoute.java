/*
 * Route for mega-event deeplinks. It looks up the configured menu item by event name and the
 * column inside that item, then picks and builds the column's fragment. Both lookups call get() on
 * their results, so the event name and the column must exist in the config. The fragment class is
 * resolved right away, while the fragment itself is built later by the returned creator.
 */
package ch.srf.sport.routes;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.deeplink.schema.MegaEvent;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.commands.Command;
import ch.srf.sport.fragments.SimpleToolbarWrapperFragment;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.util.ColumnFragmentCreator;

public class MegaEventRoute extends AbstractMainRoute<MegaEvent> {

	public MegaEventRoute(String name) {
		super(name);
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass(MegaEvent deeplink) {
		final MenuItem menuItem = SrfSportApplication.getSportApi().getConfigManager().getMenuItem(deeplink.getEventName()).get();
		Column column = menuItem.findColumn(deeplink.getColumn()).get();
		final String detailUrl = column.getDetailUrl();
		if (deeplink.getPath() != null) {
			// Appends to the shared column's detail URL only while resolving the class; the URL is
			// restored afterwards because the fragment creator appends the path itself.
			column.setDetailUrl(detailUrl + deeplink.getPath());
		}
		final Class<? extends Fragment> fragmentClass = new ColumnFragmentCreator().getFragmentClass(column);
		// The URL is restored even when no path was set, so the method leaves no lasting change on
		// the shared column.
		column.setDetailUrl(detailUrl);
		return fragmentClass;
	}
	
	protected Command.FragmentCreator<?> buildFragmentCreator(MegaEvent deeplink, Context context) {
		return () -> {

			final MenuItem menuItem = SrfSportApplication.getSportApi().getConfigManager().getMenuItem(deeplink.getEventName()).get();
			Column column = menuItem.findColumn(deeplink.getColumn()).get();
			if (deeplink.getPath() != null) {
				// Unlike getFragmentClass, the appended URL stays on this column object. For
				// example, detail URL D and path "/x" give D + "/x" for the wrapper and the
				// fragment creator.
				column.setDetailUrl(column.getDetailUrl() + deeplink.getPath());
			}

			// Wraps the column fragment from ColumnFragmentCreator in a toolbar wrapper. The
			// creator takes the activity of the app controller's current fragment, so a current
			// fragment must exist when this lambda runs.
			return SimpleToolbarWrapperFragment.getInstance(context, menuItem, column,
					new ColumnFragmentCreator().getFragmentCreator(AppController.of(context).getCurrentFragment().getActivity(),
							s -> null, menuItem).create(context, 0, column).getFragment());

		};
	}

}
