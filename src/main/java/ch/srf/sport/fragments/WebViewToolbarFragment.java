/*
 * Hosts a WebViewFragment as a child of a toolbar screen and loads the URL passed in the
 * arguments. onViewCreated reuses a child restored by the child fragment manager, or creates one,
 * and adds configuration listeners to it. onWebViewFragmentCreated then configures the child and
 * keeps it in the webViewFragment field. Setters for swipe refresh, error dialog and current state
 * forward to that child once it exists, and the swipe and error dialog values are applied when it
 * is created. Reselection, location and app layout attachment inspect the child's current
 * fragment, which is either the web view itself or a LibsWrapperFragment.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.component.fragment.LibsWrapperFragment;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ConfigurationListener;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.deeplink.util.Deeplink;
import ch.srf.sport.R;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.fragments.webview.CoordinatorLayoutScrollBehaviorConfigurationAdapter;
import ch.srf.sport.fragments.webview.DefaultConfigurationAdapter;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SelectionModel;
import ch.srf.sport.web.AnalyticsDelegateAdapter;

public class WebViewToolbarFragment extends AbstractToolbarFragment<WebViewToolbarFragment.ViewHolder> {

	/**
	 * This listener is read only in onViewCreated, so it must be set before the view is created to
	 * have any effect.
	 */
	private ConfigurationListener configurationListener;
	private WebViewFragment webViewFragment;
	/**
	 * This event is read only in onWebViewFragmentCreated, so it must be set before the view is
	 * created.
	 */
	private AnalyticsEvent<?> analyticsViewEvent;
	private boolean errorDialogEnabled = true;

	public static WebViewToolbarFragment newInstance(final Context context, final MenuItem menuItem, final String url, final boolean backEnabled) {
		// These defaults show the title and pass -1, which means the default layout.
		return newInstance(context, menuItem, url, backEnabled, true, -1);
	}

	public static WebViewToolbarFragment newInstance(final Context context, final MenuItem menuItem, final String url, final boolean backEnabled, final boolean showTitle) {
		return newInstance(context, menuItem, url, backEnabled, showTitle, -1);
	}

	public static WebViewToolbarFragment newInstance(final Context context, final MenuItem menuItem, final String url, final boolean backEnabled, final boolean showTitle,
	                                                 final int layoutId) {
		final Bundle args = new Bundle();
		args.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
		args.putString("ch.srf.sport.URL", url);
		args.putBoolean("ch.srf.sport.IS_BACK_ENABLED", backEnabled);
		args.putBoolean("ch.srf.sport.IS_SHOW_TITLE", showTitle);
		// With -1, no layout id is stored, and onCreateViewHolder falls back to
		// fragment_webview_toolbar.
		if (layoutId != -1) {
			args.putInt("ch.srf.sport.LAYOUT_ID", layoutId);
		}
		return FragmentUtil.instantiateFragment(context, WebViewToolbarFragment.class, args);
	}

	/**
	 * Returns null until onViewCreated has configured the child.
	 */
	public WebViewFragment getWebViewFragment() {
		return webViewFragment;
	}

	public void setConfigurationListener(final ConfigurationListener configurationListener) {
		this.configurationListener = configurationListener;
	}

	public ConfigurationListener getConfigurationListener() {
		return configurationListener;
	}

	public String getUrl() {
		return getArguments() != null ? getArguments().getString("ch.srf.sport.URL") : null;
	}

	public void setAnalyticsViewEvent(final AnalyticsEvent<?> analyticsViewEvent) {
		this.analyticsViewEvent = analyticsViewEvent;
	}

	private boolean isErrorDialogEnabled() {
		return errorDialogEnabled;
	}

	public void setErrorDialogEnabled(boolean errorDialogEnabled) {
		this.errorDialogEnabled = errorDialogEnabled;
		// Before the child exists, the value is only stored and is applied in
		// onWebViewFragmentCreated.
		if (webViewFragment != null) {
			webViewFragment.setErrorDialogEnabled(errorDialogEnabled);
		}
	}

	@Override
	public boolean isBottomNavigationCollapsible() {
		if (getUrl() != null) {
			// The bottom navigation is collapsible when the URL parses as an Article deeplink.
			// Without a URL, the decision is left to the superclass.
			return Functions.uncheckedException(() -> Deeplink.isOfType(Uri.parse(getUrl()), Article.class), Boolean.class);
		}
		return super.isBottomNavigationCollapsible();
	}

	@Override
	public void setCurrent(final boolean isCurrent, final Referrer referrer) {
		super.setCurrent(isCurrent, referrer);
		if (webViewFragment != null) {
			webViewFragment.setCurrent(isCurrent, referrer);
		}
	}

	@Override
	public void setSwipeToRefreshEnabled(final boolean swipeToRefreshEnabled) {
		super.setSwipeToRefreshEnabled(swipeToRefreshEnabled);
		if (webViewFragment != null) {
			webViewFragment.setSwipeRefreshEnabled(swipeToRefreshEnabled);
		}
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final String url = getArguments() != null ? getArguments().getString("ch.srf.sport.URL") : null;
		// After recreation, the child manager has already restored the web view into the
		// container, so reusing it avoids adding a second one.
		final Fragment restoredFragment = getChildFragmentManager().findFragmentById(R.id.webview_container);
		final WebViewFragment webViewFragment = restoredFragment instanceof WebViewFragment ? (WebViewFragment) restoredFragment
				: WebViewFragment.newInstance(requireContext(), new WebViewFragment.Config().nativeScrolling(false), url);
		// The listeners are added every time the view is created, including to a restored child.
		webViewFragment.addConfigurationListener(new DefaultConfigurationAdapter());
		webViewFragment.addConfigurationListener(new CoordinatorLayoutScrollBehaviorConfigurationAdapter());
		if (getConfigurationListener() != null) {
			webViewFragment.addConfigurationListener(getConfigurationListener());
		}
		if (webViewFragment != restoredFragment) {
			// commitNow attaches a new child synchronously, before onWebViewFragmentCreated
			// configures it. A restored child is already attached.
			getChildFragmentManager().beginTransaction().add(R.id.webview_container, webViewFragment).commitNow();
		}
		onWebViewFragmentCreated(webViewFragment, url);
	}

	@Override
	public boolean onReselect(final SelectionModel model) {
		final Fragment fragment = getCurrentFragment();
		if (fragment instanceof WebViewFragment) {
			WebViewFragment webViewFragment = (WebViewFragment) fragment;
			// A reselect while scrolled down only scrolls to the top. Only when the page is
			// already at the top does the superclass handle it.
			if (webViewFragment.getScrollY() > 0) {
				webViewFragment.scrollTop();
				return true;
			}
		}
		if (fragment instanceof LibsWrapperFragment) {
			LibsWrapperFragment libsWrapperFragment = (LibsWrapperFragment) fragment;
			// The same rule applies to a LibsWrapperFragment whose first visible item is past
			// position 0.
			if (libsWrapperFragment.findFirstVisibleItemPosition() > 0) {
				libsWrapperFragment.scrollTop();
				return true;
			}
		}
		return super.onReselect(model);
	}

	@Override
	public void onNotifyFromBackstack() {
		super.onNotifyFromBackstack();

		if (webViewFragment != null) {
			webViewFragment.setUseSavedFontSizeEnabled(true);
		}
	}

	@Override
	public String getLocation() {
		final Fragment fragment = getCurrentFragment();
		// Returns the web view URL, the LibsWrapperFragment class name, or null when there is no
		// child yet or it shows something else.
		return fragment instanceof WebViewFragment ? ((WebViewFragment) fragment).getUrl() : fragment instanceof LibsWrapperFragment ? LibsWrapperFragment.class.getSimpleName() : null;
	}

	@Override
	public void scrollTop(boolean animated) {
		// This may be called only after onWebViewFragmentCreated has set webViewFragment, because
		// the field is used without a null check.
		webViewFragment.scrollTop();
	}

	@Override
	protected WebViewToolbarFragment.ViewHolder onCreateViewHolder(final LayoutInflater inflater, final ViewGroup container, final View fragmentView, final Bundle savedInstanceState) {
		// Without arguments, or without a stored layout id, the default toolbar layout is used.
		final View view = inflater.inflate(getArguments() != null ? getArguments().getInt("ch.srf.sport.LAYOUT_ID", R.layout.fragment_webview_toolbar) : R.layout.fragment_webview_toolbar, container, false);
		return new WebViewToolbarFragment.ViewHolder(container, view, fragmentView);
	}

	@Override
	protected void onAttachToAppLayout(final AppController appController) {
		// The superclass attaches to the app layout only before a child exists, or while the child
		// shows the web view itself rather than another fragment such as a LibsWrapperFragment.
		if (webViewFragment == null || webViewFragment.getCurrentFragment() == webViewFragment) {
			super.onAttachToAppLayout(appController);
		}
	}

	protected void onWebViewFragmentCreated(WebViewFragment webViewFragment, String url) {
		if (url != null) {
			webViewFragment.setUrl(url);
		}
		webViewFragment.setSwipeRefreshEnabled(isSwipeToRefreshEnabled());
		webViewFragment.setErrorDialogEnabled(isErrorDialogEnabled());
		// A new analytics delegate is made on each creation. It carries the custom view event,
		// which is null if none was set.
		WebViewFragment.AnalyticsDelegate analyticsDelegate = new AnalyticsDelegateAdapter(0);
		analyticsDelegate.setCustomViewEvent(getAnalyticsViewEvent());
		analyticsDelegate.setEnabled(true);
		webViewFragment.setAnalyticsDelegate(analyticsDelegate);
		// The field is assigned last, so the forwarding setters reach the child only after it has
		// been configured here.
		this.webViewFragment = webViewFragment;
	}

	private androidx.fragment.app.Fragment getCurrentFragment() {
		return webViewFragment != null ? webViewFragment.getCurrentFragment() : null;
	}

	private AnalyticsEvent<?> getAnalyticsViewEvent() {
		return analyticsViewEvent;
	}

	public static class ViewHolder extends AbstractToolbarFragment.ViewHolder {

		public ViewHolder(final ViewGroup container, final View view, final View fragmentView) {
			super(container, view, fragmentView);
		}

	}

}
