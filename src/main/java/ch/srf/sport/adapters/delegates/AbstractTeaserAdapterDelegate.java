/*
 * Narrows AbstractAdapterDelegate to Teaser lists, so subclasses only choose the concrete teaser
 * type and the holder. It adds an isWidget flag for subclasses to read when binding; it is false
 * unless the four-argument constructor passes true.
 */
package ch.srf.sport.adapters.delegates;

import android.content.Context;

import androidx.annotation.NonNull;

import ch.srf.sport.model.cms.Teaser;

public abstract class AbstractTeaserAdapterDelegate<Item extends Teaser, VH extends AbstractAdapterDelegate.ViewHolder> extends AbstractAdapterDelegate<Teaser, Item, VH> {

    protected final boolean isWidget;

    public AbstractTeaserAdapterDelegate(@NonNull Context context, int layoutResId, Class<? extends AbstractAdapterDelegate.ViewHolder> viewHolderClass) {
        this(context, layoutResId, viewHolderClass, false);
    }

    public AbstractTeaserAdapterDelegate(@NonNull Context context, int layoutResId, Class<? extends AbstractAdapterDelegate.ViewHolder> viewHolderClass, boolean isWidget) {
        super(context, layoutResId, viewHolderClass);
        this.isWidget = isWidget;
    }
}
