/*
 * Records one successful routing: the matched route, the deeplink model parsed from the URL, and
 * an id. Router assigns ids from an incrementing static counter and stores each match in its
 * history under that id. Later code can read a match with getRouteMatch or remove it with
 * popRouteMatch. All fields are set once in the constructor.
 */
package ch.srf.android.deeplink.model;

import ch.srf.android.deeplink.schema.Deeplink;

/**
 * Route match (routing history entry).
 *
 * @param <T> Type of deeplink model
 */
public class RouteMatch<T extends Deeplink> {
    private final int id;
    private final Route<T> route;
    private final T deeplink;

    /**
     * Create a route match / routing history entry.
     *
     * @param id       Unique match id
     * @param route    Route that was matched
     * @param deeplink Deeplink model
     */
    public RouteMatch(int id, Route<T> route, T deeplink) {
        this.id = id;
        this.route = route;
        this.deeplink = deeplink;
    }

    /**
     * Get unique id.
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * Get route.
     *
     * @return route
     */
    public Route<T> getRoute() {
        return route;
    }

    /**
     * Get deeplink model.
     *
     * @return deeplink model
     */
    public T getDeeplink() {
        return deeplink;
    }

    /**
     * toString
     *
     * @return string
     */
    @Override
    public String toString() {
        return "RouteMatch{" + "id=" + id + ", route=" + route + ", deeplink=" + deeplink + '}';
    }

}
