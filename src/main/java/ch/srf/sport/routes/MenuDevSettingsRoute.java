/*
 * Opens the developer settings fragment for a menu deep link. The base class resolves the
 * breadcrumb's first key to a menu item, which is passed to DevSettingsFragment along with the
 * context.
 */
package ch.srf.sport.routes;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.deeplink.schema.Menu;
import ch.srf.sport.commands.Command;
import ch.srf.sport.fragments.DevSettingsFragment;
import ch.srf.sport.model.MenuItem;

public class MenuDevSettingsRoute extends AbstractMenuRoute<Menu> {

    public MenuDevSettingsRoute(String pathPattern) {
        super(pathPattern);
    }

    @Override
    protected String[] getBreadcrumb(Menu deeplink) {
        return deeplink.getBreadcrumb();
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(Menu deeplink) {
        return DevSettingsFragment.class;
    }

    @Override
    protected Command.FragmentCreator onBuildFragmentCreator(Context context, String[] breadcrumb, MenuItem menuItem) {
        return () -> DevSettingsFragment.newInstance(context, menuItem);
    }
}
