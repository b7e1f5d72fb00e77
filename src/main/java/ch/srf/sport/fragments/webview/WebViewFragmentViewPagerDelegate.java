/*
 * Wraps a WebViewFragment so a column pager adapter can host it as a page. The factory builds the
 * fragment with scrolling and state settings for pager use. It attaches the default, internal and
 * coordinator-layout configuration adapters and a deeplink-aware action adapter, and it turns off
 * the options menu. Calls from the pager, such as setCurrent, getFragment and isDestroyed, are
 * forwarded to the wrapped fragment, and setCurrent can also set the analytics max level.
 */
package ch.srf.sport.fragments.webview;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.Srf;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ActionAdapter;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.handler.DeeplinkUriActionHandler;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.activity.Referrer;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.adapters.AbstractColumnViewPagerAdapter;
import ch.srf.sport.model.ColumnPagerViewModel;
import ch.srf.sport.web.AnalyticsDelegateAdapter;

import java.util.Set;

/**
 * Wrapper for {@link WebViewFragment} embedded in a {@link androidx.viewpager.widget.ViewPager}.
 */
public class WebViewFragmentViewPagerDelegate implements AbstractColumnViewPagerAdapter.FragmentViewPagerDelegate {

    /**
     * Each delegate owns one analytics adapter, which is handed to its fragment in the
     * constructor.
     */
    private final AnalyticsDelegateAdapter analyticsDelegateAdapter = new AnalyticsDelegateAdapter();

    private final WebViewFragment webViewFragment;

    private WebViewFragmentViewPagerDelegate(WebViewFragment webViewFragment) {
        this.webViewFragment = webViewFragment;
        webViewFragment.setAnalyticsDelegate(analyticsDelegateAdapter);
        // Analytics is enabled right away, so page views count from the first time the page
        // becomes current.
        analyticsDelegateAdapter.setEnabled(true);
    }


    public static WebViewFragmentViewPagerDelegate newInstance(Context context, String url, ColumnPagerViewModel.ColumnFragmentState state, DeeplinkUriActionHandler interceptor) {
        // Native scrolling is off and menuResId is 0, so no menu resource is inflated for the
        // page.
        WebViewFragment webViewFragment = WebViewFragment.newInstance(context, new WebViewFragment.Config().nativeScrolling(false).menuResId(0), url);
        if (state != null) {
            // When a state is given, the scroll position is read from and written to the view
            // model's ColumnFragmentState. Turning off saved instance state then leaves that state
            // as the only source on restore. With a null state, the fragment keeps its own default
            // DTO and saved-state handling.
            webViewFragment.setDto(new WebViewFragmentStateDto(state));
            webViewFragment.setSavedInstanceStateEnabled(false);
        }

        webViewFragment.addConfigurationListener(new DefaultConfigurationAdapter());
        webViewFragment.addConfigurationListener(new InternalConfigurationAdapter());
        webViewFragment.addConfigurationListener(new CoordinatorLayoutScrollBehaviorConfigurationAdapter());
        webViewFragment.addActionListener(new InternalActionAdapter(interceptor));
        // Together with InternalConfigurationAdapter clearing the actions, this stops a page from
        // adding toolbar items to the host.
        webViewFragment.setHasOptionsMenu(false);

        return new WebViewFragmentViewPagerDelegate(webViewFragment);
    }

    @Override
    public void setCurrent(boolean current, Referrer referrer, Object... args) {
        // The third extra argument, if present, must be an Integer and becomes the analytics max
        // level. For example, args (a, b, 2) sets level 2. With fewer than three args, the
        // previous level stays, and a value of another type throws ClassCastException.
        if (args.length > 2) {
            analyticsDelegateAdapter.setMaxLevel((Integer) args[2]);
        }
        webViewFragment.setCurrent(current, referrer);
    }

    public boolean isCurrent() {
        return webViewFragment.isCurrent();
    }


    @Override
    public Fragment getFragment() {
        return webViewFragment;
    }

    @Override
    public boolean isDestroyed() {
        return webViewFragment.isDestroyed();
    }

    /**
     * Forwards URI interception to the given deeplink handler and reports each successful page
     * load to the application.
     */
    static class InternalActionAdapter extends ActionAdapter {
        InternalActionAdapter(DeeplinkUriActionHandler interceptor) {
            setUriInterceptor(interceptor);
        }

        @Override
        public void onPageLoadSuccess(TypedUri uri) {
            // The cast assumes the configured application is a SrfSportApplication. Any other
            // application class would throw here.
            super.onPageLoadSuccess(uri);
            ((SrfSportApplication) Srf.Configuration.getApplication()).onContentLoaded(uri);
        }
    }

    /**
     * Configure default toolbar actions.
     */
    static class InternalConfigurationAdapter extends ConfigurationAdapter {

        @Override
        public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
            super.onCreateMenuActions(fragment, actionManager, actions);
            // Clears every action after the base class has added them, so the pager page shows no
            // menu actions.
            actions.clear();
        }
    }
}
