/*
 * ArrayAdapter that shows each Item as a text view with icons, both in the closed view and in the
 * drop-down. It marks the selected row as activated and can wrap a new row in a container padded
 * by the decorator. setSelectedPosition moves the highlight and redraws the rows. getItemCount
 * exposes getCount so the list delegate can hide empty lists.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.srf.android.component.helper.ViewBindingHelper;
import ch.srf.android.core.activity.inflate.LayoutInflaterBuilder;
import ch.srf.sport.R;

import java.util.List;

class SimpleListAdapter extends ArrayAdapter<AbstractListAdapterDelegate.Item> implements AbstractListAdapterDelegate.AdapterAccess {

    ViewBindingHelper viewBindingHelper;

    int itemLayoutId;

    /**
     * -1 leaves every row unactivated until a position is set.
     */
    int selectedPosition = -1;

    LayoutInflater layoutInflater;

    AbstractListAdapterDelegate.ItemDecorator itemDecorator;

    SimpleListAdapter(Context context, int itemLayoutId, List<AbstractListAdapterDelegate.Item> items, AbstractListAdapterDelegate.ItemDecorator itemDecorator) {

        // ArrayAdapter keeps the items; getItem and getCount read from them.
        super(context, itemLayoutId, items);

        this.layoutInflater = LayoutInflaterBuilder.getDefault(context).build();
        this.itemLayoutId = itemLayoutId;
        this.viewBindingHelper = new ViewBindingHelper();
        this.itemDecorator = itemDecorator;
    }

    void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws the rows so the activated state follows the new position.
        this.notifyDataSetChanged();
    }

    @Override
    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The drop-down and the closed view share one way of building rows.
        return createView(position, convertView, parent);
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return this.createView(position, convertView, parent);
    }

    private View createView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        AbstractListAdapterDelegate.Item item = getItem(position);

        TextView viewHolderTitle = null;

        // A reused view is either the text view itself or a container around it, where the text
        // view is found by its id.
        if (convertView instanceof TextView) {
            viewHolderTitle = (TextView) convertView;
        } else if (convertView != null) {
            viewHolderTitle = (TextView) convertView.findViewById(R.id.settings_item_picker_item_text);
        }

        if (viewHolderTitle == null) {
            viewHolderTitle = (TextView) this.layoutInflater.inflate(itemLayoutId, parent, false);
            // Starts unactivated; the activated state is set for the position below.
            viewHolderTitle.setActivated(false);
        }

        // A title resource id takes precedence over the title string.
        if (item.titleResId != 0) {
            viewHolderTitle.setText(item.titleResId);
        } else {
            viewHolderTitle.setText(item.title);
        }

        // For a URL icon, the right-hand secondary icon is set first and the left image then loads
        // from the URL at 30 by 30; otherwise both icons come from resources.
        if (item.primaryIconUrl != null) {
            viewBindingHelper.bindCompoundDrawables(viewHolderTitle, 0, 0, item.secondaryIconResId);
            viewBindingHelper.bindCompoundDrawableLeft(viewHolderTitle, item.primaryIconUrl, 30, 30);
        } else {
            viewBindingHelper.bindCompoundDrawables(viewHolderTitle, item.primaryIconResId, 0, item.secondaryIconResId);
        }

        // With selectedPosition 2, only the view for position 2 is activated.
        viewHolderTitle.setActivated(this.selectedPosition == position);

        // Only a text view without a parent is wrapped, so one that already sits in a container is
        // not wrapped again.
        if (itemDecorator != null && viewHolderTitle.getParent() == null) {
            return decorateView(viewHolderTitle, itemDecorator.getOffsets(position, item.value));
        }

        // Returns the reused view as given, so a reused container comes back whole rather than
        // just its text view.
        return convertView == null ? viewHolderTitle : convertView;

    }

    /**
     * Adds the offsets to the container's own padding; Rect(8, 0, 8, 0) gives 8 px on the left and
     * right.
     */
    private View decorateView(View hook, Rect offsets) {

        RelativeLayout container = new RelativeLayout(hook.getContext());

        container.setPadding(
                container.getPaddingLeft() + offsets.left,
                container.getPaddingTop() + offsets.top,
                container.getPaddingRight() + offsets.right,
                container.getPaddingBottom() + offsets.bottom
        );

        container.addView(hook);

        return container;
    }

}
