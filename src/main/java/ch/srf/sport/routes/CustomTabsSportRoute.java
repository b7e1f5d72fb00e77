/*
 * Route that, when started, launches the app's main command for the matched deeplink. When
 * stopped, it opens a Sport deeplink's URL in a browser Custom Tab. Both steps report through a
 * Defer that is already resolved with a value.
 */
package ch.srf.sport.routes;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.deeplink.model.Route;
import ch.srf.android.deeplink.model.RouteMatch;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.Sport;
import ch.srf.android.deeplink.util.Routing;
import ch.srf.sport.SrfSportApplication;

public class CustomTabsSportRoute<T extends Deeplink> extends Route<T> {

	public CustomTabsSportRoute(String name) {
		super(name, (RouteMatch<T> routeMatch, Context context) ->
				new Defer<Boolean>().done(Routing.startActivity(context, routeMatch, SrfSportApplication.getMainCommand())));
		this.setOnStop((routeMatch, context) -> onStop(routeMatch.getDeeplink(), context));
	}

	private Defer<Boolean> onStop(T deeplink, Context context) {
		if (deeplink instanceof Sport) {
			// The Sport deeplink's URL must be non-null; its string form is parsed again as an
			// Android Uri.
			new CustomTabsIntent.Builder()
					.build()
					.launchUrl(context, Uri.parse(((Sport) deeplink).getUrl().toString()));
		}
		// Resolves to true even when the deeplink is not a Sport and nothing was opened.
		return new Defer<Boolean>().done(true);
	}
}
