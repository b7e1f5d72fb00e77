/*
 * Builds the feedback-form web route: the menu item's URL gets device and app details added as
 * query parameters before it is loaded in a WebViewToolbarFragment. Once the web view builder
 * exists, the adapter reads the loaded URL back from the parent toolbar fragment. From that URL's
 * last path segment it derives a submit URL and prepends an AutoReloadUriActionHandler for it. The
 * adapter extends MenuWebRoute's adapter and does not override onCreateMenuActions, so the
 * parent's menu action filtering still applies.
 */
package ch.srf.sport.routes;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import ch.srf.android.Srf;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.handler.AutoReloadUriActionHandler;
import ch.srf.sport.fragments.WebViewToolbarFragment;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.util.DeviceHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deeplink route pointing to a feedback form listed in the menu/channel.
 */
public class MenuFeedbackRoute extends MenuWebRoute {
	public MenuFeedbackRoute(String pattern) {
		// Marks the route as an app page, so an AppPageViewEvent is set on the fragment;
		// swipe-to-refresh and the error dialog are turned off.
		super(pattern, true, false, false);
	}

	@Override
	protected WebViewToolbarFragment instantiateFragment(Context context, MenuItem item, String url, boolean showBackButton) {
		WebViewToolbarFragment fragment = super.instantiateFragment(context, item, url, showBackButton);

		// Replaces the adapter that the superclass call has just set, so the submit handler is
		// added to every fragment this route builds.
		fragment.setConfigurationListener(new InternalConfigurationAdapter());
		return fragment;
	}

	@Override
	protected String getUrl(MenuItem item, Context context) {
		boolean isTablet = DeviceHelper.isTabletSize(context);

		// HashMap iteration order is not defined, so the order of the parameters in the query
		// string can change; each key appears once.
		Map<String, String> urlParams = new HashMap<>();
		urlParams.put("platform", "android");
		urlParams.put("version", android.os.Build.VERSION.RELEASE);
		urlParams.put("type", isTablet ? "tablet" : "phone");
		urlParams.put("model", Build.BRAND + " (Model: " + Build.MODEL + ")");
		urlParams.put("referrer", "main");
		urlParams.put("app", "3.7.6 (Build: " + Srf.Configuration.getVersionCode() + ")");

		StringBuilder paramString = new StringBuilder();
		// The first pair is prefixed with "?" and each later one with "&", giving for example
		// "?platform=android&type=phone&...".
		for (String paramName : urlParams.keySet()) {
			if (paramString.length() == 0) {
				paramString.append("?");
			} else {
				paramString.append("&");
			}
			paramString.append(paramName).append("=").append(urlParams.get(paramName));
		}

		// The super call returns the menu item's URL unchanged, and the built query string is
		// appended to it.
		return super.getUrl(item, context) + paramString.toString();
	}

	static class InternalConfigurationAdapter extends MenuWebRoute.InternalConfigurationAdapter {
		@Override
		public void onBuilderCreated(WebViewFragment webViewFragment, WebViewFacade.Builder builder) {
			super.onBuilderCreated(webViewFragment, builder);

			// Acts only when the web view is hosted inside a WebViewToolbarFragment whose URL is
			// non-null; otherwise no submit handler is added.
			if (webViewFragment.getParentFragment() instanceof WebViewToolbarFragment) {
				WebViewToolbarFragment listener = (WebViewToolbarFragment) webViewFragment.getParentFragment();
				String url = listener.getUrl();

				if (url != null) {
					String submitUrl = deriveSubmitUrl(Uri.parse(url));
					if (submitUrl != null) {
						builder.prependUriActionHandler(new AutoReloadUriActionHandler(submitUrl, 5000L, webViewFragment));
					}
				}
			}
		}

		private String deriveSubmitUrl(Uri uri) {
			// Builds "<scheme>://<host>/app/form/submit/<last path segment>" from the form URL.
			List<String> segments = uri.getPathSegments();
			if (segments.size() > 0) {
				String id = segments.get(segments.size() - 1);
				return MessageFormat.format("{0}://{1}/app/form/submit/{2}",
						uri.getScheme(), uri.getHost(), id);
			}

			return null;
		}
	}
}
