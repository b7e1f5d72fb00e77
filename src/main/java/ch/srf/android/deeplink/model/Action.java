package ch.srf.android.deeplink.model;

import android.content.Context;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.deeplink.schema.Deeplink;

/**
 * Action that will be executed by a Route.
 *
 * @param <T> Deeplink model type that is passed to the action
 */
public interface Action<T extends Deeplink> {

    /**
     * Run the action.
     *
     * @param match Route match
     * @param app   App context
     * @return Defer that resolves to true on success and false on failure
     */
    Defer<Boolean> run(RouteMatch<T> match, Context app);

}
