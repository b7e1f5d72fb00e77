/*
 * Turns a setting whose stored value is a JSON string into a list of items plus the index of the
 * selected entry, and gives both to a subclass to build an adapter. The final onBindControl parses
 * the JSON, maps each value through toListItems and toListItem, asks onCreateAdapter for the
 * adapter, then calls the subclass hooks for the control and the action delegate. Last, it hides
 * the label and the control container when the adapter has no items. withDecorator must be called
 * before rows are bound for its decorator to reach the subclass.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.settings.Setting;
import ch.srf.sport.settings.SettingResource;
import ch.srf.sport.settings.json.JsonValue;
import ch.srf.sport.settings.json.JsonValueItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListAdapterDelegate<Component extends View, Adapter extends AbstractListAdapterDelegate.AdapterAccess> extends AbstractSettingAdapterDelegate<Component, String> {

    /**
     * Stays null unless withDecorator is called, and is then passed to the subclass for every row
     * this delegate binds.
     */
    ItemDecorator itemDecorator;

    AbstractListAdapterDelegate(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AbstractListAdapterDelegate<Component, Adapter> withDecorator(ItemDecorator itemProcessor) {
        this.itemDecorator = itemProcessor;
        return this;
    }

    @Override
    protected final void onBindControl(ViewHolder<Component> holder, Setting setting, String valueJson, ActionDelegate actionDelegate) {

        JsonValue model = null;
        // A null value, meaning neither a stored nor a default value, leaves the model null.
        if (valueJson != null) {
            model = JsonValue.from(valueJson);
        }

        // toListItems yields no items when the model is null, which hides the label and control.
        Adapter adapter = onCreateAdapter(setting, this.toListItems(model, setting), actionDelegate, holder);

        onBindControl(holder, adapter, this.itemDecorator);
        onBindActionDelegate(holder, setting, model, actionDelegate);

        // A null adapter from the subclass counts the same as an empty one.
        boolean hasValues = adapter != null && adapter.getItemCount() > 0;

        // The label is shown only when there are items and its text is non-empty, so a blank label
        // stays gone even when items exist.
        holder.label.setVisibility(hasValues && !TextUtils.isEmpty(holder.label.getText()) ? View.VISIBLE : View.GONE);
        holder.controlContainer.setVisibility(!hasValues ? View.GONE : View.VISIBLE);

    }

    /**
     * Pairs the items with the index of the entry whose key equals the model's selected value, or
     * -1 if none matches or the model is null. For keys a, b, c with "b" selected, the pair is
     * (items, 1). If several keys match, the last one wins because each match overwrites the
     * index.
     */
    private Pair<List<Item>, Integer> toListItems(JsonValue model, Setting setting) {

        List<Item> items = new ArrayList<>();
        int selectedPosition = -1;

        if (model == null) {
            return new Pair<>(items, selectedPosition);
        }

        String selected = model.getSelected();
        for (JsonValueItem jsonValueItem : model.getValues()) {
            Item item = toListItem(jsonValueItem, setting);

            if (selected != null && (selected.equals(item.value))) {
                // Read before the add, so the size equals the index this item is about to get.
                selectedPosition = items.size();
            }

            items.add(item);
        }
        return new Pair<>(items, selectedPosition);
    }


    private Item toListItem(JsonValueItem jsonValueItem, Setting setting) {

        // Label and icon are resolved for this item in the setting's context.
        SettingResource resource = new SettingResource(setting).in(context).withItem(jsonValueItem);

        // An image URL takes precedence over an image resource; both branches use the same
        // secondary icon.
        if (resource.getImageUrl() != null) {
            return new Item(jsonValueItem.getKey(), resource.getLabel(), resource.getImageUrl(), R.drawable.link_internal_icon, jsonValueItem.getSearchable());
        } else {
            return new Item(jsonValueItem.getKey(), resource.getLabel(), resource.getImageResource(), R.drawable.link_internal_icon, jsonValueItem.getSearchable());
        }
    }

    @Override
    protected final String getSupportedDatatype() {
        // isForViewType compares this string with Setting.getType(), so only settings of type
        // "json" reach this delegate.
        return "json";
    }

    protected abstract void onBindControl(ViewHolder<Component> holder, Adapter adapter, ItemDecorator itemProcessor);

    protected abstract Adapter onCreateAdapter(final Setting setting, Pair<List<Item>, Integer> prepareListData, ActionDelegate actionDelegate, ViewHolder<Component> holder);

    protected abstract void onBindActionDelegate(final ViewHolder<Component> holder, final Setting setting, JsonValue model, final ActionDelegate actionDelegate);

    /**
     * Supplies padding offsets for each item from its position and value; SimpleListAdapter wraps
     * the item view in a container padded by them.
     */
    public interface ItemDecorator {

        Rect getOffsets(int index, String item);

    }


    /**
     * The base bind reads getItemCount to decide visibility; getSelectedPosition exposes the
     * highlighted row.
     */
    public interface AdapterAccess {

        int getItemCount();

        int getSelectedPosition();
    }

    /**
     * One list entry: value is the key that is matched against the model's selected key and
     * written back when the entry is clicked.
     */
    static class Item {

        public View itemView;
        public String value;
        public String title;
        public String primaryIconUrl;
        public int primaryIconResId;
        public int secondaryIconResId;
        public int titleResId;
        public Boolean searchable;

        // primary icon loaded from an image URL
        Item(String value, String title, String primaryIconUrl, int secondaryIconResId, boolean searchable) {
            // Delegates with a resource icon of 0, so an item built from a URL never also carries
            // a resource icon.
            this(value, title, 0, secondaryIconResId, searchable);
            this.primaryIconUrl = primaryIconUrl;
        }

        Item(String value, String title, int primaryIconResId, int secondaryIconResId, boolean searchable) {
            this.value = value;
            this.title = title;
            this.primaryIconResId = primaryIconResId;
            this.secondaryIconResId = secondaryIconResId;
            this.searchable = searchable;
        }
    }

}
