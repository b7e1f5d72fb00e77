/*
 * Opens landing page deep links in the shared web view fragment and keeps the activity title in
 * step with the page shown. instantiateFragment attaches a configuration adapter. When menu
 * actions are created, that adapter filters the action set by the FontSizeAdapter type and
 * registers a page-view listener. On each tracked page view, the listener sets the activity title
 * to the landing page's title, or clears it for any other page.
 */
package ch.srf.sport.routes;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ActionAdapter;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.component.fragment.webview.action.FontSizeAdapter;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.util.CollectionUtils;
import ch.srf.android.core.util.JsonAccessor;
import ch.srf.android.deeplink.schema.LandingPage;
import ch.srf.android.eco.cms.CmsPageLandingPage;
import ch.srf.android.eco.cms.CmsPageModel;
import ch.srf.sport.fragments.WebViewToolbarFragment;
import ch.srf.sport.model.MenuItem;

import java.util.Set;

public class LandingPageRoute extends AbstractWebViewRoute<LandingPage> {

    public LandingPageRoute(String pathPattern) {
        super(pathPattern);
    }

    @Override
    protected WebViewToolbarFragment instantiateFragment(Context context, MenuItem menuItem, String url, boolean useToolbarTitle, boolean pullToRefresh) {
        WebViewToolbarFragment fragment = super.instantiateFragment(context, menuItem, url, useToolbarTitle, pullToRefresh);
        // The listener must be set on each new fragment, since the base instantiateFragment does
        // not add it.
        fragment.setConfigurationListener(new InternalConfigurationAdapter());
        return fragment;
    }

    @Override
    protected String toUrl(LandingPage deeplink) {
        return deeplink.getUrl().toString();
    }

    static class InternalConfigurationAdapter extends ConfigurationAdapter {

        @Override
        public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
            super.onCreateMenuActions(fragment, actionManager, actions);
            CollectionUtils.filter(actions, input -> input instanceof FontSizeAdapter);
            fragment.addActionListener(new OnSetLandingPageTitle(fragment));
        }

    }

    static class OnSetLandingPageTitle extends ActionAdapter {

        /**
         * The outer web view fragment, whose activity receives the title and whose current child
         * fragment is inspected.
         */
        WebViewFragment webViewFragment;

        OnSetLandingPageTitle(WebViewFragment webViewFragment) {
            this.webViewFragment = webViewFragment;
        }

        @Override
        public void onTrackPageView(TypedUri url, JsonAccessor json) {
            Activity activity = webViewFragment.getActivity();

            // A fragment that is no longer attached has no activity, so the event is ignored.
            if (activity == null) {
                return;
            }

            // Starts as null, so a page that is not a landing page, or a child that is not a web
            // view, clears the activity title.
            String title = null;
            Fragment fragment = webViewFragment.getCurrentFragment();

            if (fragment instanceof WebViewFragment) {
                // This local shadows the field, so from here on the name refers to the current
                // child fragment, not the outer one.
                WebViewFragment webViewFragment = (WebViewFragment) fragment;
                CmsPageModel model = webViewFragment.getPageModel();

                if (model instanceof CmsPageLandingPage) {
                    title = model.getTitle();
                }
            }

            activity.setTitle(title);
        }

    }
}
