/*
 * Pairs a regular expression for deeplink URLs with the actions run for it. Router tests the
 * pattern case-insensitively against the whole decoded, rewritten URL, and on the first matching
 * route it runs the onStart action. onStop is only stored here, exposed through its getter and a
 * protected setter. Routes are compared by pattern and both actions, and Router relies on that
 * comparison when it removes a route from its list.
 */
package ch.srf.android.deeplink.model;

import ch.srf.android.deeplink.schema.Deeplink;

import java.util.Objects;

/**
 * Route pattern and corresponding action set.
 *
 * @param <T> Type of deeplink model
 */
public class Route<T extends Deeplink> {
    private final String pattern;
    private Action<T> onStart;
    private Action<T> onStop;

    /**
     * Init an route with action set.
     *
     * @param pattern  Deeplink url pattern
     * @param onCreate action
     */
    public Route(String pattern, Action<T> onCreate) {
        // The single-action form leaves onStop null, and Router only runs onStart.
        this(pattern, onCreate, null);
    }

    /**
     * Init an route with action set.
     *
     * @param pattern pattern
     * @param onStart onStart action
     * @param onStop  onStop action
     */
    public Route(String pattern, Action<T> onStart, Action<T> onStop) {
        this.pattern = pattern;
        this.onStart = onStart;
        this.onStop = onStop;
    }

    /**
     * Get pattern.
     *
     * @return pattern
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Get onStart action.
     *
     * @return action
     */
    public Action<T> getOnStart() {
        return onStart;
    }

    /**
     * Get onStop action.
     *
     * @return action
     */
    public Action<T> getOnStop() {
        return onStop;
    }

    /**
     * Set onStop action.
     *
     * @param onStop action
     */
    protected void setOnStop(Action<T> onStop) {
        this.onStop = onStop;
    }

    /**
     * Equals.
     *
     * @param o compare to
     * @return equality
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        final Route other = (Route) o;
        // Actions are compared with their own equals, which lambdas do not override, so routes
        // built with separately created lambdas are unequal even when the pattern is the same.
        return Objects.equals(this.getPattern(), other.getPattern()) && Objects.equals(this.getOnStart(), other.getOnStart()) && Objects.equals(this.getOnStop(), other.getOnStop());
    }

    /**
     * Generate hashcode.
     *
     * @return hashcode
     */
    @Override
    public int hashCode() {
        return Objects.hash(getPattern(), getOnStart(), getOnStop());
    }

    /**
     * toString
     *
     * @return string
     */
    @Override
    public String toString() {
        return "Route{" + "pattern='" + pattern + '\'' + ", onStart=" + onStart + ", onStop=" + onStop + '}';
    }
}
