/*
 * Hosts one given child fragment inside a toolbar layout with back navigation enabled. getInstance
 * stores the current menu item, the override menu item and the column key, and registers a
 * listener that adds the child once the wrapper has been created. Scroll-to-top, reselect and
 * location queries are passed to the first fragment in the child fragment manager, with fallbacks
 * for web view children and for when no child is present.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.sport.R;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SelectionModel;

import java.util.List;

/**
 * Wraps a child fragment in a layout with a toolbar.
 */
public class SimpleToolbarWrapperFragment extends AbstractToolbarFragment {

    @NonNull
    public static SimpleToolbarWrapperFragment getInstance(Context context, MenuItem menuItem, Column column, Fragment fragment) {
        final Bundle args = new Bundle();
        args.putSerializable("ch.srf.sport.IS_BACK_ENABLED", true);
        // MENU_ITEM takes the current selection's menu item, while the menuItem argument is stored
        // as the override; the column contributes only its key.
        args.putSerializable("ch.srf.sport.MENU_ITEM", AppController.of(context).getCurrentSelectionModel().getMenuItem());
        args.putSerializable("ch.srf.sport.MENU_ITEM_OVERRIDE", menuItem);
        args.putSerializable("ch.srf.sport.COLUMN_KEY", column.getKey());
        final SimpleToolbarWrapperFragment instance = FragmentUtil.instantiateFragment(context, SimpleToolbarWrapperFragment.class, args);
        // The child is added from the created listener rather than here, using the wrapper's own
        // child fragment manager; the listener's own argument is not used, the captured fragment
        // is.
        instance.setOnFragmentCreatedListener(fragment1 -> {
            final FragmentManager fragmentManager = instance.getChildFragmentManager();
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment_container, fragment, null);
            // commit only schedules the transaction, so getChildFragment can still return null
            // until it has executed.
            ft.commit();
        });
        return instance;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, @Nullable ViewGroup container, View v, Bundle savedInstanceState) {
        // The inflated layout provides the fragment_container that the child is added to.
        View view = inflater.inflate(R.layout.fragment_simple_toolbar_wrapper, container, false);
        return new ViewHolder(container, view, v);
    }

    @Override
    public void scrollTop(boolean smoothScroll) {
        final Fragment childFragment = getChildFragment();
        if (childFragment instanceof AbstractFragment) {
            ((AbstractFragment) childFragment).scrollTop(smoothScroll);
        }
    }

    @Override
    public boolean onReselect(SelectionModel selectionModel) {
        final Fragment childFragment = getChildFragment();
        if (childFragment instanceof AbstractFragment) {
            return ((AbstractFragment) childFragment).onReselect(selectionModel);
        } else if (childFragment instanceof WebViewFragment) {
            final WebViewFragment webViewFragment = (WebViewFragment) childFragment;
            if (webViewFragment.getScrollY() > 0) {
                webViewFragment.scrollTop(true);
                return true;
            }
        }
        return super.onReselect(selectionModel);
    }

    @Override
    public String getLocation() {
        String location;

        // Falls back in order: the wrapper's class name when there is no child, the child's own
        // location hook, the web view's URL, then the child's class name.
        final Fragment childFragment = getChildFragment();
        if (childFragment == null) {
            location = getClass().getSimpleName();
        } else if (childFragment instanceof AppController.AppInfoHooks) {
            location = ((AppController.AppInfoHooks) childFragment).getLocation();
        } else if (childFragment instanceof WebViewFragment) {
            location = ((WebViewFragment) childFragment).getUrl();
        } else {
            location = childFragment.getClass().getSimpleName();
        }

        return location;
    }

    private Fragment getChildFragment() {
        // Only the first child fragment is considered; the result is null while none has been
        // added.
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty())
            return null;
        return fragments.get(0);
    }
}
