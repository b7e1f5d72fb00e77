/*
 * Shows or hides RecyclerView rows according to whether the Setting registered at their adapter
 * position is enabled. Rows are registered with append, and attach starts listening to scrolls.
 * Each scroll schedules evalDependencies 100 ms later and cancels anything still pending, so a
 * burst of scroll events leads to one evaluation. A disabled row gets GONE and zero height, an
 * enabled one VISIBLE and wrap-content, and any change schedules an invalidate and relayout
 * through the same handler. detach removes the listener and drops pending callbacks.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.sport.settings.Setting;

public class SettingsDependencyProcessor extends RecyclerView.OnScrollListener {
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keyed by adapter position; only child views currently attached to the RecyclerView are ever
     * checked against it.
     */
    private SparseArray<Setting> settings = new SparseArray<>();
    private RecyclerView recyclerView;

    /**
     * SparseArray.append is cheapest when positions are added in ascending order.
     */
    public SettingsDependencyProcessor append(int position, Setting setting) {
        settings.append(position, setting);
        return this;
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(this);
    }

    public void detach(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(this);
        handler.removeCallbacksAndMessages(null);
        this.recyclerView = null;
    }

    /**
     * Also callable directly; does nothing while detached.
     */
    public void evalDependencies() {
        if (recyclerView == null) {
            return;
        }

        boolean doForceLayout = false;

        for (int n = 0; n < recyclerView.getChildCount(); n++) {
            View view = recyclerView.getChildAt(n);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            // A view without an adapter position gives NO_POSITION (-1) here, which finds nothing
            // unless -1 was registered.
            Setting setting = settings.get(viewHolder.getAdapterPosition());

            if (setting == null) {
                continue;
            }

            int visibility = viewHolder.itemView.getVisibility();
            int newVisibility = setting.isEnabled() ? View.VISIBLE : View.GONE;

            // Only rows whose visibility actually changes are touched, so a pass without changes
            // requests no layout.
            if (visibility != newVisibility) {
                viewHolder.itemView.setVisibility(newVisibility);
                viewHolder.itemView.getLayoutParams().height = newVisibility == View.VISIBLE
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : 0;

                doForceLayout = true;
            }
        }

        // The relayout goes through updateUi, which also cancels any evaluation still pending.
        if (doForceLayout) {
            updateUi(() -> {
                recyclerView.invalidate();
                recyclerView.requestLayout();
            });
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        updateUi(this::evalDependencies);
    }

    private void updateUi(Runnable runnable) {
        // Clearing with null removes every pending callback on this handler before the new one is
        // posted.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 100);
    }
}
