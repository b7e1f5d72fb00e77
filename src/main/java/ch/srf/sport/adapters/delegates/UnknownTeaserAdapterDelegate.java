/*
 * Fallback delegate that accepts every teaser, creates a plain empty View for it and binds
 * nothing. It logs a warning at each of the three stages so unhandled teasers show up in the log.
 */
package ch.srf.sport.adapters.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.sport.model.cms.Teaser;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class UnknownTeaserAdapterDelegate extends AdapterDelegate<List<Teaser>> {

    @Override
    protected boolean isForViewType(@NonNull List<Teaser> items, int position) {
        warn("isForViewType", items, position);
        // Claims any item unconditionally, which lets it stand behind all other delegates as a
        // catch-all.
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        warn("onCreateViewHolder");
        // The holder wraps a bare View with no layout or content of its own.
        return new ViewHolder(new View(parent.getContext()));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Teaser> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        warn("onBindViewHolder", items, position);
    }

    private void warn(String method) {
        LogHelper.log(this, LogHelper.WARN, "fallback adapter delegate '" + method + "' performed");
    }

    private void warn(String method, List<Teaser> items, int position) {
        Teaser teaser = null;

        // Guards against a null list or a position past the end so logging cannot throw; in those
        // cases the teaser prints as null.
        if (items != null && items.size() > position) {
            teaser = items.get(position);
        }

        LogHelper.log(this, LogHelper.WARN, "fallback adapter delegate '" + method + "' performed for position " + position + " (" + teaser + ")");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
        }
    }
}
