/*
 * Calls the global setAutoplayEnabled, and the value is inserted via its toString, unquoted.
 */
package ch.srf.android.component.web.javascript;

public class SetAutoplayEnabled extends JSFunction {
    public SetAutoplayEnabled(Object enabled) {
        super("setAutoplayEnabled", null, enabled);
    }
}
