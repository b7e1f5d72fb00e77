/*
 * Opens sport results for a SportContest deeplink in a web view. The URL comes from the config
 * manager's SPORT_RESULTS_URL template, filled with the sport key as group key and the contest id
 * as child key. Each fragment from the superclass gets an adapter that filters menu actions by
 * FontSizeAdapter. It also gets a lifecycle observer that records a contest measurement when the
 * fragment stops.
 */
package ch.srf.sport.routes;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.component.fragment.webview.action.FontSizeAdapter;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.util.CollectionUtils;
import ch.srf.android.deeplink.schema.SportContest;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.fragments.WebViewToolbarFragment;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.UrlConfigType;
import ch.srf.sport.model.UrlParameterKey;
import ch.srf.sport.shortcuts.MeasurementHelper;

import java.util.Set;

/**
 * Route definition for loading sport results directly from deeplink with required extra parameters.
 */
public class SportResultRoute extends AbstractWebViewRoute<SportContest> {

	public SportResultRoute(String pattern) {
		super(pattern);
	}

	@Override
	protected WebViewToolbarFragment instantiateFragment(Context context, MenuItem item, String url,
														 boolean backbutton, boolean moreMenuItem) {
		WebViewToolbarFragment fragment;

		fragment = super.instantiateFragment(context, item, url, backbutton, moreMenuItem);
		fragment.setConfigurationListener(new InternalConfigurationAdapter());

		// ON_STOP fires on every stop, for example when the app goes to the background, so one
		// fragment can record the measurement several times. Each time uses a new
		// MeasurementHelper and the context captured here.
		fragment.getLifecycle().addObserver(new LifecycleObserver() {
			@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
			public void onStop() {
				new MeasurementHelper().measureContestOnLeave(context);
			}
		});

		return fragment;
	}

	@Override
	protected String toUrl(SportContest deeplink) {
		// The keys' string values are passed as pairs to the config manager, which returns the
		// filled URL.
		return SrfSportApplication.getSportApi().getConfigManager().getUrlConfigWithParameter(UrlConfigType.SPORT_RESULTS_URL,
				new Pair<String, Object>(UrlParameterKey.GROUP_KEY.getStringValue(), deeplink.getSportKey()),
				new Pair<String, Object>(UrlParameterKey.CHILD_KEY.getStringValue(), deeplink.getId())
		);
	}

	/**
	 * It applies the same filter as MenuWebRoute's adapter but has its own class here, since this
	 * route extends AbstractWebViewRoute.
	 */
	static class InternalConfigurationAdapter extends ConfigurationAdapter {
		@Override
		public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
			super.onCreateMenuActions(fragment, actionManager, actions);

			CollectionUtils.filter(actions, action -> action instanceof FontSizeAdapter);
		}
	}
}
