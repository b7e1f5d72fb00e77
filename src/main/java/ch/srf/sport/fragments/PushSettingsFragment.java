/*
 * Shows push notification settings either at the root level or for one nested level given by a
 * breadcrumb path. At the root it shows a "sport" JSON setting and the sport push entry, then
 * appends the football and hockey results settings built asynchronously by PushSettingsBuilder; a
 * breadcrumb switches to a child adapter. A change of a JSON setting's value either opens a deeper
 * level through AddPushSettingsCommand or removes the setting when it has no values left. Pending
 * changes in the named SettingsStore are persisted in onStop.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.analytics.PendingEvent;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.core.util.StringResource;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.adapters.AbstractSettingsAdapter;
import ch.srf.sport.adapters.SettingsAdapter;
import ch.srf.sport.adapters.SettingsChildAdapter;
import ch.srf.sport.analytics.PushSettingsViewEvent;
import ch.srf.sport.commands.impl.AddPushSettingsCommand;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SelectionModel;
import ch.srf.sport.model.live.apimodels.SportType;
import ch.srf.sport.settings.Setting;
import ch.srf.sport.settings.SettingsStore;
import ch.srf.sport.settings.json.JsonValue;
import ch.srf.sport.settings.json.JsonValueItem;
import ch.srf.sport.util.PushSettingsBuilder;

import java.util.HashMap;
import java.util.Map;

public class PushSettingsFragment extends AbstractToolbarFragment<PushSettingsFragment.ViewHolder> {

    /**
     * Path of the nested level shown; null means the root level.
     */
    private Setting.Path breadcrumb;
    /**
     * Name of the settings store; when null, onStop persists nothing.
     */
    private String store;

    static class ViewHolder extends AbstractToolbarFragment.ViewHolder {
        RecyclerView recyclerView;

        public ViewHolder(@NonNull ViewGroup parent, View content, View header) {
            super(parent, content, header);

            recyclerView = parent.findViewById(R.id.fragment_push_settings_recycler_view);
        }
    }

    /**
     * Every instance gets the push menu item under the key "push_settings" and has back navigation
     * enabled.
     */
    public static PushSettingsFragment newInstance(Context context, String store, Setting.Path breadcrumb) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("ch.srf.sport.MENU_ITEM", new MenuItem(context.getString(R.string.action_push), "push_settings"));
        arguments.putSerializable("ch.srf.sport.SETTING_PATH", breadcrumb);
        arguments.putBoolean("ch.srf.sport.IS_BACK_ENABLED", true);
        arguments.putString("ch.srf.sport.SETTINGS_STORE", store);

        return FragmentUtil.instantiateFragment(context, PushSettingsFragment.class, arguments);
    }

    /**
     * Configures the results push settings for football and hockey at the given breadcrumb;
     * setupRecyclerView builds and consumes one on every setup.
     */
    public static PushSettingsBuilder newPushSettingsBuilder(Context context, Setting.Path breadcrumb) {
        return new PushSettingsBuilder()
                .in(context)
                .forBreadcrumb(breadcrumb)
                .forName("results")
                .forSportKeys(SportType.FOOTBALL.getSportKey(), SportType.HOCKEY.getSportKey())
                .withTexts("base", R.string.fragment_push_live_label, 0, R.string.fragment_push_live_description)
                .withTexts("add", R.string.fragment_push_live_add_label, 0, 0)
                .withTexts("selected", R.string.fragment_push_live_selected_label, 0, 0)
                .withTexts("sport", 0, 0, R.string.fragment_push_live_sports_description)
                .withSortOffset(200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, store and breadcrumb stay null, so the root level is shown and
        // nothing is persisted.
        if (getArguments() != null) {
            store = getArguments().getString("ch.srf.sport.SETTINGS_STORE");
            breadcrumb = (Setting.Path) getArguments().getSerializable("ch.srf.sport.SETTING_PATH");
        }

        ConfigManager configManager = SrfSportApplication.getSportApi().getConfigManager();
        // When the config reports that the push card should be shown, opening this screen calls
        // setPushActivated.
        if (configManager.getShouldShowPushCard()) {
            configManager.setPushActivated();
        }

        setCurrent(false, null);
        setPendingEvent(new PendingEvent(PushSettingsViewEvent.class));
    }

    @Override
    public void onStart() {
        super.onStart();

        final SelectionModel selectionModel = AppController.of(this).getCurrentSelectionModel();
        final String sportKey = selectionModel.getMenuItem().getLabel();
        setAnalyticsData(sportKey, breadcrumb, getContext());
        // Rebinds all rows of the adapter set in onViewCreated each time the screen starts again.
        viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (store != null) {
            // persist pending changes
            SettingsStore.getInstance(store).persist();
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, View header, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_push_settings, container, false);
        return new PushSettingsFragment.ViewHolder(container, content, header);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView(viewHolder);
    }

    @Override
    public void onNotifyFromBackstack() {
        super.onNotifyFromBackstack();

        // Only the root level is rebuilt on return from the back stack; a nested level keeps its
        // items.
        if (breadcrumb == null) {
            setupRecyclerView(viewHolder);
        }
    }

    @Override
    public void scrollTop(boolean smoothScroll) {
        viewHolder.recyclerView.scrollToPosition(0);
    }

    @Override
    public String getLocation() {
        return getClass().getSimpleName();
    }

    /**
     * Builds the adapter for the current level, adds the fixed root entries synchronously, and
     * appends the builder's items when they arrive.
     */
    private void setupRecyclerView(PushSettingsFragment.ViewHolder viewHolder) {
        final AbstractSettingsAdapter adapter;
        if (breadcrumb != null) {
            adapter = new SettingsChildAdapter(getContext(), getPropertyTouchedListeners());
        } else {
            adapter = new SettingsAdapter(getContext(), getPropertyTouchedListeners());
        }

        final RecyclerView recyclerView = viewHolder.recyclerView;
        // an adapter of the same type is already set: keep it until the new items are loaded
        final boolean containsAdapter = (recyclerView.getAdapter() != null) && (recyclerView.getAdapter().getClass() == adapter.getClass());

        // The root level starts with a "sport" JSON setting holding "{}" and the sport push entry,
        // before the builder's items.
        if (breadcrumb == null) {
            Setting<String> customSetting = new Setting<>("sport", "json",
                    new StringResource(R.string.push_settings_notifications), null, null, 100, "{}");
            adapter.addItem(customSetting);

            adapter.addItem(PushSettingsBuilder.buildSportPush());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // On first setup the new adapter is shown immediately; when an adapter of the same class
        // is already set, the old one stays until the builder delivers.
        if (!containsAdapter) {
            recyclerView.setAdapter(adapter);
        }

        newPushSettingsBuilder(recyclerView.getContext(), breadcrumb)
                .build()
                .then(list -> {
                    // A null result leaves the current items unchanged.
                    if (list == null) {
                        return;
                    }

                    // Swaps in the new adapter, which already holds the root entries, then appends
                    // the builder's items to whichever adapter is current.
                    if (containsAdapter) {
                        recyclerView.setAdapter(adapter);
                    }

                    ((AbstractSettingsAdapter) recyclerView.getAdapter()).addItems(list);
                });
    }

    /**
     * Listeners are keyed by setting type; only "json" settings get one here.
     */
    private Map<String, Setting.OnPropertyTouchedListener> getPropertyTouchedListeners() {
        Map<String, Setting.OnPropertyTouchedListener> touchedListeners = new HashMap<>();
        touchedListeners.put("json", (setting, property, oldValue, newValue) -> {
            // only react to changes of the value property
            if (!"value".equals(property)) {
                return;
            }

            Setting setting1 = (Setting) setting;
            // The new value is parsed as JSON to find the selected item and the remaining values.
            JsonValue jsonValue = JsonValue.from((String) newValue);
            JsonValueItem selected = jsonValue.findSelectedItem();
            // A setting with children and a selection opens the next level; a searchable selection
            // replaces the path's last segment with contest ".*" and competitor set to the
            // selected key.
            if (setting1.hasChildren() && !TextUtils.isEmpty(jsonValue.getSelected())) {
                Setting.Path path = setting1.getPath();

                if (selected != null && selected.getSearchable()) {
                    path.pop();
                    path.append("contest", ".*");
                    path.append("competitor", selected.getKey());
                }

                commandRecipient.launch(new AddPushSettingsCommand(getContext(), store, path), false);
            } else if (jsonValue.getValues().size() == 0) {
                AbstractSettingsAdapter adapter = (AbstractSettingsAdapter) viewHolder.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.removeItem(setting1);
                }
            }
        });
        return touchedListeners;
    }
}
