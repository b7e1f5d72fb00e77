/*
 * Renders a tournament label row. The label is upper-cased and shown, and rows bound by a widget
 * delegate get a white background.
 */
package ch.srf.sport.adapters.delegates.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractAdapterDelegate;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.viewmodels.TournamentLabel;

import java.util.List;
import java.util.Locale;

/**
 * tournament name
 */
public class SportLiveLabelDelegate extends AbstractTeaserAdapterDelegate<TournamentLabel, SportLiveLabelDelegate.ViewHolder> {

    public SportLiveLabelDelegate(final Context context, boolean isWidget) {
        super(context, R.layout.item_live_tournament_label, ViewHolder.class, isWidget);
    }

    @Override
    protected boolean isSuitable(Teaser item, int position, List<Teaser> items) {
        return item instanceof TournamentLabel;
    }

    @Override
    protected void onBindViewHolder(TournamentLabel teaser, ViewHolder holder, int position, List<Teaser> items) {

        // Locale.GERMAN fixes the case mapping, so the text does not depend on the device locale.
        // A null label would throw here.
        String displayTitle = teaser.getLabel().toUpperCase(Locale.GERMAN);
        holder.mTitle.setText(displayTitle);

        // isWidget is fixed per delegate, so every holder this delegate binds needs the same
        // background and no reset branch is needed.
        if (isWidget) {
            holder.mBackgroundContainer.setBackgroundColor(getColor(R.color.white));
        }
    }

    public static class ViewHolder extends AbstractAdapterDelegate.ViewHolder {

        private final TextView mTitle;
        private final View mBackgroundContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tournament_label_tv);
            mBackgroundContainer = itemView.findViewById(R.id.label_container);
        }

    }
}
