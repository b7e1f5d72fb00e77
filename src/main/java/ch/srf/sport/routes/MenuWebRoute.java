/*
 * Shows a menu item's URL in a WebViewToolbarFragment. The breadcrumb source, the fragment class
 * and the creator are final. Subclasses can change only getUrl and instantiateFragment, which the
 * creator lambda calls each time it runs. The three constructor flags are applied to every
 * fragment the creator builds. The default adapter filters the web view's menu actions by whether
 * each one is a FontSizeAdapter.
 */
package ch.srf.sport.routes;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.analytics.event.app.AppPageEvent;
import ch.srf.android.analytics.event.app.AppPageViewEvent;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.component.fragment.webview.action.FontSizeAdapter;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.util.CollectionUtils;
import ch.srf.android.deeplink.schema.Menu;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.commands.Command;
import ch.srf.sport.fragments.WebViewToolbarFragment;
import ch.srf.sport.model.MenuItem;

import java.util.Set;

/**
 * Route definition for displaying web menu items loaded from menu/channel via deeplink.
 */
public class MenuWebRoute extends AbstractMenuRoute<Menu> {

	/**
	 * When true, each created fragment gets a page view event labelled with the menu item's label.
	 */
	private boolean appPage;
	private boolean swipeToRefreshEnabled;
	private boolean errorDialogEnabled;

	public MenuWebRoute(String pattern, boolean appPage, boolean swipeToRefreshEnabled, boolean errorDialogEnabled) {
		super(pattern);

		this.appPage = appPage;
		this.swipeToRefreshEnabled = swipeToRefreshEnabled;
		this.errorDialogEnabled = errorDialogEnabled;
	}

	/**
	 * This hook returns the item's URL unchanged; subclasses such as MenuFeedbackRoute append to
	 * it.
	 */
	protected String getUrl(MenuItem item, Context context) {
		return item.getUrl();
	}

	@Override
	protected final String[] getBreadcrumb(Menu deeplink) {
		return deeplink.getBreadcrumb();
	}

	@Override
	protected final Class<? extends Fragment> getFragmentClass(Menu deeplink) {
		return WebViewToolbarFragment.class;
	}

	@Override
	protected final Command.FragmentCreator onBuildFragmentCreator(Context context, String[] breadcrumb, MenuItem item) {
		return () -> {
			// The drawer button is shown when the config manager marks the item as a more-menu
			// item, or when at least two leading breadcrumb entries are non-null. For example,
			// {"a","b",null} gives 2 and shows it, while {"a",null,null} gives 1.
			boolean showNavigationDrawerButton = SrfSportApplication.getSportApi().getConfigManager().isMoreMenuItem(item.getKey())
					|| getActualBreadcrumbLength(breadcrumb) > 1;
			// Calls the overridable hooks, so a subclass's URL and adapter take effect here; the
			// value computed above is passed as showBackButton.
			WebViewToolbarFragment fragment = instantiateFragment(context, item, getUrl(item, context), showNavigationDrawerButton);

			if (appPage) {
				fragment.setAnalyticsViewEvent(new AppPageViewEvent<>(new AppPageEvent.Dto(item.getLabel())));
			}
			fragment.setSwipeToRefreshEnabled(swipeToRefreshEnabled);
			fragment.setErrorDialogEnabled(errorDialogEnabled);
			return fragment;
		};
	}

	protected WebViewToolbarFragment instantiateFragment(Context context, MenuItem item, String url, boolean showBackButton) {
		WebViewToolbarFragment fragment;

		fragment = WebViewToolbarFragment.newInstance(context, item, url, showBackButton);
		// Subclasses that call this and then set their own listener replace this adapter.
		fragment.setConfigurationListener(new InternalConfigurationAdapter());

		return fragment;
	}

	/**
	 * Counts only leading non-null entries and stops at the first null, so {"a",null,"c"} gives 1
	 * and an empty array gives 0.
	 */
	private int getActualBreadcrumbLength(String[] breadcrumb) {
		int length = breadcrumb.length;
		int count = 0;
		// a breadcrumb sometimes is initialized like new String[] { null,null,null };
		for (int i = 0; i < length && breadcrumb[i] != null; i++) {
			count++;
		}
		return count;
	}

	static class InternalConfigurationAdapter extends ConfigurationAdapter {
		@Override
		public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
			super.onCreateMenuActions(fragment, actionManager, actions);

			CollectionUtils.filter(actions, action -> action instanceof FontSizeAdapter);
		}
	}
}
