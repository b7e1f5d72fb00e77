/*
 * Holds shared analytics state (page levels, four module values, context labels and a campaign)
 * and passes events posted on the event bus to every registered tracker. Each event is cloned once
 * per tracker, given that tracker's name as its target, prepared against this state and sent. Page
 * views are remembered per target on a stack, tied to the activity that was current when they were
 * sent. Route matches and referrer changes update the levels and modules. Lifecycle callbacks,
 * registered once setContext is called, move the current context to each resumed activity and drop
 * remembered page views of destroyed ones.
 */
package ch.srf.android.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import ch.srf.android.analytics.tracker.Tracker;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.aware.ContextAware;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.deeplink.model.RouteMatch;
import ch.srf.android.deeplink.router.Router;
import ch.srf.android.deeplink.schema.Menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;

/**
 * The analytics context stores the current state of the analytics context. It is a {@link ContextAware} instance which
 * observes the {@link EventBus} to set the module states and to send analytics events to trackers. Modules may be
 * reset after an event is sent.
 */
public class AnalyticsContext implements ContextAware, EventBus.Consumer, Application.ActivityLifecycleCallbacks,
    Router.OnRouteListener {

    /**
     * Keyed by tracker name; sendEvent uses that name as each cloned event's target, so it is also
     * the key of lastPageViewEventStack.
     */
    private final Map<String, Tracker> trackers = new HashMap<>();

    // last page views per target, stacked per context
    private final Map<String, Stack<StackEntry>> lastPageViewEventStack = new HashMap<>();

    // levels by index
    private final Map<Integer, String> levels = new HashMap<>();

    private final Map<String, String> contextLabels = new HashMap<>();

    private String campaign;

    private EventBus eventBus;
    private Context context;

    /**
     * Filled from a referrer change, a route match or the setters, and all four cleared together
     * by resetModules.
     */
    private String module1;
    private String module2;
    private String module3;
    private String module4;

    /**
     * The bus is built with this instance as its consumer, so posted events arrive in
     * onEventBusEvent from construction on.
     */
    public AnalyticsContext() {
        // create and attach eventBus
        this.eventBus = new EventBus(this).attach();
    }

    public Collection<Tracker> getTrackers() {
        return trackers.values();
    }

    public AnalyticsEvent<?> getLastPageViewEvent(String target) {
        // Returns null when the target has no stack or its stack is empty, for example after every
        // page view of the destroyed activities was popped.
        Stack<StackEntry> stack = lastPageViewEventStack.get(target);
        StackEntry entry = (stack != null && stack.size() > 0) ? stack.lastElement() : null;
        return (entry != null) ? entry.event : null;
    }

    void setLastPageViewEvent(AnalyticsEvent<?> event) {
        Stack<StackEntry> stack = lastPageViewEventStack.get(event.getTarget());
        if (stack == null) {
            stack = new Stack<>();
        }
        StackEntry entry = (stack.size() > 0) ? stack.lastElement() : null;
        // Entries are matched by the context's hash code, so a second page view from the same
        // activity replaces the top entry instead of stacking. For example, views from A, then A
        // again, then B leave two entries, A's latest below B's. When B is destroyed, A's view is
        // on top again.
        if (entry != null && entry.hashCode == this.context.hashCode()) {
            entry.event = event;
        } else {
            stack.push(new StackEntry(event, this.context)); // new entry
        }
        lastPageViewEventStack.put(event.getTarget(), stack);
    }

    /**
     * set a context label
     */
    public void setContextLabel(String key, String label) {
        contextLabels.put(key, label);
    }

    public Map<String, String> getContextLabels() {
        return contextLabels;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getCampaign() {
        return this.campaign;
    }

    public String[] getLevels() {
        String[] result = new String[0];

        // create sorted list of levels keys
        List<Integer> levelKeys = new ArrayList<>(this.levels.keySet());
        Collections.sort(levelKeys);

        Map<Integer, String> levels = this.levels;

        if (levelKeys.size() > 0) {
            // check and fill up missing levels
            for (int i = levelKeys.get(0); levelKeys.size() > 0; i++) {
                String level = levels.get(i);
                if (level == null) {
                    level = "-";
                }
                result = ArrayUtils.add(result, level);
                levelKeys.remove((Integer) i);
            }
            return ArrayUtils.rtrim(result, "-"); // trim off all trailing "-"
        }

        return result;
    }

    public void setLevels(String... levels) {
        // Replaces all levels; higher levels left from earlier calls are cleared.
        this.levels.clear();
        for (int i = 0; i < levels.length; i++) {
            setLevel(i, levels[i]);
        }
    }

    /**
     * @param index 0-based index
     */
    public void setLevel(int index, String level) {
        levels.put(index, level);
    }

    public String getModule1() {
        return this.module1;
    }

    public String getModule2() {
        return this.module2;
    }

    public String getModule3() {
        return this.module3;
    }

    public String getModule4() {
        return this.module4;
    }

    public void setModule1(String module) {
        this.module1 = module;
    }

    public void setModule2(String module) {
        this.module2 = module;
    }

    public void setModule3(String module) {
        this.module3 = module;
    }

    public void setModule4(String module) {
        this.module4 = module;
    }

    public void setTracker(String name, Tracker tracker) {
        this.trackers.put(name, tracker);
    }


    /**
     * Send an {@link AnalyticsEvent} to all added trackers.
     */
    private void sendEvent(AnalyticsEvent<?> event) {
        // With no tracker the event is dropped: nothing is sent, no page view is recorded and
        // modules are not reset.
        if (this.trackers.size() == 0) {
            LogHelper.log(this, LogHelper.WARN, "try to publish analytics event without tracker");
            return;
        }

        for (String target : trackers.keySet()) {
            // create new event instance and set target
            AnalyticsEvent<?> e = (AnalyticsEvent<?>) event.clone();
            e.setTarget(target);

            Tracker tracker = trackers.get(target);
            Objects.requireNonNull(tracker);
            e.onBeforeSend(tracker);
            // doPrepare receives this context, so the event is built from the levels, modules and
            // labels as they are at send time.
            tracker.sendEvent(e.doPrepare(this));
            e.onAfterSent(tracker);

            if (event.isPageView()) {
                setLastPageViewEvent(e);
            }
        }

        // The reset comes after the loop, so every tracker sees the same module values before they
        // are cleared.
        if (event.shouldResetModulesAfterSent()) {
            resetModules();
        }
    }

    void resetModules() {
        this.module1 = this.module2 = this.module3 = this.module4 = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        // Callbacks are moved from the previous context's application to the new one, so they are
        // not registered twice. The context must not be null, because it is dereferenced.
        if (this.context != null) {
            ((Application) this.context.getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
        }
        this.context = context;
        ((Application) this.context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    private void popAllPageViewsFor(Context context) {
        // Stored entries keep a long built from hashCode(), so the int is widened here to compare
        // with them.
        long hashCode = context.hashCode();
        for (String target : lastPageViewEventStack.keySet()) {
            Stack<StackEntry> stack = lastPageViewEventStack.get(target);
            if (stack == null) {
                continue;
            }
            for (Iterator<StackEntry> iter = stack.iterator(); iter.hasNext(); ) {
                StackEntry entry = iter.next();
                if (entry.hashCode == hashCode) {
                    // The stack's own iterator removes matching entries anywhere in the stack, not
                    // only at the top. An emptied stack stays in the map.
                    iter.remove();
                }
            }
        }
    }

    /**
     * Handles referrer changes and sends {@link AnalyticsEvent AnalyticsEvents} posted on the event bus.
     */
    @Override
    public void onEventBusEvent(EventBus.Event event) {
        // Event names other than the two below are ignored.
        switch (event.getName()) {
            case "sendAnalyticsEvent":
                sendEvent((AnalyticsEvent<?>) event.getDto());
                break;

            case "event.core.context.referrerChanged":
                Referrer ref = (Referrer) event.getDto();
                // A null referrer clears all four modules rather than keeping the old values.
                if (ref != null) {
                    module1 = ref.getModule1();
                    module2 = ref.getModule2();
                    module3 = ref.getModule3();
                    module4 = ref.getModule4();
                } else {
                    resetModules();
                }
        }
    }

    /***************************************************************************************************************
     ActivityLifecycleCallbacks
     ***************************************************************************************************************/

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity becomes the current context, so later page views are tied to the
        // activity in the foreground.
        this.context = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes this activity's page views for every target, so getLastPageViewEvent falls back
        // to the view of the activity below it.
        popAllPageViewsFor(activity);
    }

    @Override
    public void onRoute(Uri uri, RouteMatch<?> match) {

        if (match != null) {
            if ((match.getDeeplink()) instanceof Menu) {
                // A Menu deeplink replaces all levels with its breadcrumb, one level per index
                // from 0.
                setLevels(((Menu) match.getDeeplink()).getBreadcrumb());
            }

            String[] modules = match.getDeeplink().getModules();
            // Only the modules present are set. For example, two modules set module1 and module2,
            // and module3 and module4 keep their earlier values.
            if (modules != null && modules.length > 0) {
                setModule1(modules[0]);
                if (modules.length > 1) {
                    setModule2(modules[1]);
                    if (modules.length > 2) {
                        setModule3(modules[2]);
                        if (modules.length > 3) {
                            setModule4(modules[3]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the context's hash code instead of the context itself, and entries are matched against
     * activities by that value.
     */
    static class StackEntry {
        AnalyticsEvent<?> event;
        long hashCode;

        StackEntry(AnalyticsEvent<?> event, Context context) {
            this.event = event;
            this.hashCode = context.hashCode();
        }
    }
}
