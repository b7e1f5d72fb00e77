/*
 * Adds item clicks to a RecyclerView, which has no such callback of its own. There is one support
 * per list, kept in a static map. It puts a shared click listener on each child view as the view
 * attaches, and that listener turns a tap into the child's adapter position.
 */
package ch.srf.sport.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Item clicks of a RecyclerView: the listener gets the list, the adapter position and the item
 * view.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    /**
     * The values are weak because each support refers strongly to its list; a strong value would
     * keep the key reachable, and the entry would never leave the WeakHashMap.
     */
    private static final Map<RecyclerView, WeakReference<ItemClickSupport>> SUPPORTS = new WeakHashMap<>();

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // The position is read at click time and relative to the adapter that bound the
                // view, so it follows inserts and moves. NO_POSITION, as for a view being removed,
                // drops the click.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(recyclerView, position, v);
                }
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    if (onItemClickListener != null) {
                        view.setOnClickListener(onClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The list holds this listener, and through it this support, so the support lives as long
        // as the list even though the map keeps it only weakly.
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /** The click support of the list, made on first use. */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        // A cleared reference counts as absent, so a fresh support is made and replaces the entry.
        WeakReference<ItemClickSupport> ref = SUPPORTS.get(recyclerView);
        ItemClickSupport support = ref != null ? ref.get() : null;
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
            SUPPORTS.put(recyclerView, new WeakReference<>(support));
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }
}
