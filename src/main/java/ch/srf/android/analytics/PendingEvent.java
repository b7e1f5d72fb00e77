/*
 * Builds, sends and replays analytics events of one event class for one model type. newModel
 * builds a model from loose arguments by reflecting over the event class's nested Dto class.
 * publish(Model, Context) wraps a model in the event class and registers this object as the sent
 * listener, so onSent records the latest event and tracker per target. The no-argument publish
 * waits 500 ms, then either sends the model stored by setPending with the application context or,
 * when none is stored, re-sends every recorded event.
 */
package ch.srf.android.analytics;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import ch.srf.android.Srf;
import ch.srf.android.analytics.tracker.Tracker;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.Functions;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class PendingEvent<Model> implements AnalyticsEvent.OnSentListener<Model> {
    /**
     * Holds the last sent event and its tracker for each event target, filled by onSent; a later
     * send for the same target replaces the earlier pair.
     */
    private final Map<String, Pair<AnalyticsEvent<Model>, Tracker>> latest = new HashMap<>();
    /**
     * Created without a Looper argument, so it binds to the Looper of the constructing thread, and
     * the delayed runnables run on that thread.
     */
    private final Handler handler = new Handler();
    private final Class<? extends AnalyticsEvent<Model>> eventClass;
    private Model pending;

    public PendingEvent(Class<? extends AnalyticsEvent<Model>> eventClass) {
        this.eventClass = eventClass;
    }

    /**
     * Returns a new model object to collect analytics data.
     *
     * @param args arguments to pass to Dto-constructor
     * @return new Model metadata object
     */
    public Object newModel(Object... args) {
        // Searches the event class's public member classes for one named Dto, ignoring case; the
        // first hit wins.
        Class<?> dtoClass = null;
        for (Class<?> cls : eventClass.getClasses())
            if (cls.getSimpleName().equalsIgnoreCase("Dto")) {
                dtoClass = cls;
                break;
            }

        if (dtoClass == null) throw new NullPointerException("No Dto class found");

        Class<?>[] paramClasses = {};
        String[] paramNames = {};
        Constructor constructorBest = null;

        // Records each argument's runtime class (null for null arguments) and a display name
        // ("NULL" for nulls) that is used only in the error message.
        for (Object arg : args) {
            Class<?> cls = arg != null ? arg.getClass() : null;
            paramClasses = ArrayUtils.add(paramClasses, cls);
            paramNames = ArrayUtils.add(paramNames, cls != null ? cls.getSimpleName() : "NULL");
        }

        for (Constructor constructor : dtoClass.getConstructors()) {
            boolean optional = false;

            // Constructors with more parameters than there are arguments are skipped; shorter ones
            // are allowed, and the surplus arguments are dropped later.
            if (constructor.getParameterTypes().length > paramClasses.length) continue;

            // Only the leading positions both sides have are compared: for args ("Home", 2)
            // against Dto(String), only "Home" is checked against String.
            for (int i = 0; i < paramClasses.length && i != constructor.getParameterTypes().length; i++) {
                boolean assignable = true; // null always matches

                Class<?> type = constructor.getParameterTypes()[i];
                if (paramClasses[i] != null && !type.isAssignableFrom(paramClasses[i])) {
                    assignable = false;
                }
                // isAssignableFrom never matches a primitive against its wrapper, so an Integer
                // for an int parameter lands here; char and short are not handled and stay
                // unmatched.
                if (!assignable && type.isPrimitive()) {
                    // Match primitive parameters against their boxed argument types
                    if (type == int.class)
                        assignable = Integer.class.isAssignableFrom(paramClasses[i]);
                    else if (type == float.class)
                        assignable = Float.class.isAssignableFrom(paramClasses[i]);
                    else if (type == long.class)
                        assignable = Long.class.isAssignableFrom(paramClasses[i]);
                    else if (type == double.class)
                        assignable = Double.class.isAssignableFrom(paramClasses[i]);
                    else if (type == boolean.class)
                        assignable = Boolean.class.isAssignableFrom(paramClasses[i]);
                    else if (type == byte.class)
                        assignable = Byte.class.isAssignableFrom(paramClasses[i]);

                    optional = true;
                }
                if (!assignable) {
                    constructor = null;
                    break;
                }
            }

            // The first matching constructor always becomes the candidate. A later one replaces it
            // only if it needed no primitive match and has at least as many parameters, so ties go
            // to the later constructor in getConstructors order.
            if (constructor != null && (constructorBest == null ||
                    !optional && constructor.getParameterTypes().length >= constructorBest.getParameterTypes().length))
                constructorBest = constructor;
        }

        // The message lists the argument type names, for example Dto(String, NULL) for args
        // ("Home", null).
        if (constructorBest == null)
            throw new RuntimeException("No constructor found: "
                    + dtoClass.getSimpleName()
                    + "(" + TextUtils.join(", ", paramNames)
                    + ")");

        final Constructor constructor = constructorBest;
        return Functions.checkedException(() -> constructor.newInstance(
                ArrayUtils.subarray(args, 0, constructor.getParameterTypes().length)));
    }

    /**
     * Set pending model information.
     *
     * @param model Model with metadata
     */
    public void setPending(Model model) {
        pending = model;
    }

    /**
     * Publish a page view with a given model and fragment.
     *
     * @param model   Model with information for the tracking system
     * @param context Fragment providing the context
     */
    public void publish(Model model, Fragment context) {
        publish(model, context.getContext());
    }

    /**
     * Publish a page view with a given model and context.
     *
     * @param model   Model with information for the tracking system
     * @param context Application context
     */
    public void publish(Model model, Context context) {
        Functions.checkedException(() -> {
            // A null model publishes nothing; this also covers a pending model that was already
            // cleared before a delayed runnable read it.
            if (model == null) return;

            AnalyticsEvent<Model> event = createEvent(model);
            event.setOnSentListener(this);
            event.publish(context);
        });
    }

    /**
     * Publish a page view with the last known model and context.
     */
    public void publish() {
        // The branch is chosen at call time, but pending is read only when the runnable runs 500
        // ms later.
        Runnable runnable = (pending != null)
                ? () -> {
            // Publish with global context
            final Model model = pending;
            // Clearing the field before publishing stops a later call from sending the same model
            // again.
            pending = null;
            this.publish(model, Srf.Configuration.getApplication());
        }
                : () -> {
            // Execute delayed.
            AnalyticsContext context = Srf.Configuration.getAnalyticsContext();
            boolean reset = false;

            // Page views are re-linked to the current analytics context and become its last page
            // view; other events are re-sent unchanged.
            for (Pair<AnalyticsEvent<Model>, Tracker> p : latest.values()) {
                // Make each event aware of contextual information from the last page view
                if (p.first.isPageView()) {
                    p.second.sendEvent(p.first.referTo(context));
                    context.setLastPageViewEvent(p.first);
                } else {
                    p.second.sendEvent(p.first);
                }
                // Modules are reset once, after the loop, if any replayed event asks for it.
                if (!reset) reset = p.first.shouldResetModulesAfterSent();
            }

            if (reset) context.resetModules();
        };

        handler.postDelayed(runnable, 500);
    }

    @Override
    public void onSent(AnalyticsEvent<Model> event, Tracker tracker) {
        latest.put(event.getTarget(), new Pair<>(event, tracker));
    }

    private AnalyticsEvent<Model> createEvent(Model model) throws Exception {
        // getConstructor needs an exact parameter-type match with the model's runtime class, so a
        // model subclass does not find a constructor declared for its superclass.
        Constructor<? extends AnalyticsEvent<Model>> ctor = eventClass.getConstructor(model.getClass());
        return ctor.newInstance(model);
    }
}
