/*
 * Handles Airship notification events; only opening a notification does real work. Opening finds
 * the push's target URI through an ordered list of resolvers and adds it and the alert text to the
 * extras. It then passes them, with the current activity as context when there is one, to the
 * globally configured PushNotificationListener. NotificationProvider reuses extractTargetUri to
 * set a style's uri.
 */
package ch.srf.android.urbanairship.notification;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ch.srf.android.Srf;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.Resolver;
import ch.srf.android.core.intf.aware.ActivityAware;
import ch.srf.android.urbanairship.PushNotificationListener;

import com.urbanairship.UAirship;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Iterative push receiver.
 *
 */
public class IntentReceiver implements NotificationListener {
    public static final String PUSH_TITLE = "com.urbanairship.push.ALERT";

    /**
     * The resolvers are tried in list order and the first non-null result wins.
     */
    private List<Resolver<PushMessage, String>> targetUriResolvers = new ArrayList<>();

    /**
     * Each resolver is inserted at the front, so the final order is the "^d" action, then "p",
     * then "url". A push carrying both "url" and a "^d" action therefore resolves to the "^d"
     * value. Resolvers added later by callers take precedence over all three.
     */
    public IntentReceiver() {
        // known targetUriResolvers. extension point
        addTargetUriResolver(message -> {
            String uriString = message.getPushBundle().getString("url");
            return (uriString == null || TextUtils.isEmpty(uriString)) ? null : uriString;
        });
        addTargetUriResolver(message -> {
            String uriString = message.getPushBundle().getString("p");
            return (uriString == null || TextUtils.isEmpty(uriString)) ? null : uriString;
        });
        addTargetUriResolver(message -> {
            ActionValue actionValue = message.getActions().get("^d");
            return (actionValue == null || TextUtils.isEmpty(actionValue.getString())) ? null : actionValue.getString();
        });

        // register an empty action for ^d
        UAirship.shared().getActionRegistry().registerAction(new UAActionAdapter(), "^d");
    }

    /**
     * Returns the new created notification referrer.
     *
     * @return notification referrer
     */
    public static Referrer createReferrer() {
        return new Referrer(IntentReceiver.class, new String[]{"Push"});
    }

    /**
     * Adds additional targetUriResolvers that can be used to resolve eg for custom fields to extract
     * the uri to open if a push is clicked.
     *
     * @param resolver resolver
     */
    public void addTargetUriResolver(Resolver<PushMessage, String> resolver) {
        // Inserting at index 0 gives the newest resolver the highest priority.
        targetUriResolvers.add(0, resolver);
    }

    /**
     * Removes a resolver that was formerly added.
     *
     * @param resolver resolver
     */
    public void removeTargetUriResolver(Resolver<PushMessage, String> resolver) {
        // Removal uses equals, so the same resolver instance that was added must be passed; an
        // equivalent new lambda will not match.
        targetUriResolvers.remove(resolver);
    }

    /**
     * An activity context is preferred so the listener can start screens from the visible
     * activity. If neither the context nor its application context exposes one, the given context
     * is returned unchanged.
     */
    private Context findCurrentContext(Context context) {
        Context activity = null;
        if (context instanceof ActivityAware) {
            activity = ((ActivityAware)context).getActivity();
        } else if (context.getApplicationContext() instanceof ActivityAware) {
            activity = ((ActivityAware)context.getApplicationContext()).getActivity();
        }
        return activity != null ? activity : context;
    }

    public String extractTargetUri(PushMessage message) {
        Bundle extras = message.getPushBundle();
        for (Resolver<PushMessage, String> resolver : targetUriResolvers) {
            String targetUri = resolver.resolve(message);
            if (targetUri != null) {
                return targetUri;
            }
        }
        return null;
    }

    @Override
    public void onNotificationPosted(NotificationInfo info) {
        // no implementation by intent
    }

    /**
     * Returns the listener's result, or false when no listener is configured. Returning false
     * leaves opening the notification to Airship's default handling.
     */
    @Override
    public boolean onNotificationOpened(NotificationInfo info) {
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "notification openend - info: {0}", info);
        }
        PushNotificationListener listener = Srf.Configuration.getPushNotificationListener();
        if (listener != null) {
            Bundle extras = info.getMessage().getPushBundle();
            // The stored URI is null when no resolver matched, and PushNotificationAdapterDeeplink
            // then launches nothing.
            extras.putString("ch.srf.android.urbanairship.URI", extractTargetUri(info.getMessage()));
            extras.putString("ch.srf.android.urbanairship.TITLE", extras.getString(PUSH_TITLE));

            // prefer the current activity as context
            Context context = findCurrentContext(Srf.Configuration.getApplication());
            return listener.onReceiveNotification(context, extras);
        }

        return false;
    }

    /**
     * Returning false leaves action-button taps to Airship's default handling.
     */
    @Override
    public boolean onNotificationForegroundAction(NotificationInfo info, NotificationActionButtonInfo actionButtonInfo) {
        return false;
    }

    @Override
    public void onNotificationBackgroundAction(NotificationInfo info, NotificationActionButtonInfo actionButtonInfo) {
    }

    @Override
    public void onNotificationDismissed(NotificationInfo info) {
        // no implementation by intent
    }

    /**
     * Empty action registered for ^d.
     */
    static class UAActionAdapter extends Action {

        /**
         * Yields an empty result, so running the "^d" action does nothing by itself; its value is
         * still read by the resolver registered in the constructor.
         */
        @Override
        public ActionResult perform(ActionArguments arguments) {
            return ActionResult.newEmptyResult();
        }
    }
}
