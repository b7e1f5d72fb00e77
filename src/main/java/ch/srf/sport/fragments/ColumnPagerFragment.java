/*
 * Shows a menu item's columns as pages of a ViewPager inside a toolbar fragment. newInstance
 * stores the menu item, back flag, tab decorator and chosen column key as arguments.
 * provideViewPager, the AppColumnLayoutHooks entry point, builds the adapter, binds it to the
 * pager and attaches an SrfAndroid.ViewPagerSupport. Current state, reselect, refresh, scroll and
 * location requests are passed on to the page being shown or to every added page. The adapter
 * reports page changes back through onCurrentFragmentChanged, and onDestroyView undoes the binding
 * and resets the view model.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.basic.Optional;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.sport.R;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.adapters.AbstractColumnViewPagerAdapter;
import ch.srf.sport.adapters.ColumnViewPagerAdapter;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.ColumnPagerViewModel;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SelectionModel;
import ch.srf.sport.util.ColumnFragmentCreator;
import ch.srf.sport.util.TabDecorator;

import java.util.List;

public class ColumnPagerFragment extends AbstractToolbarFragment<ColumnPagerFragment.ViewHolder> implements AppController.AppColumnLayoutHooks, AbstractColumnViewPagerAdapter.OnCurrentFragmentChangedListener {

    private AbstractColumnViewPagerAdapter columnViewPagerAdapter;
    private SrfAndroid.ViewPagerSupport viewPagerSupport;

    /**
     * The column key is the requested one if the menu item has it, otherwise its default or first
     * column; for example, a key "x" that is not among the columns falls back to the default. No
     * COLUMN_KEY is stored when the item has no columns or no column is found.
     */
    public static ColumnPagerFragment newInstance(Context context, MenuItem menuItem, String columnKey, boolean isBackEnabled, TabDecorator tabDecorator) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
        bundle.putBoolean("ch.srf.sport.IS_BACK_ENABLED", isBackEnabled);
        bundle.putSerializable("ch.srf.sport.TAB_DECORATOR", tabDecorator);
        if (menuItem.hasColumns()) {
            Optional<Column> column = Optional.Companion.empty();
            if (columnKey != null) column = menuItem.findColumn(columnKey);
            if (!column.isPresent()) column = menuItem.findDefaultOrFirstColumn();
            column.ifPresent(it -> bundle.putString("ch.srf.sport.COLUMN_KEY", it.getKey()));
        }

        return FragmentUtil.instantiateFragment(context, ColumnPagerFragment.class, bundle);
    }

    @Override
    public void setCurrent(boolean current, Referrer referrer) {
        // The visible page is told of the current state together with the pager, but only when it
        // is the component library's AbstractFragment.
        super.setCurrent(current, referrer);
        if (columnViewPagerAdapter != null) {
            Fragment currentFragment = columnViewPagerAdapter.getCurrentFragment();
            if (currentFragment instanceof ch.srf.android.component.fragment.AbstractFragment) ((ch.srf.android.component.fragment.AbstractFragment) currentFragment).setCurrent(current, referrer);
        }
    }

    @Override
    public boolean onReselect(SelectionModel selectionModel) {
        MenuItem menuItem = selectionModel.getMenuItem();
        if (columnViewPagerAdapter != null && columnViewPagerAdapter.getCurrentFragment() instanceof AbstractColumnFragment) {
            if (((AbstractColumnFragment) columnViewPagerAdapter.getCurrentFragment()).onReselect(selectionModel)) return true;
            if (needColumnSwitch(menuItem, selectionModel.getColumn())) {
                AppController.of(requireContext()).navigateTo(menuItem, menuItem.findDefaultOrFirstColumn(), "Bottom-Navigation");
                return true;
            }
        } else if (columnViewPagerAdapter != null && columnViewPagerAdapter.getCurrentFragment() instanceof WebViewFragment) {
            WebViewFragment f = (WebViewFragment) columnViewPagerAdapter.getCurrentFragment();
            if (f != null && f.getScrollY() > 0) {
                f.scrollTop();
                return true;
            } else if (needColumnSwitch(menuItem, selectionModel.getColumn())) {
                AppController.of(requireContext()).navigateTo(menuItem, menuItem.findDefaultOrFirstColumn(), "Bottom-Navigation");
                return true;
            }
        }

        return super.onReselect(selectionModel);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before unbinding so unbinding cannot call back into this
        // fragment. The adapter is nulled so the next view gets a fresh one from provideViewPager.
        getColumnPagerViewModel().resetState();
        if (columnViewPagerAdapter != null) columnViewPagerAdapter.setOnCurrentFragmentChangedListener(null);
        if (columnViewPagerAdapter != null) columnViewPagerAdapter.unbindViewPager();
        columnViewPagerAdapter = null;
        if (viewHolder.viewPager != null) viewHolder.viewPager.clearOnPageChangeListeners();

        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        // The support is null until provideViewPager has run; after that it is re-attached
        // whenever the fragment is attached again.
        if (viewPagerSupport != null) viewPagerSupport.attach();
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        if (viewPagerSupport != null) viewPagerSupport.detach();
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (columnViewPagerAdapter != null) {
            // Every page the adapter has added is refreshed, not only the visible one; the
            // unqualified AbstractFragment here is this package's class.
            for (Fragment fragment : columnViewPagerAdapter.getAddedFragments()) {
                if (fragment instanceof AbstractFragment) ((AbstractFragment) fragment).onRefresh();
                else if (fragment instanceof WebViewFragment) ((WebViewFragment) fragment).onRefresh();
            }
        }
    }

    @Override
    public void scrollTop(boolean smooth) {
        if (columnViewPagerAdapter != null) {
            for (Fragment fragment : columnViewPagerAdapter.getAddedFragments()) {
                // Web pages are always scrolled without animation, whatever smooth says; pages of
                // any other type are only logged.
                if (fragment instanceof WebViewFragment) {
                    ((WebViewFragment) fragment).scrollTop(false);
                } else if (fragment instanceof AbstractFragment) {
                    ((AbstractFragment) fragment).scrollTop(smooth);
                } else {
                    LogHelper.log(this, LogHelper.WARN, "Don't know how to handle fragment of type: " + fragment.getClass().getName());
                }
            }
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup contentContainer, View topBarContainer, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column_pager, contentContainer, false);
        return new ViewHolder(contentContainer, view, topBarContainer);
    }

    @Override
    public void onNotifyToBackstack(boolean isPushed) {
        // Pages are reset to the top only when this fragment is pushed, not when it is popped.
        if (isPushed) {
            scrollTop(false);
        }
    }

    @Override
    public String getLocation() {
        // Returns the visible page's location, or for a web page the URL of its own current
        // fragment when that is a WebViewFragment; null in every other case.
        if (columnViewPagerAdapter != null) {
            Fragment currentFragment = columnViewPagerAdapter.getCurrentFragment();
            if (currentFragment instanceof AbstractFragment) {
                return ((AbstractFragment) currentFragment).getLocation();
            } else if (currentFragment instanceof WebViewFragment) {
                WebViewFragment webViewFragment = (WebViewFragment) currentFragment;
                if (webViewFragment.getCurrentFragment() instanceof WebViewFragment)
                    return ((WebViewFragment) webViewFragment.getCurrentFragment()).getUrl();
            }
        }
        return null;
    }

    @Override
    protected boolean disableErrorHandling() {
        return true;
    }

    @Override
    public ViewPager provideViewPager(List<Column> columns, int savedPosition) {
        // The adapter is rebuilt only when there is none or the columns changed, so repeated calls
        // with the same columns keep the existing pages and ignore savedPosition. Each column's
        // state comes from the view model, which outlives the view.
        if (columnViewPagerAdapter == null || columnViewPagerAdapter.isColumnChange(columns)) {
            columnViewPagerAdapter = new ColumnViewPagerAdapter(this)
                .withColumns(columns)
                .withCreator(new ColumnFragmentCreator().getFragmentCreator(getActivity(), (column) -> {
                    return getColumnPagerViewModel().get(column);
                }, null))
                .bindViewPager(viewHolder.viewPager, savedPosition);
            columnViewPagerAdapter.setOnCurrentFragmentChangedListener(this);

            // The old support is detached before it is replaced so only one stays attached; the
            // cast needs the layout's pager to be the component ViewPager.
            if (viewPagerSupport != null) viewPagerSupport.detach();
            viewPagerSupport = new SrfAndroid.ViewPagerSupport((ch.srf.android.component.view.ViewPager) viewHolder.viewPager, savedPosition);
            viewPagerSupport.attach();
        }

        return viewHolder.viewPager;
    }

    @Override
    public void onCurrentFragmentChanged(Fragment fragment, Column column, int position) {
        // Only the current fragment records the page, so a pager in the background cannot
        // overwrite the state. Position and key are written both to the fragment arguments and to
        // args.
        if (isCurrent()) {
            if (getArguments() != null) {
                getArguments().putInt("ch.srf.sport.COLUMN_POSITION", position);
                getArguments().putSerializable("ch.srf.sport.COLUMN_KEY", column.getKey());
            }
            args.put("ch.srf.sport.COLUMN_POSITION", position);
            args.put("ch.srf.sport.COLUMN_KEY", column.getKey());
            AppController.of(fragment).updateDebugLocation();
        }
    }

    /**
     * True only for an item with more than one column whose selected column is present and not the
     * default; an item with a single column always gives false.
     */
    private boolean needColumnSwitch(MenuItem menuItem, Optional<Column> column) {
        return menuItem.getColumns() != null && menuItem.getColumns().size() > 1 && column.isPresent() && !menuItem.isDefaultColumn(column.get());
    }

    /**
     * A new provider is made on each call, but it is scoped to this fragment, so the same view
     * model instance comes back each time.
     */
    private ColumnPagerViewModel getColumnPagerViewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ColumnPagerViewModel.class);
    }

    static class ViewHolder extends AbstractToolbarFragment.ViewHolder {
        ViewPager viewPager;

        public ViewHolder(ViewGroup contentContainer, View view, View topBarContainer) {
            super(contentContainer, view, topBarContainer);
            // The pager is looked up in contentContainer rather than in the inflated view.
            viewPager = contentContainer.findViewById(R.id.columns_view_pager);
        }
    }
}
