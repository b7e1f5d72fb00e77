/*
 * Shows a sport's name as a header row in the live list: the adapter routes SportTitle items here,
 * and each bind writes the item's title text into the row.
 */
package ch.srf.sport.adapters.delegates.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractAdapterDelegate;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.viewmodels.SportTitle;

import java.util.List;

public class SportLiveTitleDelegate extends AbstractTeaserAdapterDelegate<SportTitle, SportLiveTitleDelegate.ViewHolder> {

    public SportLiveTitleDelegate(Context context, boolean isWidget) {
        // Widgets get their own title layout; all other hosts use the sport-title layout.
        super(context, isWidget ? R.layout.item_live_widget_title : R.layout.item_live_sport_title, ViewHolder.class, isWidget);
    }

    @Override
    protected boolean isSuitable(Teaser teaser, int position, List<Teaser> items) {
        return teaser instanceof SportTitle;
    }

    @Override
    protected void onBindViewHolder(SportTitle item, ViewHolder viewHolder, int position, List<Teaser> items) {
        viewHolder.title.setText(item.getSportTitle());
    }

    public static class ViewHolder extends AbstractAdapterDelegate.ViewHolder {

        private final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row's root view is itself the TextView, so both layouts must have a TextView
            // root, or this cast throws a ClassCastException.
            title = (TextView) itemView;
        }
    }
}
