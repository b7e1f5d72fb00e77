/*
 * Builds a searchable, selectable list setting on a RecyclerView. onCreateAdapter makes a
 * SimpleRecyclerAdapter from the item list and the preselected index. onBindControl wires that
 * adapter to the RecyclerView, the search field and the clear button. onBindActionDelegate then
 * reads the adapter back from the RecyclerView and gives it an ActionAdapter, so tapping a row
 * writes the selection into the JSON model and reports it; it must therefore run after
 * onBindControl. For "results/selected" settings with swipe enabled, swiping a row removes it,
 * resets the child settings in the background and restores the setting's value afterwards.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.component.action.RecyclerSwipeAction;
import ch.srf.android.component.helper.ViewBindingHelper;
import ch.srf.android.core.activity.inflate.LayoutInflaterBuilder;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.util.CollectionUtils;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.sport.R;
import ch.srf.sport.settings.Setting;
import ch.srf.sport.settings.SettingsStore;
import ch.srf.sport.settings.json.JsonValue;
import ch.srf.sport.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RecyclerViewAdapterDelegate extends AbstractListAdapterDelegate<RecyclerView, RecyclerViewAdapterDelegate.SimpleRecyclerAdapter> {

    /**
     * Set through withSwipeToDelete; while false, the default, onBindActionDelegate never attaches
     * the swipe action.
     */
    private boolean swipeToDelete;
    private Handler handler = new Handler(Looper.getMainLooper());

    public RecyclerViewAdapterDelegate(Context context) {
        super(context);
    }

    /**
     * Builder-style setter that returns this so it can be chained after the constructor; it only
     * affects later calls to onBindActionDelegate.
     */
    public RecyclerViewAdapterDelegate withSwipeToDelete(boolean swipeToDelete) {
        this.swipeToDelete = swipeToDelete;
        return this;
    }

    /**
     * adapterData.first is the item list and adapterData.second the index of the selected item,
     * which setSelectedPosition stores and follows with a full rebind.
     */
    @Override
    protected SimpleRecyclerAdapter onCreateAdapter(Setting setting, Pair<List<Item>, Integer> adapterData,
                                                    ActionDelegate actionDelegate, ViewHolder<RecyclerView> viewHolder) {

        // The "results/add" picker keeps the old item design
        int itemLayout = setting.getName().equals("results/add") ? R.layout._settings_item_picker_item_old_design
                : R.layout._settings_item_picker_item;

        // The adapter takes the search and clear-search views from the view holder so it can
        // toggle the clear button and elevation itself.
        final SimpleRecyclerAdapter simpleRecyclerAdapter =
                new SimpleRecyclerAdapter(context, viewHolder, itemLayout, adapterData.first);

        simpleRecyclerAdapter.setSelectedPosition(adapterData.second);

        return simpleRecyclerAdapter;
    }

    @Override
    protected void onBindControl(ViewHolder<RecyclerView> viewHolder, SimpleRecyclerAdapter simpleRecyclerAdapter,
                                 ItemDecorator itemDecorator) {

        viewHolder.control.setAdapter(simpleRecyclerAdapter);

        // The decorator is optional; with null, no item offsets are added.
        if (itemDecorator != null) {
            viewHolder.control.addItemDecoration(new RecyclerDecoratorAdapter(itemDecorator));
        }

        // Every text change refilters the list, and focus changes raise or drop the search field's
        // elevation.
        viewHolder.search.addTextChangedListener(new TextFilterAdapter(simpleRecyclerAdapter));
        viewHolder.search.setOnFocusChangeListener(new SearchOnFocusChangeListener(simpleRecyclerAdapter));

        // On Done or Enter the keyboard is hidden and focus cleared, which also drops the
        // elevation through the focus listener; returning false leaves the event to the default
        // handling.
        viewHolder.search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                InputMethodManager imm = (InputMethodManager) viewHolder.search
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(viewHolder.search.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                viewHolder.search.clearFocus();
            }

            return false;
        });

        viewHolder.clearSearch.setOnClickListener(new ClearSearchClickListener(simpleRecyclerAdapter));
    }

    @Override
    protected void onBindActionDelegate(ViewHolder<RecyclerView> viewHolder, Setting setting, JsonValue model, ActionDelegate actionDelegate) {
        // The cast relies on onBindControl having set this adapter; onBindViewHolder calls
        // actionAdapter.forItem, so a row bound before this line runs would hit a null
        // actionAdapter.
        final SimpleRecyclerAdapter simpleRecyclerAdapter = (SimpleRecyclerAdapter) viewHolder.control.getAdapter();
        simpleRecyclerAdapter.setActionAdapter(new ActionAdapter(actionDelegate, model, viewHolder.search));

        if (swipeToDelete) {
            attachSwipeToDelete(viewHolder, setting);
        }
    }

    /**
     * Attaches a swipe-to-delete action whose callback removes the swiped row, writes the model
     * without that value and then resets the children in the background.
     */
    protected void attachSwipeToDelete(ViewHolder<RecyclerView> viewHolder, Setting setting) {
        // Swipe to delete only applies to the selected results
        if (!setting.getName().startsWith("results/selected")) {
            return;
        }

        RecyclerSwipeAction.buildDeleteAction()
                .in(viewHolder.control.getContext())
                .to(viewHolder.control)
                .adjustToItemViewPadding(false)
                .run(position -> {

                    // The item is read before removeItem, because removal shifts every later
                    // position down by one.
                    SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) viewHolder.control.getAdapter();
                    Item item = adapter.getItem(position);
                    adapter.removeItem(position);

                    // selected carries the removed item's value and searchable flag; model starts
                    // as a fresh instance with that value removed, and its string becomes the
                    // setting's value at once.
                    JsonValue selected = setting.getJsonValue().newInstance(item.value, item.searchable);
                    JsonValue model = setting.getJsonValue().newInstance();
                    model.removeValue(item.value);

                    setting.setValue(model.toString());

                    // update runs through DeferFactory's async task, and the string it returns
                    // (the model) is then handed to setting.restoreValue.
                    DeferFactory.getInstance()
                            .forAsyncTask(() -> update(setting, selected, model))
                            .then(setting::restoreValue);
                });
    }


    /**
     * While the setting holds the removed item's value, each child is reset (booleans to false,
     * every other type to null) and written to its store. Stores are collected in a set so a store
     * shared by several children is persisted once. Example: three children sharing one store give
     * three store() calls and one persist().
     */
    protected String update(Setting setting, JsonValue selected, JsonValue model) {
        final Set<SettingsStore> stores = new HashSet<>();
        setting.restoreValue(selected.toString());
        for (int i = 0; i < setting.getChildCount(); i++) {
            Setting child = (Setting) setting.getChildren().get(i);
            SettingsStore store = child.getStore();
            switch (child.getType()) {
            case "boolean":
                child.setValue(false);
                break;
            default:
                child.setValue(null);
            }
            // Children without a store are reset in memory only.
            if (store != null) {
                child.store();
                stores.add(store);
            }
        }

        for (SettingsStore store : stores) {
            store.persist();
        }
        return model.toString();
    }

    @Override
    protected int getLayout() {
        return R.layout._settings_item_recycler;
    }

    /**
     * Forwards focus changes of the search field to the adapter's elevation toggle.
     */
    static class SearchOnFocusChangeListener implements View.OnFocusChangeListener {

        SimpleRecyclerAdapter simpleRecyclerAdapter;

        SearchOnFocusChangeListener(SimpleRecyclerAdapter simpleRecyclerAdapter) {
            this.simpleRecyclerAdapter = simpleRecyclerAdapter;
        }

        @Override
        public void onFocusChange(View view, boolean isFocused) {
            simpleRecyclerAdapter.setElevation(isFocused);
        }
    }

    /**
     * Clears the search text, which in turn refilters the list through TextFilterAdapter.
     */
    static class ClearSearchClickListener implements View.OnClickListener {

        SimpleRecyclerAdapter simpleRecyclerAdapter;

        ClearSearchClickListener(SimpleRecyclerAdapter simpleRecyclerAdapter) {
            this.simpleRecyclerAdapter = simpleRecyclerAdapter;
        }

        @Override
        public void onClick(View v) {
            simpleRecyclerAdapter.clearSearch();
        }
    }

    /**
     * Filters on onTextChanged with the whole current text; the other two callbacks do nothing.
     */
    static class TextFilterAdapter implements TextWatcher {

        SimpleRecyclerAdapter simpleRecyclerAdapter;

        TextFilterAdapter(SimpleRecyclerAdapter simpleRecyclerAdapter) {
            this.simpleRecyclerAdapter = simpleRecyclerAdapter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            simpleRecyclerAdapter.filterItems(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The instance set in onBindActionDelegate has no item; only the per-row copies from forItem,
     * which share the delegate, model and search field, are used as click listeners.
     */
    static class ActionAdapter implements View.OnClickListener {

        ActionDelegate actionDelegate;
        JsonValue model;
        Item item;
        EditText search;

        ActionAdapter(ActionDelegate actionDelegate, JsonValue model, EditText search) {
            this.actionDelegate = actionDelegate;
            this.model = model;
            this.search = search;
        }

        public ActionAdapter forItem(Item item) {
            ActionAdapter forItem = new ActionAdapter(actionDelegate, model, search);
            forItem.item = item;
            return forItem;
        }

        @Override
        public void onClick(View v) {
            // Marks the row's value in the shared model and reports the serialized model, then
            // hides the keyboard and clears search focus, which also drops the elevation.
            model.setSelected(item.value);
            actionDelegate.onChanged(model.toString());

            KeyboardUtil.hideKeyboard(v);
            search.clearFocus();
        }
    }

    /**
     * Adds the ItemDecorator's offsets for each row on top of whatever the base class put into
     * outRect.
     */
    static class RecyclerDecoratorAdapter extends RecyclerView.ItemDecoration {
        ItemDecorator itemDecorator;

        public RecyclerDecoratorAdapter(ItemDecorator itemDecorator) {
            this.itemDecorator = itemDecorator;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            // Views that are being removed or are not yet bound have no adapter position; skipping
            // them avoids items.get(-1).
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) parent.getAdapter();

            // The lookup uses the visible, filtered list. Example: offsets with top 8 make
            // outRect.top grow by 8 for that row.
            Rect offsets = itemDecorator.getOffsets(position, adapter.getItem(position).value);
            outRect.top += offsets.top;
            outRect.right += offsets.right;
            outRect.bottom += offsets.bottom;
            outRect.left += offsets.left;
        }
    }

    /**
     * Holds two lists: unfilteredItems, every item given at construction, and items, the visible
     * subset chosen by the current query. Positions from the RecyclerView index into items.
     */
    static class SimpleRecyclerAdapter extends RecyclerView.Adapter<SimpleRecyclerAdapter.ViewHolder> implements AdapterAccess {

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;

            public ViewHolder(View view) {
                super(view);
                text = view.findViewById(R.id.settings_item_picker_item_text);
                // Rows start deactivated; onBindViewHolder activates only the selected position.
                text.setActivated(false);
            }
        }

        int itemLayoutId;
        /**
         * -1 means no selection; the value is compared against the visible-list position during
         * bind.
         */
        int selectedPosition = -1;
        ActionAdapter actionAdapter;
        ViewBindingHelper viewBindingHelper;
        LayoutInflater layoutInflater;
        EditText search;
        ImageButton clearSearch;

        SimpleRecyclerAdapter(Context context, AbstractSettingAdapterDelegate.ViewHolder viewHolder, int itemLayoutId, List<Item> items) {
            layoutInflater = LayoutInflaterBuilder.getDefault(context).build();
            this.itemLayoutId = itemLayoutId;

            this.viewBindingHelper = new ViewBindingHelper();
            search = viewHolder.search;
            clearSearch = viewHolder.clearSearch;

            // Both lists are copies, so filtering and removal never change the caller's list.
            this.unfilteredItems = new ArrayList<>(items);
            this.items = new ArrayList<>(items);
            this.query = "";

            // Uses the same predicate that filterItems applies for an empty query, so the first
            // display matches the unsearched state.
            CollectionUtils.filter(this.items, item -> !item.searchable);
        }

        public void setActionAdapter(ActionAdapter actionAdapter) {
            this.actionAdapter = actionAdapter;
        }

        public ActionAdapter getActionAdapter() {
            return actionAdapter;
        }

        public Item getItem(int position) {
            return items.get(position);
        }

        /**
         * The same index is dropped from both lists, and notifyItemRemoved updates only that row
         * instead of rebinding all.
         */
        public void removeItem(int position) {
            items.remove(position);
            unfilteredItems.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(layoutInflater.inflate(itemLayoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Item item = items.get(position);

            // A resource id of 0 means none, so the plain title string is used instead.
            if (item.titleResId != 0) {
                holder.text.setText(item.titleResId);
            } else {
                holder.text.setText(item.title);
            }

            // With a remote icon, the right drawable is bound first with the left left empty, then
            // the left one is loaded from the URL at 30 by 30; otherwise both icons come from
            // resources.
            if (item.primaryIconUrl != null) {
                viewBindingHelper.bindCompoundDrawables(holder.text, 0, 0, item.secondaryIconResId);
                viewBindingHelper.bindCompoundDrawableLeft(holder.text, item.primaryIconUrl, 30, 30);
            } else {
                viewBindingHelper.bindCompoundDrawables(holder.text, item.primaryIconResId, 0, item.secondaryIconResId);
            }

            holder.text.setActivated(selectedPosition == position);

            // Runs after setText, since highlightText reads back the text it has just been given.
            highlightText(holder.text, this.query);

            // The clear button's visibility is updated on every bind from the stored raw query.
            if (this.query != null && this.query.length() > 0) {
                clearSearch.setVisibility(View.VISIBLE);
            } else {
                clearSearch.setVisibility(View.GONE);
            }

            // A fresh ActionAdapter per bind, so a click reports the item now shown in this
            // recycled row.
            holder.itemView.setOnClickListener(actionAdapter.forItem(item));
        }

        /**
         * A full rebind so that both the old and the new selected rows update their activated
         * state.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getSelectedPosition() {
            return selectedPosition;
        }

        List<Item> unfilteredItems;
        List<Item> items;
        String query;

        /**
         * Matching uses the trimmed, lower-cased query, while the raw query is stored for
         * highlighting and the clear button. Each call starts again from unfilteredItems, so
         * deleting characters widens the result. Example: " Ski " matches on "ski".
         */
        public void filterItems(String query) {
            String finalQuery = query.trim().toLowerCase();
            this.query = query;

            items = new ArrayList<>(this.unfilteredItems);
            // Tested after trimming, so a query made only of spaces counts as empty.
            if (!TextUtils.isEmpty(finalQuery)) {
                CollectionUtils.filter(items, item -> item.searchable && item.title.toLowerCase().contains(finalQuery));
            } else {
                CollectionUtils.filter(items, item -> !item.searchable);
            }
            notifyDataSetChanged();
        }

        /**
         * Setting empty text fires TextFilterAdapter, which calls filterItems("").
         */
        public void clearSearch() {
            search.setText("");
        }

        /**
         * Raises both the search field and the clear button to the same elevation while focused,
         * and back to 0 otherwise.
         */
        public void setElevation(boolean isFocused) {
            float theElevation = ContextUtil.getResourceHelper(search.getContext())
                    .getDimenAsPx(R.dimen.push_setting_search_elevation);

            ViewCompat.setElevation(search, isFocused ? theElevation : 0.f);
            ViewCompat.setElevation(clearSearch, isFocused ? theElevation : 0.f);
        }

        /**
         * Finds the first case-insensitive match, compared in the German locale, and shows it in
         * bold black. For an empty query, indexOf gives 0 and end is 0, so a zero-length span is
         * set and nothing looks different.
         */
        private void highlightText(TextView textView, String textToHighlight) {
            String text = textView.getText().toString();
            int start = text.toLowerCase(Locale.GERMAN).indexOf(textToHighlight.toLowerCase(Locale.GERMAN));
            int end = start + textToHighlight.length();

            if (start != -1) {
                Spannable spannable = new SpannableString(text);
                // An empty state set matches every state, so the color is black in all states.
                ColorStateList blackColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.BLACK});
                // A null family and a size of -1 keep the view's own font and size; only style and
                // color change.
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, blackColor, null);
                spannable.setSpan(highlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(spannable);
            } else {
                // toString dropped any spans, so a recycled view loses an earlier highlight here.
                textView.setText(text);
            }
        }
    }
}
