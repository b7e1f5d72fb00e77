/*
 * Shows a deeplinked URI in the web view with the same flags as the feedback route. Its adapter
 * replaces the one set by MenuWebRoute and extends ConfigurationAdapter directly, so the parent's
 * FontSizeAdapter filtering does not apply. Instead, its filter predicate is false only for
 * ShareAdapter actions. When the view is created it makes every menu item visible, attaches an
 * action listener and registers a lazily created developer settings fragment.
 */
package ch.srf.sport.routes;

import android.content.Context;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ActionAdapter;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.action.impl.ShareAdapter;
import ch.srf.android.core.activity.FragmentDelegate;
import ch.srf.android.core.util.CollectionUtils;
import ch.srf.sport.R;
import ch.srf.sport.fragments.DevSettingsFragment;
import ch.srf.sport.fragments.WebViewToolbarFragment;
import ch.srf.sport.model.MenuItem;

import java.util.Set;

/**
 * Shows remote URI coming from deeplink link in internal web view.
 */
public class WebviewRoute extends MenuWebRoute {

	public WebviewRoute(String pattern) {
		super(pattern, true, false, false);
	}

	@Override
	protected WebViewToolbarFragment instantiateFragment(Context context, MenuItem item, String url, boolean showBackButton) {
		WebViewToolbarFragment fragment = super.instantiateFragment(context, item, url, showBackButton);
		// Overrides the adapter set by the superclass call.
		fragment.setConfigurationListener(new InternalConfigurationAdapter());
		return fragment;
	}

	static class InternalActionAdapter extends ActionAdapter {
		private WebViewFragment webViewFragment;

		InternalActionAdapter(WebViewFragment webViewFragment) {
			this.webViewFragment = webViewFragment;
		}
	}

	static class InternalConfigurationAdapter extends ConfigurationAdapter {
		@Override
		public void onViewCreated(WebViewFragment webViewFragment, WebViewFragment.ViewHolder viewHolder) {
			super.onViewCreated(webViewFragment, viewHolder);

			// The visibility predicate returns true for every item, so no menu item is hidden.
			webViewFragment.setMenuItemVisibilityEval(item -> true);
			webViewFragment.addActionListener(new InternalActionAdapter(webViewFragment));


			// The DevSettingsFragment is created only when the entry is first needed;
			// requireContext runs at that point and throws if the web view fragment is no longer
			// attached.
			webViewFragment.getFragmentDelegate().registerFragment(new FragmentDelegate.LazyFragmentEntry(
					R.id.fragment_dev,
					() -> DevSettingsFragment.newInstance(webViewFragment.requireContext(), true),
					""
			));
		}

		@Override
		public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
			super.onCreateMenuActions(fragment, actionManager, actions);

			CollectionUtils.filter(actions, action -> !(action instanceof ShareAdapter));
		}
	}
}
