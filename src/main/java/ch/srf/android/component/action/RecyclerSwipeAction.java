/*
 * Implements a swipe-to-the-left action for RecyclerView items through ItemTouchHelper.
 * Builder-style calls set context, colour, icon and callback, and to() attaches the helper made in
 * the constructor. While a swipe is active, onChildDraw clamps the offset to maxSwipeDistance and
 * drawActive paints a rounded background and the icon. Once the swipe passes half the item width,
 * onSwiped reports the adapter position to the OnSwiped callback. Drag and reordering are
 * disabled.
 */
package ch.srf.android.component.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.R;
import ch.srf.android.core.util.ContextUtil;

/**
 * Swipe-left action for RecyclerView items.
 * Draws a background and an icon behind the swiped item and reports the swiped position.
 */
public class RecyclerSwipeAction extends ItemTouchHelper.Callback {

    private Context context;
    /**
     * This colour resource is read only in drawActive, and only while bgColor is still 0.
     */
    private int bgColorRes;
    private int bgColor;
    /**
     * Negative offset limit in pixels; it stays 0 until in() receives an Activity.
     */
    private float maxSwipeDistance;
    private int iconRes;
    /**
     * Cached drawable for iconRes; it is loaded on the first draw and cleared by withIconRes.
     */
    private Drawable icon;
    private RecyclerSwipeAction.OnSwiped onSwiped;
    private ItemTouchHelper itemTouchHelper;
    private boolean adjustToItemViewPadding = true;

    /**
     * Preset with a red background and the white delete icon; in(), to() and run() still have to
     * be called.
     */
    public static RecyclerSwipeAction buildDeleteAction() {
        return new RecyclerSwipeAction().withBgColor(Color.RED).withIconRes(R.drawable.delete_icon_white);
    }

    public RecyclerSwipeAction() {
        itemTouchHelper = new ItemTouchHelper(this);
    }

    public RecyclerSwipeAction in(Context context) {
        this.context = context;
        if (this.context instanceof Activity) {
            final Activity activity = (Activity) this.context;
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Half the screen width, negated because left swipes give a negative dX; e.g. 1080
            // pixels gives -540. With a non-Activity context the value stays 0, and every leftward
            // dX is then clamped to 0.
            this.maxSwipeDistance = -(metrics.widthPixels / 2);
        }
        return this;
    }

    public RecyclerSwipeAction to(RecyclerView recyclerView) {
        this.itemTouchHelper.attachToRecyclerView(recyclerView);
        return this;
    }

    public RecyclerSwipeAction withBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public RecyclerSwipeAction withIconRes(int iconRes) {
        this.iconRes = iconRes;
        // Clearing the cached drawable makes drawActive load the new resource on its next call.
        this.icon = null;
        return this;
    }

    /**
     * If set, draws the icon and background respecting the element's padding.
     * Default is true.
     *
     * @param adjustToItemViewPadding adjust swipe action to item view padding
     * @return self fluent interface
     */
    public RecyclerSwipeAction adjustToItemViewPadding(boolean adjustToItemViewPadding) {
        this.adjustToItemViewPadding = adjustToItemViewPadding;
        return this;
    }

    public RecyclerSwipeAction run(RecyclerSwipeAction.OnSwiped onSwiped) {
        this.onSwiped = onSwiped;
        return this;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions and only left swipes, so right swipes are ignored.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (onSwiped != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the item is no longer
            // in the adapter.
            onSwiped.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Draws the background and icon while swiping.
     * The swipe distance is clamped to the maximum swipe distance (half the screen width).
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Offsets beyond the limit are drawn at the limit; e.g. with -540, dX -700 draws at -540
        // and passes 270 as minwidth, while dX -200 passes 100.
        if (dX < maxSwipeDistance) {
            super.onChildDraw(canvas, recyclerView, viewHolder, maxSwipeDistance, dY, actionState, isCurrentlyActive);

            if (isCurrentlyActive) {
                drawActive(canvas, viewHolder, Math.abs((int) maxSwipeDistance) / 2);
            }
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            if (isCurrentlyActive) {
                drawActive(canvas, viewHolder, Math.abs((int) dX) / 2);
            }
        }
    }

    private void drawActive(Canvas c, RecyclerView.ViewHolder viewHolder, int minwidth) {
        View itemView = viewHolder.itemView;
        Paint p = new Paint();//prepare the background
        Rect rect = new Rect();
        rect.left = this.adjustToItemViewPadding ? itemView.getLeft() + itemView.getPaddingLeft() : itemView.getLeft();
        rect.right = this.adjustToItemViewPadding ? itemView.getRight() - itemView.getPaddingRight() : itemView.getRight();
        rect.top = this.adjustToItemViewPadding ? itemView.getTop() + itemView.getPaddingTop() : itemView.getTop();
        rect.bottom = this.adjustToItemViewPadding ? itemView.getBottom() - itemView.getPaddingBottom() : itemView.getBottom();

        // A colour of 0 counts as unset, so withBgColor(0) falls back to bgColorRes or, failing
        // that, to red.
        if (bgColor == 0 && bgColorRes != 0) {
            this.bgColor = ContextUtil.getResourceHelper(this.context).getColor(this.bgColorRes);
        }

        if (bgColor != 0) {
            p.setColor(bgColor);
        } else {
            p.setColor(Color.RED);
        }

        RectF rectF = new RectF(rect);
        // The corners use a fixed radius of 4 units.
        c.drawRoundRect(rectF, 4, 4, p);

        //prepare the icon
        if (this.icon == null && iconRes != 0) {
            this.icon = ContextUtil.getResourceHelper(this.context).getDrawable(this.iconRes);
        }

        if (this.icon != null) {
            int iconHeight = this.icon.getIntrinsicHeight();
            int iconWidth = this.icon.getIntrinsicWidth();
            // y is half the background height, so the icon is centred vertically.
            int y = rect.height() / 2;
            // The icon sits at least two icon widths from the right edge; e.g. a 48x48 icon with
            // minwidth 270 gets left = rect.right - 270 - 24, while a minwidth of 40 is raised to
            // 96.
            int xOffsetMinusIcon = minwidth < 2 * iconWidth ? 2 * iconWidth : minwidth;
            //draw the icon
            Rect iconBounds = new Rect();
            iconBounds.left = rect.right - xOffsetMinusIcon - iconHeight / 2;
            iconBounds.top = rect.top + y - iconHeight / 2;
            iconBounds.right = iconBounds.left + iconWidth;
            iconBounds.bottom = iconBounds.top + iconHeight;

            this.icon.setBounds(iconBounds);
            this.icon.draw(c);
        }
    }


    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The item must travel half its width before onSwiped fires.
        return 0.5f;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public interface OnSwiped {
        void onSwiped(int position);
    }

}
