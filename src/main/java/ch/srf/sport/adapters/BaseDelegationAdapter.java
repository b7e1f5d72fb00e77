/*
 * List adapter for teasers that first passes the items to Themes.extend, with itself as the
 * ThemeTeaserSupport, and then stores an array-backed copy. It exposes its delegates manager and
 * itself, and reports column type UNKNOWN unless a subclass overrides it.
 */
package ch.srf.sport.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.sport.model.ColumnType;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.theme.ThemeTeaserSupport;
import ch.srf.sport.theme.Themes;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.Arrays;
import java.util.List;

public class BaseDelegationAdapter<T extends List<? extends Teaser>> extends ListDelegationAdapter<T> implements ThemeTeaserSupport {

    BaseDelegationAdapter() {
        super();
    }

    @Override
    public void setItems(T items) {
        // Runs before the null check, so Themes.extend also receives null input.
        Themes.extend(items, this);
        if (items != null) {
            // Arrays.asList gives a fixed-size list: setting elements works, but adding or
            // removing throws UnsupportedOperationException. Changes to the caller's list do not
            // reach the adapter.
            super.setItems((T) Arrays.asList(items.toArray(new Teaser[0])));
        } else {
            super.setItems(null);
        }
    }

    @Override
    public ColumnType getColumnType() {
        return ColumnType.UNKNOWN;
    }

    @NonNull
    @Override
    public AdapterDelegatesManager getAdapterDelegatesManager() {
        return delegatesManager;
    }

    @NonNull
    @Override
    public RecyclerView.Adapter getAdapter() {
        return this;
    }

}
