/*
 * Receives string results pushed from page JavaScript under an alias and maps them through the
 * subclass. It forwards a Result tagged with the caller's id to the optional callback. Empty text
 * or the text "null" becomes null data without calling onMapResult, and failures go to onError
 * instead.
 */
package ch.srf.android.component.web.javascript;

import android.webkit.JavascriptInterface;

import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.util.Toaster;

public abstract class JSCallback<T> {
    private String alias;
    private Callback<Result<T>> callback;

    public JSCallback(String alias, Callback<Result<T>> callback) {
        this.alias = alias;
        this.callback = callback;
    }

    public String getAlias() {
        return alias;
    }

    public final void onReceiveValue(int id, String data) {
        try {
            // For example, data "" or "null" yields a Result holding the id and null data.
            T result = data == null || data.length() <= 0 || "null".equals(data) ? null : onMapResult(data);
            onSuccess(new Result<>(id, result));
        } catch (Exception e) {
            // Exceptions thrown by onMapResult or by the callback's onSuccess both end up here.
            onError(e);
        }
    }

    protected void onSuccess(Result<T> data) {
        // With a null callback, results and errors are silently dropped.
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    protected void onError(Exception e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    protected abstract T onMapResult(String json);

    /**
     * Callable from page JavaScript, and shows a toast when invoked.
     */
    @JavascriptInterface
    public void test() {
        new Toaster().show("JS call received");
    }

    /**
     * The id lets one callback tell which bridge method produced the data.
     */
    public static class Result<T> {
        private int id;
        private T data;

        Result(int id, T data) {
            this.id = id;
            this.data = data;
        }

        public int getId() {
            return id;
        }

        public T getData() {
            return data;
        }
    }
}
