/*
 * Wraps an Android WebView so callers can load URLs or inline HTML, run registered JavaScript
 * functions, inject scripts and follow each page load to success, error or timeout. Builder
 * collects the WebView, callbacks, resources, rewrites and URI handlers, applies WebView settings
 * and constructs the facade, which installs a FacadeClient and a FacadeChromeClient. Load requests
 * pass through Loader, which delays them on a Handler and then calls _loadUrl, _loadContent or
 * _reload. FacadeClient's WebPageLoad tracks the started load, the chrome client feeds it
 * progress, and onPageFinished picks onSuccess or onError. The canRunJavascript flag is cleared by
 * every load and set again only in onSuccess. Every Handler except the timeout one is built
 * without an explicit Looper, so the facade must be built and driven on a Looper thread, normally
 * the main thread.
 */
package ch.srf.android.component.web;

import ch.srf.android.core.intf.callback.Callback2;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ch.srf.android.Srf;
import ch.srf.android.component.activity.command.ChooseOrCaptureFile;
import ch.srf.android.component.web.javascript.JSCallback;
import ch.srf.android.component.web.javascript.JSFunction;
import ch.srf.android.component.web.javascript.SetViewport;
import ch.srf.android.component.web.resource.Resource;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.Disposeable;
import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.NetworkBandwidthSampler;
import ch.srf.android.core.util.Profiler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A facade for a WebView, aggregated functionality like
 *
 * <ul>
 * <li>injection of custom resources (scripts, css)</li>
 * <li>load urls / content</li>
 * <li>iff current content is an url and gets reloaded, then do a reload</li>
 * </ul>
 */
public class WebViewFacade implements PropertyChangeListener, Disposeable {

	/**
	 * Returns the chrome client currently installed on the WebView. WebPageLoad.isComplete uses it
	 * to tell whether progress is being tracked by a FacadeChromeClient at all.
	 */
	@SuppressLint("WebViewApiAvailability")
	public static WebChromeClient getWebChromeClientCompat(WebView webView) {
		return webView.getWebChromeClient();
	}

	public static void fetchWebPageProperties(WebViewFacade facade, boolean overwriteCookie) {

		// The viewport call is skipped when SetViewport yields null. Both calls go through
		// runJavascriptFunction, so they do nothing unless the names are registered with the
		// Builder and the page has finished loading successfully.
		String viewport = SetViewport.toViewport(facade.getWebView());
		if (viewport != null) {
			facade.runJavascriptFunction("srfandroidfunctions.setViewport", viewport);
		}

		facade.runJavascriptFunction("srfandroidfunctions.fetchPageProperties", overwriteCookie);
	}

	/**
	 * Holds all configuration, including the WebView itself. dispose sets builder.webView to null,
	 * and many methods check for that and return early.
	 */
	private Builder builder;
	private Handler handler;
	/**
	 * The URI the facade treats as current. It is set by _loadUrl, back, propertyChange and
	 * unload, and it is the reference for isUrlRelated and for duplicate checks in loadUrl.
	 */
	private TypedUri uri;
	/**
	 * Last inline HTML passed to _loadContent. While it is non-null, onPageFinished accepts a
	 * blank URL as a successful load.
	 */
	private String content;
	private Loader loader;
	private ProgressHandle progressHandle;
	/**
	 * False from the start of each load until onSuccess, so runJavascriptFunction refuses calls on
	 * a page that is still loading or has failed.
	 */
	private boolean canRunJavascript;
	/**
	 * Set for interceptTimeout milliseconds after an intercept; while set, onIntercept reports
	 * every URL as intercepted without asking the delegate.
	 */
	private boolean blockInterceptWhileRunning;
	private FacadeClient webViewClient;

	/**
	 * Package-private, so instances come only from Builder.build, which has already configured the
	 * WebView.
	 */
	WebViewFacade(Builder builder) {

		this.builder = builder;
		this.loader = new Loader(this);
		this.handler = new Handler();
		// The client owns the WebPageLoad tracker and gets the request timeout and optional HTTP
		// auth from the builder.
		this.webViewClient = new FacadeClient(this, builder.requestTimeout, builder.auth);
		webViewClient.setAssetManager(this.builder.context.getAssets());
		webViewClient.setWebView(builder.webView);

		// Both clients are installed before any load is posted, so the first page is already
		// tracked. The chrome client wraps the caller's own chrome client as a delegate.
		this.builder.webView.setWebViewClient(webViewClient);
		this.builder.webView.setWebChromeClient(new FacadeChromeClient(webViewClient, this.builder.webChromeClient));

		if (this.builder.progressBar != null) {
			this.progressHandle = new ProgressHandle(this.builder.progressBar, null);
		}

		String url = this.builder.webView.getUrl();

		// Inline content takes precedence over a URL when the builder has both.
		if (this.builder.content != null) {

			// Posting defers the first load until the constructor, and the build call that runs
			// it, have returned.
			handler.post(() -> {
				_loadContent(builder.content);
			});

		} else if (this.builder.url != null) {

			handler.post(() -> {
				_loadUrl(builder.url, false);
			});

		} else if (url != null) {

			// With nothing to load, a WebView that already shows a page keeps it, and the facade
			// adopts its URL as current.
			this.uri = new TypedUri(url);
		}

		// Interfaces are registered before the posted load runs, so the first page can already
		// reach them under each callback's alias.
		for (JSCallback<?> callback : this.builder.jsCallbacks) {
			this.builder.webView.addJavascriptInterface(callback, callback.getAlias());
		}
	}

	public WebView getWebView() {
		return (builder != null) ? builder.webView : null;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// Only the "url" property is used. A null new value becomes the string "null" through
		// String.valueOf.
		if ("url".equals(evt.getPropertyName())) {
			uri = new TypedUri(String.valueOf(evt.getNewValue()));
		}
	}

	public void setProgressBar(ProgressBar progressBar) {

		this.progressHandle = new ProgressHandle(progressBar, null);
	}

	public void loadContent(String content, long delayMillis) {

		if (loader != null) {
			loader.loadContent(content, delayMillis);
		}
	}

	public boolean loadUrl(String url, long delayMillis, boolean keepHistory) {

		// Returns false and does nothing when the URL is null or equals the current URI as a
		// string, so asking for the page already shown does not reload it.
		if (loader != null && url != null && !url.equals(String.valueOf(getUri()))) {

			if (!keepHistory) {
				// Without keepHistory the WebView is switched to the blank page and its history
				// cleared right away, before the delayed load runs.
				unload();
			}

			loader.loadUrl(url, delayMillis, keepHistory);

			return true;
		}

		return false;
	}

	public void reload(long delayMillis) {
		reload(delayMillis, true);
	}

	/**
	 * clearHistory true reloads the current URI with a cleared history. False uses WebView.reload
	 * and keeps history.
	 */
	public void reload(long delayMillis, boolean clearHistory) {

		if (loader != null) {
			loader.refresh(delayMillis, clearHistory);
		}
	}

	public void unload() {

		if (builder.webView == null) {
			return;
		}

		// Only a WebView that already has a URL is blanked. The current URI becomes the blank URI,
		// so a later loadUrl for the old page is not treated as a duplicate.
		if (builder.webView.getUrl() != null) {

			uri = TypedUri.BLANK_URI;
			builder.webView.loadUrl(String.valueOf(uri));
			builder.webView.clearHistory();
		}
	}

	public TypedUri getActualUri() {

		if (builder.webView == null) {
			return null;
		}

		// Reads the URL of the current back/forward entry, which can differ from uri after
		// redirects or in-page navigation. It falls back to uri when the history has no current
		// entry.
		WebBackForwardList list = builder.webView.copyBackForwardList();
		WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex());

		TypedUri actual;

		if (item != null) {
			actual = TypedUri.newInstance(item.getUrl());
		} else {
			actual = getUri();
		}

		return actual;
	}

	public boolean canGoBack() {
		return (getPreviousHistoryItem() != null);
	}

	public String back() {

		if (builder.webView == null) {
			return null;
		}

		String url = null;
		Pair<Integer, TypedUri> previous = getPreviousHistoryItem();

		// uri is updated before navigating, so getUri reports the destination at once. Null is
		// returned when there is no distinct earlier page.
		if (previous != null) {
			uri = previous.second;
			builder.webView.goBackOrForward(previous.first);
			url = uri.toString();
		}

		return url;
	}

	public boolean runJavascriptFunction(String name, Object... arguments) {

		if (builder.webView == null) {
			return false;
		}

		boolean canRun = true;

		// A load counts as active only between onPageStarted and stop, with progress below 100 and
		// no error for the loaded URL.
		boolean isPageLoading = (webViewClient != null) && webViewClient.pageLoad.isActive();

		// Either condition blocks the call and logs a warning. The false return is the same as for
		// an unknown function name.
		if (!canRunJavascript) {
			canRun = false;

			LogHelper.log(this, LogHelper.WARN, "Cannot run javascript: " + name + " prevented by flag.");
		} else if (isPageLoading) {
			canRun = false;

			LogHelper.log(this, LogHelper.WARN, "Cannot run javascript: " + name + " prevented by active page load.");
		}

		if (!canRun) {
			return false;
		}

		for (JSFunction<?> function : builder.jsFunctionsAll) {

			if (name.equals(function.getFunctionName())) {

				// Every argument is passed as its String.valueOf form, so a Boolean true arrives
				// as "true" and null as "null".
				Object[] strArgs = new Object[arguments.length];

				for (int i = 0; i < arguments.length; i++) {
					strArgs[i] = String.valueOf(arguments[i]);
				}

				// Only the first function whose name matches runs. Names are compared exactly.
				function.execute(builder.webView, strArgs);

				return true;
			}
		}

		return false;
	}

	public Context getContext() {
		return (builder.webView != null) ? builder.webView.getContext() : null;
	}

	public TypedUri getUri() {
		return uri;
	}

	public int getTextZoom() {

		if (builder.webView == null) {
			return -1;
		}

		return builder.webView.getSettings().getTextZoom();
	}

	public void setTextZoom(int textZoom) {

		if (builder.webView == null) {
			return;
		}

		builder.webView.getSettings().setTextZoom(100);
		builder.webView.getSettings().setTextZoom(textZoom);
	}

	public Map<String, Resource> getResources() {
		return builder.resources;
	}

	public List<UrlRewrite> getRewrites() {
		return builder.rewrites;
	}

	@Override
	public void dispose() {

		// The loader is disposed first so that a delayed load cannot run against the WebView
		// destroyed below.
		if (loader != null) {
			loader.dispose();
			loader = null;
		}

		if (webViewClient != null && webViewClient.pageLoad != null) {
			webViewClient.pageLoad.dispose();
			// Disposing pageLoad cancels its pending timeout, which would otherwise call onError
			// on this facade after disposal.
			webViewClient = null;
		}

		if (builder.webView != null) {
			builder.webView.destroy();
			builder.webView = null;
		}

		// The builder's collections are emptied, so a disposed facade cannot be reused, even with
		// a new WebView.
		if (builder.jsFunctionsAutorun != null) {
			builder.jsFunctionsAutorun.clear();
		}

		if (builder.jsFunctionsAll != null) {
			builder.jsFunctionsAll.clear();
		}

		if (builder.jsCallbacks != null) {
			builder.jsCallbacks.clear();
		}

		if (builder.resources != null) {
			builder.resources.clear();
		}
	}

	/**
	 * @return the previous history item, else null
	 */
	Pair<Integer, TypedUri> getPreviousHistoryItem() {

		if (builder.webView == null) {
			return null;
		}

		// Works on a snapshot of the back/forward list. Entries are compared by both original and
		// final URL, so redirect chains and repeated entries of the current page are skipped.
		WebBackForwardList list = builder.webView.copyBackForwardList();

		WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex());

		if (item == null) {
			return null;
		}

		TypedUri previousUriOriginal = TypedUri.newInstance(item.getOriginalUrl());
		TypedUri previousUriActual = TypedUri.newInstance(item.getUrl());

		// When the current entry has only blank URLs, the facade's own URI stands in for it.
		if (previousUriOriginal.isBlank() && previousUriActual.isBlank()) {
			previousUriOriginal = getUri();
			previousUriActual = getUri();
		}

		// Offsets are relative to the current entry, so -1 is one step back. The loop stops as
		// soon as the WebView reports it cannot go back that far.
		int indexOffset = -1;

		while (builder.webView.canGoBackOrForward(indexOffset)) {

			WebHistoryItem currentItem = list.getItemAtIndex(list.getCurrentIndex() + indexOffset);

			TypedUri currentUriOriginal = TypedUri.newInstance(currentItem.getOriginalUrl());
			TypedUri currentUriActual = TypedUri.newInstance(currentItem.getUrl());

			// An entry qualifies only if both of its URLs are non-blank and neither equals either
			// current URL. Example: history A, B, B with the second B current. Offset -1 is B and
			// is skipped; offset -2 is A, so (-2, A) is returned.
			if (!currentUriOriginal.isBlank() && !currentUriActual.isBlank() && !currentUriOriginal.equals(previousUriOriginal) && !currentUriOriginal.equals(previousUriActual) && !currentUriActual.equals(previousUriOriginal) && !currentUriActual.equals(previousUriActual)) {
				return new Pair<>(indexOffset, currentUriOriginal);
			}

			indexOffset--;
		}

		return null;
	}

	void _loadUrl(Uri uri, boolean keepHistory) {

		if (builder.webView == null) {
			return;
		}

		// Each of the three load methods blocks JavaScript calls and restarts the progress bar
		// before handing the WebView its new page.
		canRunJavascript = false;
		if (progressHandle != null) {
			progressHandle.start();
		}

		this.uri = TypedUri.newInstance(uri);

		// Tells the client this is a URL load, so onPageFinished waits for full progress or an
		// error rather than finishing on any callback.
		webViewClient.setLoadContent(false);

		if (!keepHistory) {
			builder.webView.clearHistory();
		}

		builder.webView.loadUrl(this.uri.toString());
	}

	void _loadContent(String content) {

		if (builder.webView == null) {
			return;
		}

		canRunJavascript = false;
		if (progressHandle != null) {
			progressHandle.start();
		}

		this.content = content;

		webViewClient.setLoadContent(true);

		builder.webView.clearHistory();
		// The asset base URL lets relative links and resources in the HTML resolve against the
		// app's bundled assets. History is cleared first, so inline content never has a back
		// entry.
		builder.webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
	}

	void _reload(boolean clearHistory) {

		if (builder.webView == null) {
			return;
		}

		canRunJavascript = false;
		if (progressHandle != null) {
			progressHandle.start();
		}

		// With clearHistory the current URI is loaded afresh. Otherwise WebView.reload repeats
		// whatever the WebView is showing, which may differ from uri after in-page navigation.
		if (clearHistory) {
			builder.webView.clearHistory();
			builder.webView.loadUrl(String.valueOf(uri));
		} else {
			builder.webView.reload();
		}
	}

	protected boolean onIntercept(String url, boolean resource) {

		if (LogHelper.isEnabled(LogHelper.DEBUG)) {

			LogHelper.log(this, LogHelper.DEBUG, "onIntercept - url: {0}, isResource: {1}, suppressed?: {2}", url, resource, blockInterceptWhileRunning);
		}

		// True means the URL counts as handled: a navigation is cancelled, and a resource request
		// falls through to a normal network fetch.
		if (blockInterceptWhileRunning) {

			return true;
		}

		boolean intercept = false;

		try {

			// The delegate decides. resource is false for top-level navigations and true for
			// subresource requests.
			intercept = builder.uriActionDelegate.handle(url, resource);

			if (intercept) {

				if (LogHelper.isEnabled(LogHelper.DEBUG)) {
					LogHelper.log(this, LogHelper.DEBUG, "url intercepted - url: {0}", url);
				}

				// With a positive timeout, every URL is treated as intercepted until the delayed
				// reset runs. Example: interceptTimeout 1000 blocks all navigations for one second
				// after a handled link. The Builder default of 0 never blocks.
				if (builder.interceptTimeout > 0) {

					blockInterceptWhileRunning = true;
					handler.postDelayed(() -> {
						blockInterceptWhileRunning = false;
					}, builder.interceptTimeout);
				}
			}

		} catch (Exception exc) {

			// An exception from a handler is logged and the URL is reported as not intercepted, so
			// the WebView loads it normally.
			LogHelper.log(this, LogHelper.ERROR, "onIntercept - url: {0}", url);
			LogHelper.log(this, LogHelper.ERROR, "onIntercept", exc);
		}

		return intercept;
	}

	protected void onProgress(int progress) {

		if (progressHandle != null) {
			progressHandle.onProgressChanged(progress);
		}
	}

	protected void hideProgress() {

		// Forcing progress to 100 makes the handle fade the bar out. canHide is set by every
		// start, so this applies after any load.
		if (progressHandle != null && progressHandle.canHide) {
			progressHandle.onProgressChanged(100);
		}
	}

	protected void onSuccess(String pageLoadedUrl) {

		if (LogHelper.isEnabled(LogHelper.DEBUG)) {
			LogHelper.log(this, LogHelper.DEBUG, "onSuccess({0})", pageLoadedUrl);
		}

		// Nothing runs when no URI is known, including for inline content loaded with no earlier
		// URL.
		if (builder.webView == null || uri == null) {
			return;
		}

		// Callbacks and functions that implement Injectable get the facade on every successful
		// load, before any autorun function executes.
		for (JSCallback<?> callback : builder.jsCallbacks) {

			if (callback instanceof Injectable) {

				((Injectable) callback).inject(this);
			}
		}

		for (JSFunction<?> function : builder.jsFunctionsAutorun) {

			if (function instanceof Injectable) {

				((Injectable) function).inject(this);
			}

			// Autorun functions are executed directly rather than through runJavascriptFunction,
			// so they run even though canRunJavascript is still false here.
			function.execute(builder.webView);
		}

		// Set only after the autorun functions, so the page-load callback and later callers see a
		// page that is fully prepared.
		canRunJavascript = true;

		if (builder.callback != null) {
			builder.callback.onSuccess(builder.webView);
		}
	}

	protected void onError(Error error) {

		if (LogHelper.isEnabled(LogHelper.WARN)) {

			LogHelper.log(this, LogHelper.WARN, "error while loading: {0}", new Object[]{error});
			LogHelper.log(this, LogHelper.WARN, "error while loading", error);
		}

		if (builder.webView != null) {
			// The WebView is switched to the blank page. onPageStarted then clears history and
			// does not start tracking a new load.
			builder.webView.loadUrl(TypedUri.BLANK_URI.toString());
		}

		if (builder.callback != null) {
			builder.callback.onError(error);
		}
	}

	private boolean isUrlRelated(String foreignUrl) {

		boolean isRelated = (foreignUrl != null) && (uri != null);
		Uri foreignUri = null;
		Uri uriOfThis = null;
		String hostOfThis = null;
		String foreignHost = null;

		if (isRelated) {
			uriOfThis = uri.toUri();
			foreignUri = Uri.parse(foreignUrl);
		}

		if (isRelated) {
			hostOfThis = uriOfThis.getHost();
			foreignHost = foreignUri.getHost();
			isRelated = (hostOfThis != null) && (foreignHost != null);
		}

		if (isRelated) {
			String[] splitHostOfThis = hostOfThis.split("\\.");
			String[] splitForeignHost = foreignHost.split("\\.");
			isRelated = (splitHostOfThis.length == splitForeignHost.length);

			// Walks from the top-level label toward the second label; index 0 is never compared,
			// and the first mismatch ends the loop.
			for (int i = splitHostOfThis.length - 1; (isRelated) && (i > 0); i--) {
				isRelated = splitHostOfThis[i].equals(splitForeignHost[i]);
			}
		}

		return isRelated;
	}

	public void injectJsContent(String jsContent) {

		if (builder.webView == null) {
			return;
		}

		doInject(builder.webView, jsContent, "text/javascript");
	}

	/**
	 * Content must be Base64 text, because the generated script decodes it with window.atob and
	 * sets it as the new tag's innerHTML. Styles are appended to head and scripts to body.
	 */
	private void doInject(WebView webView, String content, String mimeType) {

		if (webView == null || webView.getContext() == null) {
			return;
		}

		String defaultParent = null;
		String defaultTagName = null;

		switch (mimeType) {
			case "text/css":
				defaultParent = "head";
				defaultTagName = "style";
				break;

			case "text/javascript":
				defaultParent = "body";
				defaultTagName = "script";
				break;

			default:
				// Only the two mime types above are handled; anything else throws before any
				// script is built.
				throw new IllegalArgumentException("Unsuppored mime type: " + mimeType);
		}

		String javascript = "javascript:" + 
				"(function() {" + 
				"var parent = document.getElementsByTagName('" + defaultParent + "').item(0);" + 
				"var tag = document.createElement('" + defaultTagName + "');" + 
				"tag.type = '" + mimeType + "';" + 
				"tag.innerHTML = window.atob('" + content + "');" + 
				"parent.appendChild(tag)" + 
				"})();";

		Compat.evaluateJavascript(webView, javascript, null);
	}

	/**
	 * Hands the HTML of the page shown to the callback.
	 */
	public void getSourceCode(Callback2<String> callback) {
		// Serialises the whole document from the page itself, so it reflects the live DOM rather
		// than the bytes first received.
		Compat.evaluateJavascript(getWebView(), "document.documentElement.outerHTML", value -> {
			try {
				// evaluateJavascript returns its result as a JSON value, so a string arrives
				// quoted and escaped and JSONTokener restores the plain HTML. A non-string result
				// such as null is passed on as null.
				Object html = new org.json.JSONTokener(value).nextValue();
				callback.onSuccess(html instanceof String ? (String) html : null);
			} catch (org.json.JSONException e) {
				callback.onError(e);
			}
		});
	}

	/**
	 * State of the page load in progress. FacadeClient's page callbacks start and stop it, and the
	 * chrome client feeds it progress. As a Runnable it is also the timeout posted on the main
	 * looper.
	 */
	static class WebPageLoad implements Runnable, Disposeable {

		WebViewFacade webViewFacade;
		Handler timeoutHandler;
		boolean isStarted;
		boolean isError;
		int progress;
		String url;
		Error error;

		public WebPageLoad(WebViewFacade webViewFacade) {
			this.webViewFacade = webViewFacade;
			this.timeoutHandler = new Handler(Looper.getMainLooper());
		}

		public boolean isStarted() {
			return isStarted;
		}

		public boolean isComplete() {

			// Counted as complete when the facade is gone, or when the installed chrome client is
			// not a FacadeChromeClient (no progress would ever arrive), or when progress has
			// reached 100.
			return (webViewFacade == null || !(getWebChromeClientCompat(webViewFacade.builder.webView) instanceof FacadeChromeClient) || progress >= 100);
		}

		public boolean isActive() {
			// Active means started, not complete and without an error for the loaded URL.
			return (webViewFacade != null && isStarted() && !isComplete() && !isError());
		}

		public boolean isError() {
			return isError;
		}

		public boolean is(String url) {
			return String.valueOf(this.url).equals(url);
		}

		public void start(String url, long timeout) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "start({0}, {1})", url, timeout);
			}

			this.url = url;
			this.progress = 0;
			this.isStarted = true;
			this.isError = false;

			// A timeout of -1 disables the timer. The Builder's default request timeout is 15000
			// milliseconds.
			if (timeout != -1) {
				timeoutHandler.postDelayed(this, timeout);
			}

			// Bandwidth sampling covers the span between start and stop.
			NetworkBandwidthSampler.getInstance().startSampling();

			if (webViewFacade != null) {
				// The URI action delegate is switched off while a load runs (isStarted is true
				// here) and switched back on in stop.
				webViewFacade.builder.uriActionDelegate.setEnabled(!isStarted);
			}
		}

		public void stop() {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "stop()");
			}

			this.isStarted = false;
			this.isError = false;

			timeoutHandler.removeCallbacks(this);

			NetworkBandwidthSampler.getInstance().stopSampling();

			if (webViewFacade != null) {
				webViewFacade.builder.uriActionDelegate.setEnabled(!isStarted);
			}
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}

		public void setError(Error error) {

			// The error is always stored, but the error flag is set only when it belongs to the
			// URL being loaded, so a failed subresource does not fail the page.
			isError = is(error.url);
			this.error = error;

			if (LogHelper.isEnabled(LogHelper.ERROR)) {

				LogHelper.log(this, LogHelper.ERROR, "error loading page: {0}", error.toString());
			}
		}

		@Override
		public void run() {

			// Fires requestTimeout milliseconds after start unless stop removed it first. Example:
			// with the 15000 ms default, progress 40 leads to onError with a 408 timeout, while
			// progress 60 lets the load continue.
			if (webViewFacade != null && progress < 50) {
				webViewFacade.onError(Error.timeout(url));
			}
		}

		@Override
		public void dispose() {

			if (timeoutHandler != null) {
				timeoutHandler.removeCallbacks(this);
			}

			// With the facade cleared, isComplete becomes true and isActive false, so nothing can
			// call back into a disposed facade.
			this.webViewFacade = null;
		}
	}

	/**
	 * Drives an optional progress bar: indeterminate at first, then determinate, faded in and out
	 * by alpha animations posted to a Handler.
	 */
	static class ProgressHandle implements Runnable {

		ProgressBar progressBar;
		ObjectAnimator inAnim;
		ObjectAnimator outAnim;
		Runnable earlyInjectHandler;
		boolean canHide;
		boolean isVisible;
		int progress;
		/**
		 * Progress at or below this value leaves the bar indeterminate, and start shows it as the
		 * initial determinate value.
		 */
		int progressOffset = 5;

		ProgressHandle(ProgressBar progressBar, Runnable earlyInjectHandler) {

			this.progressBar = progressBar;
			this.inAnim = ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f);
			this.inAnim.setInterpolator(new AccelerateInterpolator());
			this.inAnim.setDuration(200);

			this.outAnim = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
			this.outAnim.setInterpolator(new AccelerateInterpolator());
			this.outAnim.setDuration(200);

			this.earlyInjectHandler = earlyInjectHandler;

			// Starting in the constructor means a new handle, including one made by
			// setProgressBar, shows its bar at once.
			start();
		}

		void start() {

			canHide = true;
			// The bar is made fully visible directly with no fade, and isVisible is set, so the
			// show call that follows posts nothing.
			progressBar.setIndeterminate(true);
			progressBar.setProgress(progressOffset);
			progressBar.setMax(100);
			progressBar.setAlpha(0f);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setAlpha(1f);
			isVisible = true;
			show();
		}

		void onProgressChanged(int progress) {

			// Example: progress 3 keeps the bar indeterminate; progress 40 switches it to
			// determinate at 40.
			if (progress > progressOffset) {
				progressBar.setIndeterminate(false);
				progressBar.setProgress(progress);
			}

			// When set, the handler is posted on every progress update above zero, not only once
			// per load.
			if (progress > 0 && earlyInjectHandler != null) {
				new Handler().post(earlyInjectHandler);
			}

			this.progress = progress;

			// Reaching 100 fades the bar out. Any lower value fades it back in if it was hidden.
			if (progress >= 100) {

				hide();

			} else {

				show();
			}
		}

		/**
		 * The isVisible check makes repeated calls post one animation per change of state, not one
		 * per progress update.
		 */
		void show() {

			if (!isVisible) {

				isVisible = true;
				new Handler().post(this);
			}
		}

		void hide() {

			if (canHide && isVisible) {

				isVisible = false;
				new Handler().post(this);
			}
		}

		/**
		 * Plays the animation that matches the state at run time, so a show followed quickly by a
		 * hide ends with the fade-out.
		 */
		@Override
		public void run() {

			if (isVisible) {
				inAnim.start();
			} else {
				outAnim.start();
			}
		}
	}

	/**
	 * Holds at most one pending load. Each request replaces the fields and cancels the previously
	 * posted run, so when calls arrive within the delay only the latest one is carried out.
	 */
	static class Loader implements Runnable, Disposeable {

		WebViewFacade webViewFacade;
		Handler handler;

		String url;
		String content;
		boolean keepHistory;
		boolean resetUrl;

		Loader(WebViewFacade webViewFacade) {
			this.webViewFacade = webViewFacade;
			this.handler = new Handler();
		}

		void refresh(long timeout, boolean resetUrl) {

			// A refresh clears url and content so that run falls through to _reload with the
			// requested history flag.
			handler.removeCallbacks(this);

			this.url = null;
			this.content = null;
			this.resetUrl = resetUrl;

			handler.postDelayed(this, timeout);
		}

		void loadContent(String content, long timeout) {

			handler.removeCallbacks(this);

			this.url = null;
			this.content = content;
			this.resetUrl = false;

			handler.postDelayed(this, timeout);
		}

		void loadUrl(String url, long timeout, boolean keepHistory) {

			handler.removeCallbacks(this);

			this.url = url;
			this.content = null;
			this.resetUrl = false;
			this.keepHistory = keepHistory;

			handler.postDelayed(this, timeout);
		}

		@Override
		public void run() {

			// The fields are checked in order: a URL first, then inline content, else a reload.
			if (url != null) {

				webViewFacade._loadUrl(Uri.parse(url), keepHistory);

			} else if (content != null) {

				webViewFacade._loadContent(content);

			} else {

				webViewFacade._reload(resetUrl);
			}
		}

		@Override
		public void dispose() {

			// The handler is released, so the loader cannot post again after disposal.
			if (handler != null) {

				handler.removeCallbacks(this);
				handler = null;
			}

			webViewFacade = null;
		}
	}

	/**
	 * Routes WebView navigation and resource requests through the facade's interception, URL
	 * rewrites and local resource map. It also turns page start, finish and error callbacks into
	 * WebPageLoad state and the facade's success or error outcome.
	 */
	static class FacadeClient extends WebViewClient implements ch.srf.android.component.view.WebView.StatefulWebViewClient {

		Profiler profilerPageLoad;
		WebPageLoad pageLoad;
		AssetManager assetManager;
		long requestTimeout;
		Auth auth;
		boolean loadContent;
		WebView webView;

		FacadeClient(WebViewFacade webViewFacade, long requestTimeout, Auth auth) {

			profilerPageLoad = new Profiler("Profiler/WebViewFacade").msg("page load finished\t{0}");

			this.pageLoad = new WebPageLoad(webViewFacade);
			this.requestTimeout = requestTimeout;
			this.auth = auth;
		}

		public void setLoadContent(boolean loadContent) {
			this.loadContent = loadContent;
		}

		public void setAssetManager(AssetManager assetManager) {
			this.assetManager = assetManager;
		}

		public void setWebView(WebView webView) {
			this.webView = webView;
		}

		@Override
		public int getState() {
			// Reports 1 while a tracked load is between start and stop, otherwise 0.
			return (pageLoad != null && pageLoad.isStarted()) ? 1 : 0;
		}

		protected boolean shouldOverrideUrlLoadingCompat(WebView view, String url, boolean redirect) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "shouldOverrideUrlLoadingCompat({0}, {1}, {2})", view, url, redirect);
			}

			String rewrite = rewriteUrl(url);

			// Redirects are not offered for interception, only the navigation that started them.
			// The rewritten URL, not the original, is what the delegate sees.
			if (!redirect && pageLoad.webViewFacade.onIntercept(rewrite, false)) {
				return true;
			}

			// When a rewrite rule matched, the rewritten URL is loaded and the original navigation
			// cancelled.
			if (!url.equals(rewrite)) {
				view.loadUrl(rewrite);
				return true;
			}

			return false;
		}

		protected WebResourceResponse shouldInterceptRequestCompat(WebView view, String urlIntercept) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "shouldInterceptRequestCompat({0}, {1})", view, urlIntercept);
			}

			// A URL the delegate claims, or any URL during the intercept block, gets no local
			// resource and is fetched from the network as usual.
			if (pageLoad.webViewFacade != null && !pageLoad.webViewFacade.onIntercept(urlIntercept, true)) {
				return getResourceDelegate(urlIntercept);
			}

			return null;
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "onReceivedHttpAuthRequest({0}, {1}, {2}, {3})", view, handler, host, realm);
			}

			// The Auth object gets the first chance. If it is absent or declines, the base
			// behaviour applies.
			if (auth == null || !auth.authenticate(handler, host)) {
				super.onReceivedHttpAuthRequest(view, handler, host, realm);
			}
		}

		protected void onReceivedErrorCompat(WebView view, int errorCode, String description, String failingUrl) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "onReceivedErrorCompat({0}, {1}, {2}, {3})", view, errorCode, description, failingUrl);
			}

			// Errors reported while no load is tracked are dropped.
			if (!pageLoad.isStarted()) {
				return;
			}

			pageLoad.setError(new Error(failingUrl, errorCode, description));
		}

		protected String rewriteUrl(String url) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "getRewrite({0})", url);
			}

			if (pageLoad.webViewFacade == null) {
				return url;
			}

			// Iterates over a copy, in list order. The first rule whose pattern matches the whole
			// URL wins, which is why Builder.rewrite can put a rule first.
			List<UrlRewrite> rewrites = new ArrayList<>(pageLoad.webViewFacade.getRewrites());

			for (UrlRewrite rewrite : rewrites) {

				if (Pattern.compile(rewrite.getPattern()).matcher(url).matches()) {

					return rewrite.getUrl();
				}
			}

			return url;
		}

		protected WebResourceResponse getResourceDelegate(String url) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "getResourceDelegate({0})", url);
			}

			if (pageLoad.webViewFacade == null) {
				return null;
			}

			// A copy of the map is iterated. Patterns must match the whole URL. When several
			// patterns match the same URL, HashMap iteration order decides which resource is
			// served.
			Map<String, Resource> resources = new HashMap<>(pageLoad.webViewFacade.getResources());

			for (String regex : resources.keySet()) {

				boolean found = Pattern.compile(regex).matcher(url).matches();

				if (found) {

					Resource resource = resources.get(regex);

					// A matching entry with no resource is skipped and the next pattern is tried.
					if (resource == null) {
						continue;
					}

					try {

						// The resource supplies its stream from the app assets together with its
						// mime type and encoding. A read failure is logged and the search
						// continues with the next pattern.
						return new WebResourceResponse(resource.getMimeType(), resource.getEncoding(), resource.openInputStream(assetManager));

					} catch (InterruptedException exc) {

						if (LogHelper.isEnabled(LogHelper.INFO)) {
							LogHelper.log(this, LogHelper.INFO, "read local resource url", exc);
						}

					} catch (IOException exc) {

						LogHelper.log(this, LogHelper.ERROR, "read local resource url", exc);
					}
				}
			}

			// Null lets the WebView load the URL from the network.
			return null;
		}

		// since API<21
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return shouldOverrideUrlLoadingCompat(view, url, false);
		}

		// since API>=21
		@Override
		@TargetApi(21)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return shouldOverrideUrlLoadingCompat(view, request.getUrl().toString(), request.isRedirect());
		}

		// since API>=21
		@Override
		@TargetApi(21)
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			return shouldInterceptRequestCompat(view, request.getUrl().toString());
		}

		// since API<21
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return shouldInterceptRequestCompat(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			profilerPageLoad.start();

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "onPageStarted({0}, {1}, {3})", view, url, favicon);
			}

			super.onPageStarted(view, url, favicon);

			// Only non-blank pages start tracking, with the configured timeout. The blank page
			// used by unload and onError instead clears history, so it never stays in the back
			// list.
			if (!TypedUri.newInstance(url).isBlank()) {

				pageLoad.start(url, requestTimeout);

			} else {

				view.clearHistory();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "onPageFinished({0}, {1})", view, url);
			}

			super.onPageFinished(view, url);

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {

				LogHelper.log(this, LogHelper.DEBUG, "check page finished: " + "webViewFacade is null? {0}, page load started? {1}, page load completed? {2} (progress: {3}), page load error? {4}, load content? {5}", pageLoad.webViewFacade == null, pageLoad.isStarted(), pageLoad.isComplete(), pageLoad.progress, pageLoad.isError(), loadContent);
			}

			// A tracked load finishes here only once progress is complete, an error for the page's
			// URL was recorded, or inline content is loading. Other onPageFinished calls, such as
			// for intermediate redirects, are ignored.
			if (pageLoad.webViewFacade != null && pageLoad.isStarted() && (pageLoad.isComplete() || pageLoad.isError() || loadContent)) {

				TypedUri urlUri = null;

				if (url != null) {
					urlUri = TypedUri.newInstance(url);
				}

				TypedUri viewUri = null;

				if (view.getUrl() != null) {
					viewUri = TypedUri.newInstance(view.getUrl());
				}

				// Blank if either the reported URL or the WebView's current URL is blank.
				boolean isBlank = ((urlUri != null && urlUri.isBlank()) || (viewUri != null && viewUri.isBlank()));

				if (LogHelper.isEnabled(LogHelper.DEBUG)) {
					LogHelper.log(this, LogHelper.DEBUG, "{0} and {1} blank? {2}", viewUri, urlUri, isBlank);
				}

				// Success needs no page error and either a non-blank URL or inline content. A
				// blank result after a URL load is reported through onError with the stored error.
				if (!pageLoad.isError() && (!isBlank || pageLoad.webViewFacade.content != null)) {

					if (LogHelper.isEnabled(LogHelper.INFO)) {
						LogHelper.log(this, LogHelper.INFO, "page load finished successfully");
					}

					pageLoad.webViewFacade.onSuccess(url);

				} else {

					if (LogHelper.isEnabled(LogHelper.INFO)) {
						LogHelper.log(this, LogHelper.INFO, "page load finished with error", pageLoad.error);
					}

					pageLoad.webViewFacade.onError(pageLoad.error);
				}

				// The bar is hidden and tracking stopped for both outcomes, which also cancels the
				// timeout and re-enables the URI action delegate.
				pageLoad.webViewFacade.hideProgress();
				pageLoad.stop();

				profilerPageLoad.args(url).stop();

			} else {

				if (LogHelper.isEnabled(LogHelper.DEBUG)) {
					LogHelper.log(this, LogHelper.DEBUG, "page load not finished by rule");
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			// Both error callbacks feed the same handling; the newer one converts its request and
			// error objects first.
			onReceivedErrorCompat(view, errorCode, description, failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		// since API>=23
		@Override
		@TargetApi(23)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

			onReceivedErrorCompat(view, error.getErrorCode(), String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
			super.onReceivedError(view, request, error);
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "onReceivedHttpError({0}, {1}, {2})", view, request, errorResponse);
			}

			LogHelper.log(this, LogHelper.ERROR, "error {0} ({1}) while requesting {2}", errorResponse.getReasonPhrase(), errorResponse.getStatusCode(), request.getUrl());

			super.onReceivedHttpError(view, request, errorResponse);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "onReceivedSslError({0}, {1}, {2})", view, handler, error);
			}

			LogHelper.log(this, LogHelper.ERROR, "ssl error while requesting {0}", error.getUrl());
			super.onReceivedSslError(view, handler, error);
		}
	}

	/**
	 * Non-static, so it can reach the enclosing facade's isUrlRelated and onProgress. Besides
	 * tracking progress and logging console output, each callback goes to the caller's delegate
	 * when one was given, otherwise to the base behaviour.
	 */
	class FacadeChromeClient extends WebChromeClient {

		FacadeClient webViewClient;
		WebChromeClient delegate;

		public FacadeChromeClient(FacadeClient webViewClient, WebChromeClient delegate) {
			super();

			this.webViewClient = webViewClient;
			this.delegate = delegate;
		}

		private void onConsoleMessageCompat(ConsoleMessage.MessageLevel level, String message, int lineNumber, String sourceID) {

			// Console levels map to log levels as follows: DEBUG and WARNING to DEBUG, ERROR to
			// WARN, and all others to INFO.
			int logLevel = LogHelper.INFO;

			if (ConsoleMessage.MessageLevel.DEBUG == level) {

				logLevel = LogHelper.DEBUG;

			} else if (ConsoleMessage.MessageLevel.WARNING == level) {

				logLevel = LogHelper.DEBUG;

			} else if (ConsoleMessage.MessageLevel.ERROR == level) {

				logLevel = LogHelper.WARN;
			}

			if (LogHelper.isEnabled(logLevel)) {
				LogHelper.log(this, logLevel, "WebView message: {0} (line: {1}, source: {2}, url: {3})", message, lineNumber, sourceID, webViewClient.webView.getUrl());
			}
		}

		private void onProgressChangedCompat(WebView view, int progress) {

			// Progress counts only for a tracked load whose WebView URL is related to the current
			// URI, so progress from a page on an unrelated host does not move the bar or complete
			// the load.
			if (!webViewClient.pageLoad.isStarted() || !isUrlRelated(view.getUrl())) {
				return;
			}

			webViewClient.pageLoad.setProgress(progress);
			onProgress(progress);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage message) {

			onConsoleMessageCompat(message.messageLevel(), message.message(), message.lineNumber(), message.sourceId());
			// Without a delegate the message counts as handled.
			return (delegate == null || delegate.onConsoleMessage(message));
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			onProgressChangedCompat(view, newProgress);

			if (delegate != null) {
				delegate.onProgressChanged(view, newProgress);
			} else {
				super.onProgressChanged(view, newProgress);
			}
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			return (delegate != null ? delegate.getDefaultVideoPoster() : super.getDefaultVideoPoster());
		}

		@Override
		public View getVideoLoadingProgressView() {
			return (delegate != null ? delegate.getVideoLoadingProgressView() : super.getVideoLoadingProgressView());
		}

		@Override
		public void getVisitedHistory(ValueCallback<String[]> callback) {

			if (delegate != null) {
				delegate.getVisitedHistory(callback);
			} else {
				super.getVisitedHistory(callback);
			}
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
			return (delegate != null ? delegate.onCreateWindow(view, dialog, userGesture, resultMsg) : super.onCreateWindow(view, dialog, userGesture, resultMsg));
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return (delegate != null ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result));
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
			return (delegate != null ? delegate.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result));
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return (delegate != null ? delegate.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result));
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			return (delegate != null ? delegate.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result));
		}

		// since API>=21
		@TargetApi(21)
		@Override
		public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

			if (delegate != null) {
				return delegate.onShowFileChooser(view, filePathCallback, fileChooserParams);
			}
			
			// Without a delegate the file picker is launched here, and the picked URIs are handed
			// straight to the WebView's callback.
			return new ChooseOrCaptureFile(filePathCallback::onReceiveValue).launch(view.getContext());
		}

		@Override
		public void onCloseWindow(WebView window) {

			if (delegate != null) {
				delegate.onCloseWindow(window);
			} else {
				super.onCloseWindow(window);
			}
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {

			if (delegate != null) {
				delegate.onGeolocationPermissionsHidePrompt();
			} else {
				super.onGeolocationPermissionsHidePrompt();
			}
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

			if (delegate != null) {
				delegate.onGeolocationPermissionsShowPrompt(origin, callback);
			} else {
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		}

		@Override
		public void onHideCustomView() {

			if (delegate != null) {
				delegate.onHideCustomView();
			} else {
				super.onHideCustomView();
			}
		}

		// since API>=21
		@TargetApi(21)
		@Override
		public void onPermissionRequest(PermissionRequest request) {

			if (delegate != null) {
				delegate.onPermissionRequest(request);
			} else {
				super.onPermissionRequest(request);
			}
		}

		// since API>=21
		@TargetApi(21)
		@Override
		public void onPermissionRequestCanceled(PermissionRequest request) {

			if (delegate != null) {
				delegate.onPermissionRequestCanceled(request);
			} else {
				super.onPermissionRequestCanceled(request);
			}
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {

			if (delegate != null) {
				delegate.onReceivedIcon(view, icon);
			} else {
				super.onReceivedIcon(view, icon);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {

			if (delegate != null) {
				delegate.onReceivedTitle(view, title);
			} else {
				super.onReceivedTitle(view, title);
			}
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {

			if (delegate != null) {
				delegate.onReceivedTouchIconUrl(view, url, precomposed);
			} else {
				super.onReceivedTouchIconUrl(view, url, precomposed);
			}
		}

		@Override
		public void onRequestFocus(WebView view) {

			if (delegate != null) {
				delegate.onRequestFocus(view);
			} else {
				super.onRequestFocus(view);
			}
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {

			if (delegate != null) {
				delegate.onShowCustomView(view, callback);
			} else {
				super.onShowCustomView(view, callback);
			}
		}

		@Override
		public boolean onJsTimeout() {
			return (delegate != null ? delegate.onJsTimeout() : super.onJsTimeout());
		}

		@Override
		public void onConsoleMessage(String message, int lineNumber, String sourceID) {

			onConsoleMessageCompat(ConsoleMessage.MessageLevel.LOG, message, lineNumber, sourceID);

			if (delegate != null) {
				delegate.onConsoleMessage(message, lineNumber, sourceID);
			} else {
				super.onConsoleMessage(message, lineNumber, sourceID);
			}
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

			if (delegate != null) {
				delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
			} else {
				super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
			}
		}

		@Override
		public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
			// This variant is not forwarded to the delegate; the base implementation always
			// handles it.
			super.onShowCustomView(view, requestedOrientation, callback);
		}
	}

	/**
	 * Describes a failed load. As a Throwable it can be passed to log calls and to the page-load
	 * callback's onError.
	 */
	public static class Error extends Throwable {

		public String url;
		public int code;
		public String reason;

		public Error(String url, int code, String reason) {
			this.url = url;
			this.code = code;
			this.reason = reason;
		}

		@Override
		public String toString() {
			return url + ": " + reason + " (" + code + ")";
		}

		public static Error timeout(String url) {
			// Uses 408, the HTTP status code for Request Timeout, and the URL the timed-out load
			// started with.
			return new Error(url, 408, "Request timeout");
		}
	}

	/**
	 * Fluent configuration for a facade. Collections and the URI action delegate are created with
	 * the builder and shared by reference with the facade it builds.
	 */
	public static class Builder {

		Context context;
		WebView webView;
		WebChromeClient webChromeClient;
		Callback<WebView> callback;
		ProgressBar progressBar;
		Uri url;
		String content;
		/**
		 * Milliseconds before a load with progress below 50 is reported as a timeout.
		 */
		long requestTimeout = 15000;
		Auth auth;
		Set<JSFunction<?>> jsFunctionsAutorun = new HashSet<>();
		Set<JSFunction<?>> jsFunctionsAll = new HashSet<>();
		Set<JSCallback<?>> jsCallbacks = new HashSet<>();
		/**
		 * Zero by default, which turns the intercept block off.
		 */
		long interceptTimeout;
		boolean blockImages;
		Map<String, Resource> resources = new HashMap<>();
		List<UrlRewrite> rewrites = new ArrayList<>();
		/**
		 * Obtained from the configured web factory when the builder is created, so handlers can be
		 * added before build; build supplies the context later.
		 */
		UriActionDelegate uriActionDelegate = Srf.Configuration.getWebFactory().createUriActionDelegate(null);

		public Builder in(Context context) {
			this.context = context;
			return this;
		}

		public Builder authenticate(Auth auth) {
			this.auth = auth;
			return this;
		}

		/**
		 * With first true the rule is checked before all earlier ones, since rewriteUrl takes the
		 * first match.
		 */
		public Builder rewrite(UrlRewrite rewrite, boolean first) {

			if (first) {

				rewrites.add(0, rewrite);

			} else {

				rewrites.add(rewrite);
			}

			return this;
		}

		public Builder withInterceptTimeout(long interceptTimeout) {
			this.interceptTimeout = interceptTimeout;
			return this;
		}

		public Builder withResource(String regex, Resource resource) {
			resources.put(regex, resource);
			return this;
		}

		public Builder use(WebView webView) {
			this.webView = webView;
			return this;
		}

		public Builder load(String url) {
			this.url = (url != null) ? Uri.parse(url) : null;
			return this;
		}

		public Builder loadContent(String content) {
			this.content = content;
			return this;
		}

		public Builder setPageLoadCallback(Callback<WebView> callback) {
			this.callback = callback;
			return this;
		}

		public Builder addJsFunction(JSFunction<?> jsFunction) {
			return addJsFunction(jsFunction, true);
		}

		public Builder addJsFunction(JSFunction<?> jsFunction, boolean executeOnPageLoad) {

			if (executeOnPageLoad) {
				jsFunctionsAutorun.add(jsFunction);
			}

			jsFunctionsAll.add(jsFunction);

			return this;
		}

		public Builder addJsCallback(JSCallback<?> jsCallback) {
			jsCallbacks.add(jsCallback);
			return this;
		}

		public Builder appendUriActionHandler(UriActionDelegate.UriActionHandler handler) {

			uriActionDelegate.appendUriActionHandler(handler);

			return this;
		}

		public Builder prependUriActionHandler(UriActionDelegate.UriActionHandler handler) {

			uriActionDelegate.prependUriActionHandler(handler);

			return this;
		}

		@SuppressLint("SetJavaScriptEnabled")
		public WebViewFacade build() {

			// Without a supplied WebView, the app's own WebView subclass is created from the
			// context, so in or use must come before build.
			if (webView == null) {
				webView = new ch.srf.android.component.view.WebView(context);
			}

			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setFocusable(true);
			webView.setHapticFeedbackEnabled(true);
			webView.setClickable(true);
			webView.setScrollbarFadingEnabled(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

			webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false);

			webView.setBackgroundColor(Color.TRANSPARENT);

			String userAgent = AppUtil.getUserAgent();
			String userAgentOld = webView.getSettings().getUserAgentString();

			// The app user agent is appended only if it is not already present, so building twice
			// on the same WebView does not repeat it.
			if (!userAgentOld.contains(userAgent)) {

				webView.getSettings().setUserAgentString(userAgentOld + " " + userAgent);
			}

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.getSettings().setAllowContentAccess(true);
			// Content and file URLs can load, but pages from file URLs cannot read other files or
			// cross-origin content.
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			webView.getSettings().setBlockNetworkImage(blockImages);

			// allow javascript window.open
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

			// allow video autoplay
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

			// fit content in page size
			webView.getSettings().setLoadWithOverviewMode(true);

			// do not allow element zoom in webview
			webView.getSettings().setBuiltInZoomControls(false);

			Compat.setMixedContentCompatibilityMode(webView);

			// Cookies are accepted, including third-party cookies for this WebView and cookies for
			// file-scheme URLs.
			CookieManager.setAcceptFileSchemeCookies(true);
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

			// The delegate receives the same context used to create the WebView.
			uriActionDelegate.setContext(context);

			return new WebViewFacade(this);
		}
	}
}
