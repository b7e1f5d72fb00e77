/*
 * Column pager route that differs from MenuColumnsRoute only in its fragment, whose tabs are laid
 * out in TabDecorator's MATCH_SCREEN_SIZE mode.
 */
package ch.srf.sport.routes;

import android.content.Context;

import ch.srf.sport.fragments.ColumnPagerFragment;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.util.TabDecorator;

/**
 * Route to start column pager with tabs matching the screen size.
 */
public class MenuResultsRoute extends MenuColumnsRoute {

	public MenuResultsRoute(String pattern) {
		super(pattern);
	}

	@Override
	protected ColumnPagerFragment instantiateFragment(Context context, String title, MenuItem menuItem) {
		return ColumnPagerFragment.newInstance(context, menuItem, title, false, new TabDecorator(TabDecorator.Mode.MATCH_SCREEN_SIZE));
	}
}
