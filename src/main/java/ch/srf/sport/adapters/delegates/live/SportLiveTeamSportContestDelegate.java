/*
 * Binds phone rows for team sport contests that belong to a mega event, on top of the shared team
 * sport binding in the base delegate. After the base bind, a group prefix label is shown or hidden
 * and the left margin of both competitor icons is moved to match. The margin is zero when a prefix
 * is shown and the live_icon_margin dimension otherwise. Layout params are changed and set back on
 * every bind because recycled holders would otherwise keep the previous item's margins.
 */
package ch.srf.sport.adapters.delegates.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.viewmodels.TeamSportContest;

import java.util.List;

public class SportLiveTeamSportContestDelegate extends SportLiveTeamSportDelegate<TeamSportContest, SportLiveTeamSportContestDelegate.ViewHolder> {
    /**
     * Kept so the icon margin dimension can be resolved at bind time.
     */
    private final Context context;

    public SportLiveTeamSportContestDelegate(Context context, boolean isMagazin) {
        super(context, R.layout.item_live_team_sport, SportLiveTeamSportContestDelegate.ViewHolder.class, isMagazin);
        this.context = context;
    }

    @Override
    protected boolean isSuitable(Teaser teaser, int position, List<Teaser> items) {
        // Both the base check and isMegaEvent must pass, so contests that are not mega events are
        // not claimed by this delegate.
        return super.isSuitable(teaser, position, items) && isMegaEvent(teaser);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(TeamSportContest model, ViewHolder vh, int position, List<Teaser> items) {
        bindViewHolder(vh, model);
        // The casts assume the icons sit in a parent whose layout params are MarginLayoutParams;
        // any other type would throw ClassCastException.
        ViewGroup.MarginLayoutParams leftIconLayoutParams = (ViewGroup.MarginLayoutParams) vh.competitor1Iv.getLayoutParams();
        ViewGroup.MarginLayoutParams rightIconLayoutParams = (ViewGroup.MarginLayoutParams) vh.competitor2Iv.getLayoutParams();
        // Example: with a prefix such as "A", the label shows and both left margins become 0,
        // while the top, right and bottom margins are kept as they were.
        if (!TextUtils.isEmpty(model.getGroupPefix())) {
            vh.groupPrefix.setVisibility(View.VISIBLE);
            vh.groupPrefix.setText(model.getGroupPefix());
            leftIconLayoutParams.setMargins(0, leftIconLayoutParams.topMargin, leftIconLayoutParams.rightMargin, leftIconLayoutParams.bottomMargin);
            rightIconLayoutParams.setMargins(0, rightIconLayoutParams.topMargin, rightIconLayoutParams.rightMargin, rightIconLayoutParams.bottomMargin);
        } else {
            vh.groupPrefix.setVisibility(View.GONE);
            leftIconLayoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.live_icon_margin), leftIconLayoutParams.topMargin, leftIconLayoutParams.rightMargin, leftIconLayoutParams.bottomMargin);
            rightIconLayoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.live_icon_margin), rightIconLayoutParams.topMargin, rightIconLayoutParams.rightMargin, rightIconLayoutParams.bottomMargin);
        }
        // Setting the params back applies the changed margins and requests a new layout.
        vh.competitor1Iv.setLayoutParams(leftIconLayoutParams);
        vh.competitor2Iv.setLayoutParams(rightIconLayoutParams);
    }

    public static class ViewHolder extends SportLiveTeamSportDelegate.ViewHolder {
        private final ImageView competitor1Iv;
        private final ImageView competitor2Iv;
        private final TextView groupPrefix;

        public ViewHolder(View itemView) {
            super(itemView);
            competitor1Iv = (ImageView) itemView.findViewById(R.id.item_live_competitor1_iv);
            competitor2Iv = (ImageView) itemView.findViewById(R.id.item_live_competitor2_iv);
            groupPrefix = (TextView) itemView.findViewById(R.id.item_live_pre_group);
        }
    }
}
