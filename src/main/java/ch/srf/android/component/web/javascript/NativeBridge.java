/*
 * Exposes two JavaScript methods that parse their JSON argument into a Gson object. Results are
 * tagged with id 1 for metadata and id 2 for tracking events. JSON that is not an object throws in
 * getAsJsonObject and reaches onError.
 */
package ch.srf.android.component.web.javascript;

import android.webkit.JavascriptInterface;

import ch.srf.android.core.intf.callback.Callback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class NativeBridge extends JSCallback<JsonObject> {
    public NativeBridge(Callback<Result<JsonObject>> callback) {
        super("nativebridge", callback);
    }

    @Override
    protected JsonObject onMapResult(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    @JavascriptInterface
    public void onMetadataRetrieved(String jsonString) {
        onReceiveValue(1, jsonString);
    }

    @JavascriptInterface
    public void trackEvent(String jsonString) {
        onReceiveValue(2, jsonString);
    }
}
