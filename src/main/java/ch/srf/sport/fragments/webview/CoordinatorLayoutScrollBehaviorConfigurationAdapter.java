/*
 * Links a web view fragment's scrolling to the host screen's app bar and bottom navigation when
 * the fragment's view is created. It does this only when the fragment's context is one
 * AppController supports; in any other context only the base behaviour runs.
 */
package ch.srf.sport.fragments.webview;

import android.content.Context;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.component.fragment.webview.configuration.CoordinatorLayoutScrollBehaviorAdapter;
import ch.srf.sport.activities.controller.AppController;

/**
 * Scroll behavior in coordinator layout.
 */
public class CoordinatorLayoutScrollBehaviorConfigurationAdapter extends ConfigurationAdapter {

    @Override
    public void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
        Context context = fragment.getContext();
        if (AppController.isSupportedContext(context)) {
            AppController controller = AppController.of(context);
            // A new scroll adapter is made on each view creation, so it always gets the app bar
            // and bottom navigation the controller holds at that moment.
            new CoordinatorLayoutScrollBehaviorAdapter(controller.getAppBarLayout(), controller.getBottomNavigationView()).onViewCreated(fragment, viewHolder);
        }
        super.onViewCreated(fragment, viewHolder);
    }
}
