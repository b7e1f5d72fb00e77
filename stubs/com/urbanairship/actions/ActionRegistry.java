// Stand-in for the Airship SDK (not served): the actions by name; the deep link action is there from the start.
package com.urbanairship.actions;

import android.content.Intent;
import android.net.Uri;

import com.urbanairship.UAirship;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionRegistry {
    private final Map<String, Action> actions = new ConcurrentHashMap<>();

    public ActionRegistry() {
        // Only the deep link action is registered at the start, while the SDK's registry starts
        // with many default actions.
        registerAction(new DeepLinkAction(), "^d", "deep_link_action");
    }

    public void registerAction(Action action, String... names) {
        for (String name : names) {
            actions.put(name, action);
        }
    }

    public Action getAction(String name) {
        return actions.get(name);
    }

    /** Hands the link to the deep-link listener, or else opens it. */
    static class DeepLinkAction extends Action {
        @Override
        public ActionResult perform(ActionArguments arguments) {
            String link = arguments.getValue().getString();
            if (link != null && !UAirship.shared().deepLink(link)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UAirship.getApplicationContext().startActivity(intent);
            }
            return ActionResult.newEmptyResult();
        }
    }
}
