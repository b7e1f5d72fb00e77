package ch.srf.android.component.view.holder;

import android.view.View;

/**
 * Pattern to create a view holder object which holds a reference to the a child view(s) of a view; for example within a menu, pageable view, adapter views;
 * <p>
 * The holder implementation can enable easy access to the child view(s);
 */
public abstract class AbstractViewHolder {

    /**
     * Public and non-final, so callers read it directly and may replace it.
     */
    public View itemView;

    public AbstractViewHolder(View itemView) {
        this.itemView = itemView;
    }

}
