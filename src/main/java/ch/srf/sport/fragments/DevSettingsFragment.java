/*
 * Builds a developer settings screen by hand: a push channel id row that copies the id on long
 * press, an environment spinner, a profiler switch and a field for the shortcut measurement max
 * age. Each row's view holder inflates its layout and appends it to the content container at once,
 * so the call order in onCreateViewHolder is the order on screen. Changing the environment loads
 * the configuration for it; on success the app restarts from its launch intent, and on failure the
 * spinner goes back. onStart publishes a page view event.
 */
package ch.srf.sport.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import ch.srf.android.Srf;
import ch.srf.android.analytics.event.app.AppPageEvent;
import ch.srf.android.analytics.event.app.AppPageViewEvent;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Environment;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.shortcut.ShortcutManager;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.adapters.delegates.setting.AbstractSettingAdapterDelegate;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SelectionModel;
import ch.srf.sport.theme.Themes;

import com.urbanairship.UAirship;

public class DevSettingsFragment extends AbstractToolbarFragment<DevSettingsFragment.ViewHolder> {

    /**
     * The array order defines the spinner entries and the position mapping: 0 is Prod, 1 Stage, 2
     * Test.
     */
    private static final Environment[] environments = {Environment.Prod, Environment.Stage, Environment.Test};

    /**
     * Opens with back navigation enabled.
     */
    public static DevSettingsFragment newInstance(Context context, MenuItem menuItem) {
        return newInstance(context, menuItem, true);
    }

    /**
     * Makes its own menu item from the localized dev options label and the key "dev_settings".
     */
    public static DevSettingsFragment newInstance(Context context, boolean isBackEnabled) {
        ResourceHelper resourceHelper = ContextUtil.getResourceHelper(context);
        return newInstance(context, new MenuItem(resourceHelper.getString(R.string.action_dev_options), "dev_settings"), isBackEnabled);
    }

    public static DevSettingsFragment newInstance(Context context, MenuItem menuItem, boolean isBackEnabled) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
        bundle.putBoolean("ch.srf.sport.IS_BACK_ENABLED", isBackEnabled);
        return FragmentUtil.instantiateFragment(context, DevSettingsFragment.class, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();

        SelectionModel selectionModel = AppController.of(this).getCurrentSelectionModel();
        // The event label comes from the controller's current selection, not from this fragment's
        // MENU_ITEM argument.
        new AppPageViewEvent<>(new AppPageEvent.Dto(selectionModel.getMenuItem().getLabel())).publish(getContext());
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup contentContainer, View topBarContainer, Bundle savedInstanceState) {
        // With attachToRoot true, inflate returns contentContainer itself, so the content lookup
        // searches the whole container.
        View view = inflater.inflate(R.layout.fragment_settings, contentContainer, true);
        View content = view.findViewById(R.id.settings_develop_content);
        onCreateDeviceInfoSetting(content, inflater);
        ViewHolderSpinner vh = onCreateEnvironmentSetting(content, inflater);
        // Clears only the top padding of the environment row's title and keeps its other sides.
        vh.title.setPadding(vh.title.getPaddingLeft(), 0, vh.title.getPaddingRight(), vh.title.getPaddingBottom());
        onCreateProfilerSetting(content, inflater);
        onCreateShortcutSettings(content, inflater);
        return new ViewHolder(contentContainer, content, topBarContainer);
    }

    @Override
    public String getLocation() {
        return getClass().getSimpleName();
    }

    private ViewHolderSpinner onCreateEnvironmentSetting(View content, LayoutInflater inflater) {
        ViewHolderSpinner vh = new ViewHolderSpinner(inflater, (ViewGroup) content);
        vh.title.setText(R.string.developer_option_environment_title);
        vh.description.setText(R.string.developer_option_environment_description);
        vh.label.setText(R.string.developer_option_environment_label);
        // The spinner shows each Environment through its toString.
        ArrayAdapter<Environment> adapter = new ArrayAdapter<>(content.getContext(), android.R.layout.simple_spinner_item, environments);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vh.control.setAdapter(adapter);
        // Building the listener also selects the active environment, which needs the adapter to be
        // set first.
        vh.control.setOnItemSelectedListener(new EnvironmentSelectionAdapter(vh));
        return vh;
    }

    private ViewHolderInfo onCreateDeviceInfoSetting(View content, LayoutInflater inflater) {
        ViewHolderInfo vh = new ViewHolderInfo(inflater, (ViewGroup) content);
        vh.title.setText(R.string.developer_option_deviceinfo_title);
        vh.description.setText(R.string.developer_option_deviceinfo_description);
        vh.label.setVisibility(View.GONE);
        vh.control.setText(UAirship.shared().getChannel().getId());

        // The id is read again at copy time. A missing clipboard leaves the long press unconsumed
        // and shows no toast.
        vh.control.setOnLongClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) content.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("deviceId", UAirship.shared().getChannel().getId());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), R.string.copied_device_id, Toast.LENGTH_LONG).show();
                return true;
            }
            return false;
        });

        return vh;
    }

    private ViewHolderSwitch onCreateProfilerSetting(View content, LayoutInflater inflater) {
        ViewHolderSwitch vh = new ViewHolderSwitch(inflater, (ViewGroup) content);
        vh.title.setText(R.string.developer_option_profiler_title);
        vh.description.setText(R.string.developer_option_profiler_description);
        vh.label.setText(R.string.developer_option_profiler_label);

        vh.label.setOnLongClickListener(v -> {
            // Long press on the label opens the profiler configuration popup and is consumed only
            // if a popup came back.
            android.widget.PopupMenu view = Profiler.getConfiguration().showPopup(v);
            return view != null;
        });

        // The initial state is set before the listener exists, so it is not written back to the
        // profiler configuration.
        vh.control.setChecked(Profiler.getConfiguration().isEnabled());
        vh.control.setOnCheckedChangeListener((buttonView, isChecked) -> Profiler.getConfiguration().setEnabled(isChecked));
        return vh;
    }

    private ViewHolderText onCreateShortcutSettings(View content, LayoutInflater inflater) {
        final ShortcutManager manager = ShortcutManager.getInstance(content.getContext());
        ViewHolderText vh = new ViewHolderText(inflater, (ViewGroup) content);

        vh.title.setText("Shortcut Max Age");
        vh.description.setText("Maximales Alter in Minuten von Messungen für Shortcuts. Messungen, die älter sind, werden gelöscht.");
        vh.label.setText("Minuten:");
        vh.control.setInputType(InputType.TYPE_CLASS_NUMBER);
        vh.control.setText(String.valueOf(manager.getGlobalConfig().getMaxMeasurementAgeInMinutes()));
        // The watcher is added after setText, so the initial value is not saved again.
        vh.control.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Each edit is parsed and saved at once: typing "1" then "15" saves 1, then 15.
                // Empty text, non-digits or a value beyond int range throw NumberFormatException,
                // which is logged while the last saved value stays.
                try {
                    manager.getGlobalConfig().setMaxMeasurementAgeInMinutes(Integer.parseInt(s.toString()));
                } catch (NumberFormatException e) {
                    LogHelper.log(this, LogHelper.WARN, "Invalid dev settings input");
                }
            }
        });

        return vh;
    }

    @Override
    public void scrollTop(boolean smooth) {
        // Scrolls only the content view back to its origin; the smooth flag is not used.
        viewHolder.contentView.scrollTo(0, 0);
    }

    /**
     * Switches the environment from the spinner and undoes the spinner choice when loading fails.
     */
    static class EnvironmentSelectionAdapter implements AdapterView.OnItemSelectedListener {
        private final ViewHolderSpinner viewHolder;
        /**
         * The index of the environment active when the row was built, used to put the spinner back
         * after a failed switch.
         */
        private final int selectedIndex;

        EnvironmentSelectionAdapter(ViewHolderSpinner viewHolder) {
            this.viewHolder = viewHolder;
            this.selectedIndex = ArrayUtils.indexOf(environments, Environment.get());
            this.viewHolder.control.setSelection(this.selectedIndex);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            final Environment environment = environments[position];
            // Picking the environment already active does nothing, such as the selection made in
            // the constructor.
            if (Environment.is(environment)) return;

            final ConfigManager configManager = SrfSportApplication.getSportApi().getConfigManager();
            // The load runs asynchronously. On success the environment is stored, the themes are
            // set up again from the new main menu items, and the launch intent is started with
            // CLEAR_TOP and CLEAR_TASK to restart the app.
            configManager.loadConfiguration(environment).then((Defer.OnDone<Boolean>) success -> {
                if (success) {
                    Srf.Configuration.setEnvironment(environment.toString());
                    Themes.onGlobalInit(configManager.getMainMenuItems(), view.getContext());
                    Intent intent = view.getContext().getPackageManager().getLaunchIntentForPackage(view.getContext().getPackageName());
                    if (intent != null) {
                        int mFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                        intent.addFlags(mFlags);
                    }
                    view.getContext().startActivity(intent);
                } else {
                    Toast.makeText(view.getContext(), "Error while config update!", Toast.LENGTH_SHORT).show();
                    // The spinner goes back to the index saved at construction, which is the
                    // active environment, so the selection this causes returns early.
                    viewHolder.control.setSelection(this.selectedIndex);
                }
            });

            new StringBuilder().append("User switches env to [").append(environment).append("]");
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    public static class ViewHolder extends AbstractToolbarFragment.ViewHolder {
        public ViewHolder(ViewGroup container, View contentView, View topBarContainer) {
            super(container, contentView, topBarContainer);
        }
    }

    /**
     * Each row holder inflates with attachToRoot false and then adds its itemView to the parent
     * itself, so a row appears where it was created.
     */
    static class ViewHolderText extends AbstractSettingAdapterDelegate.ViewHolder<EditText> {
        ViewHolderText(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout._settings_item_text, parent, false));
            parent.addView(itemView);
        }
    }

    /**
     * Row with a primary-style switch as its control.
     */
    static class ViewHolderSwitch extends AbstractSettingAdapterDelegate.ViewHolder<SwitchCompat> {
        ViewHolderSwitch(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout._settings_item_switch_primary, parent, false));
            parent.addView(itemView);
        }
    }

    /**
     * Row with a spinner as its control.
     */
    static class ViewHolderSpinner extends AbstractSettingAdapterDelegate.ViewHolder<Spinner> {
        ViewHolderSpinner(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout._settings_item_spinner, parent, false));
            parent.addView(itemView);
        }
    }

    /**
     * Read-only text row; the device info row uses it for the channel id.
     */
    static class ViewHolderInfo extends AbstractSettingAdapterDelegate.ViewHolder<TextView> {
        ViewHolderInfo(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout._settings_item_text_readonly, parent, false));
            parent.addView(itemView);
        }
    }

    /**
     * Reduces TextWatcher to a one-argument callback; the before and after notifications are
     * ignored.
     */
    private abstract static class SimpleTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes on only the new text and drops the start, before and count positions.
            onTextChanged(s);
        }

        public abstract void onTextChanged(CharSequence s);

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
