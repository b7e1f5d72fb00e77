/*
 * Opens a single column of a configured menu item, wrapped in a toolbar fragment. The fragment
 * class and the creator each look up the menu item and column by the deep link's menu and column
 * keys. Both call get on the lookup results, so both depend on those keys resolving in the current
 * configuration.
 */
package ch.srf.sport.routes;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.deeplink.schema.MenuColumnView;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.commands.Command;
import ch.srf.sport.fragments.SimpleToolbarWrapperFragment;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.util.ColumnFragmentCreator;

public class MenuColumnViewRoute extends AbstractMainRoute<MenuColumnView> {

    public MenuColumnViewRoute(String pathPattern) {
        super(pathPattern);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(final MenuColumnView deeplink) {
        MenuItem menuItem = SrfSportApplication.getSportApi()
                .getConfigManager().getMenuItem(deeplink.getMenuKey()).get();
        Column column = menuItem.findColumn(deeplink.getColumnKey()).get();
        return new ColumnFragmentCreator().getFragmentClass(column);
    }

    @Override
    protected Command.FragmentCreator<?> buildFragmentCreator(final MenuColumnView deeplink,
                                                              final Context context) {
        return () -> {
            MenuItem menuItem = SrfSportApplication.getSportApi()
                    .getConfigManager().getMenuItem(deeplink.getMenuKey()).get();
            Column column = menuItem.findColumn(deeplink.getColumnKey()).get();
            String path = deeplink.getPath();

            if (path != null) {
                // A non-null deep link path is appended directly to the column's detail URL. For
                // example, a detail URL ending in "/scores" with the path "/today" ends in
                // "/scores/today".
                column.setDetailUrl(column.getDetailUrl() + path);
            }

            // ColumnFragmentCreator builds the inner fragment at position 0 using the current
            // fragment's activity, and the result is wrapped with the menu item and column.
            return SimpleToolbarWrapperFragment.getInstance(context, menuItem, column,
                    new ColumnFragmentCreator()
                            .getFragmentCreator(AppController.of(context).getCurrentFragment().getActivity(),
                                    input -> null, menuItem)
                            .create(context, 0, column).getFragment());
        };
    }
}
