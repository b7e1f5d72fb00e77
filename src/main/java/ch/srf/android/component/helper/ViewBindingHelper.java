/*
 * Binds text, compound drawables and remote images onto TextViews, skipping setters whose result
 * would not change the view. It also collects, in a set, the Runnable a view may carry under the
 * srflib_tag_custom_chain tag. bindTextView registers that Runnable when text is shown and
 * unregisters it when the view is hidden, and dispose empties and drops the set.
 */
package ch.srf.android.component.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import ch.srf.android.core.helper.GlideHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.intf.Disposeable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashSet;
import java.util.Set;

public class ViewBindingHelper implements Disposeable {


    /**
     * As a HashSet, registering the same Runnable twice keeps one entry, and a single unregister
     * removes it.
     */
    private Set<Runnable> customizables;


    public ViewBindingHelper() {

        customizables = new HashSet<>();
    }


    /**
     * A null view returns null. Null text hides the view as GONE, clears its text and unregisters
     * its tag, but only when the view was not already GONE, so a view hidden elsewhere keeps its
     * registration.
     */
    public TextView bindTextView(TextView view, CharSequence text) {
        if (view == null) {
            return null;
        }
        //set the visibility and text only if changed
        if (text != null) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            // Comparing with the current text avoids a redundant setText call when the text is
            // unchanged.
            if (!text.equals(view.getText())) {
                view.setText(text);
            }
            register(view);
        } else {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
                view.setText(null);
                unregister(view);
            }
        }

        return view;
    }

    /**
     * Places the given ids in left, top, right, bottom order, fills missing entries with 0 and
     * drops any beyond four; for example, two ids a and b become a, b, 0, 0.
     */
    public TextView bindCompoundDrawables(TextView view, int... drawables) {
        int[] d = { 0, 0, 0, 0 };
        for (int i = 0; i < drawables.length && i < d.length; i++) {
            d[i] = drawables[i];
        }
        return bindCompoundDrawables(view, d[0], d[1], d[2], d[3]);
    }
    public TextView bindCompoundDrawables(TextView view, int drawableLeft, int drawableTop, int drawableRight, int drawableBottom) {
        // The setter is skipped only when every requested id is 0 and the view has no drawable on
        // any side, for example all zeros on a plain view.
        Drawable[] drawables = view.getCompoundDrawables();

        //trigger re-layout only if really required
        if (drawableLeft != 0    || drawables[0] != null
         || drawableTop != 0     || drawables[1] != null
         || drawableRight != 0   || drawables[2] != null
         || drawableBottom != 0  || drawables[3] != null
        ) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        }
        return view;
    }
    public TextView bindCompoundDrawableLeft(TextView view, String imageUrl, int width, int height) {
        ResourceHelper rHelper = new ResourceHelper(view.getContext());
        // Integer.MIN_VALUE marks a size to leave unconverted; any other value is read as dp and
        // turned into pixels.
        if (width != Integer.MIN_VALUE) {
            width = (int) rHelper.getDimensionConverter().from(width + "dp").to(0).get();
        }
        if (height != Integer.MIN_VALUE) {
            height = (int) rHelper.getDimensionConverter().from(height + "dp").to(0).get();
        }

        new GlideHelper()
            .with(view.getContext())
            .asBitmap()
            .override(width, height)
            .fitCenter()
            .load(imageUrl)
            .into(new SimpleTarget<Bitmap>(width, height) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // The loaded bitmap replaces only the left drawable; top, right and bottom are
                    // read back when the bitmap arrives and kept.
                    Drawable[] currentDrawables = view.getCompoundDrawables();
                    view.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(view.getResources(), bitmap), currentDrawables[1], currentDrawables[2], currentDrawables[3]);
                }
            })
            .done();
        return view;
    }

    /**
     * Registers the custom chain runnable tagged on the given view, if any
     */
    public void register(View view) {
        Runnable customizable = (Runnable)view.getTag(ch.srf.android.R.id.srflib_tag_custom_chain);
        if (customizable != null) {
            customizables.add(customizable);
        }
    }
    /**
     * Unregisters the custom chain runnable tagged on the given view, if any
     */
    public void unregister(View view) {
        Runnable customizable = (Runnable)view.getTag(ch.srf.android.R.id.srflib_tag_custom_chain);
        if (customizable != null) {
            customizables.remove(customizable);
        }
    }

    @Override
    public void dispose() {
        // The null check makes a second dispose do nothing.
        if (customizables != null) {
            customizables.clear();
            customizables = null;
        }
    }

}
