/*
 * Base RecyclerView delegate for a list of settings. It claims each row whose setting type equals
 * getSupportedDatatype and inflates getLayout for it. On bind it loads the setting and attaches a
 * listener. It builds an ActionDelegate that stores new values, then hands the stored or default
 * value to the subclass's onBindControl. After that it binds the label, title and description. It
 * sets spacing, icon, first-row padding and search visibility, and registers the row with the
 * dependency processor.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.component.helper.ViewBindingHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.sport.R;
import ch.srf.sport.settings.Setting;
import ch.srf.sport.settings.SettingResource;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSettingAdapterDelegate<Control extends View, Value> extends AdapterDelegate<List<Setting>> {


    protected Context context;

    SettingsDependencyProcessor settingsDependencyProcessor;

    /**
     * Keyed by setting type; withPropertyTouchedListeners merges into this map, so repeated calls
     * add or overwrite keys instead of replacing it.
     */
    Map<String, Setting.OnPropertyTouchedListener> propertyTouchedListeners = new HashMap<>();


    public AbstractSettingAdapterDelegate(Context context) {
        this.context = context;
    }

    public AbstractSettingAdapterDelegate<Control, Value> withDependencyProcessor(SettingsDependencyProcessor settingsDependencyProcessor) {
        this.settingsDependencyProcessor = settingsDependencyProcessor;
        return this;
    }

    public AbstractSettingAdapterDelegate<Control, Value> withPropertyTouchedListeners(Map<String, Setting.OnPropertyTouchedListener> propertyTouchedListeners) {
        this.propertyTouchedListeners.putAll(propertyTouchedListeners);
        return this;
    }

    @Override
    public boolean isForViewType(@NonNull List<Setting> items, int position) {
        Setting setting = items.get(position);
        // A null setting never matches any delegate of this kind.
        return setting != null && getSupportedDatatype().equals(setting.getType());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(getLayout(), parent, false));
    }


    @Override
    protected void onBindViewHolder(@NonNull List<Setting> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        Setting setting = items.get(position);

        // Loads the setting before any value or resource is read from it.
        if (!setting.isLoaded()) {
            setting.load();
        }

        ViewHolder<Control> viewHolder = (ViewHolder<Control>) holder;

        // Looked up by setting type, not by name.
        Setting.OnPropertyTouchedListener listener = propertyTouchedListeners.get(setting.getType());

        if (listener != null) {
            setting.setOnPropertyTouchedListener(listener);
        }


        // Captures this row's setting; every change writes the value, persists it with store(),
        // and re-evaluates dependencies. ActionAdapter, for example, calls it with the model
        // serialized to a JSON string.
        ActionDelegate<Value> actionDelegate = (Value value) -> {

            setting.setValue(value);
            setting.store();

            if (settingsDependencyProcessor != null) {
                settingsDependencyProcessor.evalDependencies();
            }

        };


        // Unchecked cast: the stored value must already be of this delegate's Value type.
        Value value = (Value) setting.getValue();

        // Falls back to the default value when nothing is stored; the value may still be null if
        // both are null.
        this.onBindControl(viewHolder, setting, value != null ? value : (Value) setting.getDefaultValue(), actionDelegate);

        ViewBindingHelper viewBindingHelper = new ViewBindingHelper();

        SettingResource settingResource = new SettingResource(setting).in(context);

        viewBindingHelper.bindTextView(viewHolder.label, settingResource.getLabel());
        viewBindingHelper.bindTextView(viewHolder.title, settingResource.getTitle());
        viewBindingHelper.bindTextView(viewHolder.description, settingResource.getDescription());

        // When all four views exist, spacing is hidden if title and description are both gone. It
        // is also hidden when title and label are visible and description is gone. Otherwise it is
        // shown.
        if (viewHolder.title != null && viewHolder.description != null && viewHolder.label != null && viewHolder.spacing != null) {

            if (View.GONE == viewHolder.title.getVisibility() && View.GONE == viewHolder.description.getVisibility()) {
                viewHolder.spacing.setVisibility(View.GONE);
            } else if (viewHolder.title.getVisibility() == View.VISIBLE && View.GONE == viewHolder.description.getVisibility() && viewHolder.label.getVisibility() == View.VISIBLE) {
                viewHolder.spacing.setVisibility(View.GONE);
            } else {
                viewHolder.spacing.setVisibility(View.VISIBLE);
            }

        } else if (viewHolder.spacing != null) {
            // A layout without one of title, description or label always shows the spacing.
            viewHolder.spacing.setVisibility(View.VISIBLE);
        }

        // A URL icon, drawn at 30 by 30, takes precedence over a resource icon; with neither, no
        // drawable is bound.
        if (settingResource.getImageUrl() != null && viewHolder.label != null) {
            viewBindingHelper.bindCompoundDrawableLeft(viewHolder.label, settingResource.getImageUrl(), 30, 30);
        } else if (settingResource.getImageResource() != 0 && viewHolder.label != null) {
            viewBindingHelper.bindCompoundDrawables(viewHolder.label, settingResource.getImageResource(), 0, 0, 0);
        }

        // top padding for the first element without title or description and without top padding yet
        View itemView = holder.itemView;
        int topPadding = itemView.getPaddingTop();

        // The zero-padding check means padding is only added to a view that has none yet.
        if (position == 0 && setting.getTitle() == null && setting.getDescription() == null && topPadding == 0) {

            // The dimension is converted to pixels and then truncated to an int.
            float padding = ContextUtil.getResourceHelper(context).getDimenAsPx(R.dimen.responsive_settings_item_text_headline_padding_top);

            holder.itemView.setPadding(
                    itemView.getPaddingLeft(),
                    (int) padding,
                    itemView.getPaddingRight(),
                    itemView.getPaddingBottom());
        }

        if (viewHolder.search != null) {
            // The search field is shown only for the setting named "contest".
            viewHolder.search.setVisibility(setting.getName().equals("contest") ? View.VISIBLE : View.GONE);
        }

        // Records this position and setting first, so the evaluation that follows sees every row
        // bound so far.
        if (settingsDependencyProcessor != null) {
            settingsDependencyProcessor.append(position, setting);
            settingsDependencyProcessor.evalDependencies();
        }

    }


    protected abstract String getSupportedDatatype();

    protected abstract int getLayout();

    protected abstract void onBindControl(ViewHolder<Control> holder, Setting setting, Value value, ActionDelegate actionDelegate);


    public interface ActionDelegate<Value> {
        void onChanged(Value value);
    }

    /**
     * Looks up every view by a fixed id; a view missing from a layout stays null, which is why
     * binding checks for null. controlContainer is package-private and is hidden by the list
     * delegate when the list has no items.
     */
    public static class ViewHolder<Control extends View> extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView label;
        public EditText search;
        public ImageButton clearSearch;
        public TextView description;
        public View spacing;

        public Control control;
        View controlContainer;

        public ViewHolder(View rootView) {
            super(rootView);
            this.title = (TextView) rootView.findViewById(R.id.settings_item_title);
            this.label = (TextView) rootView.findViewById(R.id.settings_item_label);
            this.search = (EditText) rootView.findViewById(R.id.settings_item_search);
            this.clearSearch = (ImageButton) rootView.findViewById(R.id.settings_item_search_clear);
            this.description = (TextView) rootView.findViewById(R.id.settings_item_description);
            this.spacing = rootView.findViewById(R.id.settings_item_spacing);
            this.control = (Control) rootView.findViewById(R.id.settings_item_control);
            this.controlContainer = rootView.findViewById(R.id.settings_item_control_container);
        }


    }

}
