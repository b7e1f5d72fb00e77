/*
 * Delegation adapter for Setting rows that keeps two lists: the shown items and unfilteredItems,
 * every setting passed in. Add and remove update both lists and notify the RecyclerView of the
 * exact rows changed. The dependency processor is attached and detached along with the adapter's
 * RecyclerView.
 */
package ch.srf.sport.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.sport.adapters.delegates.setting.SettingsDependencyProcessor;
import ch.srf.sport.settings.Setting;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSettingsAdapter extends ListDelegationAdapter<List<Setting>> {

    private SettingsDependencyProcessor settingsDependencyProcessor = new SettingsDependencyProcessor();
    /**The list of all settings passed to the adapter.*/
    List<Setting> unfilteredItems;

    AbstractSettingsAdapter() {
        super();
        // Starts with an empty mutable list so addItem and addItems work before any other setItems
        // call.
        setItems(new ArrayList<>());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        settingsDependencyProcessor.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        settingsDependencyProcessor.detach(recyclerView);
    }

    /**
     * @return The object that is buffering and dispatching the toggle of a enabled setting to its dependencies.
     */
    SettingsDependencyProcessor getSettingsDependencyProcessor() {
        return settingsDependencyProcessor;
    }

    @Override
    public void setItems(List<Setting> items) {
        super.setItems(items);
        // A separate copy, so removing a row from the shown list does not touch the full list.
        unfilteredItems = new ArrayList<>(items);
    }

    public void addItem(@NonNull Setting item) {
        items.add(item);
        unfilteredItems.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(@NonNull List<Setting> moreItems) {
        // The first new row index is the old size. For example, 3 rows plus 2 settings gives
        // notifyItemRangeInserted(3, 2).
        int currentFirstIndex = items.size();
        items.addAll(moreItems);
        unfilteredItems.addAll(moreItems);
        notifyItemRangeInserted(currentFirstIndex, moreItems.size());
    }

    public void removeItem(@NonNull Setting item) {
        // Removed from the full list even when the setting is not currently shown.
        unfilteredItems.remove(item);
        List<Setting> allItems = getItems();
        int index = allItems.indexOf(item);
        if (index != -1) {
            allItems.remove(index);
            // Going through setItems also resets unfilteredItems to a copy of the shown list after
            // the removal.
            setItems(allItems);
            notifyItemRemoved(index);
        }
    }
}
