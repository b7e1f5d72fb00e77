// Stand-in for the Airship SDK (not served): the value an action runs with.
package com.urbanairship.actions;

public class ActionValue {
    private final Object value;

    public ActionValue(Object value) {
        this.value = value;
    }

    public String getString() {
        return value instanceof String ? (String) value : null;
    }
}
