/*
 * Shows the "more" menu as a list: menu items from the config plus a trailing non-clickable label,
 * without hidden items and without the dev settings entry outside dev mode. A tap on a clickable
 * item either opens an external app, with a Google Play command for its package attached through
 * alter, or navigates inside the app through AppController. An ExternalAppsObservable, registered
 * in onViewCreated and unregistered in onDestroyView, feeds the adapter's external-apps observer.
 * Reselecting the tab scrolls back to the top when the list is scrolled, otherwise the superclass
 * handles it.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.srf.android.analytics.PendingEvent;
import ch.srf.android.analytics.event.app.AppPageViewEvent;
import ch.srf.android.basic.Optional;
import ch.srf.android.core.activity.command.OpenGooglePlay;
import ch.srf.android.core.activity.command.OpenSrfApp;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.eco.observer.ExternalAppsObservable;
import ch.srf.sport.Constants;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.adapters.MoreAdapter;
import ch.srf.sport.fragments.listener.OnArrayAdapterClickListener;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SelectionModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoreFragment extends AbstractToolbarFragment<MoreFragment.ViewHolder> implements OnArrayAdapterClickListener {

    /**
     * Set in onViewCreated; onClick returns early while it is still null.
     */
    private ListView menuItemList;

    /**
     * Registered against the context in onViewCreated; onDestroyView unregisters it and clears the
     * field.
     */
    private ExternalAppsObservable observable;

    public static MoreFragment newInstance(Context context, MenuItem menuItem, boolean isBackEnabled) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
        arguments.putBoolean("ch.srf.sport.IS_BACK_ENABLED", isBackEnabled);

        return FragmentUtil.instantiateFragment(context, MoreFragment.class, arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrent(false, null);

        setPendingEvent(new PendingEvent(AppPageViewEvent.class));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Analytics data is tagged with the label of the currently selected menu item.
        final SelectionModel selectionModel = AppController.of(this).getCurrentSelectionModel();
        final String sportKey = selectionModel.getMenuItem().getLabel();
        setAnalyticsData(sportKey);
    }

    @Override
    public void onNotifyFromBackstack() {
        super.onNotifyFromBackstack();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        menuItemList = view.findViewById(R.id.more_fragment);

        // Hidden items are dropped here, after getMenuItems has appended the label and removed the
        // dev entry, so adapter indices refer to this filtered list.
        List<MenuItem> filteredList = new ArrayList<>();
        for (MenuItem item : getMenuItems()) {
            if (!item.getHidden()) {
                filteredList.add(item);
            }
        }

        MoreAdapter adapter = new MoreAdapter(getActivity(), filteredList, this);

        menuItemList.setAdapter(adapter);

        // The receiver is registered and the adapter's observer attached before fetchApps, so the
        // observer is in place when the fetch runs.
        observable = new ExternalAppsObservable();
        observable.registerReceiver(requireContext());
        observable.addObserver(adapter.getExternalAppsObserver());
        observable.fetchApps();
    }

    @Override
    public void onDestroyView() {
        if (observable != null) {
            observable.unregisterReceiver(requireContext());
            observable = null;
        }
        super.onDestroyView();
    }

    @Override
    public String getLocation() {
        return getClass().getSimpleName();
    }

    @Override
    public void scrollTop(boolean smoothScroll) {
        // Jumps to the first item after any header; smoothScroll is not used here.
        ListView listView = (ListView) viewHolder.contentView;
        listView.setSelectionAfterHeaderView();
    }

    @Override
    public boolean onReselect(SelectionModel prevSel) {
        if (viewHolder != null) {
            ListView listView = (ListView) viewHolder.contentView;
            // Scroll offset is estimated as the first row's hidden part plus the rows above it,
            // assuming equal row heights. Example: first visible position 2, height 100, top -30
            // gives 30 + 200 = 230, so the list scrolls up; at the top it gives 0 and with no rows
            // it stays -1, both deferring to the superclass.
            View c = listView.getChildAt(0);
            int scrollY = -1;
            if (c != null) {
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                scrollY = -c.getTop() + firstVisiblePosition * c.getHeight();
            }
            if (scrollY > 0) {
                scrollTop(true);
            } else {
                return super.onReselect(prevSel);
            }
        } else {
            // Without a view holder there is no list to scroll, so the reselect is reported as not
            // handled.
            return false;
        }
        return true;
    }

    @Override
    protected MoreFragment.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, View header, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_more, container, false);
        return new MoreFragment.ViewHolder(container, content, header);
    }

    public static class ViewHolder extends AbstractToolbarFragment.ViewHolder {
        public ViewHolder(@NonNull ViewGroup parent, View content, View header) {
            super(parent, content, header);
        }
    }

    @Override
    public void onClick(int index) {
        if (menuItemList == null) {
            return;
        }

        ListAdapter adapter = menuItemList.getAdapter();
        // The index refers to the adapter, which holds the filtered list, not the one from
        // getMenuItems.
        MenuItem menuItem = (MenuItem) adapter.getItem(index);

        // The appended label item is non-clickable and stops here.
        if (!menuItem.getClickable()) {
            return;
        }

        // An external app needs a package id; otherwise the item is handled as in-app navigation,
        // tagged with the source "Burger-Navigation".
        if ((menuItem.getExternalApp() != null) && (menuItem.getExternalApp().getPackageId() != null)) {
            new OpenSrfApp(menuItem.getExternalApp())
                    .alter(new OpenGooglePlay(menuItem.getExternalApp().getPackageId()))
                    .launch(getActivity());
        } else {
            final AppController controller = AppController.of(this);
            controller.navigateTo(menuItem, Optional.Companion.empty(), "Burger-Navigation");
        }
    }

    /**
     * Returns an empty list when the fragment has no context, since the label text needs one.
     */
    private List<MenuItem> getMenuItems() {
        Context context = getContext();
        if (context == null) {
            return new ArrayList<>();
        }

        // Non-clickable label entry appended to the list
        MenuItem fakeItem = new MenuItem(context.getString(R.string.menu_item_more_srf), "menu_label");
        fakeItem.setClickable(false);

        // The list returned by the config manager is modified in place by the add and remove
        // below.
        List<MenuItem> items = SrfSportApplication.getSportApi().getConfigManager().getMoreMenuItems();
        items.add(fakeItem);

        // Remove the dev settings menu item if not in dev mode
        for (Iterator<MenuItem> iterator = items.iterator(); iterator.hasNext(); ) {
            MenuItem item = iterator.next();

            // The item's key is used as a regular expression that must match the whole text
            // "dev_settings"; for a plain key this is equality.
            if ("dev_settings".matches(item.getKey())) {
                if (!Constants.IS_DEV_MODE) {
                    iterator.remove();
                }
            }
        }

        return items;
    }
}
