// Stand-in for the Airship SDK (not served): the arguments of an action run.
package com.urbanairship.actions;

public class ActionArguments {
    private final ActionValue value;

    public ActionArguments(ActionValue value) {
        this.value = value;
    }

    public ActionValue getValue() {
        return value;
    }
}
