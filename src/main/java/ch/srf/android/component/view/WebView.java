/*
 * Extends the platform web view to feed URL changes to a facade built by the configured web
 * factory, keep the clients it was given, report scroll offsets and swallow taps while a stateful
 * client reports state 1. onConstruct runs from both constructors, creates the property change
 * support and registers the facade on it, so every later loadUrl reaches the facade as a "url"
 * change. Touches first pass a gesture detector; only when it consumes an event does the page not
 * see it.
 */
package ch.srf.android.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.core.view.GestureDetectorCompat;

import ch.srf.android.Srf;
import ch.srf.android.component.web.WebViewFacade;

import java.beans.PropertyChangeSupport;
import java.util.Map;

public class WebView extends android.webkit.WebView {

    private PropertyChangeSupport propertyChangeSupport;

    private WebViewFacade webViewFacade;

    private WebViewClient webViewClient;

    private WebChromeClient webChromeClient;

    private OnWebViewScrollListener onWebViewScrollListener;

    private GestureDetectorCompat gestureDetector;

    public WebView(Context context) {
        super(context);
        onConstruct(context, null);
    }

    /**
     * @param context The Context the view is running in, through which it can access the current theme, resources,
     *            etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onConstruct(context, attrs);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    protected void onConstruct(Context context, AttributeSet attrs) {
        this.propertyChangeSupport = new PropertyChangeSupport(this);
        this.webViewFacade = Srf.Configuration.getWebFactory() //
                .createWebViewFacadeBuilder(context, this) //
                .build();
        this.propertyChangeSupport.addPropertyChangeListener(webViewFacade);

        this.gestureDetector = new GestureDetectorCompat(context, new LoadingInterceptor());
    }

    public WebViewFacade getWebViewFacade() {
        return this.webViewFacade;
    }

    public int getWebViewClientState() {
        // Returns 0 when no client is set or the client does not implement StatefulWebViewClient,
        // so taps are then never consumed.
        if (webViewClient instanceof StatefulWebViewClient) {
            return ((StatefulWebViewClient) webViewClient).getState();
        }
        return 0;
    }

    public WebChromeClient getWebChromeClientCompat() {
        return webChromeClient;
    }

    public WebViewClient getWebViewClientCompat() {
        return webViewClient;
    }

    public void setOnWebViewScrollListener(OnWebViewScrollListener onWebViewScrollListener) {
        this.onWebViewScrollListener = onWebViewScrollListener;
    }

    public OnWebViewScrollListener getOnWebViewScrollListener() {
        return onWebViewScrollListener;
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
        // Kept so getWebViewClientState and getWebViewClientCompat can read the client back.
        this.webViewClient = webViewClient;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A true result from the detector ends dispatch here, so the page never sees that event;
        // only a completed single tap during state 1 does this.
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onWebViewScrollListener != null) {
            // Forwards the current offsets from getScrollX and getScrollY; nothing is sent while
            // no listener is set.
            onWebViewScrollListener.onScrollChanged(getScrollX(), getScrollY());
        }
    }

    @Override
    public void loadUrl(String url) {
        String oldUrl = getUrl();
        super.loadUrl(url);
        // The URL is read before and after the load; PropertyChangeSupport skips the event when
        // both values are equal and non-null, so loading the same page again sends nothing to the
        // facade.
        propertyChangeSupport.firePropertyChange("url", oldUrl, getUrl());
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        String oldUrl = getUrl();
        super.loadUrl(url, additionalHttpHeaders);
        propertyChangeSupport.firePropertyChange("url", oldUrl, getUrl());
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        super.setWebChromeClient(webChromeClient);
        this.webChromeClient = webChromeClient;
    }

    public interface StatefulWebViewClient {
        int getState();
    }

    public interface OnWebViewScrollListener {
        void onScrollChanged(int scrolledX, int scrolledY);
    }

    private class LoadingInterceptor implements GestureDetector.OnGestureListener {

        /**
         * Returning false on down keeps the detector from consuming the start of a gesture, so the
         * page still receives it.
         */
        public boolean onDown(MotionEvent e) {
            return false;
        }

        public void onShowPress(MotionEvent e) {

        }

        // taps are consumed while the client reports state 1
        public boolean onSingleTapUp(MotionEvent e) {
            return (getWebViewClientState() == 1);
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        public void onLongPress(MotionEvent e) {

        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
