/*
 * Calls srfandroidfunctions.scrollBy with the pixels and animation flag as default arguments.
 */
package ch.srf.android.component.web.javascript;

public class ScrollBy extends JSFunction {
    public ScrollBy(int pixels, boolean animated) {
        super("srfandroidfunctions.scrollBy", null, pixels, animated);
    }
}
