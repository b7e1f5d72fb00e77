/*
 * Fills a list-style menu with MenuItem rows of four kinds: regular entries, external app entries,
 * dividers and a title label, chosen per item in getItemViewType. getView inflates the matching
 * layout on first use, keeps its Holder in the view's tag and the item under R.id.model_holder,
 * from which the accessibility delegate builds a content description. ExternalAppItemsObserver
 * turns each received app whose package id differs from SrfApp.SPORT.prod into a MenuItem and
 * replaces the external entries added previously. Clicks are forwarded by position to the
 * OnArrayAdapterClickListener.
 */
package ch.srf.sport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.srf.android.core.helper.GlideHelper;
import ch.srf.android.eco.SrfApp;
import ch.srf.android.eco.entity.ExternalApp;
import ch.srf.android.eco.observer.AbstractExternalAppsObserver;
import ch.srf.sport.R;
import ch.srf.sport.accessbility.DynamicContentDescription;
import ch.srf.sport.fragments.listener.OnArrayAdapterClickListener;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.theme.Themes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class MoreAdapter extends ArrayAdapter<MenuItem> {

    private final OnArrayAdapterClickListener onArrayAdapterClickListener;
    /**
     * External entries added last, kept so the next update can remove exactly them before adding
     * new ones.
     */
    private List<MenuItem> externalAppItems;
    private ExternalAppItemsObserver externalAppsObserver = new ExternalAppItemsObserver();

    public MoreAdapter(Context context, List<MenuItem> items, OnArrayAdapterClickListener onArrayAdapterClickListener) {
        super(context, R.layout.item_more_menu, items);
        this.onArrayAdapterClickListener = onArrayAdapterClickListener;
    }

    @Override
    public @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {
        Holder holder;
        MenuItem item = getItem(position);

        // A view is inflated only when none is recycled; a recycled view is of the same type and
        // already carries its holder in its tag.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case 1: {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_more_menu_external_apps, parent, false);

                    holder = new ExternalAppHolder(convertView);
                    break;
                }
                case 2: {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_more_menu_divider, parent, false);
                    holder = new MoreHolderDivider();
                    // The item is marked non-clickable only when its view is first inflated;
                    // isEnabled then reports it as disabled.
                    if (item != null) {
                        item.setClickable(false);
                    }
                    break;
                }
                case 3: {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_more_menu_external_apps_title, parent, false);
                    holder = new MoreHolderTitle(convertView);
                    if (item != null) {
                        item.setClickable(false);
                    }
                    break;
                }
                case 0:
                default: {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_more_menu, parent, false);

                    holder = new MoreHolder(convertView);
                    break;
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The item goes under its own key because the plain tag already holds the holder.
        convertView.setTag(R.id.model_holder, item);
        convertView.setAccessibilityDelegate(new AccessbilityDelegate());

        // The position is captured at bind time and passed as is to the listener.
        convertView.setOnClickListener(v -> onArrayAdapterClickListener.onClick(position));

        if (holder != null) {
            holder.adaptView(item);
        }

        return convertView;
    }

    /**
     * Null items and items whose clickable flag is false are disabled.
     */
    @Override
    public boolean isEnabled(int position) {
        MenuItem item = getItem(position);
        return item != null && item.getClickable();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the four values 0 to 3 that getItemViewType returns.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        MenuItem item = getItem(position);

        if (item == null) {
            return 0;
        }

        if (item.getExternalApp() != null) {
            return 1;
        } else if ("menu_divider".equals(item.getKey())) {
            return 2;
        } else if ("menu_label".equals(item.getKey())) {
            return 3;
        }

        return 0;
    }

    /**
     * Removes each previous external entry through ArrayAdapter.remove, then appends the new ones
     * after all current items; on the first call there is nothing to remove.
     */
    private void updateExternalAppItems(List<MenuItem> items) {
        if (externalAppItems != null) {
            for (MenuItem externalAppItem : externalAppItems) {
                remove(externalAppItem);
            }
        }

        externalAppItems = items;
        addAll(externalAppItems);
    }

    public ExternalAppItemsObserver getExternalAppsObserver() {
        return externalAppsObserver;
    }

    private static class MoreHolder implements Holder {
        final ImageView moreMenuIcon;
        final TextView moreMenuItemText;

        MoreHolder(View v) {
            moreMenuIcon = v.findViewById(R.id.more_menu_item_icon);
            moreMenuItemText = v.findViewById(R.id.more_menu_item_text);
        }

        public void adaptView(MenuItem item) {
            // The icon resource is chosen by Themes from the item.
            moreMenuIcon.setImageResource(Themes.getBottomOrBurgerMenuIcon(item));

            moreMenuItemText.setText(item.getLabel());
        }
    }

    private static class MoreHolderDivider implements Holder {
        MoreHolderDivider() {
        }

        /**
         * A divider has no content to fill in.
         */
        public void adaptView(MenuItem item) {

        }
    }

    /**
     * Not static because it needs the adapter's context for image loading and the install check.
     */
    private class ExternalAppHolder implements Holder {
        final TextView appNameTv;
        final ImageView logoIv;
        final TextView openTv;

        ExternalAppHolder(View v) {
            appNameTv = v.findViewById(R.id.external_app_name_tv);
            logoIv = v.findViewById(R.id.external_app_logo_iv);
            openTv = v.findViewById(R.id.external_app_open_btn);
        }

        /**
         * The logo comes from a fixed name-to-drawable map; an app name missing from the map gets
         * no logo load.
         */
        public void adaptView(MenuItem item) {
            ExternalApp externalApp;
            HashMap<String, Integer> map = new HashMap<>();
            map.put("SRF News", R.drawable.ext_app_icon_news);
            map.put("Play SRF", R.drawable.ext_app_play_icon);
            map.put("SRF Meteo", R.drawable.ext_app_meteo_icon);

            // Only type 1 rows reach this holder, and those items always carry an external app.
            externalApp = item.getExternalApp();
            String appName = externalApp.getName();

            Integer integer = map.get(appName);

            appNameTv.setText(appName);
            if (integer != null) {
                new GlideHelper().with(getContext()).load(integer.intValue()).into(logoIv).done();
            }
            openTv.setText(externalApp.getInstalledText());

            // The open label is shown as selected when the app is installed.
            openTv.setSelected(SrfApp.forExternalApp(externalApp, getContext()).isInstalled());
        }
    }

    interface Holder {
        void adaptView(MenuItem item);
    }

    /**
     * Its constructor is private, so the only instance is the one held in externalAppsObserver.
     */
    public class ExternalAppItemsObserver extends AbstractExternalAppsObserver {

        private ExternalAppItemsObserver() {
        }

        @Override
        protected void updateExternalAppItems(Observable o, List<ExternalApp> appList) {
            List<MenuItem> items = new ArrayList<>();

            for (ExternalApp externalApp : appList) {
                // Apps whose package id equals SrfApp.SPORT.prod get no menu entry; getPackageId
                // must be non-null here.
                if (!externalApp.getPackageId().equals(SrfApp.SPORT.prod)) {
                    MenuItem externalAppMenuItem = new MenuItem(externalApp.getName());
                    externalAppMenuItem.setExternalApp(externalApp);

                    items.add(externalAppMenuItem);
                }
            }

            MoreAdapter.this.updateExternalAppItems(items);
        }
    }

    private static class MoreHolderTitle implements Holder {
        final TextView title;

        MoreHolderTitle(View v) {
            title = v.findViewById(R.id.title);
        }

        public void adaptView(MenuItem item) {
            title.setText(item.getLabel());
        }
    }

    /**
     * Reads the item stored under R.id.model_holder and, when it implements
     * DynamicContentDescription, sets the view's content description from it.
     */
    private static final class AccessbilityDelegate extends View.AccessibilityDelegate {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            // The description is refreshed each time node info is built for the row.
            super.onInitializeAccessibilityNodeInfo(host, info);

            Object tag = host.getTag(R.id.model_holder);
            if (tag instanceof DynamicContentDescription) {
                DynamicContentDescription model = (DynamicContentDescription) tag;
                host.setContentDescription(model.getContentDescription(host.getContext()));
            }
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            // The child's description is refreshed before its event is sent on, and the event is
            // then handled as usual.
            Object tag = child.getTag(R.id.model_holder);
            if (tag instanceof DynamicContentDescription) {
                DynamicContentDescription model = (DynamicContentDescription) tag;
                child.setContentDescription(model.getContentDescription(child.getContext()));
            }
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }
}
