/*
 * Draws a drawable divider under each visible child of a RecyclerView and reserves the same space
 * beneath every item. getItemOffsets adds the drawable's intrinsic height as a bottom inset, and
 * onDraw paints the divider into that gap across the parent's width between its left and right
 * paddings.
 */
package ch.srf.sport.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public VerticalDividerItemDecoration(Context context, @DrawableRes int drawableResId) {
        divider = ContextCompat.getDrawable(context, drawableResId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starting below the child's bottom margin puts the divider inside the gap reserved by
            // getItemOffsets rather than over the item or its margin.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom inset applies to every item, the last one included, so the list also ends
        // with a divider.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
