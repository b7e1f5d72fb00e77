/*
 * Base for routes whose deep link carries a breadcrumb of menu keys, where the first entry names a
 * configured menu item and an optional second entry names a column. Each hook reads the breadcrumb
 * through getBreadcrumb and looks the first key up in the config manager. buildFragmentCreator
 * passes the found item to onBuildFragmentCreator. The three hooks are final, so subclasses supply
 * only the breadcrumb, the fragment class and the creator.
 */
package ch.srf.sport.routes;

import android.content.Context;
import android.os.Bundle;

import ch.srf.android.basic.Optional;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.commands.Command;
import ch.srf.sport.model.MenuItem;

public abstract class AbstractMenuRoute<T extends Deeplink> extends AbstractMainRoute<T> {

    AbstractMenuRoute(String pathPattern) {
        super(pathPattern);
    }

    protected abstract Command.FragmentCreator onBuildFragmentCreator(Context context,
                                                                      String[] breadcrumb,
                                                                      MenuItem menuItem);

    protected abstract String[] getBreadcrumb(T deeplink);

    @Override
    protected final Bundle getFragmentArguments(T deeplink, Context context) {
        String[] breadcrumb = getBreadcrumb(deeplink);

        // Only a second entry yields arguments. For the breadcrumb {"football", "news"} the column
        // key "news" is stored, while {"football"} falls back to no arguments.
        if (breadcrumb.length > 1) {
            Bundle arguments = new Bundle();
            arguments.putString("ch.srf.sport.COLUMN_KEY", breadcrumb[1]);
            return arguments;
        } else {
            return super.getFragmentArguments(deeplink, context);
        }
    }

    @Override
    protected final String getFragmentTag(T deeplink, Context context) {
        String[] breadcrumb = getBreadcrumb(deeplink);

        // The tag comes from the configured item's key, so the same menu item always gets the same
        // fragment tag. An unknown key or an empty breadcrumb gives no tag.
        if (breadcrumb.length > 0) {
            Optional<MenuItem> component = SrfSportApplication.getSportApi()
                    .getConfigManager().getMenuItem(breadcrumb[0]);

            if (component.isPresent()) {
                return "fragment_tag:" + component.get().getKey();
            }
        }

        return super.getFragmentTag(deeplink, context);
    }

    @Override
    protected final Command.FragmentCreator buildFragmentCreator(T deeplink, Context context) {
        String[] breadcrumb = getBreadcrumb(deeplink);

        // An empty breadcrumb or an unknown menu key throws here. The base route's stop handler
        // catches the exception, logs a warning and shows the error toast.
        if (breadcrumb.length <= 0) {
            throw new IllegalStateException("Deeplink has no valid breadcrumb length: " + breadcrumb.length);
        }

        String menuKey = breadcrumb[0];

        Optional<MenuItem> component = SrfSportApplication.getSportApi()
                .getConfigManager().getMenuItem(menuKey);

        if (!component.isPresent()) {
            throw new IllegalStateException("No menu items found for: " + menuKey);
        }

        return onBuildFragmentCreator(context, breadcrumb, component.get());
    }
}
