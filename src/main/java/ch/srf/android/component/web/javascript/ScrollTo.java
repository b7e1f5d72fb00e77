/*
 * Calls srfandroidfunctions.scrollTo with the pixel position and animation flag as defaults.
 */
package ch.srf.android.component.web.javascript;

public class ScrollTo extends JSFunction {
    public ScrollTo(int pixel, boolean animated) {
        super("srfandroidfunctions.scrollTo", null, pixel, animated);
    }
}
