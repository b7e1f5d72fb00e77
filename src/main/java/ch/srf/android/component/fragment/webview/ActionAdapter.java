/*
 * Gives every ActionListener callback an empty body, so a subclass overrides only the callbacks it
 * needs. The one exception is URI interception, which goes to the optional handler set through
 * setUriInterceptor.
 */
package ch.srf.android.component.fragment.webview;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.UriActionDelegate;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.util.JsonAccessor;

public class ActionAdapter implements ActionListener {

	/**
	 * Null until setUriInterceptor is called, and it may be reset to null at any time.
	 */
	private UriActionDelegate.UriActionHandler uriInterceptor;

	public void setUriInterceptor(final UriActionDelegate.UriActionHandler uriInterceptor) {
		this.uriInterceptor = uriInterceptor;
	}

	/**
	 * Returns false while no interceptor is set; otherwise returns whatever doHandleUri answers.
	 * An InterruptedException thrown by the handler reaches the caller unchanged.
	 */
	public boolean onInterceptUri(final TypedUri uri, final Context context, final Referrer referrer) throws InterruptedException {
		return uriInterceptor != null && uriInterceptor.doHandleUri(uri, context, referrer);
	}

	public void onCurrentFragmentChanged(Fragment oldFragment, Fragment currentFragment) {
	}

	/**
	 * Never claims the back press, whatever the page id or overview flag.
	 */
	public boolean onInterceptBackPressed(String currentPageId, boolean isOverviewPage) {
		return false;
	}

	public void onPageLoadStart(TypedUri uri) {
	}

	public void onPageLoadSuccess(TypedUri uri, WebViewFragment.Dto webViewDto) {
	}

	/**
	 * The deprecated one-argument variant is also a no-op, so a subclass only needs to override
	 * the Dto variant.
	 */
	public void onPageLoadSuccess(TypedUri uri) {
	}

	public void onPagePropertiesChanged(TypedUri uri, SrfAndroid.WebPageProperties webPageProperties) {
	}

	public void onPageLoadFailed(TypedUri uri, WebViewFacade.Error errorDto) {
	}

	public void onTrackPageView(TypedUri uri, JsonAccessor properties) {
	}

	public void onTrackPageEvent(TypedUri uri, JsonAccessor properties) {
	}

	public void onFragmentStart(WebViewFragment fragment) {
	}

	public void onFragmentStop(WebViewFragment fragment) {
	}

	public void onOpenAboutLibs(Context context) {
	}

	public void onFontSizeChanged(TypedUri page, int fontSize, int fontSizeDelta) {
	}

}
