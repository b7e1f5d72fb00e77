/*
 * Callbacks through which a WebViewFragment reports to its listeners. Two of them return a boolean
 * for URI and back-press interception; the rest are notifications about page loading, failure,
 * page properties, tracking, fragment start and stop, the about-libraries screen and font size.
 */
package ch.srf.android.component.fragment.webview;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.util.JsonAccessor;

public interface ActionListener {

	/**
	 * Declared to throw InterruptedException, so every caller has to handle or pass it on.
	 */
	boolean onInterceptUri(TypedUri uri, Context context, Referrer referrer) throws InterruptedException;

	void onCurrentFragmentChanged(Fragment oldFragment, Fragment currentFragment);

	boolean onInterceptBackPressed(String currentPageId, boolean isOverviewPage);

	void onPageLoadStart(TypedUri uri);

	void onPageLoadSuccess(TypedUri uri, WebViewFragment.Dto webViewDto);

	/**
	 * Deprecated; the overload above also receives the fragment's Dto for the loaded page.
	 */
	@Deprecated
	void onPageLoadSuccess(TypedUri uri);

	void onPageLoadFailed(TypedUri uri, WebViewFacade.Error errorDto);

	void onPagePropertiesChanged(TypedUri uri, SrfAndroid.WebPageProperties webPageProperties);

	void onTrackPageView(TypedUri uri, JsonAccessor properties);

	void onTrackPageEvent(TypedUri uri, JsonAccessor properties);

	void onFragmentStart(WebViewFragment fragment);

	void onFragmentStop(WebViewFragment fragment);

	void onOpenAboutLibs(Context context);

	void onFontSizeChanged(TypedUri page, int fontSize, int fontSizeDelta);
}
