/*
 * Base for routes that show a deep link's URL in a WebViewToolbarFragment. Subclasses only map the
 * deep link to a URL, and may override instantiateFragment to adjust the fragment.
 */
package ch.srf.sport.routes;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.commands.Command;
import ch.srf.sport.fragments.WebViewToolbarFragment;
import ch.srf.sport.model.MenuItem;

public abstract class AbstractWebViewRoute<T extends Deeplink> extends AbstractMainRoute<T> {

    AbstractWebViewRoute(String pathPattern) {
        super(pathPattern);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(T deeplink) {
        return WebViewToolbarFragment.class;
    }

    @Override
    public Command.FragmentCreator buildFragmentCreator(final T deeplink, final Context context) {
        // The selected menu item and the URL are read when the creator runs, not when it is built.
        // The fragment uses the toolbar title and has pull-to-refresh turned off.
        return () -> instantiateFragment(context,
                AppController.of(context).getCurrentSelectionModel().getMenuItem(), toUrl(deeplink), true, false);
    }

    protected WebViewToolbarFragment instantiateFragment(Context context, MenuItem menuItem,
                                                         String url, boolean useToolbarTitle, boolean pullToRefresh) {
        return WebViewToolbarFragment.newInstance(context, menuItem, url, useToolbarTitle, pullToRefresh);
    }

    protected abstract String toUrl(T deeplink);

}
