/*
 * Calls srfandroidfunctions.fetchPageProperties after checking that the namespace exists, without
 * a callback.
 */
package ch.srf.android.component.web.javascript;

public class FetchPageProperties extends JSFunction<Void> {
    public FetchPageProperties() {
        super("srfandroidfunctions.fetchPageProperties");
    }
}
