// Stand-in for the Airship SDK (not served): an action that a push names (the deep link "^d", say).
package com.urbanairship.actions;

public abstract class Action {
    public abstract ActionResult perform(ActionArguments arguments);
}
