/*
 * Opens a menu item as a pager of its columns, passing the breadcrumb's optional second entry as
 * the column key.
 */
package ch.srf.sport.routes;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.deeplink.schema.Menu;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.commands.Command;
import ch.srf.sport.fragments.ColumnPagerFragment;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.util.TabDecorator;

public class MenuColumnsRoute extends AbstractMenuRoute<Menu> {

    public MenuColumnsRoute(String pathPattern) {
        super(pathPattern);
    }

    @Override
    protected String[] getBreadcrumb(Menu deeplink) {
        return deeplink.getBreadcrumb();
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(Menu deeplink) {
        return ColumnPagerFragment.class;
    }

    @Override
    protected Command.FragmentCreator onBuildFragmentCreator(Context context, String[] breadcrumb,
                                                             MenuItem menuItem) {
        // For the breadcrumb {"football"} the key is null, and for {"football", "news"} it is
        // "news". The same key also reaches the fragment arguments through the base class.
        String columnKey = (breadcrumb.length > 1) ? breadcrumb[1] : null;
        return () -> instantiateFragment(context, columnKey, menuItem);
    }

    protected ColumnPagerFragment instantiateFragment(Context context, String columnKey,
                                                      MenuItem menuItem) {
        // The config manager decides by item key whether the item belongs to the more menu, and
        // the tabs use automatic mode.
        return ColumnPagerFragment.newInstance(context, menuItem, columnKey,
                SrfSportApplication.getSportApi().getConfigManager().isMoreMenuItem(menuItem.getKey()),
                new TabDecorator(TabDecorator.Mode.AUTO));
    }
}
