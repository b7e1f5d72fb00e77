// Stand-in for the Airship SDK (not served): what an action run gives back.
package com.urbanairship.actions;

public class ActionResult {
    private ActionResult() {
    }

    public static ActionResult newEmptyResult() {
        return new ActionResult();
    }
}
