/*
 * Calls srfandroidfunctions.setViewport, and toViewport describes a WebView's scroll position and
 * sizes as JSON.
 */
package ch.srf.android.component.web.javascript;

import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class SetViewport extends JSFunction<Void> {
    public SetViewport() {
        super("srfandroidfunctions.setViewport");
    }

    public static String toViewport(WebView webView) {
        NestedScrollView parent = null;

        // Only the direct parent is checked, so a WebView nested deeper makes toViewport return
        // null.
        if (webView.getParent() instanceof NestedScrollView) {
            parent = (NestedScrollView) webView.getParent();
        }

        if (parent != null) {
            // For example, a parent scrolled 300 and 800 tall around a 2400-tall web view gives
            // {"top":300,"height":800,"windowHeight":2400}.
            JsonObject viewport = new JsonObject();
            viewport.add("top", new JsonPrimitive(parent.getScrollY()));
            viewport.add("height", new JsonPrimitive(parent.getHeight()));
            viewport.add("windowHeight", new JsonPrimitive(webView.getHeight()));

            return viewport.toString();
        }

        return null;
    }
}
