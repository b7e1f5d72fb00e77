/*
 * Finds the first view of a given type at or below a parent by a depth-first search in child
 * order.
 */
package ch.srf.android.core.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewFinder<T> {
    private Class<T> type;
    private View parent;

    public ViewFinder(View parent, Class<T> type) {
        this.type = type;
        this.parent = parent;
    }

    public T findChild() {
        if (isOfType(parent)) {
            return (T) parent;
        }

        if (parent instanceof ViewGroup) {
            return find((ViewGroup) parent);
        }

        return null;
    }

    private T find(ViewGroup viewGroup) {
        Object view = null;
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View child = viewGroup.getChildAt(i);
            // A matching child is returned before its own children are searched; otherwise a
            // ViewGroup child is searched fully before the next sibling, and null is returned when
            // nothing matches.
            if (isOfType(child)) {
                view = child;
                break;
            }

            if (child instanceof ViewGroup) {
                view = find((ViewGroup) child);
            }

            if (view != null) {
                break;
            }
        }

        return (T) view;
    }

    private boolean isOfType(View view) {
        return type.isAssignableFrom(view.getClass());
    }
}
