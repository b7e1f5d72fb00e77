/*
 * Calls srfandroidfunctions.setProvideImageClickEnabled with the flag inserted as true or false.
 */
package ch.srf.android.component.web.javascript;

public class SetProvideImageClickEnabled extends JSFunction {
    public SetProvideImageClickEnabled(boolean enabled) {
        super("srfandroidfunctions.setProvideImageClickEnabled", null, enabled);
    }
}
