/*
 * Menu web route for the imprint page that customises the web view fragment its parent builds. A
 * configuration adapter drops share actions, makes every menu item visible, attaches an action
 * listener and registers a developer settings fragment that is created on demand. The action
 * listener stores the page source after a successful www load and shows the stored copy when a
 * later load fails.
 */
package ch.srf.sport.routes;

import android.content.Context;

import ch.srf.android.basic.Optional;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ActionAdapter;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.action.impl.ShareAdapter;
import ch.srf.android.core.activity.FragmentDelegate;
import ch.srf.android.core.intf.callback.Callback2;
import ch.srf.android.core.util.CollectionUtils;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.fragments.DevSettingsFragment;
import ch.srf.sport.fragments.WebViewToolbarFragment;
import ch.srf.sport.model.MenuItem;

import java.util.Set;

public class MenuImprintRoute extends MenuWebRoute {

	public MenuImprintRoute(String name) {
		super(name, true, false, false);
	}

	@Override
	protected WebViewToolbarFragment instantiateFragment(Context context, MenuItem menuItem, String path, boolean isRemoteRouting) {
		WebViewToolbarFragment webViewToolbarFragment = super.instantiateFragment(context, menuItem, path, isRemoteRouting);
		webViewToolbarFragment.setConfigurationListener(new InternalConfigurationAdapter());
		return webViewToolbarFragment;
	}

	static class InternalConfigurationAdapter extends ConfigurationAdapter {

		@Override
		public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
			// The base actions are collected first, so the filter can see and remove any
			// ShareAdapter among them.
			super.onCreateMenuActions(fragment, actionManager, actions);

			// remove share adapter
			CollectionUtils.filter(actions, action -> !(action instanceof ShareAdapter));
		}

		@Override
		public void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder holder) {
			super.onViewCreated(fragment, holder);
			// The visibility check returns true for every item, so no menu action is hidden by it.
			fragment.setMenuItemVisibilityEval(item -> true);
			// cache the imprint source and fall back to it when loading fails
			fragment.addActionListener(new InternalActionAdapter(fragment));

			// The supplier delays creating DevSettingsFragment until the entry is needed.
			// requireContext is only called at that point and needs the fragment to be attached.
			fragment.getFragmentDelegate().registerFragment(new FragmentDelegate.LazyFragmentEntry(R.id.fragment_dev,
					() -> DevSettingsFragment.newInstance(fragment.requireContext(), true), ""));
		}

	}

	static class InternalActionAdapter extends ActionAdapter {

		/**
		 * Fragment whose web view supplies the source to save and which receives the fallback
		 * content.
		 */
		private WebViewFragment webViewFragment;

		InternalActionAdapter(WebViewFragment webViewFragment) {
			this.webViewFragment = webViewFragment;
		}

		@Override
		public void onPageLoadSuccess(TypedUri typedUri) {
			// Only www pages are saved. The Callback2 has no error handler, so a failed source
			// read is only logged and the stored imprint stays as it was.
			if (typedUri.isWww()) {
				webViewFragment.getWebViewFacade().getSourceCode(new Callback2<>(content -> {
					SrfSportApplication.getSportApi().getConfigManager().saveImprint(content);
					return content;
				}));
			}
		}

		@Override
		public void onPageLoadFailed(TypedUri typedUri, WebViewFacade.Error error) {
			// The base failure handling runs first. With no saved imprint, nothing more is done.
			super.onPageLoadFailed(typedUri, error);
			Optional<String> imprint = SrfSportApplication.getSportApi().getConfigManager().getImprint();
			if (imprint.isPresent()) {
				webViewFragment.setContent(imprint.get());
			}
		}

	}

}
