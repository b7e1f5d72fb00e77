/*
 * Turns a deeplink URI into a parsed model and a running action. doRoute first rewrites the URL
 * using the second configured schema, parses the result with SchemaParser, and then tests the
 * registered routes in insertion order. The first matching route gets a RouteMatch stored in
 * history and its onStart action run, and the returned Defer resolves with a Result once that
 * action resolves. When parsing yields no model or no route matches, the fallback intent is
 * started instead and the Result carries no match. Listeners are notified of every attempt through
 * a separate task. setUriSchemas must be called before routing, because doRewrite reads the schema
 * pair.
 */
package ch.srf.android.deeplink.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.util.SparseArray;

import ch.srf.android.Srf;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.deeplink.model.Action;
import ch.srf.android.deeplink.model.Route;
import ch.srf.android.deeplink.model.RouteMatch;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;
import ch.srf.android.deeplink.schema.parser.SchemaParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deeplink routing and parsing.
 */
public class Router {

    /**
     * The counter is static, so it is shared by every Router instance and ids stay unique across
     * routers; it starts at 1 and only grows.
     */
    private static int routeMatchId = 1;
    /**
     * Match history keyed by id; an entry stays until popRouteMatch removes it.
     */
    private final SparseArray<RouteMatch<?>> routeMatches = new SparseArray<>();
    private final List<Route<?>> routes = new ArrayList<>();
    private SchemaParser parser = new SchemaParser();
    private Intent fallback;
    private Rewrites rewrites = new Rewrites();
    /**
     * first and second schema strings; doRewrite picks one of them to replace the DEEPLINK_SCHEMA
     * marker.
     */
    private Pair<String, String> uriSchemas;
    private final List<OnRouteListener> onRouteListeners = new ArrayList<>();

    /**
     * Get SchemaParser.
     *
     * @return Parser
     */
    public SchemaParser getParser() {
        return parser;
    }

    /**
     * Set SchemaParser.
     *
     * @param parser Parser
     */
    public void setParser(SchemaParser parser) {
        this.parser = parser;
    }

    /**
     * Get fallback intent for routes.
     *
     * @return Intent
     */
    public Intent getFallback() {
        return fallback;
    }

    /**
     * Set fallback intent for routes.
     *
     * @param fallback Intent
     */
    public void setFallback(Intent fallback) {
        this.fallback = fallback;
    }

    /**
     * Get Rewrites parser.
     *
     * @return Rewrites parser
     */
    public Rewrites getRewrites() {
        return rewrites;
    }

    /**
     * Set rewrites parser.
     *
     * @param rewrites Rewrites parser
     */
    public void setRewrites(Rewrites rewrites) {
        this.rewrites = rewrites;
    }

    /**
     * Add route to router.
     *
     * @param route Route
     */
    public void addRoute(Route<?> route) {
        routes.add(route);
    }

    /**
     * Remove route from router.
     *
     * @param route route
     */
    public void removeRoute(Route<?> route) {
        routes.remove(route);
    }

    /**
     * Append router-specific deeplink url schemas.
     *
     * @param uriSchemas Deeplink url schemas (legacy, mobile-api)
     */
    public void setUriSchemas(Pair<String, String> uriSchemas) {
        this.uriSchemas = uriSchemas;
        // The pair is also handed to the current parser; a parser set later through setParser does
        // not receive it from here.
        this.parser.setUriSchemas(uriSchemas);
    }

    /**
     * Get deeplink url schemas.
     *
     * @return Deeplink url schemas
     */
    public Pair<String, String> getUriSchemas() {
        return this.uriSchemas;
    }

    /**
     * Get a RouteMatch from the history.
     *
     * @param id RouteMatch id
     * @return RouteMatch
     */
    public <T extends Deeplink> RouteMatch<T> getRouteMatch(int id) {
        // Unchecked cast: the caller chooses T, and SparseArray returns null for an unknown id.
        return (RouteMatch<T>) routeMatches.get(id);
    }

    /**
     * Pop a RouteMatch from the history.
     *
     * @param id RouteMatch id
     * @return routeMatch
     */
    public <T extends Deeplink> RouteMatch<T> popRouteMatch(int id) {
        // Returns the entry and removes it, so a second pop with the same id gives null.
        RouteMatch<T> result = (RouteMatch<T>) routeMatches.get(id);
        routeMatches.remove(id);
        return result;
    }

    /**
     * Route url with current application context.
     *
     * @param url Deeplink url
     * @return Defer of RouteMatch
     */
    public Defer<Result<?>> doRoute(Uri url) {
        return doRoute(url, Srf.Configuration.getApplication());
    }

    /**
     * Route url, store match and get defer resolver.
     *
     * @param url     Deeplink url
     * @param context App context
     * @return Defer of RouteMatch
     */
    public Defer<Result<?>> doRoute(Uri url, Context context) {
        Defer<Result<?>> defer = new Defer<>();
        Route<?> route = null;
        RouteMatch<?> routeMatch = null;
        // Rewriting here always uses the second schema; listeners still receive the original url,
        // not the rewritten one.
        Uri rewrittenUrl = doRewrite(url,false);
        try {
            // Parse url
            Deeplink deeplink = parser.parse(rewrittenUrl);
            // With no model, listeners get a null match, and the Result's success mirrors whether
            // a fallback intent was set and started.
            if (deeplink == null) {
                fireOnRoute(url, null);
                executeFallback(context).then(
                        success -> defer.done(new Result<>(success.booleanValue(), null))
                );
                return defer;
            }
            // Match to routes
            route = match(rewrittenUrl);
            if (route == null) {
                fireOnRoute(url, null);
                executeFallback(context).then(
                        success -> defer.done(new Result<>(success.booleanValue(), null))
                );
                return defer;
            }
            // Execute action and append routeMatch to history
            routeMatch = new RouteMatch(routeMatchId++, route, deeplink);
            // append suits keys that only grow, so the SparseArray keys stay in ascending order.
            routeMatches.append(routeMatch.getId(), routeMatch);
            fireOnRoute(url, routeMatch);
            RouteMatch<?> finalRouteMatch = routeMatch;
            // The raw cast lets the wildcard-typed action accept the wildcard-typed match; each
            // route needs a non-null onStart here.
            Defer<Boolean> started = ((Action) route.getOnStart()).run(routeMatch, context);
            started.then(
                    success -> defer.done(new Result<>(success.booleanValue(), finalRouteMatch))
            );
            return defer;
        } catch (SchemaParserException e) {
            // Parser exception occured
            LogHelper.log(this, LogHelper.WARN, "routing error", e);
        }
        // Indicate failure
        return defer.done(new Result<>(false, routeMatch));
    }

    /**
     * Rewrite url.
     *
     * @param url         Deeplink url
     * @param firstSchema Use the first schema instead of the second one
     * @return Rewritten url
     */
    public Uri doRewrite(Uri url, boolean firstSchema) {
        // Example: firstSchema true uses uriSchemas.first; if setUriSchemas was never called,
        // uriSchemas is null and this throws NullPointerException.
        return rewrites.doRewrite(url, firstSchema ? uriSchemas.first : uriSchemas.second);
    }

    /**
     * Add OnRoute listener.
     *
     * @param listener Listener
     */
    public void addOnRouteListener(OnRouteListener listener) {
        this.onRouteListeners.add(listener);
    }

    /**
     * Remove OnRoute listener.
     *
     * @param listener Listener
     */
    public void removeOnRouteListener(OnRouteListener listener) {
        this.onRouteListeners.remove(listener);
    }

    /**
     * Match deeplink url to a route.
     *
     * @param url Deeplink url
     * @return Route match
     */
    private Route<?> match(Uri url) {
        for (Route route : routes) {
            // Each route pattern is compiled case-insensitively on every call, matches() needs the
            // whole string, and route order decides which of several matching routes wins.
            Pattern p = Pattern.compile(route.getPattern(), Pattern.CASE_INSENSITIVE);
            // Uri.decode turns %XX escapes back into characters, so patterns are written against
            // decoded text; for example, %3F is seen as '?'.
            Matcher m = p.matcher(Uri.decode(url.toString()));
            if (m.matches()) {
                return route;
            }
        }
        return null;
    }

    /**
     * Execute fallback action.
     *
     * @return Defer which then gets executed
     */
    private Defer<Boolean> executeFallback(Context context) {
        // The task resolves true when a fallback intent was started and false when none is set.
        return DeferFactory.getInstance().<Boolean>forSyncTask(() -> {
            if (fallback != null) {
                context.startActivity(fallback);
                return true;
            } else {
                return false;
            }
        }, 0L);
    }

    /**
     * Fire OnRoute
     *
     * @param routeMatch Route match
     */
    private void fireOnRoute(Uri url, RouteMatch<?> routeMatch) {
        // Snapshot of the listeners for the async task
        List<OnRouteListener> listeners = new ArrayList<>(onRouteListeners);
        // Listeners run inside a task built with forSyncTask; its false result is ignored and
        // nothing waits for it.
        DeferFactory.getInstance().<Boolean>forSyncTask(() -> {
            // Fire and forget
            for (OnRouteListener listener : listeners) {
                listener.onRoute(url, routeMatch);
            }
            return false;
        }, 0L);
    }

    /**
     * Listener interface for route listener.
     */
    public interface OnRouteListener {
        /**
         * routeMatch is null when the URL could not be parsed or no route matched.
         */
        void onRoute(Uri url, RouteMatch<?> routeMatch);
    }

    /**
     * Routing attempt result.
     *
     * @param <T> Type of Deeplink Model
     */
    public static class Result<T extends Deeplink> {

        /**
         * false after a parser exception; with no match it tells whether the fallback started;
         * with a match it is the action's own result.
         */
        private final boolean success;
        private final RouteMatch<T> routeMatch;

        public Result(boolean success, RouteMatch<T> routeMatch) {
            this.success = success;
            this.routeMatch = routeMatch;
        }

        public RouteMatch<T> getRouteMatch() {

            return routeMatch;
        }

        public boolean isSuccess() {
            return success;
        }
    }

}
