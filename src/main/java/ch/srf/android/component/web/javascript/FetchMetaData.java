/*
 * Calls the page's global fetchMetaData without a callback, so results are dropped.
 */
package ch.srf.android.component.web.javascript;

public class FetchMetaData extends JSFunction {
    public FetchMetaData() {
        super("fetchMetaData");
    }
}
