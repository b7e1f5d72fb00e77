/*
 * Routes a deep link by first starting the main activity, then, on stop, opening the URL of a
 * configured menu item in a Custom Tab. A tab opens only for a Menu deep link whose non-empty
 * breadcrumb starts with a known menu key. An unknown key logs a warning, and any other deep link
 * does nothing.
 */
package ch.srf.sport.routes;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import ch.srf.android.basic.Optional;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.deeplink.model.Route;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.Menu;
import ch.srf.android.deeplink.util.Routing;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.model.MenuItem;

public class CustomTabsRoute<T extends Deeplink> extends Route<T> {

    public CustomTabsRoute(String pathPattern) {
        super(pathPattern, (r, context) ->
                   new Defer<Boolean>()
                  .done(Boolean.valueOf(Routing.startActivity(context, r, SrfSportApplication.getMainCommand())))
        );

        setOnStop((r, context) ->
                  CustomTabsRoute.this.onStop(r.getDeeplink(), context)
        );
    }

    private Defer<Boolean> onStop(T deeplink, Context context) {
        if (deeplink instanceof Menu) {
            Menu menu = (Menu) deeplink;
            String[] breadcrumb = menu.getBreadcrumb();

            if (breadcrumb.length > 0) {
                String menuKey = breadcrumb[0];
                Optional<MenuItem> component = SrfSportApplication.getSportApi()
                        .getConfigManager().getMenuItem(menuKey);

                if (component.isPresent()) {
                    MenuItem menuItem = component.get();
                    // A default Custom Tabs intent is built with no extra options, and the item's
                    // URL is parsed as it is.
                    CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                    intent.launchUrl(context, Uri.parse(menuItem.getUrl()));
                } else {
                    LogHelper.log(CustomTabsRoute.class, LogHelper.WARN, "No menu items found for: " + menuKey);
                }
            }
        }

        // Reached in every branch, including when no tab was opened, so the stop step always
        // reports success.
        return new Defer<Boolean>().done(Boolean.TRUE);
    }
}
