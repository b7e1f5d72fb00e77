/*
 * Binds tablet rows for mega-event team sport contests. After the shared base binding, it fills
 * the group prefix through bindTextView and shows the contest info block with the event location.
 */
package ch.srf.sport.adapters.delegates.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.viewmodels.TeamSportContest;

import java.util.List;

public class SportLiveTeamSportContestTabletDelegate extends SportLiveTeamSportTabletDelegate<TeamSportContest, SportLiveTeamSportContestTabletDelegate.ViewHolder> {

    public SportLiveTeamSportContestTabletDelegate(Context context) {
        super(context, R.layout.item_live_team_sport, ViewHolder.class);
    }

    @Override
    protected boolean isSuitable(Teaser teaser, int position, List<Teaser> items) {
        // Checks the model type directly with instanceof and, unlike the phone variant, does not
        // call the base isSuitable.
        return teaser instanceof TeamSportContest && isMegaEvent(teaser);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(TeamSportContest model, ViewHolder vh, int position, List<Teaser> items) {
        bindViewHolder(vh, model);
        bindTextView(vh.groupPrefix, model.getGroupPefix());
        // The info block is made visible on every bind, so a recycled holder never keeps a hidden
        // state from another item.
        vh.contestInfoContainer.setVisibility(View.VISIBLE);
        vh.contestLocation.setText(model.getEventLocation());
    }

    public static class ViewHolder extends SportLiveTeamSportTabletDelegate.ViewHolder {
        private final TextView groupPrefix;
        private final View contestInfoContainer;
        private final TextView contestLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            contestInfoContainer = itemView.findViewById(R.id.contest_info);
            groupPrefix = (TextView) itemView.findViewById(R.id.contest_info_group);
            contestLocation = (TextView) itemView.findViewById(R.id.contest_info_location);
        }
    }
}
