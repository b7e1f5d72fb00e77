/*
 * Base for shortcuts that hold their rule and take their id from their class.
 */
package ch.srf.android.shortcut.impl;

import ch.srf.android.shortcut.Rule;
import ch.srf.android.shortcut.Shortcut;

/**
 * A dynamic shortcut whose rule decides when it is shown; its id is its class name.
 */
public abstract class AbstractShortcut<T> implements Shortcut<T> {

    private final Rule<T> rule;

    protected AbstractShortcut(Rule<T> rule) {
        this.rule = rule;
    }

    @Override
    public String getId() {
        // The runtime subclass name, so all instances of one subclass share one id.
        return getClass().getName();
    }

    @Override
    public Rule<T> getRule() {
        return rule;
    }
}
