/*
 * Maps each configured column of the main view pager to the fragment that shows it, once as a
 * factory that builds instances and once as a lookup of the fragment class. The pager adapter
 * calls the factory from getFragmentCreator with a position and a column. The factory switches on
 * the column type, resolves the column's detail URL into an endpoint, and passes it with the
 * position and column key to the matching fragment's newInstance. A column type without a mapping
 * is logged as a configuration error and yields null in both methods.
 */
package ch.srf.sport.util;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.handler.DeeplinkUriActionHandler;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.adapters.AbstractColumnViewPagerAdapter;
import ch.srf.sport.config.util.ValueInterpolator;
import ch.srf.sport.fragments.EpgColumnFragment;
import ch.srf.sport.fragments.LiveColumnFragment;
import ch.srf.sport.fragments.LiveStreamColumnFragment;
import ch.srf.sport.fragments.ResultColumnFragment;
import ch.srf.sport.fragments.ShowColumnFragment;
import ch.srf.sport.fragments.VideoColumnFragment;
import ch.srf.sport.fragments.webview.WebViewFragmentViewPagerDelegate;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.ColumnPagerViewModel;
import ch.srf.sport.model.MenuItem;

/**
 * The ColumnFragmentCreator supports the creation of Column fragments which belongs to the main ViewPager with
 * different input data.
 */
public class ColumnFragmentCreator {

    /**
     * Lets the caller supply saved state for web columns, looked up by their resolved endpoint
     * URL.
     */
    public interface ColumnFragmentStateGetter {
        ColumnPagerViewModel.ColumnFragmentState getColumnFragmentState(String endpointUrl);
    }

    @NonNull
    public AbstractColumnViewPagerAdapter.FragmentCreator getFragmentCreator(@NonNull Activity activity,
        @NonNull ColumnFragmentStateGetter columnFragmentStateGetter, @Nullable MenuItem filterMenuItem) {

        return (context, position, column) -> {
            AbstractColumnViewPagerAdapter.FragmentViewPagerDelegate fragment = null;
            // Read on every factory call, not when the factory is made, so each new fragment gets
            // the menu item selected at that moment.
            MenuItem selectedMenuItem = AppController.of(activity).getCurrentSelectionModel().getMenuItem();

            switch (column.getType()) {
                case VIDEO:
                    fragment = VideoColumnFragment.newInstance(activity, selectedMenuItem, position,
                        column.getKey(), toEndpointUrl(column));
                    break;
                case SHOW:
                    fragment = ShowColumnFragment.newInstance(activity, selectedMenuItem, position,
                        column.getKey(), toEndpointUrl(column));
                    break;
                case RESULTS:
                    fragment = ResultColumnFragment.newInstance(activity, selectedMenuItem, position, column.getKey(),
                        toEndpointUrl(column));
                    break;
                case CURRENT:
                // CURRENT and WEB both become a web view pager delegate, which receives the state
                // stored for its endpoint URL and a DeeplinkUriActionHandler.
                case WEB:
                    String endpointUrl = toEndpointUrl(column);
                    fragment = WebViewFragmentViewPagerDelegate.newInstance(activity, endpointUrl,
                        columnFragmentStateGetter.getColumnFragmentState(endpointUrl), new DeeplinkUriActionHandler());
                    break;
                case LIVE:
                    // Only live columns also receive the filter menu item captured when the
                    // factory was created.
                    fragment = LiveColumnFragment.newInstance(activity, selectedMenuItem, filterMenuItem, position, column.getKey(),
                        toEndpointUrl(column));
                    break;
                case EPG:
                    fragment = EpgColumnFragment.newInstance(activity, selectedMenuItem, position, column.getKey(),
                        toEndpointUrl(column));
                    break;
                case LIVE_STREAM:
                    fragment = LiveStreamColumnFragment.newInstance(activity, selectedMenuItem, position, column.getKey(),
                        toEndpointUrl(column));
                    break;
                default:
                    LogHelper.log(ColumnFragmentCreator.this, LogHelper.ERROR, "The type [" + column.getType()
                        + "] cannot be mapped to a fragment! Check the app configuration.");
                    break;
            }
            // Null when the type had no mapping, so the caller has to handle a null fragment.
            return fragment;
        };
    }

    /**
     * Mirrors the switch in the factory, so both agree on which types are supported. Web columns
     * report WebViewFragment as their class, and an unmapped type returns null after logging.
     */
    public Class<? extends Fragment> getFragmentClass(@NonNull Column column) {
        switch (column.getType()) {
            case VIDEO:
                return VideoColumnFragment.class;
            case SHOW:
                return ShowColumnFragment.class;
            case RESULTS:
                return ResultColumnFragment.class;
            case CURRENT:
            case WEB:
                return WebViewFragment.class;
            case LIVE:
                return LiveColumnFragment.class;
            case EPG:
                return EpgColumnFragment.class;
            case LIVE_STREAM:
                return LiveStreamColumnFragment.class;
            default:
                LogHelper.log(ColumnFragmentCreator.this, LogHelper.ERROR, "The type [" + column.getType()
                    + "] cannot be mapped to a fragment! Check the app configuration.");
                return null;
        }
    }

    /**
     * Every fragment and the web state lookup get the detail URL after ValueInterpolator has
     * processed it, so both see the same string for one column.
     */
    private String toEndpointUrl(@NonNull Column column) {
        return ValueInterpolator.of(column.getDetailUrl()).interpolate();
    }
}
