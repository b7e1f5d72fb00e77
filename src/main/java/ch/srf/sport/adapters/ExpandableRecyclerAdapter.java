/*
 * Shows header rows that expand one at a time into their child rows, backed by the flat
 * composedList that the RecyclerView reads. setData fills headerList and dataMap and resets
 * composedList to only the headers. A header click goes to toggleExpansion, which closes any open
 * group through collapseGroupAt and then splices the clicked header's children from dataMap
 * directly below it. expandedHeaderItem records the open header and checkedChildPosition the
 * highlighted row, and onBindViewHolder reads both. Child and single-item clicks go to the
 * OnListItemClickListener unless a theme teaser delegate intercepts them first.
 */
package ch.srf.sport.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.basic.Optional;
import ch.srf.sport.R;
import ch.srf.sport.fragments.ResultColumnFragment;
import ch.srf.sport.model.ColumnType;
import ch.srf.sport.model.SportResultInfo;
import ch.srf.sport.theme.ThemeTeaserSupport;
import ch.srf.sport.theme.ext.TeaserDelegates;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ExpandableRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThemeTeaserSupport {
    /**
     * Headers in their given order; an index here is the group position passed to the listener and
     * to getGroupKey.
     */
    private final List<SportResultInfo> headerList = new ArrayList<>();
    /**
     * Rows actually displayed: every header plus the children of at most one expanded header,
     * placed right after it; adapter positions index this list.
     */
    private final List<SportResultInfo> composedList = new ArrayList<>();
    private final OnListItemClickListener listener;
    /**
     * Adapter position of the highlighted child or single row, -1 for none.
     */
    private int checkedChildPosition = -1;
    /**
     * Children of each header, keyed by the header's sport key; replaced as a whole by setData.
     */
    private HashMap<String, List<SportResultInfo>> dataMap = new HashMap<>();
    /**
     * Header whose children are currently in composedList; a fresh SportResultInfo means no group
     * is open, which getItemViewType detects by its empty name.
     */
    private SportResultInfo expandedHeaderItem = new SportResultInfo();
    private TeaserDelegates themeTeaserDelegates;

    public ExpandableRecyclerAdapter(OnListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Type 0 is a header, 1 a child item and 2 a single item; any other type leaves holder
        // null, so requireNonNull throws.
        switch (viewType) {
            case 0: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_list_header, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            }
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_list_item, parent, false);
                holder = new ItemViewHolder(v);
                break;
            }
            case 2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_list_single_item, parent, false);
                holder = new SingleItemViewHolder(v);
                break;
            }
        }

        return Objects.requireNonNull(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SportResultInfo item = composedList.get(position);
        String itemName = item.getName();
        int viewType = getItemViewType(position);

        switch (viewType) {
            // parent
            case 0: {
                HeaderViewHolder h = (HeaderViewHolder) holder;
                h.titleTV.setText(itemName);

                // Matched by name, so every header sharing the open header's name is drawn as
                // expanded.
                boolean isExpanded = expandedHeaderItem.getName().equals(itemName);

                // Collapsed headers get a transparent image in place of the indicator.
                h.indicatorIV.setImageResource(isExpanded ? R.drawable.ic_button_top : android.R.color.transparent);

                h.container.setSelected(isExpanded);
                break;
            }
            // sport
            case 2: {
                SingleItemViewHolder h = (SingleItemViewHolder) holder;

                // The highlight is tied to a position, which is why toggleExpansion resets it to
                // -1 before rows shift.
                boolean isChecked = (checkedChildPosition == position);

                h.container.setSelected(isChecked);
                h.titleTV.setText(itemName);
                break;
            }
            // contests
            case 1: {
                ItemViewHolder h = (ItemViewHolder) holder;

                boolean isChecked = (checkedChildPosition == position);

                h.container.setSelected(isChecked);
                h.titleTV.setText(itemName);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        SportResultInfo item = composedList.get(position);
        // While no group is open, every row that is not a single item is drawn as a header,
        // whatever its isSubItem says.
        if (TextUtils.isEmpty(expandedHeaderItem.getName()) && !item.isSingleItem()) return 0;
        if (item.isSingleItem()) return 2;
        return composedList.get(position).isSubItem() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return composedList.size();
    }

    public void setThemeTeaserDelegates(TeaserDelegates themeTeaserDelegates) {
        this.themeTeaserDelegates = themeTeaserDelegates;
    }

    private void onRecyclerItemClicked(View v, int pos) {
        int id = v.getId();
        int parentPosition;
        String parentKey;
        SportResultInfo item = composedList.get(pos);
        // A delegate returning true consumes the click, so neither expansion nor a listener call
        // happens.
        if (themeTeaserDelegates != null && themeTeaserDelegates.interceptItemClicked(item, v.getContext())) {
            return;
        }
        // Each holder puts its click listener on its root view, so the id compared here is that
        // root view's id.
        switch (id) {
            case R.id.result_list_header_container: {
                toggleExpansion(pos);
                break;
            }
            case R.id.result_list_item_container: {
                // Group index of the open header, found by name in headerList; -1 when none is
                // open.
                parentPosition = getGroupPositionByName(expandedHeaderItem.getName());
                int oldPosition = checkedChildPosition;
                // Redraws the previously highlighted row so its highlight clears, provided its
                // position lies inside the list.
                if (oldPosition > 0 && oldPosition < composedList.size()) {
                    notifyItemChanged(checkedChildPosition);
                }

                checkedChildPosition = pos;
                notifyItemChanged(pos);
                parentKey = getGroupKey(parentPosition);
                // The child index is the position of the item's name within the group's dataMap
                // list, not its adapter position.
                listener.onSubItemClicked(parentPosition, getChildPosition(parentPosition, item.getName()), parentKey, item);
                break;
            }
            case R.id.result_list_single_item_container: {
                int oldPosition = checkedChildPosition;
                checkedChildPosition = pos;
                notifyItemChanged(pos);
                // Redraws both the newly and the previously highlighted row.
                notifyItemChanged(oldPosition);
                listener.onSingleItemClicked(item);
                break;
            }
        }
    }

    /**
     * Returns the index of the last child whose name equals childValue, or -1 when no group is
     * open or no name matches.
     */
    private int getChildPosition(int groupPosition, String childValue) {
        int childPosition = -1;
        if (!TextUtils.isEmpty(expandedHeaderItem.getName())) {
            List<SportResultInfo> items = dataMap.get(headerList.get(groupPosition).getSportKey());
            // The group must have an entry in dataMap, otherwise this throws.
            Objects.requireNonNull(items);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getName().equals(childValue)) {
                    childPosition = i;
                }
            }
        }

        return childPosition;
    }

    /**
     * Clicking the open header collapses it; clicking another header collapses the open group
     * first and then expands the clicked one.
     */
    private void toggleExpansion(final int position) {
        // Positions outside composedList are ignored.
        if (composedList.size() <= position) {
            return;
        }

        SportResultInfo item = composedList.get(position);

        int totalChildren = 0;
        boolean hasExpandedParentAbove = true;

        // The highlight is cleared because rows are about to be inserted or removed.
        checkedChildPosition = -1;

        // Collapsing also clears the sport key saved in the fragment's column state.
        if (expandedHeaderItem.getName().equals(item.getName())) {
            collapseGroupAt(position);
            saveSelectedSportKey(null);
            return;
        }

        // Finds and collapses the open group, noting whether the clicked header was reached first.
        // Example: headers A, B, C with B open: composedList is A, B, b1, b2, C; clicking C at 4
        // breaks at B with hasExpandedParentAbove still true.
        for (int i = 0; i < headerList.size(); i++) {
            String itemName = headerList.get(i).getName();

            if (!itemName.equals(expandedHeaderItem.getName())) {
                if (itemName.equals(item.getName())) {
                    hasExpandedParentAbove = false;
                }
                continue;
            }
            List<SportResultInfo> items = dataMap.get(headerList.get(i).getSportKey());
            Objects.requireNonNull(items);
            totalChildren = items.size();
            collapseGroupAt(i);

            break;
        }

        int newPosition = position;

        // Continuing the example, 4 - 2 = 2 is C's position once B's two children are gone; if the
        // clicked header came before the open one, its position is unchanged.
        if (hasExpandedParentAbove) {
            newPosition -= totalChildren;
        }

        List<SportResultInfo> items = dataMap.get(item.getSportKey());

        // A header without a dataMap entry expands to nothing and is not recorded as open,
        // although any previously open group has already been collapsed.
        if (items != null) {
            expandedHeaderItem = item;

            saveSelectedSportKey(expandedHeaderItem.getSportKey());

            for (int j = 0; j < items.size(); j++) {
                composedList.add(newPosition + j + 1, items.get(j));
            }
        }

        // Notifies the inserted range only when it lies within the list, and redraws the header so
        // its indicator updates.
        if (items != null && newPosition + 1 + items.size() <= composedList.size()) {
            notifyItemRangeInserted(newPosition + 1, items.size());
            notifyItemChanged(newPosition);
        }
    }

    /**
     * Saves the open sport's key, or an empty Optional for null, only when the listener is a
     * ResultColumnFragment; otherwise nothing is stored.
     */
    private void saveSelectedSportKey(String sportKey) {
        if (listener instanceof ResultColumnFragment) {
            ((ResultColumnFragment) listener).getColumnFragmentState().setSportKey(Optional.Companion.ofNullable(sportKey));
        }
    }

    /**
     * position must be a header whose children directly follow it; removing index position + 1
     * once per child pulls each following child into that slot.
     */
    private void collapseGroupAt(int position) {
        SportResultInfo item = composedList.get(position);

        // Marks no group as open before the rows go away.
        expandedHeaderItem = new SportResultInfo();

        List<SportResultInfo> items = dataMap.get(item.getSportKey());

        Objects.requireNonNull(items);

        for (int i = 0; i < items.size(); i++) {
            composedList.remove(position + 1);
        }

        notifyItemRangeRemoved(position + 1, items.size());
        notifyItemChanged(position);
    }

    /**
     * The header list is copied, but the given map object itself is stored, so later changes to it
     * by the caller are seen here.
     */
    public void setData(List<SportResultInfo> headerList, HashMap<String, List<SportResultInfo>> dataMap) {
        (this.headerList).clear();
        (this.headerList).addAll(headerList);
        (this).dataMap = dataMap;

        // Every group starts collapsed, with only the headers shown.
        composedList.clear();
        composedList.addAll(this.headerList);

        expandedHeaderItem = new SportResultInfo();

        this.notifyDataSetChanged();
    }

    /**
     * Gives the header's contest key, not its sport key.
     */
    private String getGroupKey(int position) {
        return headerList.get(position).getContestKey();
    }

    /**
     * Returns the index of the first header with that name, or -1 for an empty name or no match.
     */
    private int getGroupPositionByName(String headerValue) {
        if (TextUtils.isEmpty(headerValue)) {
            return -1;
        }

        for (int i = 0; i < headerList.size(); i++) {
            if (headerList.get(i).getName().equals(headerValue)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Expands the first header whose sport key matches; because this goes through toggleExpansion,
     * a header that is already open gets collapsed instead. sportKey must be non-null.
     */
    public int expandSportAndSelectContest(String sportKey, @Nullable String contestOrTeamKey) {
        checkedChildPosition = -1;

        for (int i = 0; i < headerList.size(); i++) {
            String headerSportKey = headerList.get(i).getSportKey();

            if (sportKey.equals(headerSportKey)) {
                toggleExpansion(composedList.indexOf(headerList.get(i)));
                break;
            }
        }

        // Takes the first row whose sport key and contest key both match as the highlighted row
        // and returns its position, or -1; no redraw is requested for it here.
        if (contestOrTeamKey != null) {
            for (int i = 0; i < composedList.size(); i++) {
                SportResultInfo item = composedList.get(i);
                String sportResultInfoSportKey = item.getSportKey();
                String key = item.getContestKey();

                if (sportKey.equals(sportResultInfoSportKey) && contestOrTeamKey.equals(key)) {
                    checkedChildPosition = i;
                    break;
                }
            }
        }

        return checkedChildPosition;
    }

    @Override
    public ColumnType getColumnType() {
        return ColumnType.RESULTS;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return this;
    }

    @Override
    public AdapterDelegatesManager getAdapterDelegatesManager() {
        return null;
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Header row; a click passes its current layout position to onRecyclerItemClicked.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleTV;
        final ImageView indicatorIV;
        final View container;

        HeaderViewHolder(View v) {
            super(v);
            titleTV = v.findViewById(R.id.result_list_header_text);
            indicatorIV = v.findViewById(R.id.result_list_header_indicator);
            container = v.findViewById(R.id.result_list_header_container);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onRecyclerItemClicked(v, getLayoutPosition());
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleTV;
        final View container;

        ItemViewHolder(View v) {
            super(v);
            titleTV = v.findViewById(R.id.result_list_item_text);
            container = v.findViewById(R.id.result_list_item_container);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onRecyclerItemClicked(v, getLayoutPosition());
        }
    }

    private class SingleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleTV;
        final View container;

        SingleItemViewHolder(View v) {
            super(v);
            titleTV = v.findViewById(R.id.result_list_single_item_text);
            container = v.findViewById(R.id.result_list_single_item_container);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onRecyclerItemClicked(v, getLayoutPosition());
        }
    }

    /**
     * Receives child and single-item selections; header clicks are handled inside the adapter.
     */
    public interface OnListItemClickListener {
        void onSubItemClicked(int parentPosition, int childPosition, String parentKey, SportResultInfo item);
        void onSingleItemClicked(SportResultInfo item);
    }
}
