/*
 * Builds a javascript: URL that calls a named page function only when every dotted prefix of its
 * name is truthy and the function exists. It logs the call, or warns, through the console, and
 * evaluates the URL in a WebView. The evaluation result returns through onReceiveValue: empty text
 * or "null" becomes null, and other text is mapped by onMapResult before reaching the optional
 * callback. Arguments given at construction act as defaults for execute.
 */
package ch.srf.android.component.web.javascript;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.util.Compat;

import java.text.MessageFormat;

public abstract class JSFunction<T> implements ValueCallback<String> {
    private String functionName;
    private Object[] args;
    private Callback<T> callback;

    public JSFunction(String name) {
        this(name, null);
    }

    public JSFunction(String name, Callback<T> callback, Object... args) {
        functionName = name;
        this.args = args;
        this.callback = callback;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String prepare(Object... args) {
        // For example, "srfandroidfunctions.scrollBy" yields the condition "srfandroidfunctions &&
        // srfandroidfunctions.scrollBy".
        String[] names = functionName.split("\\.");
        String preCondition;

        if (names.length > 1) {
            String currentName = "";
            String condition = "";
            for (String name : names) {
                condition += (TextUtils.isEmpty(condition) ? "" : " && ")
                        + (currentName += TextUtils.isEmpty(currentName) ? name : "." + name);
            }
            preCondition = condition;
        } else {
            // A single name has no namespace to check.
            preCondition = "true";
        }

        // Doubled single quotes are MessageFormat escapes for literal quotes. Arguments are joined
        // with commas from their toString, unquoted, so ScrollBy(10, true) produces
        // scrollBy(10,true), and string arguments must bring their own quotes.
        return MessageFormat.format("javascript:{0} && typeof {1} === ''function'' ?" +
                " (typeof console === ''object'' && console.log(''Call function: {1}({2})'')) &" +
                " {1}({2})" +
                " : typeof console === ''object'' && console.warn(''Try to call an undefined function: {1}({2})'');",
                preCondition, functionName, TextUtils.join(",", args));
    }

    public void execute(WebView webView, Object... args) {
        // Call arguments replace the constructor's arguments only when there are at least as many.
        // Calling ScrollBy(10, true) with none uses 10 and true.
        Object[] params = args.length < this.args.length ? this.args : args;
        String query = prepare(params);
        if (query != null) {
            Compat.evaluateJavascript(webView, query, this);
        }
    }

    @Override
    public void onReceiveValue(String response) {
        if (callback != null) {
            // Without a callback the response is not mapped at all.
            T data = response == null || response.length() <= 0 || "null".equals(response) ? null : onMapResult(response);
            callback.onSuccess(data);
        }
    }

    /**
     * By default this is an unchecked cast that returns the raw response string.
     */
    protected T onMapResult(String json) {
        return (T) json;
    }
}
