/*
 * Keeps the main activity's toolbar, app bar, column tabs and bottom navigation tabs in step with
 * whichever fragment is on top of the fragment back stack. After construction, bind(Binder) must
 * run before most other calls, because it looks up the views, builds one bottom tab per main menu
 * item and attaches listeners; assertBound throws IllegalStateException otherwise. Fragments
 * report themselves through onInitFragment, which sets the back arrow, title, debug location and
 * column tabs, while onBackStackChanged tracks the top fragment, notifies the outgoing and
 * incoming fragments, reselects the matching bottom tab and applies the theme. Tab taps do not
 * swap fragments directly; they start an ACTION_VIEW intent carrying a deeplink built from the
 * menu item and column keys. State is split between the per-activity Binder and the static
 * currentFragmentTag, which all instances share.
 */
package ch.srf.sport.activities.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.Srf;
import ch.srf.android.basic.Optional;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Environment;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.deeplink.schema.Menu;
import ch.srf.android.deeplink.util.DeeplinkBuilder;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.activities.main.MainActivity;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.fragments.AbstractFragment;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SelectionModel;
import ch.srf.sport.theme.Themes;
import ch.srf.sport.util.Args;
import ch.srf.sport.util.TabDecorator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * {@code AppController} controls the app layout.
 * <p>
 * <b>It is not thread-safe.</b> All methods is expected to be called from the same thread
 * (the main thread).
 */
public class AppController implements
        View.OnClickListener,
        TabLayout.OnTabSelectedListener,
        FragmentManager.OnBackStackChangedListener,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Tag of the last top fragment seen by onBackStackChanged; being static, it is shared across
     * instances and read by getCurrentFragment.
     */
    private static String currentFragmentTag;
    private final Context context;
    private final FragmentManager fragmentManager;
    private Binder binder;
    /**
     * Back stack entry count from the previous onBackStackChanged call; comparing it with the new
     * count tells whether an entry was popped.
     */
    private int backStackSize;
    /**
     * Remembered app bar expansion: onOffsetChanged updates it while collapsing is enabled, bottom
     * tab selection sets it to true, reselection sets it to false, and
     * setToolbarCollapsibleEnabled restores it.
     */
    boolean wasAppBarExpanded = true;

    public static AppController of(Fragment fragment) {
        // requireActivity throws if the fragment is not attached, and the cast throws
        // ClassCastException unless the host is a MainActivity.
        return ((MainActivity) fragment.requireActivity()).getAppController();
    }

    /**
     * @param context activity context
     * @throws NullPointerException if the app controller is not accessible
     */
    public static AppController of(Context context) {
        // requireNonNull fails when no activity is resolved from the context, and the cast fails
        // for any activity other than MainActivity; isSupportedContext tests both conditions up
        // front.
        return ((MainActivity) Objects.requireNonNull(ContextUtil.getActivity(context)))
                .getAppController();
    }

    public static boolean isSupportedContext(Context context) {
        return context != null && ContextUtil.getActivity(context) instanceof MainActivity;
    }

    public AppController(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        // The listener is registered before bind, and onBackStackChanged calls assertBound, so a
        // back stack change that happens before bind throws IllegalStateException.
        this.fragmentManager.addOnBackStackChangedListener(this);
    }

    public SelectionModel getToolbarSelectionModel(Fragment fragment) {
        // A MENU_ITEM_OVERRIDE in the fragment's arguments replaces the tab selection and carries
        // no column; without one, the current bottom tab and column decide.
        Optional<MenuItem> override = getToolbarMenuItemOverride(fragment);

        if (override.isPresent()) {
            return new SelectionModel(override.get(), Optional.Companion.empty(), isHomeAsUp());
        }
        else {
            return getCurrentSelectionModel();
        }
    }

    public SelectionModel getCurrentSelectionModel() {
        assertBound();

        // The selected bottom tab's tag is the MenuItem that initBottomNavigationTabs stored; with
        // no selected tab, the position is -1, getTabAt returns null and requireNonNull throws.
        TabLayout bottomNavigationTabs = binder.viewHolder.bottomNavigationTabs;
        TabLayout.Tab tab = bottomNavigationTabs
                .getTabAt(bottomNavigationTabs.getSelectedTabPosition());
        Objects.requireNonNull(tab);
        MenuItem menuItem = (MenuItem) Objects.requireNonNull(tab.getTag());

        // on the "more" tab, use the menu item of the shown fragment if it belongs to the more menu
        String key = menuItem.getKey();
        // On the "more" tab, the bound fragment's own menu item is used instead, but only if the
        // config lists its key as a more-menu item; otherwise the "more" item itself stays.
        if (key != null && key.equals("more")) {
            ConfigManager config = SrfSportApplication.getSportApi().getConfigManager();

            if (binder.fragment.isPresent() && binder.fragment.get() instanceof AbstractFragment) {
                AbstractFragment fragment = (AbstractFragment) binder.fragment.get();
                Optional<MenuItem> fragmentMenuItem = fragment.getMenuItem();

                if (fragmentMenuItem.isPresent() && config.isMoreMenuItem(fragmentMenuItem.get().getKey())) {
                    menuItem = fragmentMenuItem.get();
                }
            }
        }

        // Returns -1 when no column tab is selected.
        int column = binder.viewHolder.columnTabs.getSelectedTabPosition();
        Optional<Column> columnOp;

        // The selected index is used only when it is in range; for example, with 3 columns, index
        // 1 picks the second column, while -1 or 5 falls back to the default or first column.
        if (menuItem.getColumns() != null &&
                menuItem.getColumns().size() > 0 &&
                column >= 0 &&
                column < menuItem.getColumns().size()) {

            columnOp = Optional.Companion.of(menuItem.getColumns().get(column));
        }
        else {
            columnOp = menuItem.findDefaultOrFirstColumn();
        }

        return new SelectionModel(
                menuItem,
                columnOp,
                isHomeAsUp());
    }

    /**
     * Binds the {@code AppController} to a {@link Binder}.
     */
    public final void bind(Binder binder) {
        this.binder = binder;
        // The ViewHolder must exist before the behavior lookup and listener registration below;
        // the casts assume the bottom navigation sits in a CoordinatorLayout with a
        // HideBottomViewOnScrollBehavior.
        this.binder.viewHolder = new ViewHolder(binder.activity);
        this.binder.bottomNavigationViewBehavior = (HideBottomViewOnScrollBehavior<BottomNavigationView>) ((CoordinatorLayout.LayoutParams) this.binder.viewHolder.bottomNavigationView
                .getLayoutParams()).getBehavior();
        this.binder.viewHolder.appBarLayout.addOnOffsetChangedListener(this);

        // A long press on the debug location label copies its text to the clipboard and confirms
        // with a toast.
        binder.viewHolder.debugFragmentLocation.setOnLongClickListener(viewToCopy -> {
            AppUtil.copyToClipboard(binder.activity,
                    "location",
                    String.valueOf(((TextView) viewToCopy).getText()));
            Toast.makeText(viewToCopy.getContext(), R.string.copied_location, Toast.LENGTH_LONG).show();
            return true;
        });

        // The toolbar becomes the support action bar here, which setBackIndicator and isHomeAsUp
        // read later through getSupportActionBar.
        this.binder.activity.setSupportActionBar(this.binder.viewHolder.toolbar);
        initBottomNavigationTabs();
    }

    public void navigateTo(MenuItem menuItem, Optional<Column> columnOp, @Nullable String module) {
        // Navigation goes through an ACTION_VIEW deeplink intent instead of a fragment
        // transaction; module is passed into the deeplink as its only module entry when non-null.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(toDeeplink(menuItem, columnOp, module));
        ContextUtil.startActivity(this.context, intent);
    }

    /**
     * List of columns changed.
     *
     * @param args Arguments.
     * @return always {@code true}.
     */
    public boolean syncColumns(Args args) {
        // Does nothing without a ViewPager, meaning no column layout has been built yet; a -1
        // position from getInitialColumnPosition leaves the current column unchanged.
        if (binder.viewPager != null) {
            SelectionModel selectionModel = getCurrentSelectionModel();

            if (selectionModel.hasColumns()) {
                int columnPosition = getInitialColumnPosition(args,
                        selectionModel.requireColumns());

                selectColumn(columnPosition);
            }
        }

        return true;
    }

    public void onInitFragment(AbstractFragment<?> abstractFragment) {
        assertBound();

        Args layoutArgs = abstractFragment.provideLayoutArgs();
        // The back arrow shows only when the fragment's layout args set IS_BACK_ENABLED to true;
        // if the value is absent, false is used.
        Optional<Boolean> isBackOp = layoutArgs.getBoolean("ch.srf.sport.IS_BACK_ENABLED");

        setBackIndicator(isBackOp.isPresent() ? isBackOp.get() : false);

        // Must run before binder.fragment is replaced, because the previous fragment is the source
        // of the carried-over override.
        applyOverriddenArguments(binder.fragment, abstractFragment);

        this.binder.fragment = Optional.Companion.of(abstractFragment);

        binder.viewHolder.toolbarTitle.setText(getToolbarText(abstractFragment));

        // The debug location label is visible in every environment except Prod.
        if (!Environment.is(Environment.Prod)) {
            binder.viewHolder.debugFragmentLocation.setVisibility(View.VISIBLE);
        }
        else {
            binder.viewHolder.debugFragmentLocation.setVisibility(View.GONE);
        }
        updateDebugLocation();

        // Runs last because it depends on the fragment just stored and on the toolbar collapse
        // state.
        onInitTabView(abstractFragment);
    }

    public void updateDebugLocation() {
        // Does nothing while unbound or when the bound fragment is not an AbstractFragment;
        // otherwise the fragment is read through AppInfoHooks.getLocation.
        if (this.binder != null) {
            if (this.binder.fragment.isPresent() && this.binder.fragment
                    .get() instanceof AbstractFragment) {
                AppInfoHooks location = (AppInfoHooks) this.binder.fragment.get();
                binder.viewHolder.debugFragmentLocation.setText(location.getLocation());
            }
        }
    }

    /**
     * Returns the current top level fragment. This might be a detail view deep in hierarchy.
     */
    @Nullable
    public AbstractFragment<?> getCurrentFragment() {
        // Returns null when no tag has been recorded yet, when no fragment has that tag, or when
        // the fragment found is not an AbstractFragment.
        AbstractFragment<?> fragment = null;
        if (currentFragmentTag != null) {
            Fragment currentFragment = fragmentManager.findFragmentByTag(currentFragmentTag);
            if (currentFragment instanceof AbstractFragment) {
                fragment = (AbstractFragment<?>) currentFragment;
            }
        }
        return fragment;
    }

    public AppBarLayout getAppBarLayout() {
        return binder.viewHolder.appBarLayout;
    }

    public BottomNavigationView getBottomNavigationView() {
        return binder.viewHolder.bottomNavigationView;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Opens the tapped tab's menu item at its default or first column and marks the app bar to
        // come back expanded.
        MenuItem menuItem = (MenuItem) Objects.requireNonNull(tab.getTag());
        Optional<Column> columnOp = menuItem.findDefaultOrFirstColumn();

        navigateToViaBottomNavi(menuItem, columnOp, true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The top fragment gets the first chance to handle the reselection through onReselect.
        Fragment fragment = FragmentUtil.getTopFragment(fragmentManager);

        SelectionModel selectionModel = getCurrentSelectionModel();

        boolean delegated = fragment instanceof AppActionCallbacks &&
                ((AppActionCallbacks) fragment).onReselect(getCurrentSelectionModel());

        // If the fragment does not consume it and the toolbar shows the up arrow, meaning a detail
        // view is open, the tab is reopened at its root with the app bar collapsed.
        if (fragment instanceof AppActionCallbacks && !delegated && selectionModel.isHomeAsUp()) {
            MenuItem selectedMenuItem = (MenuItem) Objects.requireNonNull(tab.getTag());
            Optional<Column> selectedColumn = selectedMenuItem.findDefaultOrFirstColumn();


            // When the reselected tab matches the current menu item key, the column the user was
            // on is kept instead of the default one.
            if (selectedMenuItem.getKey() != null &&
                    selectedMenuItem.getKey()
                            .equals(selectionModel.getMenuItem().getKey())) {
                // use the column the user navigated
                selectedColumn = selectionModel.getColumn();
            }

            navigateToViaBottomNavi(selectedMenuItem, selectedColumn, false);
        }
    }

    private void navigateToViaBottomNavi(
            MenuItem menuItem,
            Optional<Column> columnOp,
            boolean wasExpanded) {

        this.navigateTo(menuItem, columnOp, "Bottom-Navigation");
        // Read by setToolbarCollapsibleEnabled when the next column layout turns collapsing on.
        this.wasAppBarExpanded = wasExpanded;
    }

    @Override
    public void onClick(View v) {
        // Tapping retries only when the current menu item has tapToReload set; Binder.onRetry
        // forwards the call to the bound fragment.
        assertBound();

        if (getCurrentSelectionModel().getMenuItem().getTapToReload()) {
            binder.onRetry();
        }
    }

    @Override
    public void onBackStackChanged() {
        assertBound();

        int newBackStackSize = fragmentManager.getBackStackEntryCount();
        // For example, a change from 3 entries to 2 gives 1, while 2 to 3 or 2 to 2 gives 0.
        int backStackDecreased = backStackSize > newBackStackSize ? 1 : 0;
        backStackSize = newBackStackSize;

        Fragment topFragment = FragmentUtil.getTopFragment(fragmentManager);
        // The bottom navigation hides on scroll only if the top fragment opts in through
        // AppBasicLayoutHooks; a null top fragment or any other type pins it.
        setBottomNavigationCollapsibleEnabled(topFragment instanceof AppBasicLayoutHooks &&
                ((AppBasicLayoutHooks) topFragment).isBottomNavigationCollapsible());

        if (topFragment != null) {
            String previousTag = currentFragmentTag;
            currentFragmentTag = topFragment.getTag();
            Optional<MenuItem> currentMenuItem = Optional.Companion.empty();

            if (topFragment.getArguments() != null) {
                currentMenuItem = new Args(topFragment.getArguments()).getSerializable("ch.srf.sport.MENU_ITEM");
            }

            // Only when the top fragment actually changed: the outgoing fragment is told whether
            // its menu item differs from the new one, and the library fragment type gets
            // setCurrent(false).
            if (previousTag != null && !previousTag.equals(currentFragmentTag)) {
                Fragment previousFragment = fragmentManager.findFragmentByTag(previousTag);

                if (previousFragment instanceof AppActionCallbacks) {
                    Optional<MenuItem> previousMenuItem = new Args(previousFragment.getArguments()).getSerializable("ch.srf.sport.MENU_ITEM");

                    ((AppActionCallbacks) previousFragment)
                            .onNotifyToBackstack(!previousMenuItem.match(currentMenuItem));
                }

                if (previousFragment instanceof ch.srf.android.component.fragment.AbstractFragment) {
                    ((ch.srf.android.component.fragment.AbstractFragment) previousFragment).setCurrent(false, null);
                }
            }

            if (topFragment instanceof ch.srf.android.component.fragment.AbstractFragment) {
                ((ch.srf.android.component.fragment.AbstractFragment) topFragment).setCurrent(true, null);
            }

            // bottom nav tab check
            currentMenuItem.ifPresent(mi -> {
                // The listener is detached around select so that a programmatic selection does not
                // reach onTabSelected, which would fire another navigation intent.
                TabLayout tabLayout = binder.viewHolder.bottomNavigationTabs;
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    Objects.requireNonNull(tab);

                    if (mi.equals(tab.getTag()) && !tab.isSelected()) {
                        tabLayout.removeOnTabSelectedListener(this);
                        tab.select();
                        tabLayout.addOnTabSelectedListener(this);
                    }
                }
            });

            // The new top fragment is notified only after a pop, not after a push or a replacement
            // that keeps the count.
            if (backStackDecreased != 0) {
                if (topFragment instanceof AppActionCallbacks) {
                    ((AppActionCallbacks) topFragment).onNotifyFromBackstack();
                }
            }

            // With a top fragment, its toolbar override can drive the theme; with an empty stack,
            // the bottom tab selection does.
            applyTheme(getToolbarSelectionModel(topFragment));
        }
        else {
            applyTheme(getCurrentSelectionModel());
        }
    }

    private void onInitTabView(AbstractFragment<?> fragment) {
        // Fragments without column hooks get no column tabs and no toolbar collapse; clearing the
        // remembered columns forces a rebuild when the next column fragment arrives.
        if (!(fragment instanceof AppColumnLayoutHooks)) {
            this.binder.columns.clear();
            this.binder.viewHolder.columnTabs.setVisibility(View.GONE);
            setToolbarCollapsibleEnabled(false);
            return;
        }

        AppColumnLayoutHooks layout = (AppColumnLayoutHooks) fragment;
        Args layoutArgs = layout.provideLayoutArgs();
        Optional<MenuItem> menuItemOp = layoutArgs.getSerializable("ch.srf.sport.MENU_ITEM");
        Optional<TabDecorator> tabDecoratorOp = layoutArgs.getSerializable("ch.srf.sport.TAB_DECORATOR");

        List<Column> columns;
        // A missing menu item, or one without columns, yields an empty list, so no tabs are shown.
        if (menuItemOp.isPresent() && menuItemOp.get().getColumns() != null) {
            columns = menuItemOp.get().getColumns();
        }
        else {
            columns = new ArrayList<>();
        }

        // remove hidden columns
        Iterator<Column> it = columns.iterator();
        // Removal goes through the iterator so the list can be changed while it is being
        // traversed.
        while (it.hasNext()) {
            if (it.next().isHidden()) {
                it.remove();
            }
        }

        // Tabs show, and the toolbar may collapse, only with two or more visible columns; a single
        // column hides both.
        this.binder.viewHolder.columnTabs
                .setVisibility(columns.size() > 1 ? View.VISIBLE : View.GONE);

        setToolbarCollapsibleEnabled(columns.size() > 1);

        // The comparison uses List.equals, element by element; if the columns are unchanged, the
        // pager is kept, and the fragment is refreshed only when the config asks for a refresh on
        // entering the foreground.
        if (this.binder.columns.equals(columns)) {
            if (SrfSportApplication.getSportApi()
                    .getConfigManager()
                    .getShouldRefreshOnEnterForeground()) {
                fragment.onRefresh();
            }

            return;
        }

        // -1 when neither a column key nor a position in the args matches; selectColumn ignores
        // -1.
        int selectedColumnPosition = getInitialColumnPosition(layoutArgs, columns);
        binder.viewPager = layout.provideViewPager(columns, selectedColumnPosition);
        tabDecoratorOp.ifPresent(tabDecorator -> tabDecorator.decorateLayout(this.binder.viewHolder.columnTabs));

        this.binder.viewHolder.columnTabs
                .setupWithViewPager(this.binder.viewPager, R.layout._column_tab);
        selectColumn(selectedColumnPosition);
        // Copied into a new ArrayList so the next equals check compares against the set that was
        // built.
        this.binder.columns = new ArrayList<>(columns);
    }

    private void assertBound() {
        if (binder == null) {
            // Thrown by every public entry point that needs the views before bind has run.
            throw new IllegalStateException("not bound");
        }
    }

    private void applyTheme(SelectionModel selectionModel) {
        // Themes.select runs first so that the logo and background lookups below reflect the
        // chosen selection.
        Themes.select(selectionModel, context);

        int toolbarLogo = Themes
                .getToolbarLogo(selectionModel.getMenuItem(), selectionModel.isHomeAsUp());

        // A 0 resource means no logo; in that case the text title is shown in its place.
        if (toolbarLogo != 0) {
            binder.viewHolder.toolbarLogo
                    .setImageDrawable(ContextCompat.getDrawable(binder.activity, toolbarLogo));
            binder.viewHolder.toolbarLogo.setVisibility(View.VISIBLE);
            binder.viewHolder.toolbarTitle.setVisibility(View.GONE);
        }
        else {
            binder.viewHolder.toolbarLogo.setVisibility(View.GONE);
            binder.viewHolder.toolbarTitle.setVisibility(View.VISIBLE);
        }

        // A 0 background leaves the app bar's current background untouched.
        int appBarBackground = Themes.getAppBarBackground();
        if (appBarBackground != 0) {
            binder.viewHolder.appBarLayout.setBackgroundResource(appBarBackground);
        }
    }

    private void setBackIndicator(boolean isBack) {
        assertBound();
        ActionBar actionBar = binder.activity.getSupportActionBar();
        if (actionBar != null) {
            // The arrow drawable is set on every call, while setDisplayHomeAsUpEnabled controls
            // whether it appears; isHomeAsUp reads that flag back.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(isBack);
        }
    }

    private int getInitialColumnPosition(Args args, List<Column> columns) {
        // A column key match wins over a position; for example, with columns a, b, c and
        // COLUMN_KEY "c", the result is 2; with no key match and COLUMN_POSITION 1, the result is
        // 1; with position 5, it is -1.
        Optional<String> columnKeyOp = args.getString("ch.srf.sport.COLUMN_KEY");
        Optional<Integer> columnPositionOp = args.getInt("ch.srf.sport.COLUMN_POSITION");
        for (int i = 0; i < columns.size(); i++) {
            String columnKey = columns.get(i).getKey();
            if (columnKey != null && columnKeyOp.match(columnKey)) {
                return i;
            }
        }
        if (columnPositionOp.isPresent() && columnPositionOp.get() < columns.size()) {
            return columnPositionOp.get();
        }
        return -1;
    }

    private void selectColumn(int position) {
        if (position != -1 && binder.viewPager != null) {
            // If the pager is already on that page, setCurrentItem would change nothing, so the
            // tab is selected directly; otherwise the pager scrolls there with animation.
            if (binder.viewPager.getCurrentItem() == position) {
                TabLayout.Tab tab = binder.viewHolder.columnTabs.getTabAt(position);
                Objects.requireNonNull(tab);
                tab.select();
            }
            else {
                binder.viewPager.setCurrentItem(position, true);
            }
        }
    }

    private Uri toDeeplink(MenuItem menuItem, Optional<Column> columnOp, @Nullable String module) {
        // The breadcrumb is the menu item key followed by the column key, or null when there is no
        // column; modules are set only when a module name is given.
        return new DeeplinkBuilder<>(Menu.class, m -> {
            m.setBreadcrumb(new String[] {
                    menuItem.getKey(),
                    columnOp.isPresent() ? columnOp.get().getKey() : null
            });

            if (module != null) {
                m.setModules(new String[] { module });
            }

            return m;
        }, Srf.Configuration.getDeepLinkSchema().second).build();
    }

    private void initBottomNavigationTabs() {
        ConfigManager config = SrfSportApplication.getSportApi().getConfigManager();

        // Existing tabs are cleared so that binding again does not duplicate them.
        this.binder.viewHolder.bottomNavigationTabs.removeAllTabs();
        this.binder.viewHolder.bottomNavigationTabs.setTabMode(TabLayout.MODE_FIXED);

        for (MenuItem menuItem : config.getMainMenuItems()) {
            TabLayout.Tab tab = binder.viewHolder.bottomNavigationTabs.newTab();
            View customView = LayoutInflater.from(context)
                    .inflate(R.layout.tab_bottom_nav, null);

            TextView textView = customView.findViewById(R.id.tab_text);
            // The short tab label is preferred for display, while the content description always
            // uses the full label.
            if (menuItem.getTabLabel() != null) {
                textView.setText(menuItem.getTabLabel());
            }
            else {
                textView.setText(menuItem.getLabel());
            }
            textView.setContentDescription(menuItem.getLabel());

            ImageView imageView = customView.findViewById(R.id.tab_icon);
            imageView.setImageResource(Themes.getBottomOrBurgerMenuIcon(menuItem));
            imageView.setImageTintList(
                    context.getResources().getColorStateList(R.color.selector_tab_bottom_nav));

            tab.setCustomView(customView);
            // The MenuItem tag is what getCurrentSelectionModel, onTabSelected and the back stack
            // tab check read.
            tab.setTag(menuItem);

            this.binder.viewHolder.bottomNavigationTabs.addTab(tab);
        }

        // The listener is attached after all tabs exist, so adding the first tab, which selects
        // it, does not trigger navigation.
        this.binder.viewHolder.bottomNavigationTabs.addOnTabSelectedListener(this);
    }

    private void setBottomNavigationCollapsibleEnabled(boolean enable) {
        // When enabled, the stored behavior is reattached and the padding removed, so the bar
        // overlays the content and hides on scroll.
        if (enable) {
            ((CoordinatorLayout.LayoutParams) binder.viewHolder.bottomNavigationView.getLayoutParams())
                    .setBehavior(binder.bottomNavigationViewBehavior);
            binder.viewHolder.content.setPadding(0, 0, 0, 0);
        }
        else {
            // When disabled, the bar is slid back into view before its behavior is detached; the
            // bottom padding uses at least toolbar_height, so content stays uncovered even while
            // the bar's measured height is still 0.
            binder.bottomNavigationViewBehavior
                    .slideUp(binder.viewHolder.bottomNavigationView);
            ((CoordinatorLayout.LayoutParams) binder.viewHolder.bottomNavigationView.getLayoutParams())
                    .setBehavior(null);
            ResourceHelper rh = ContextUtil.getResourceHelper(binder.activity);
            binder.viewHolder.content.setPadding(0, 0, 0,
                    (int) Math.max(binder.viewHolder.bottomNavigationView.getHeight(),
                            rh.getDimenAsPx(R.dimen.toolbar_height)));
        }
    }

    private void applyOverriddenArguments(Optional<Fragment> source, Fragment target) {
        // The override is carried over only from a previous fragment that belongs to the current
        // tab's menu item and is still held by the fragment manager.
        if (!source.isPresent()) {
            return;
        }
        if (!getMenuItem(source.get()).match(getCurrentSelectionModel().getMenuItem())) {
            return;
        }
        if (!fragmentManager.getFragments().contains(source.get())) {
            return;
        }

        Optional<MenuItem> override = getToolbarMenuItemOverride(source.get());
        Bundle bundle = target.getArguments();
        // A new Bundle is created when the target has no arguments, so the target ends up with
        // arguments even when there is no override to copy.
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (override.isPresent()) {
            bundle.putSerializable("ch.srf.sport.MENU_ITEM_OVERRIDE", override.get());
        }

        target.setArguments(bundle);
    }

    private void setToolbarCollapsibleEnabled(boolean enableCollapse) {
        if (enableCollapse) {
            ((AppBarLayout.LayoutParams) binder.viewHolder.toolbar.getLayoutParams())
                    .setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

            binder.viewHolder.appBarLayout.setExpanded(wasAppBarExpanded, false);
        }
        else {
            ((AppBarLayout.LayoutParams) binder.viewHolder.toolbar.getLayoutParams())
                    .setScrollFlags(0);
        }
    }

    private boolean isCollapsingDisabled() {
        return ((AppBarLayout.LayoutParams) binder.viewHolder.toolbar.getLayoutParams())
                .getScrollFlags() == 0;
    }

    private boolean isHomeAsUp() {
        ActionBar actionBar = binder.activity.getSupportActionBar();
        // Tests the DISPLAY_HOME_AS_UP bit that setBackIndicator sets or clears.
        return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private Optional<MenuItem> getToolbarMenuItemOverride(Fragment fragment) {
        if (fragment.getArguments() != null) {
            return new Args(fragment.getArguments())
                    .getSerializable("ch.srf.sport.MENU_ITEM_OVERRIDE");
        }

        return Optional.Companion.empty();
    }

    private Optional<MenuItem> getMenuItem(Fragment fragment) {
        if (fragment.getArguments() != null) {
            return new Args(fragment.getArguments())
                    .getSerializable("ch.srf.sport.MENU_ITEM");
        }

        return Optional.Companion.empty();
    }

    private String getToolbarText(Fragment fragment) {
        MenuItem tabMenuItem = getCurrentSelectionModel().getMenuItem();
        MenuItem fragmentMenuItem = tabMenuItem;
        Bundle arguments = fragment.getArguments();
        Optional<MenuItem> override = getToolbarMenuItemOverride(fragment);
        boolean showTitle = true;

        // When arguments exist, their MENU_ITEM replaces the tab's item, possibly with null, and
        // IS_SHOW_TITLE defaults to true.
        if (arguments != null) {
            fragmentMenuItem = (MenuItem) arguments.getSerializable("ch.srf.sport.MENU_ITEM");
            showTitle = arguments.getBoolean("ch.srf.sport.IS_SHOW_TITLE", true);
        }

        if (!showTitle) {
            return "";
        }

        // An override label wins; otherwise a null item or the "news" key gives an empty title.
        if (override.isPresent()) {
            return override.get().getLabel();
        }
        else {
            if (fragmentMenuItem != null && !"news".equals(fragmentMenuItem.getKey())) {
                return fragmentMenuItem.getLabel();
            }
            else {
                return "";
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded and any other value counts as collapsed; while the
        // toolbar is pinned, offsets are ignored so the remembered state survives.
        if (!isCollapsingDisabled()) {
            wasAppBarExpanded = verticalOffset == 0;
        }
    }

    /**
     * Resolves the views once, at bind time: column tabs are looked up inside the app bar, logo
     * and title inside the toolbar, and bottom tabs inside the bottom navigation view.
     */
    public static class ViewHolder {
        final AppBarLayout appBarLayout;
        final ch.srf.android.component.view.TabLayout columnTabs;
        final View content;
        final TextView debugFragmentLocation;
        final Toolbar toolbar;
        final ImageView toolbarLogo;
        final TextView toolbarTitle;
        final BottomNavigationView bottomNavigationView;
        final ch.srf.android.component.view.TabLayout bottomNavigationTabs;

        ViewHolder(Activity activity) {
            this.appBarLayout = activity.findViewById(R.id.appbar);
            this.columnTabs = this.appBarLayout.findViewById(R.id.column_tabs);
            this.content = activity.findViewById(R.id.fragment_container);
            this.debugFragmentLocation = activity.findViewById(R.id.debug_fragmet_location);
            this.toolbar = activity.findViewById(R.id.toolbar);
            this.toolbarLogo = this.toolbar.findViewById(R.id.toolbar_logo);
            this.toolbarTitle = this.toolbar.findViewById(R.id.toolbar_title);
            this.bottomNavigationView = activity.findViewById(R.id.bottom_navigation);
            this.bottomNavigationTabs = this.bottomNavigationView.findViewById(R.id.bottom_navigation_tabs);
        }
    }

    /**
     * Mutable per-activity state used by AppController; of the callbacks, only onRetry does
     * anything, forwarding to the bound fragment when it implements AppActionCallbacks.
     */
    public static class Binder implements AppActionCallbacks {
        ViewPager viewPager;
        ViewHolder viewHolder;
        /**
         * Empty until the first onInitFragment call stores a fragment.
         */
        Optional<Fragment> fragment = Optional.Companion.empty();
        /**
         * Columns of the last pager built; empty means the next column fragment always rebuilds
         * the tabs.
         */
        List<Column> columns = new ArrayList<>();
        AppCompatActivity activity;
        HideBottomViewOnScrollBehavior<BottomNavigationView> bottomNavigationViewBehavior;

        public Binder(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRetry() {
            this.fragment
                    .filter(fragment -> fragment instanceof AppActionCallbacks)
                    .ifPresent(fragment -> ((AppActionCallbacks) fragment).onRetry());
        }

        @Override
        public void onNotifyFromBackstack() {

        }

        @Override
        public void onNotifyToBackstack(boolean bottomNavResetRequired) {

        }

        @Override
        public boolean onReselect(SelectionModel selectionModel) {
            return false;
        }
    }

    /**
     * provideViewPager receives only the visible columns and the initial position, which may be
     * -1.
     */
    public interface AppColumnLayoutHooks extends AppBasicLayoutHooks {
        ViewPager provideViewPager(List<Column> columns, int current);
    }

    /**
     * Layout arguments read by onInitFragment and onInitTabView, plus whether the bottom
     * navigation may hide on scroll.
     */
    public interface AppBasicLayoutHooks {
        Args provideLayoutArgs();

        boolean isBottomNavigationCollapsible();
    }

    /**
     * onNotifyToBackstack goes to the fragment leaving the top, onNotifyFromBackstack to the one
     * uncovered by a pop, and onReselect returns true when it handles a tab reselection.
     */
    public interface AppActionCallbacks {
        void onRetry();

        void onNotifyFromBackstack();

        void onNotifyToBackstack(boolean bottomNavResetRequired);

        boolean onReselect(SelectionModel selectionModel);
    }

    /**
     * Supplies the text shown in the debug location label.
     */
    public interface AppInfoHooks {
        String getLocation();
    }

}
