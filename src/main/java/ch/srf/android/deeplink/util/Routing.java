package ch.srf.android.deeplink.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ch.srf.android.Srf;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.deeplink.model.RouteMatch;

/**
 * Deeplinking relevant methods
 *
 */
public class Routing {

    /**
     * Copies the current activity's intent into the command and passes the route match id as an
     * argument.
     */
    public static boolean startActivity(Context context, RouteMatch routeMatch, ActivityCommand cmd) {
        Activity activity = ContextUtil.getActivity(context);

        if (activity != null) {
            cmd.intended(activity.getIntent());
        }

        // The id is the key that findRouteMatch uses later to look the match up again.
        cmd.withArg("ch.srf.android.deeplink#routeMatch", routeMatch.getId());

        return cmd.launch(context);
    }

    /**
     * Executes the popped route match's onStop method (if not null)
     *
     * @return the result of the onStop method, false if there is none
     */
    public static Defer<Boolean> onStop(Intent intent, Context ctx) {
        // This pops the match, so a second call on the same intent finds nothing and gives false.
        Defer<Boolean> defer = new Defer<>();
        RouteMatch routeMatch = findRouteMatch(intent, true);
        if (routeMatch != null && routeMatch.getRoute().getOnStop() != null) {
            return routeMatch.getRoute().getOnStop().run(routeMatch, ctx);
        }
        return defer.done(false);
    }

    /**
     * Carries the route match id over to the new intent, so the started activity stays tied to the
     * same route match.
     */
    public static void startActivity(Context ctx, Intent intended, Intent current) {
        if (current.hasExtra("ch.srf.android.deeplink#routeMatch")) {
            // 0 is only a fallback here because hasExtra has already been checked.
            intended.putExtra("ch.srf.android.deeplink#routeMatch", current.getIntExtra("ch.srf.android.deeplink#routeMatch", 0));
        }
        ContextUtil.startActivity(ctx, intended);
    }

    /**
     * Returns the route match of the intent's id, or null if none.
     * If pop is set, the route match is removed from the registry - releasing dependent Activities.
     */
    public static <T extends ch.srf.android.deeplink.schema.Deeplink> RouteMatch<T> findRouteMatch(Intent intent, boolean pop) {
        if (intent.hasExtra("ch.srf.android.deeplink#routeMatch")) {
            int id = intent.getIntExtra("ch.srf.android.deeplink#routeMatch", 0);

            // Id 0 is taken to mean no route match, so such an id is never looked up.
            if (id != 0) {
                if (pop) {
                    return Srf.Configuration.getDeeplinkRouter().popRouteMatch(id);
                }
                return Srf.Configuration.getDeeplinkRouter().getRouteMatch(id);
            }
        }

        return null;
    }
}
